package com.android.mk.game.sdk.http.api;

import com.android.mk.game.sdk.http.MKAsyncHttpResponseHandler;
import com.android.mk.game.sdk.util.MKHttpUtil;

/** MK server /sdk/activate: its public fields are the parameters. */
public class MKActivateMethod {
    public void post(MKAsyncHttpResponseHandler handler) {
        MKHttpUtil.request("POST", "/sdk/activate", this, handler);
    }
}
