/*
 * Posts an order check to /order/check by handing this object and the handler to
 * MKHttpUtil.request; the outcome arrives through the handler's callbacks.
 */
package com.android.mk.game.sdk.http.api;

import android.content.Context;

import com.android.mk.game.sdk.http.MKAsyncHttpResponseHandler;
import com.android.mk.game.sdk.util.MKHttpUtil;

/** MK server /order/check: its public fields are the parameters. */
public class MKCheckOrderMethod {
    public String uuid;
    public String ssid;
    public String order_id;

    public void post(Context context, MKAsyncHttpResponseHandler handler) {
        MKHttpUtil.request("POST", "/order/check", this, handler);
    }
}
