/*
 * Posts third_token, type and code, with uuid, token, serverID and roleID, to /user/thread_bind by
 * passing this object and the handler to MKHttpUtil.request.
 */
package com.android.mk.game.sdk.http.api;

import com.android.mk.game.sdk.http.MKAsyncHttpResponseHandler;
import com.android.mk.game.sdk.util.MKHttpUtil;

/** MK server /user/thread_bind: its public fields are the parameters. */
public class MKThreadBindMethod {
    public String third_token;
    public String type;
    public String code;
    public String uuid;
    public String token;
    public String serverID;
    public String roleID;

    public void post(MKAsyncHttpResponseHandler handler) {
        MKHttpUtil.request("POST", "/user/thread_bind", this, handler);
    }
}
