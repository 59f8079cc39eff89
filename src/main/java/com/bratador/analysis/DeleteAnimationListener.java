/*
 * Finishes deleting a version once its fade-out ends: the tab leaves the version bar, the version
 * leaves ABTestConfig.versionList, and the original version becomes current and highlighted before
 * the page UI is refreshed.
 */
package com.bratador.analysis;

import android.graphics.Color;
import android.view.animation.Animation;

import com.bratador.analysis.abtest.ABTestViewUpdater;

class DeleteAnimationListener implements Animation.AnimationListener {

    final DeleteVersionCallback callback;

    DeleteAnimationListener(DeleteVersionCallback deleteVersionCallback) {
        this.callback = deleteVersionCallback;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The tab is removed from the container before the version leaves the list, and only after
        // both is the original selected and the UI updated.
        AbTestFloatWindow.versionContainer.removeView(callback.version.getTextView());
        ABTestConfig.versionList.getVersions().remove(callback.version);
        ABTestConfig.originalVersion.setCurrent(true);
        ABTestConfig.originalVersion.getTextView().setBackgroundColor(Color.parseColor("#447ed9"));
        ABTestViewUpdater.updateOriginVersionUI();
        ABTestViewUpdater.pruneUnmatchedStyles();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

}
