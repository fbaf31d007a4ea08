/*
 * Posts server_id, role_id, token and uuid to /survey/submit through MKHttpUtil.request, using
 * this object as the parameter source and delivering the reply to the handler.
 */
package com.android.mk.game.sdk.http.api;

import com.android.mk.game.sdk.http.MKAsyncHttpResponseHandler;
import com.android.mk.game.sdk.util.MKHttpUtil;

/** MK server /survey/submit: its public fields are the parameters. */
public class MKUserSurveyMethod {
    public String server_id;
    public String role_id;
    public String token;
    public String uuid;

    public void post(MKAsyncHttpResponseHandler handler) {
        MKHttpUtil.request("POST", "/survey/submit", this, handler);
    }
}
