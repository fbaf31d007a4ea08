package com.android.mk.game.sdk.ui;

import java.util.Collections;
import java.util.List;

/** Phone and SMS code for binding the account: the phone screen of MKSwitchAccountPhoneActivity, calling goThreadPhoneBind. */
public class MKBindAccountPhoneActivity extends MKSwitchAccountPhoneActivity {
    @Override
    protected String codeType() {
        return "2";
    }

    @Override
    protected String actionLabel() {
        return "绑定";
    }

    @Override
    protected void submit(String phone, String code) {
        sdk().goThreadPhoneBind(this, phone, code);
    }

    @Override
    protected List<String> otherLogins() {
        return Collections.emptyList();
    }
}
