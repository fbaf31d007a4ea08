package com.android.mk.game.sdk.http.api;

import com.android.mk.game.sdk.http.MKAsyncHttpResponseHandler;
import com.android.mk.game.sdk.util.MKHttpUtil;

/** MK server /role/create: its public fields are the parameters. */
public class MKCreateRoleMethod {
    public String role_id;
    public String server_id;
    public String uuid;
    public String token;

    public void get(MKAsyncHttpResponseHandler handler) {
        MKHttpUtil.request("GET", "/role/create", this, handler);
    }
}
