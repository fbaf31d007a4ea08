/*
 * Posts role_id, server_id, token and uuid to /survey/init through MKHttpUtil.request. It carries
 * the same four fields as MKUserSurveyMethod, which posts to /survey/submit instead.
 */
package com.android.mk.game.sdk.http.api;

import com.android.mk.game.sdk.http.MKAsyncHttpResponseHandler;
import com.android.mk.game.sdk.util.MKHttpUtil;

/** MK server /survey/init: its public fields are the parameters. */
public class MKUserSurveyInitMethod {
    public String role_id;
    public String server_id;
    public String token;
    public String uuid;

    public void post(MKAsyncHttpResponseHandler handler) {
        MKHttpUtil.request("POST", "/survey/init", this, handler);
    }
}
