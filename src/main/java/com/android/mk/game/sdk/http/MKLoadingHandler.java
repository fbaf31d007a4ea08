/*
 * Shows a modal loading dialog when a request starts and dismisses it when the request succeeds or
 * fails.
 */
package com.android.mk.game.sdk.http;

import android.app.Activity;
import android.app.ProgressDialog;

/** A handler that shows a loading dialog on its Activity while the request runs. */
public class MKLoadingHandler extends MKAsyncHttpResponseHandler {
    private final Activity activity;
    private ProgressDialog dialog;

    public MKLoadingHandler(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        // Skips the dialog for a null or finishing Activity, since showing a window on one that is
        // going away can fail; the end callbacks then find no dialog to close.
        if (activity != null && !activity.isFinishing()) {
            // Indeterminate and not cancelable, so the back key does not close it.
            dialog = ProgressDialog.show(activity, null, "Loading…", true, false);
        }
    }

    private void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }

    @Override
    public void onSuccess(String content) {
        dismiss();
    }

    @Override
    public void onFailure(Throwable error) {
        dismiss();
    }
}
