/*
 * Binds GameCenterFragment's web_view field from the inflated layout and clears it on unbind;
 * findRequiredViewAsType fails if the id is missing or of another type.
 */
package com.raldetec.jrws.fragment;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raldetec.jrws.R;

public class GameCenterFragment_ViewBinding implements Unbinder {
  private GameCenterFragment target;

  public GameCenterFragment_ViewBinding(GameCenterFragment target, View source) {
    this.target = target;

    target.web_view = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'web_view'", WebView.class);
  }

  @Override
  public void unbind() {
    GameCenterFragment target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.web_view = null;
  }
}
