/*
 * Binds ForgetPwdActivity's view fields for Butter Knife. The constructor looks up each id in the
 * given root view and assigns the result to the activity's package-visible field. unbind sets
 * every field and the target back to null.
 */
package com.raldetec.jrws.activity.forgetPwd;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raldetec.jrws.R;

public class ForgetPwdActivity_ViewBinding implements Unbinder {
  private ForgetPwdActivity target;

  public ForgetPwdActivity_ViewBinding(ForgetPwdActivity target) {
    // With no root view given, the lookup searches the activity window's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  public ForgetPwdActivity_ViewBinding(ForgetPwdActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception when the id is not in the layout or the view
    // has a different type, so a layout change shows up here when the screen opens.
    target.verification = Utils.findRequiredViewAsType(source, R.id.btn_verification, "field 'verification'", Button.class);
    target.forget_pwd = Utils.findRequiredViewAsType(source, R.id.lin_forget_pwd, "field 'forget_pwd'", LinearLayout.class);
    target.user_name = Utils.findRequiredViewAsType(source, R.id.et_user_name, "field 'user_name'", EditText.class);
    target.user_verification = Utils.findRequiredViewAsType(source, R.id.et_user_verification, "field 'user_verification'", EditText.class);
    target.user_pwd = Utils.findRequiredViewAsType(source, R.id.et_user_pwd, "field 'user_pwd'", EditText.class);
    target.user_new_pwd = Utils.findRequiredViewAsType(source, R.id.et_user_new_pwd, "field 'user_new_pwd'", EditText.class);
    target.lin_back = Utils.findRequiredViewAsType(source, R.id.lin_back, "field 'lin_back'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ForgetPwdActivity target = this.target;
    // A second unbind throws, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.verification = null;
    target.forget_pwd = null;
    target.user_name = null;
    target.user_verification = null;
    target.user_pwd = null;
    target.user_new_pwd = null;
    target.lin_back = null;
  }
}
