package com.android.mk.game.sdk.ui;

/** The user center for a landscape game: the same entries as MKUserCenterActivity. */
public class MKUserCenterLandscapeActivity extends MKUserCenterActivity {
}
