package com.android.mk.game.sdk.http.api;

import com.android.mk.game.sdk.http.MKAsyncHttpResponseHandler;
import com.android.mk.game.sdk.util.MKHttpUtil;

/** MK server /sdk/init: its public fields are the parameters. */
public class MKInitMethod {
    public void post(MKAsyncHttpResponseHandler handler) {
        MKHttpUtil.request("POST", "/sdk/init", this, handler);
    }
}
