package com.android.mk.game.sdk.api;

/** Told how a real-name verification ended. */
public interface OnRealNameVerifyListener {
    void onRealNameVerifySuccess(int idCardState);
    void onRealNameVerifyFail(int code, String msg);
}
