/*
 * ButterKnife binder for web_shop. It finds the required WebView with id web_view under the given
 * root, which by default is the window's decor view, and stores it in the activity's field. unbind
 * clears that field, and calling unbind a second time throws IllegalStateException.
 */
package com.raldetec.jrws.view;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raldetec.jrws.R;

public class web_shop_ViewBinding implements Unbinder {
  private web_shop target;

  public web_shop_ViewBinding(web_shop target) {
    this(target, target.getWindow().getDecorView());
  }

  public web_shop_ViewBinding(web_shop target, View source) {
    this.target = target;

    target.web_view = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'web_view'", WebView.class);
  }

  @Override
  public void unbind() {
    web_shop target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.web_view = null;
  }
}
