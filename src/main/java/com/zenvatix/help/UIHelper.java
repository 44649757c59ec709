/*
 * Wraps a CustomWaitProgress built from the given context, so callers can show and hide a loading
 * dialog; each instance owns its own dialog.
 */
package com.zenvatix.help;

import android.content.Context;

import com.zenvatix.widget.spinfadelloader.CustomWaitProgress;

public class UIHelper {
    private CustomWaitProgress progress;
    private static UIHelper instance;

    public UIHelper(Context cantext) {
        progress = new CustomWaitProgress(cantext);
    }

    public void showDialogForLoading() {
        progress.show();
    }

    public void hideDialogForLoading() {
        if (progress != null) {
            progress.dismiss();
        }
    }
}
