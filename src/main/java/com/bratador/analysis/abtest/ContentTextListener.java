package com.bratador.analysis.abtest;

import android.app.Dialog;

/**
 * The text editor's dialog: a confirmed text goes into the preview.
 */
final class ContentTextListener implements InputDialog.OnConfirmListener {
    final ABTestContentActivity activity;

    ContentTextListener(ABTestContentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm(Dialog dialog, boolean isTemp, String string) {
        if (isTemp) {
            activity.updateText(string);
        }
    }
}
