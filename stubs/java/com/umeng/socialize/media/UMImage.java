// Stand-in for the Umeng SDK (a share service, not rebuilt):
// an image to share, from a url or file name, a drawable id, a bitmap or bytes.
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

public class UMImage {
    public enum CompressStyle { SCALE, QUALITY }

    public CompressStyle compressStyle;
    public final Object source;
    public UMImage thumb;

    public UMImage(Context context, String urlOrFile) { source = urlOrFile; }

    public UMImage(Context context, int resId) { source = resId; }

    public UMImage(Context context, Bitmap bitmap) { source = bitmap; }

    public UMImage(Context context, byte[] bytes) { source = bytes; }

    public void setThumb(UMImage thumb) { this.thumb = thumb; }
}
