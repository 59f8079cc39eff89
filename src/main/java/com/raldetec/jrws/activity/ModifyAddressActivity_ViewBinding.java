/*
 * Binds the nine views of ModifyAddressActivity to its fields and later releases them. A
 * constructor looks up each required view by id under the given root and stores it, and unbind
 * sets them all to null. Because the target reference is cleared on the first unbind, a second
 * unbind throws.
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

public class ModifyAddressActivity_ViewBinding implements Unbinder {
  private ModifyAddressActivity target;

  public ModifyAddressActivity_ViewBinding(ModifyAddressActivity target) {
    // Uses the window's decor view as the root, so views are searched across the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  public ModifyAddressActivity_ViewBinding(ModifyAddressActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an error naming the quoted field if the id is absent or
    // the view has another type.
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
    ModifyAddressActivity target = this.target;
    // Clearing target first makes a repeated unbind raise this exception instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting each field to null drops the activity's references to its views.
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
