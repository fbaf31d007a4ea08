package com.android.mk.game.sdk.api;

/** Told whether the user survey is open for the role. */
public interface OnInitUserSurveyListener {
    void initUserSurvey(boolean open);
}
