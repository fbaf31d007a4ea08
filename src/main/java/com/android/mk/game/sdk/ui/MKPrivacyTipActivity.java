package com.android.mk.game.sdk.ui;

/** The agreement tip: shows the page named by the pri_url extra. */
public class MKPrivacyTipActivity extends MKPrivacyActivity {
}
