package com.android.mk.game.sdk.api;

/** Asked to redraw the user center. */
public interface OnRefreshUserCenterUIListener {
    void refreshUI(int type);
}
