package com.android.mk.game.sdk.api;

/** Told how a share went, by platform. */
public interface OnShareStateListener {
    void shareSuccess(String platform);
    void shareFail(String platform, String msg);
    void shareCancel(String platform);
    void shareStart(String platform);
}
