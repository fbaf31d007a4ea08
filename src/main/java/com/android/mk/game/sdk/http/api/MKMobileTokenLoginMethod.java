package com.android.mk.game.sdk.http.api;

import com.android.mk.game.sdk.http.MKAsyncHttpResponseHandler;
import com.android.mk.game.sdk.util.MKHttpUtil;

/** MK server /user/mobile_token_login: its public fields are the parameters. */
public class MKMobileTokenLoginMethod {
    public String verify_token;

    public void post(MKAsyncHttpResponseHandler handler) {
        MKHttpUtil.request("POST", "/user/mobile_token_login", this, handler);
    }
}
