package com.android.mk.game.sdk.api;

/** Asked to redraw the bind screen. */
public interface OnRefreshBindAccountUIListener {
    void refreshUI();
}
