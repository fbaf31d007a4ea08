package com.android.mk.game.sdk.api;

/** Told how the SDK's activation and init ended, and of an exit the SDK asks for. */
public interface OnInitListener {
    void initSuccess();
    void initFail();
    void exitAppCallBack();
}
