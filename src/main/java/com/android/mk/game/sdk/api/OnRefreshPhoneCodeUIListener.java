package com.android.mk.game.sdk.api;

/** Asked to redraw the phone code screen. */
public interface OnRefreshPhoneCodeUIListener {
    void refreshUI();
}
