package com.android.mk.game.sdk.ui;

import android.os.Bundle;
import android.view.View;

/** Switch account: choose phone login. */
public class MKSwitchAccountActivity extends MKBaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        button("手机号登录", new View.OnClickListener() { @Override public void onClick(View v) {
            finish();
            sdk().goMobileInputLoginActivity();
        } });
        button("关闭", close());
    }
}
