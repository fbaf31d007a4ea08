package com.android.mk.game.sdk.api;

import org.json.JSONObject;

/** Handed each analytics record: type, event id and its properties. */
public interface OnSubmitTADataListener {
    void submitTAUserInfo(int type, String eventID, JSONObject properties);
}
