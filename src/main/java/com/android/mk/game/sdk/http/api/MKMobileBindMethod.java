/*
 * Sends a POST to /user/mobile_bind with the phone, code, user and role fields set on it. Set them
 * first, since post passes this object itself to MKHttpUtil.request.
 */
package com.android.mk.game.sdk.http.api;

import com.android.mk.game.sdk.http.MKAsyncHttpResponseHandler;
import com.android.mk.game.sdk.util.MKHttpUtil;

/** MK server /user/mobile_bind: its public fields are the parameters. */
public class MKMobileBindMethod {
    public String mobile;
    public String code;
    public String uuid;
    public String token;
    public String user_name;
    public String serverID;
    public String roleID;

    public void post(MKAsyncHttpResponseHandler handler) {
        MKHttpUtil.request("POST", "/user/mobile_bind", this, handler);
    }
}
