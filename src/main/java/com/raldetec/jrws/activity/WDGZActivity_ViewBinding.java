/*
 * Writes the title text, back row and web view of the activity into its fields at construction,
 * and nulls all three on the single allowed unbind.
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
 * ButterKnife binding for WDGZActivity.
 */
public class WDGZActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; its null state rejects a second call.
   */
  private WDGZActivity target;

  public WDGZActivity_ViewBinding(WDGZActivity target) {
    // Defaults the search root to the window's decor view, which needs the content view set first.
    this(target, target.getWindow().getDecorView());
  }

  public WDGZActivity_ViewBinding(WDGZActivity target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'back'", LinearLayout.class);
    // Fails at once if web_view is absent or not a WebView.
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
  }

  @Override
  public void unbind() {
    WDGZActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.back = null;
    target.webView = null;
  }
}
