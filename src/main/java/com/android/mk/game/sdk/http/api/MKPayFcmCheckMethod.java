/*
 * postOrder sends a POST to /order/fcm_check with the user fields and pay_money. pay_money is a
 * String here, so callers must turn the amount into text first.
 */
package com.android.mk.game.sdk.http.api;

import com.android.mk.game.sdk.http.MKAsyncHttpResponseHandler;
import com.android.mk.game.sdk.util.MKHttpUtil;

/** MK server /order/fcm_check: its public fields are the parameters. */
public class MKPayFcmCheckMethod {
    public String user_name;
    public String uuid;
    public String token;
    public String pay_money;

    public void postOrder(MKAsyncHttpResponseHandler handler) {
        MKHttpUtil.request("POST", "/order/fcm_check", this, handler);
    }
}
