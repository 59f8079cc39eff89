/*
 * Binds nine views of the receipt-address layout to the matching fields of ReceiptAddressActivity,
 * and clears them again in unbind. The one-argument constructor uses the activity window's decor
 * view as the search root. The two-argument constructor looks up each view by resource id under
 * that root. Butter Knife's findRequiredViewAsType throws if a view is missing or is not of the
 * stated widget class. So the layout must hold every one of these ids with the matching type.
 */
package com.raldetec.jrws.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raldetec.jrws.R;

public class ReceiptAddressActivity_ViewBinding implements Unbinder {
  private ReceiptAddressActivity target;

  public ReceiptAddressActivity_ViewBinding(ReceiptAddressActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ReceiptAddressActivity_ViewBinding(ReceiptAddressActivity target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'back'", LinearLayout.class);
    target.et_user_name = Utils.findRequiredViewAsType(source, R.id.et_user_name, "field 'et_user_name'", EditText.class);
    target.et_user_phone = Utils.findRequiredViewAsType(source, R.id.et_user_phone, "field 'et_user_phone'", EditText.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.lin_address = Utils.findRequiredViewAsType(source, R.id.lin_address, "field 'lin_address'", LinearLayout.class);
    target.et_detailed_address = Utils.findRequiredViewAsType(source, R.id.et_detailed_address, "field 'et_detailed_address'", EditText.class);
    target.checkbox_default = Utils.findRequiredViewAsType(source, R.id.checkbox_default, "field 'checkbox_default'", CheckBox.class);
    target.lin_add_address = Utils.findRequiredViewAsType(source, R.id.lin_add_address, "field 'lin_add_address'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ReceiptAddressActivity target = this.target;
    // The target is cleared before the fields, so calling unbind a second time hits this null
    // check and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.back = null;
    target.et_user_name = null;
    target.et_user_phone = null;
    target.tv_address = null;
    target.lin_address = null;
    target.et_detailed_address = null;
    target.checkbox_default = null;
    target.lin_add_address = null;
  }
}
