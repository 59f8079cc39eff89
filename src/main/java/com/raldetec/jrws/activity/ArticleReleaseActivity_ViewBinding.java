/*
 * Connects ArticleReleaseActivity to its layout by putting the view with id web_view into the
 * activity's web_view field. The one-argument constructor searches from the window's decor view,
 * so it needs an activity whose content view is already set. unbind clears the field and may run
 * only once per binding.
 */
package com.raldetec.jrws.activity;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raldetec.jrws.R;

/**
 * ButterKnife binding for ArticleReleaseActivity: the web page.
 */
public class ArticleReleaseActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind; null afterwards, which is how a second unbind is
   * detected.
   */
  private ArticleReleaseActivity target;

  public ArticleReleaseActivity_ViewBinding(ArticleReleaseActivity target) {
    // Uses the window's whole decor view as the search root, so the layout must already be
    // inflated.
    this(target, target.getWindow().getDecorView());
  }

  public ArticleReleaseActivity_ViewBinding(ArticleReleaseActivity target, View source) {
    this.target = target;

    // Throws IllegalStateException if web_view is missing from the layout or is not a WebView.
    target.web_view = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'web_view'", WebView.class);
  }

  @Override
  public void unbind() {
    ArticleReleaseActivity target = this.target;
    // A second unbind fails loudly instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the view reference lets the WebView be collected even while the activity object
    // lives on.
    target.web_view = null;
  }
}
