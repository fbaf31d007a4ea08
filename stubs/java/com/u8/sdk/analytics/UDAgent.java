/*
 * Stand-in for U8's UDAgent analytics (not the real one; the U8 data server is not rebuilt): it
 * keeps what was submitted, in order, so that the game's reports can be read back.
 */
package com.u8.sdk.analytics;

import android.app.Activity;
import android.content.Context;

import com.u8.sdk.UserExtraData;

import java.util.ArrayList;
import java.util.List;

public class UDAgent {

    private static UDAgent instance;

    private boolean inited;
    public final List<UserExtraData> submitted = new ArrayList<>();

    public static UDAgent getInstance() {
        if (instance == null) {
            instance = new UDAgent();
        }
        return instance;
    }

    public void init(Context context) {
        inited = true;
    }

    public void submitUserInfo(Activity activity, UserExtraData data) {
        if (inited) {
            submitted.add(data);
        }
    }
}
