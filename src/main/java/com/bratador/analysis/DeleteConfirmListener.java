/*
 * Handles the answer to the delete-confirmation dialog: on a yes it looks up the currently
 * selected experiment version and posts a delete request for it, with DeleteVersionCallback
 * handling the result.
 */
package com.bratador.analysis;

import android.app.Dialog;

import com.bratador.analysis.abtest.ABTestVersion;
import com.bratador.analysis.abtest.ABTestViewUpdater;
import com.bratador.analysis.abtest.InputDialog;

final class DeleteConfirmListener implements InputDialog.OnConfirmListener {
    @Override
    public void onConfirm(Dialog dialog, boolean confirm, String selectValue) {
        SjkUtils.logDebug(FloatWindowService.class, "删除abtest试验版 -- confirm == " + confirm);
        // A no answer does nothing, and if no experiment version is current the request is skipped
        // and only a log line is written.
        if (confirm) {
            ABTestVersion abTestVersionBean = ABTestViewUpdater.getCurrentABTestVersion();
            if (abTestVersionBean != null) {
                SjkAgent.postABTestDeleteVersion(new DeleteVersionCallback(this, abTestVersionBean));
            } else {
                SjkUtils.logDebug(FloatWindowService.class, "删除abtest试验版 -- abTestVersionBean == null)");
            }
        }
    }
}
