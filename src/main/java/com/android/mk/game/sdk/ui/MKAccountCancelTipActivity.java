/*
 * Asks for confirmation with two buttons. Confirm finishes this screen and then has the SDK open
 * the second confirm screen, and cancel only finishes it.
 */
package com.android.mk.game.sdk.ui;

import android.os.Bundle;
import android.view.View;

/** Account cancel, step 3: confirm. */
public class MKAccountCancelTipActivity extends MKBaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        text("确定注销账号？");
        button("确定", new View.OnClickListener() { @Override public void onClick(View v) {
            finish();
            sdk().goAccountCancelAgainTipActivity();
        } });
        button("取消", close());
    }
}
