/*
 * Result callback for a version-delete request: failure logs and shows the returned name in a
 * toast, while success starts a fade-out on the version's tab whose end triggers the actual
 * removal.
 */
package com.bratador.analysis;

import android.view.animation.AlphaAnimation;

import com.bratador.analysis.abtest.ABTestVersion;

import generated.outline.text.support.StringHelper;

class DeleteVersionCallback extends ResultDispatcher {

    final ABTestVersion version;

    /**
     * The listener argument is not kept; only the version to delete is stored for the animation
     * listener to read.
     */
    DeleteVersionCallback(DeleteConfirmListener deleteConfirmListener, ABTestVersion abTestVersion) {
        this.version = abTestVersion;
    }

    @Override
    public void onFailure(RecordInfo recordInfo) {
        String path = recordInfo.getName();
        SjkUtils.logDebug(FloatWindowService.class, StringHelper.startBuilder("删除abtest试验版本失败 -- ").append(path).toString());
        ToastManager.getInstance().showShortToast2(recordInfo.getName());
    }

    @Override
    public void onSuccess(RecordInfo recordInfo) {
        String name = recordInfo.getKey();
        SjkUtils.logDebug(FloatWindowService.class, StringHelper.startBuilder("删除abtest试验版本成功 -- ").append(name).toString());
        // Fades from opaque to transparent over 500 ms, keeping the end state; the list and
        // container are only changed when DeleteAnimationListener sees the animation end.
        AlphaAnimation animation = new AlphaAnimation(1.0f, 0.0f);
        DeleteAnimationListener listener = new DeleteAnimationListener(this);
        animation.setAnimationListener(listener);
        animation.setFillAfter(true);
        animation.setDuration(500);
        version.getTextView().startAnimation(animation);
        ToastManager.getInstance().showShortToast2(recordInfo.getPath());
    }

}
