package com.android.mk.game.sdk.api;

/** Told how the SDK's activation and init ended. */
public interface OnInitListener {
    void initSuccess();
    void initFail();
}
