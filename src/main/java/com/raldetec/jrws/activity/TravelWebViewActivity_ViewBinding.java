/*
 * Binds the page view and the lin_back row of TravelWebViewActivity and nulls them in unbind. The
 * single-argument constructor searches the window's decor view.
 */
package com.raldetec.jrws.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raldetec.jrws.R;

/**
 * ButterKnife binding for TravelWebViewActivity: the page and the back button.
 */
public class TravelWebViewActivity_ViewBinding implements Unbinder {
  private TravelWebViewActivity target;

  public TravelWebViewActivity_ViewBinding(TravelWebViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TravelWebViewActivity_ViewBinding(TravelWebViewActivity target, View source) {
    this.target = target;

    // Both ids are required; if either is missing or of another type, the constructor throws
    // IllegalStateException.
    target.web_view = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'web_view'", WebView.class);
    target.lin_back = Utils.findRequiredViewAsType(source, R.id.lin_back, "field 'lin_back'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    TravelWebViewActivity target = this.target;
    // A second unbind throws here, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.web_view = null;
    target.lin_back = null;
  }
}
