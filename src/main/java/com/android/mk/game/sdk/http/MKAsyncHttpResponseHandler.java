package com.android.mk.game.sdk.http;

/** Receives the MK server's reply on the main thread: the body on success, the cause on failure. */
public abstract class MKAsyncHttpResponseHandler {
    public void onStart() {
    }

    public void onSuccess(String content) {
    }

    public void onFailure(Throwable error) {
    }
}
