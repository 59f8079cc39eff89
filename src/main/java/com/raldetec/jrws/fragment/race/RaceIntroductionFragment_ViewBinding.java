/*
 * Assigns the fragment's single web view, looked up by id as a NestedScrollWebView under the root
 * passed in; unbind sets it back to null.
 */
package com.raldetec.jrws.fragment.race;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raldetec.jrws.R;
import com.raldetec.jrws.activity.race.NestedScrollWebView;

/**
 * ButterKnife binding for RaceIntroductionFragment.
 */
public class RaceIntroductionFragment_ViewBinding implements Unbinder {
  private RaceIntroductionFragment target;

  public RaceIntroductionFragment_ViewBinding(RaceIntroductionFragment target, View source) {
    this.target = target;

    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", NestedScrollWebView.class);
  }

  @Override
  public void unbind() {
    RaceIntroductionFragment target = this.target;
    // A second unbind throws here because target is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webview = null;
  }
}
