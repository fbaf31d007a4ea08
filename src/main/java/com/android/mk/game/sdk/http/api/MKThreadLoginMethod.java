/*
 * Posts open_id, token, code and type to /user/thread_login. Unlike the bind request it sends no
 * uuid, and the result reaches the given handler through MKHttpUtil.request.
 */
package com.android.mk.game.sdk.http.api;

import com.android.mk.game.sdk.http.MKAsyncHttpResponseHandler;
import com.android.mk.game.sdk.util.MKHttpUtil;

/** MK server /user/thread_login: its public fields are the parameters. */
public class MKThreadLoginMethod {
    public String open_id;
    public String token;
    public String code;
    public String type;

    public void post(MKAsyncHttpResponseHandler handler) {
        MKHttpUtil.request("POST", "/user/thread_login", this, handler);
    }
}
