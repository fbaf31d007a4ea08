package com.android.mk.game.sdk.api;

import com.android.mk.game.sdk.entity.MKOrderInfo;

/** Told how a payment ended: 1, 2 or 3 with the order. */
public interface OnMKPayStateListener {
    void payStateCallBack(int payState, MKOrderInfo orderInfo);
}
