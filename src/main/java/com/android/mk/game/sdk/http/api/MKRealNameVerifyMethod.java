/*
 * Sends idcard and name with uuid and token as a POST to /user/real_name. post hands this object
 * and the handler to MKHttpUtil.request, and the reply reaches the handler.
 */
package com.android.mk.game.sdk.http.api;

import com.android.mk.game.sdk.http.MKAsyncHttpResponseHandler;
import com.android.mk.game.sdk.util.MKHttpUtil;

/** MK server /user/real_name: its public fields are the parameters. */
public class MKRealNameVerifyMethod {
    public String idcard;
    public String name;
    public String uuid;
    public String token;

    public void post(MKAsyncHttpResponseHandler handler) {
        MKHttpUtil.request("POST", "/user/real_name", this, handler);
    }
}
