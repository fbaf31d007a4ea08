/*
 * Agreement list under the user center. Each button opens the agreement page screen with a type: 1
 * for the user agreement and 2 for the privacy policy, which that screen takes as any type other
 * than 1.
 */
package com.android.mk.game.sdk.ui;

import android.os.Bundle;
import android.view.View;

/** Lists both agreements, each opening its page. */
public class MKUserCenterPrivacyNewActivity extends MKBaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        button("用户协议", new View.OnClickListener() { @Override public void onClick(View v) { sdk().goUserCenterPrivacyActivity(1); } });
        button("隐私政策", new View.OnClickListener() { @Override public void onClick(View v) { sdk().goUserCenterPrivacyActivity(2); } });
        button("关闭", close());
    }
}
