package com.android.mk.game.sdk.ui;

import android.os.Bundle;
import android.view.View;

/** Asks a tourist account before it is switched, since its progress may be lost. */
public class MKSwitchAccountTouristTipActivity extends MKBaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        text("游客账号切换后可能丢失进度，确定切换？");
        button("切换", new View.OnClickListener() { @Override public void onClick(View v) {
            finish();
            sdk().goSwitchAccountActivity();
        } });
        button("取消", close());
    }
}
