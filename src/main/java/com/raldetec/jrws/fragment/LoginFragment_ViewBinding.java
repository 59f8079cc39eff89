/*
 * Binds LoginFragment's annotated view fields to views found in the inflated layout and clears
 * them again on unbind.
 */
package com.raldetec.jrws.fragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raldetec.jrws.R;

public class LoginFragment_ViewBinding implements Unbinder {
  private LoginFragment target;

  /**
   * Each lookup requires its view to be present and of the given type; the field description
   * string names the field in the error raised when it is not.
   */
  public LoginFragment_ViewBinding(LoginFragment target, View source) {
    this.target = target;

    target.user_name = Utils.findRequiredViewAsType(source, R.id.et_user_name, "field 'user_name'", EditText.class);
    target.user_pwd = Utils.findRequiredViewAsType(source, R.id.et_user_pwd, "field 'user_pwd'", EditText.class);
    target.login = Utils.findRequiredViewAsType(source, R.id.lin_login, "field 'login'", LinearLayout.class);
    target.forget_pwd = Utils.findRequiredViewAsType(source, R.id.lin_forget_pwd, "field 'forget_pwd'", LinearLayout.class);
    target.lin_weixin = Utils.findRequiredViewAsType(source, R.id.lin_weixin, "field 'lin_weixin'", LinearLayout.class);
    target.cb_fax = Utils.findRequiredViewAsType(source, R.id.cb_fax, "field 'cb_fax'", CheckBox.class);
    target.tv_xieyi = Utils.findRequiredViewAsType(source, R.id.tv_xieyi, "field 'tv_xieyi'", TextView.class);
  }

  @Override
  public void unbind() {
    LoginFragment target = this.target;
    // Clearing target first makes unbind single-use: a second call finds null and throws instead
    // of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field releases the fragment's references to the view tree.
    target.user_name = null;
    target.user_pwd = null;
    target.login = null;
    target.forget_pwd = null;
    target.lin_weixin = null;
    target.cb_fax = null;
    target.tv_xieyi = null;
  }
}
