package com.android.mk.game.sdk.adapter;

/** One gift of a survey: its icon address and count, as the server sends them. */
public class MKGiftModel {
    public String giftImage;
    public String giftNum;
}
