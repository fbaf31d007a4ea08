/*
 * Builds a prompt with a confirm button and a cancel button. Confirm closes this screen before the
 * SDK opens the completion screen, and cancel only finishes it.
 */
package com.android.mk.game.sdk.ui;

import android.os.Bundle;
import android.view.View;

/** Account cancel, step 4: confirm again. */
public class MKAccountCancelAgainTipActivity extends MKBaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        text("再次确认：注销账号");
        button("确定注销", new View.OnClickListener() { @Override public void onClick(View v) {
            finish();
            sdk().goAccountCancelCompleteActivity();
        } });
        button("取消", close());
    }
}
