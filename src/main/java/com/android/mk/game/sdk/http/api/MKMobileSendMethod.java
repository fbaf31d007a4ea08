/*
 * Posts mobile, type, ticket and randstr with uuid and token to /user/mobile_send. Set the fields
 * first, as post hands this same object to MKHttpUtil.request.
 */
package com.android.mk.game.sdk.http.api;

import com.android.mk.game.sdk.http.MKAsyncHttpResponseHandler;
import com.android.mk.game.sdk.util.MKHttpUtil;

/** MK server /user/mobile_send: its public fields are the parameters. */
public class MKMobileSendMethod {
    public String mobile;
    public String type;
    public String ticket;
    public String randstr;
    public String uuid;
    public String token;

    public void post(MKAsyncHttpResponseHandler handler) {
        MKHttpUtil.request("POST", "/user/mobile_send", this, handler);
    }
}
