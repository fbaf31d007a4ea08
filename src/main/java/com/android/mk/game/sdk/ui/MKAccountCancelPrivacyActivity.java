package com.android.mk.game.sdk.ui;

import android.os.Bundle;
import android.view.View;

/** Account cancel, step 1: the cancel agreement. */
public class MKAccountCancelPrivacyActivity extends MKBaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        text("注销协议：注销后账号数据将被清除");
        button("同意", new View.OnClickListener() { @Override public void onClick(View v) {
            finish();
            sdk().goUserCenterCancelInfoActivity();
        } });
        button("取消", close());
    }
}
