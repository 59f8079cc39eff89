/*
 * Attaches the activity's single page view by id, and unbind detaches it again. The one-argument
 * constructor searches the window's decor view, while the two-argument form searches any root
 * passed in.
 */
package com.raldetec.jrws.activity;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raldetec.jrws.R;

/**
 * ButterKnife binding for PlantingTreesWebViewActivity: the page.
 */
public class PlantingTreesWebViewActivity_ViewBinding implements Unbinder {
  /**
   * Set until unbind, then null; that null is how a second unbind is caught.
   */
  private PlantingTreesWebViewActivity target;

  public PlantingTreesWebViewActivity_ViewBinding(PlantingTreesWebViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PlantingTreesWebViewActivity_ViewBinding(PlantingTreesWebViewActivity target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
  }

  @Override
  public void unbind() {
    PlantingTreesWebViewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
  }
}
