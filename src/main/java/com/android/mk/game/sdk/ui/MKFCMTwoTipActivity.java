package com.android.mk.game.sdk.ui;

import android.os.Bundle;
import android.view.View;

/** Shown when a pay needs the real name first: it leads to the real-name screen, after which the pay resumes. */
public class MKFCMTwoTipActivity extends MKBaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        text("根据国家规定，充值前需完成实名认证");
        button("去实名认证", new View.OnClickListener() { @Override public void onClick(View v) {
            finish();
            sdk().goNameAuthActivity(MKFCMTwoTipActivity.this);
        } });
        button("取消", close());
    }
}
