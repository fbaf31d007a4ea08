/*
 * First-start agreement screen: it shows the SDK's user agreement and privacy policy addresses.
 * Each button closes the screen before handing on: accepting saves the choice and tells the init
 * agreement listener, and declining opens the tip screen.
 */
package com.android.mk.game.sdk.ui;

import android.os.Bundle;
import android.view.View;

import com.android.mk.game.sdk.util.MKSharedPreferencesUtil;

/** The first-start agreement: accepting stores it and tells the agreement listener; declining opens the tip. */
public class MKPrivacyNewActivity extends MKBaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        text("用户协议: " + sdk().getUserAgreement());
        text("隐私政策: " + sdk().getPrivacyAgreement());
        button("同意", new View.OnClickListener() { @Override public void onClick(View v) {
            // Stored as a Boolean, so getParam gives it back only when called with a Boolean
            // default.
            MKSharedPreferencesUtil.setParam(MKPrivacyNewActivity.this, "UserPolicyActivate", true);
            finish();
            sdk().getOnInitAgreementListener().initAgreemenSuccess();
        } });
        button("不同意", new View.OnClickListener() { @Override public void onClick(View v) {
            finish();
            sdk().showPrivacyTipActivity();
        } });
    }
}
