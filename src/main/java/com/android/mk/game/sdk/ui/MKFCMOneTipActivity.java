/*
 * Shows the message from the fcm_tip_msg extra above one button that closes the screen; if the
 * extra is missing, the text view stays empty.
 */
package com.android.mk.game.sdk.ui;

import android.os.Bundle;
import android.view.View;

/** An anti-addiction tip with the fcm_tip_msg extra. */
public class MKFCMOneTipActivity extends MKBaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        text(getIntent().getStringExtra("fcm_tip_msg"));
        button("确定", close());
    }
}
