package com.android.mk.game.sdk.ui;

import android.os.Bundle;
import android.view.View;

/** The login has expired: log in again through account switching. */
public class MKLoginInvalidActivity extends MKBaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        text("登录已失效，请重新登录");
        button("重新登录", new View.OnClickListener() { @Override public void onClick(View v) {
            finish();
            sdk().goSwitchAccountActivity();
        } });
    }
}
