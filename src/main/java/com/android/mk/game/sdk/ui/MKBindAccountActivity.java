package com.android.mk.game.sdk.ui;

import android.os.Bundle;
import android.view.View;

/** Bind the account: to a phone number, by one-key when the SIM allows, else by SMS code. */
public class MKBindAccountActivity extends MKBaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        button("绑定手机号", new View.OnClickListener() { @Override public void onClick(View v) {
            finish();
            sdk().oneKeyBindActivity();
        } });
        button("关闭", close());
    }
}
