/*
 * The four fields it fills are the title text, back row, page view and purchase row. The
 * one-argument constructor uses the window's decor view as the search root, so the activity's
 * content view has to be set before it runs.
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
 * ButterKnife binding for PurchasingMemberActivity: looks each bound view up by id and clears the fields in unbind.
 */
public class PurchasingMemberActivity_ViewBinding implements Unbinder {
  private PurchasingMemberActivity target;

  public PurchasingMemberActivity_ViewBinding(PurchasingMemberActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PurchasingMemberActivity_ViewBinding(PurchasingMemberActivity target, View source) {
    this.target = target;

    // A missing id or a view of the wrong type stops the constructor with IllegalStateException,
    // so the layout must contain all four ids.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.ll_back = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'll_back'", LinearLayout.class);
    target.web_view = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'web_view'", WebView.class);
    target.lin_purchasing_member = Utils.findRequiredViewAsType(source, R.id.lin_purchasing_member, "field 'lin_purchasing_member'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PurchasingMemberActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.ll_back = null;
    target.web_view = null;
    target.lin_purchasing_member = null;
  }
}
