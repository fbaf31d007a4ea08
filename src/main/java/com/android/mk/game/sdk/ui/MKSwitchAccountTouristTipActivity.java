package com.android.mk.game.sdk.ui;

/** The switch-account tip opened for a tourist account; the switch_account_tip extra picks its text. */
public class MKSwitchAccountTouristTipActivity extends MKSwitchAccountTipActivity {
}
