/*
 * Carries the settings of one share as plain private fields with getters and setters. Nothing in
 * the class checks or converts a value, so the code that reads an instance chooses, from
 * sharePicType, which picture field to use.
 */
package com.android.mk.game.sdk.entity;

import android.graphics.Bitmap;

/**
 * What a share carries. The picture comes, by sharePicType, from a URL, a file, a drawable named
 * picName, a bitmap or bytes; thumb names a drawable.
 */
public class MKShareInfo {

    /**
     * Both ints default to 0 until set, and the setters accept any value.
     */
    private int shareMode;
    private int sharePicType;
    private String shareText;
    private String picUrl;
    private String picFileName;
    private String picName;
    /**
     * picBitmap and picByte are kept by reference: setPicByte stores the caller's own array, so
     * later writes to that array show through getPicByte.
     */
    private Bitmap picBitmap;
    private byte[] picByte;
    private String thumb;
    /**
     * Each of these strings stays null until its setter runs.
     */
    private String shareVideourl;
    private String shareVideoThumb;
    private String shareTitle;
    private String shareDesc;

    public int getShareMode() { return shareMode; }
    public void setShareMode(int shareMode) { this.shareMode = shareMode; }
    public int getSharePicType() { return sharePicType; }
    public void setSharePicType(int sharePicType) { this.sharePicType = sharePicType; }
    public String getShareText() { return shareText; }
    public void setShareText(String shareText) { this.shareText = shareText; }
    public String getPicUrl() { return picUrl; }
    public void setPicUrl(String picUrl) { this.picUrl = picUrl; }
    public String getPicFileName() { return picFileName; }
    public void setPicFileName(String picFileName) { this.picFileName = picFileName; }
    public String getPicName() { return picName; }
    public Bitmap getPicBitmap() { return picBitmap; }
    public void setPicBitmap(Bitmap picBitmap) { this.picBitmap = picBitmap; }
    public byte[] getPicByte() { return picByte; }
    public void setPicByte(byte[] picByte) { this.picByte = picByte; }
    public String getThumb() { return thumb; }
    public String getShareVideourl() { return shareVideourl; }
    public void setShareVideourl(String shareVideourl) { this.shareVideourl = shareVideourl; }
    public String getShareVideoThumb() { return shareVideoThumb; }
    public void setShareVideoThumb(String shareVideoThumb) { this.shareVideoThumb = shareVideoThumb; }
    public String getShareTitle() { return shareTitle; }
    public void setShareTitle(String shareTitle) { this.shareTitle = shareTitle; }
    public String getShareDesc() { return shareDesc; }
    public void setShareDesc(String shareDesc) { this.shareDesc = shareDesc; }
}
