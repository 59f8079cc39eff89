/*
 * Binds DiscountCouponActivity's back button, title and coupon-count text by their ids. The
 * constructor fills the three fields right away, from the decor view by default, and a missing or
 * wrongly typed view throws there. unbind nulls the fields after releasing the activity and
 * refuses a second call.
 */
package com.raldetec.jrws.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raldetec.jrws.R;

/**
 * ButterKnife binding for DiscountCouponActivity.
 */
public class DiscountCouponActivity_ViewBinding implements Unbinder {
  /**
   * Reference to the activity, dropped on unbind.
   */
  private DiscountCouponActivity target;

  /**
   * The decor view as root means the activity's content view must already be set.
   */
  public DiscountCouponActivity_ViewBinding(DiscountCouponActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DiscountCouponActivity_ViewBinding(DiscountCouponActivity target, View source) {
    this.target = target;

    target.back = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'back'", LinearLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    // tv_discount_coupon is the field that initView fills from the intent extra.
    target.tv_discount_coupon = Utils.findRequiredViewAsType(source, R.id.tv_discount_coupon, "field 'tv_discount_coupon'", TextView.class);
  }

  @Override
  public void unbind() {
    DiscountCouponActivity target = this.target;
    // Throws IllegalStateException if bindings were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.title = null;
    // After unbind the activity must not set this text again.
    target.tv_discount_coupon = null;
  }
}
