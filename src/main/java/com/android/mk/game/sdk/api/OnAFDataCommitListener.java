package com.android.mk.game.sdk.api;

/** Told of each AppsFlyer event the SDK wants committed. */
public interface OnAFDataCommitListener {
    void afDataCommit(String eventName);
}
