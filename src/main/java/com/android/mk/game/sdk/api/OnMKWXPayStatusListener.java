package com.android.mk.game.sdk.api;

/** Held for the WeChat pay result; the first commit only sets and gets it. */
public interface OnMKWXPayStatusListener {
}
