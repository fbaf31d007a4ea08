/*
 * Real-name form: two fields and a submit button that passes the name and ID number to
 * goRealNameVerify.
 */
package com.android.mk.game.sdk.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

/** The real-name form: name and ID card number go to the SDK's verification. */
public class MKUserRealNameActivity extends MKBaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final EditText name = edit("姓名");
        final EditText idcard = edit("身份证号");
        button("提交", new View.OnClickListener() { @Override public void onClick(View v) {
            // Nothing is sent unless filled accepts both fields, and the values sent are trimmed,
            // so surrounding spaces never reach the verification.
            if (filled(name, idcard)) {
                sdk().goRealNameVerify(name.getText().toString().trim(), idcard.getText().toString().trim());
            }
        } });
    }
}
