/*
 * Binds ten views of the member-purchase submit screen. They are the back and submit rows, the
 * title, the product name, amount and total price texts, the group_source radio group, and the
 * address row with its name and address-title texts. The one-argument constructor starts the
 * search at the window's decor view.
 */
package com.raldetec.jrws.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raldetec.jrws.R;

/**
 * ButterKnife binding for SubmitPurchasingMemberActivity: looks each bound view up by id and clears the fields in unbind.
 */
public class SubmitPurchasingMemberActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind. That call nulls it first, so a second unbind throws instead
   * of running again.
   */
  private SubmitPurchasingMemberActivity target;

  public SubmitPurchasingMemberActivity_ViewBinding(SubmitPurchasingMemberActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SubmitPurchasingMemberActivity_ViewBinding(SubmitPurchasingMemberActivity target, View source) {
    this.target = target;

    // Every lookup is required. A missing id or a view of another class ends the constructor with
    // IllegalStateException, whose message names the field from the third argument, and fields
    // assigned before the failure keep their views.
    target.ll_back = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'll_back'", LinearLayout.class);
    target.lin_submit = Utils.findRequiredViewAsType(source, R.id.lin_submit, "field 'lin_submit'", LinearLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_product_name = Utils.findRequiredViewAsType(source, R.id.tv_product_name, "field 'tv_product_name'", TextView.class);
    target.tv_product_amount = Utils.findRequiredViewAsType(source, R.id.tv_product_amount, "field 'tv_product_amount'", TextView.class);
    target.tv_total_price = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tv_total_price'", TextView.class);
    // The field name matches the id group_source, the same id that TopUpActivity's binding uses
    // for its radio group.
    target.group_source = Utils.findRequiredViewAsType(source, R.id.group_source, "field 'group_source'", RadioGroup.class);
    target.lin_address_list = Utils.findRequiredViewAsType(source, R.id.lin_address_list, "field 'lin_address_list'", LinearLayout.class);
    target.tv_user_name = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tv_user_name'", TextView.class);
    target.tv_address_title = Utils.findRequiredViewAsType(source, R.id.tv_address_title, "field 'tv_address_title'", TextView.class);
  }

  @Override
  public void unbind() {
    SubmitPurchasingMemberActivity target = this.target;
    // Reached only on a repeated unbind, after the first call has set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_back = null;
    target.lin_submit = null;
    target.tv_title = null;
    target.tv_product_name = null;
    target.tv_product_amount = null;
    target.tv_total_price = null;
    target.group_source = null;
    target.lin_address_list = null;
    target.tv_user_name = null;
    target.tv_address_title = null;
  }
}
