/*
 * Empty state for survey records: a fixed message and a close button.
 */
package com.android.mk.game.sdk.ui;

import android.os.Bundle;
import android.view.View;

/** No completed survey. */
public class MKUserOldNoSurveyActivity extends MKBaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        text("暂无问卷记录");
        button("关闭", close());
    }
}
