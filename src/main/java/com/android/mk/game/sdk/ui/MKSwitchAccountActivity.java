package com.android.mk.game.sdk.ui;

import android.os.Bundle;
import android.view.View;

/** Switch account: phone login, by one-key when the SIM allows, else by SMS code. */
public class MKSwitchAccountActivity extends MKBaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        button("手机号登录", new View.OnClickListener() { @Override public void onClick(View v) {
            finish();
            sdk().oneKeyLoginActivity();
        } });
        button("关闭", close());
    }
}
