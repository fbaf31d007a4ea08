package com.android.mk.game.sdk.ui;

import android.os.Bundle;
import android.view.View;

/** Asks before switching account (switch_account_tip extra says which tip). */
public class MKSwitchAccountTouristTipActivity extends MKBaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        text(getIntent().getIntExtra("switch_account_tip", 0) == 0 ? "确定切换账号？" : "游客账号切换后可能丢失进度，确定切换？");
        button("切换", new View.OnClickListener() { @Override public void onClick(View v) {
            finish();
            sdk().goSwitchAccountActivity();
        } });
        button("取消", close());
    }
}
