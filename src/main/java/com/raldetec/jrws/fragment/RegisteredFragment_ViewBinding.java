/*
 * ButterKnife binding for RegisteredFragment: the constructor fills its eight view fields from the
 * inflated layout, and unbind clears them again. Field names and view ids differ in places, for
 * example verification comes from R.id.btn_verification.
 */
package com.raldetec.jrws.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raldetec.jrws.R;

public class RegisteredFragment_ViewBinding implements Unbinder {
  private RegisteredFragment target;

  public RegisteredFragment_ViewBinding(RegisteredFragment target, View source) {
    this.target = target;

    // Each lookup finds the view by id and checks its class; a missing view or a wrong type
    // throws, naming the quoted field in the message.
    target.user_name = Utils.findRequiredViewAsType(source, R.id.et_user_name, "field 'user_name'", EditText.class);
    target.user_pwd = Utils.findRequiredViewAsType(source, R.id.et_user_pwd, "field 'user_pwd'", EditText.class);
    target.lin_register = Utils.findRequiredViewAsType(source, R.id.lin_register, "field 'lin_register'", LinearLayout.class);
    target.verification = Utils.findRequiredViewAsType(source, R.id.btn_verification, "field 'verification'", Button.class);
    target.et_user_promote = Utils.findRequiredViewAsType(source, R.id.et_user_promote, "field 'et_user_promote'", EditText.class);
    target.user_verification = Utils.findRequiredViewAsType(source, R.id.et_user_verification, "field 'user_verification'", EditText.class);
    target.cb_fax = Utils.findRequiredViewAsType(source, R.id.cb_fax, "field 'cb_fax'", CheckBox.class);
    target.tv_xieyi = Utils.findRequiredViewAsType(source, R.id.tv_xieyi, "field 'tv_xieyi'", TextView.class);
  }

  @Override
  public void unbind() {
    RegisteredFragment target = this.target;
    // Unbinding twice throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point any use of these fields in the fragment sees null.
    target.user_name = null;
    target.user_pwd = null;
    target.lin_register = null;
    target.verification = null;
    target.et_user_promote = null;
    target.user_verification = null;
    target.cb_fax = null;
    target.tv_xieyi = null;
  }
}
