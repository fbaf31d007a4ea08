/*
 * Lists what is lost and offers a next button. That button finishes this screen before the SDK
 * opens the confirm step, so pressing back from that step does not return here.
 */
package com.android.mk.game.sdk.ui;

import android.os.Bundle;
import android.view.View;

/** Account cancel, step 2: what is lost. */
public class MKAccountCancelInfoActivity extends MKBaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        text("注销后无法恢复账号、角色与充值记录");
        button("下一步", new View.OnClickListener() { @Override public void onClick(View v) {
            finish();
            sdk().goAccountCancelTipActivity();
        } });
        button("取消", close());
    }
}
