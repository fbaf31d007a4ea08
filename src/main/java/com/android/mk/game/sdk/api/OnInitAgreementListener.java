package com.android.mk.game.sdk.api;

/** Told whether the user accepted the agreement. */
public interface OnInitAgreementListener {
    void initAgreemenSuccess();
    void initAgreemenFail();
}
