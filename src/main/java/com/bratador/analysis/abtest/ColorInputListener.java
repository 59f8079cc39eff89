package com.bratador.analysis.abtest;

import android.app.Dialog;

/**
 * The colour editor's hex dialog: a confirmed "#rrggbb" moves the selector (and the preview).
 */
final class ColorInputListener implements InputDialog.OnConfirmListener {
    final ABTestColorActivity activity;

    ColorInputListener(ABTestColorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm(Dialog dialog, boolean isTemp, String string) {
        if (isTemp) {
            try {
                activity.colorSelector.setColor(ABTestColorActivity.parseHexColor(string), true);
            } catch (IllegalArgumentException e) {
                com.bratador.analysis.SjkUtils.logException(ColorInputListener.class, e);
            }
        }
    }
}
