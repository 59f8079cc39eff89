/*
 * Looks up the back row, title text and web view of the activity under a root view, stores them in
 * its fields, and nulls them on unbind.
 */
package com.raldetec.jrws.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raldetec.jrws.R;

/**
 * ButterKnife binding for WDKCActivity.
 */
public class WDKCActivity_ViewBinding implements Unbinder {
  /**
   * Kept from construction until unbind, which nulls it so a second unbind throws.
   */
  private WDKCActivity target;

  public WDKCActivity_ViewBinding(WDKCActivity target) {
    // The decor view contains the layout only after setContentView has run.
    this(target, target.getWindow().getDecorView());
  }

  public WDKCActivity_ViewBinding(WDKCActivity target, View source) {
    this.target = target;

    target.back = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'back'", LinearLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    // Throws if web_view is missing or of another class.
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
  }

  @Override
  public void unbind() {
    WDKCActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.title = null;
    target.webView = null;
  }
}
