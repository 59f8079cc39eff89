/*
 * Connects the fourteen @BindView fields of PersonalHomeActivity to views looked up by id under a
 * root view, and sets them all back to null on unbind.
 */
package com.raldetec.jrws.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raldetec.jrws.R;

public class PersonalHomeActivity_ViewBinding implements Unbinder {
  private PersonalHomeActivity target;

  public PersonalHomeActivity_ViewBinding(PersonalHomeActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content layout has to be
    // set before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public PersonalHomeActivity_ViewBinding(PersonalHomeActivity target, View source) {
    this.target = target;

    // Butter Knife's findRequiredViewAsType throws if the id is missing or the view has a
    // different type; the quoted text names the field in that error.
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'back'", LinearLayout.class);
    target.lin_home = Utils.findRequiredViewAsType(source, R.id.lin_home, "field 'lin_home'", LinearLayout.class);
    target.image_user_icon = Utils.findRequiredViewAsType(source, R.id.image_user_icon, "field 'image_user_icon'", ImageView.class);
    target.lin_user_name = Utils.findRequiredViewAsType(source, R.id.lin_user_name, "field 'lin_user_name'", LinearLayout.class);
    target.tv_user_name = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tv_user_name'", TextView.class);
    target.lin_code = Utils.findRequiredViewAsType(source, R.id.lin_code, "field 'lin_code'", LinearLayout.class);
    target.tv_code = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tv_code'", TextView.class);
    target.lin_receipt_address = Utils.findRequiredViewAsType(source, R.id.lin_receipt_address, "field 'lin_receipt_address'", LinearLayout.class);
    target.tv_receipt_address = Utils.findRequiredViewAsType(source, R.id.tv_receipt_address, "field 'tv_receipt_address'", TextView.class);
    target.image_unnamed = Utils.findRequiredViewAsType(source, R.id.image_unnamed, "field 'image_unnamed'", ImageView.class);
    target.image_real_name = Utils.findRequiredViewAsType(source, R.id.image_real_name, "field 'image_real_name'", ImageView.class);
    target.image_under_review = Utils.findRequiredViewAsType(source, R.id.image_under_review, "field 'image_under_review'", ImageView.class);
    target.image_audit_failure = Utils.findRequiredViewAsType(source, R.id.image_audit_failure, "field 'image_audit_failure'", ImageView.class);
  }

  @Override
  public void unbind() {
    PersonalHomeActivity target = this.target;
    // A second unbind throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so this binding cannot touch the
    // activity again.
    this.target = null;

    target.title = null;
    target.back = null;
    target.lin_home = null;
    target.image_user_icon = null;
    target.lin_user_name = null;
    target.tv_user_name = null;
    target.lin_code = null;
    target.tv_code = null;
    target.lin_receipt_address = null;
    target.tv_receipt_address = null;
    target.image_unnamed = null;
    target.image_real_name = null;
    target.image_under_review = null;
    target.image_audit_failure = null;
  }
}
