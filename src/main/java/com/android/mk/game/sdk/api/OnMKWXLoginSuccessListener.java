package com.android.mk.game.sdk.api;

/** Held for the WeChat login; the first commit only sets and gets it. */
public interface OnMKWXLoginSuccessListener {
}
