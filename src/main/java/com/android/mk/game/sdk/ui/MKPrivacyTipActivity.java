/*
 * Tip screen reached after the agreement is declined: going back starts a fresh agreement screen,
 * and quitting reports the failure to the init agreement listener.
 */
package com.android.mk.game.sdk.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/** Shown when the first-start agreement is declined: back to the agreement, or decline for good. */
public class MKPrivacyTipActivity extends MKBaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        text("需同意用户协议和隐私政策后才能进入游戏");
        button("返回", new View.OnClickListener() { @Override public void onClick(View v) {
            finish();
            // A new agreement screen is started rather than returned to, because the agreement
            // screen finished itself before it opened this one.
            startActivity(new Intent(MKPrivacyTipActivity.this, MKPrivacyNewActivity.class));
        } });
        button("退出游戏", new View.OnClickListener() { @Override public void onClick(View v) {
            finish();
            sdk().getOnInitAgreementListener().initAgreemenFail();
        } });
    }
}
