package com.android.mk.game.sdk.api;

/** Held for the QQ login; the first commit only sets and gets it. */
public interface OnMKQQLoginSuccessListener {
}
