/*
 * Fills MyOrderActivity's tv_title, ll_back, tab_layout and view_pager fields, which its initView
 * uses right away, and nulls them in unbind.
 */
package com.raldetec.jrws.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raldetec.jrws.R;
import com.google.android.material.tabs.TabLayout;

/**
 * ButterKnife binding for MyOrderActivity: looks each bound view up by id and clears the fields in unbind.
 */
public class MyOrderActivity_ViewBinding implements Unbinder {
  /**
   * Null once unbound.
   */
  private MyOrderActivity target;

  public MyOrderActivity_ViewBinding(MyOrderActivity target) {
    // Uses the decor view, so construction must follow setting the layout.
    this(target, target.getWindow().getDecorView());
  }

  public MyOrderActivity_ViewBinding(MyOrderActivity target, View source) {
    this.target = target;

    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.ll_back = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'll_back'", LinearLayout.class);
    // tab_layout must be a material TabLayout and view_pager an androidx ViewPager; a different
    // class under either id throws.
    target.tab_layout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tab_layout'", TabLayout.class);
    target.view_pager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'view_pager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    MyOrderActivity target = this.target;
    // Only one unbind is allowed per binding; a repeat throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.ll_back = null;
    target.tab_layout = null;
    target.view_pager = null;
  }
}
