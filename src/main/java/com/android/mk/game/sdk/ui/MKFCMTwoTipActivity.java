package com.android.mk.game.sdk.ui;

/** The second anti-addiction tip (real name needed to pay), with the fcm_tip_msg extra. */
public class MKFCMTwoTipActivity extends MKFCMOneTipActivity {
}
