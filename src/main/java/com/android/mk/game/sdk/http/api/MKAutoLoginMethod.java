package com.android.mk.game.sdk.http.api;

import com.android.mk.game.sdk.http.MKAsyncHttpResponseHandler;
import com.android.mk.game.sdk.util.MKHttpUtil;

/** MK server /user/auto_login: its public fields are the parameters. */
public class MKAutoLoginMethod {
    public String uuid;
    public String token;

    public void post(MKAsyncHttpResponseHandler handler) {
        MKHttpUtil.request("POST", "/user/auto_login", this, handler);
    }
}
