package com.android.mk.game.sdk.http.api;

import com.android.mk.game.sdk.http.MKAsyncHttpResponseHandler;
import com.android.mk.game.sdk.util.MKHttpUtil;

/** MK server /survey/old: its public fields are the parameters. */
public class MKUserOldSurveyMethod {
    public String server_id;
    public String role_id;
    public String uuid;

    public void post(MKAsyncHttpResponseHandler handler) {
        MKHttpUtil.request("POST", "/survey/old", this, handler);
    }
}
