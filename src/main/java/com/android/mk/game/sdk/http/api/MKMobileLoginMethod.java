package com.android.mk.game.sdk.http.api;

import com.android.mk.game.sdk.http.MKAsyncHttpResponseHandler;
import com.android.mk.game.sdk.util.MKHttpUtil;

/** MK server /user/mobile_login: its public fields are the parameters. */
public class MKMobileLoginMethod {
    public String mobile;
    public String code;
    public String user_name;

    public void post(MKAsyncHttpResponseHandler handler) {
        MKHttpUtil.request("POST", "/user/mobile_login", this, handler);
    }
}
