package com.android.mk.game.sdk.ui;

import android.os.Bundle;
import android.view.View;

/** Switch account: one entry for each login the server opens; phone by one-key when the SIM allows, else by SMS code. */
public class MKSwitchAccountActivity extends MKBaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        for (String type : sdk().getLoginTypeSetting()) {
            if ("手机".equals(type)) {
                button("手机号登录", new View.OnClickListener() { @Override public void onClick(View v) {
                    finish();
                    sdk().oneKeyLoginActivity();
                } });
            } else {
                thirdLogin(type);
            }
        }
        button("关闭", close());
    }
}
