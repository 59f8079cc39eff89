/*
 * Connects the view fields of a BankCardActivity to views in its layout and later clears them. The
 * constructor fills each field by resource id, and unbind sets them back to null and drops the
 * activity reference. Each instance can be unbound once.
 */
package com.raldetec.jrws.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raldetec.jrws.R;

import org.angmarch.views.NiceSpinner;

/**
 * 银行卡
 * */
public class BankCardActivity_ViewBinding implements Unbinder {
  private BankCardActivity target;

  public BankCardActivity_ViewBinding(BankCardActivity target) {
    // With only an activity, the lookup root is the window's decor view, which holds the whole
    // content layout.
    this(target, target.getWindow().getDecorView());
  }

  public BankCardActivity_ViewBinding(BankCardActivity target, View source) {
    this.target = target;

    // Each lookup fails if the id is absent from the source view; the quoted field name is used in
    // that error message.
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'back'", LinearLayout.class);
    target.tv_account_name = Utils.findRequiredViewAsType(source, R.id.tv_account_name, "field 'tv_account_name'", TextView.class);
    target.et_account_number = Utils.findRequiredViewAsType(source, R.id.et_account_number, "field 'et_account_number'", EditText.class);
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    target.lin_select_bank = Utils.findRequiredViewAsType(source, R.id.lin_select_bank, "field 'lin_select_bank'", LinearLayout.class);
    // These three fields are declared as plain View, so they are looked up without a type cast.
    target.view_select_bank = Utils.findRequiredView(source, R.id.view_select_bank, "field 'view_select_bank'");
    target.lin_select_subbranch = Utils.findRequiredViewAsType(source, R.id.lin_select_subbranch, "field 'lin_select_subbranch'", LinearLayout.class);
    target.view_select_subbranch = Utils.findRequiredView(source, R.id.view_select_subbranch, "field 'view_select_subbranch'");
    target.lin_spinner_city = Utils.findRequiredViewAsType(source, R.id.lin_spinner_city, "field 'lin_spinner_city'", LinearLayout.class);
    target.view_spinner_city = Utils.findRequiredView(source, R.id.view_spinner_city, "field 'view_spinner_city'");
    target.nice_spinner_city = Utils.findRequiredViewAsType(source, R.id.nice_spinner_city, "field 'nice_spinner_city'", NiceSpinner.class);
    target.tv_bank_name = Utils.findRequiredViewAsType(source, R.id.tv_bank_name, "field 'tv_bank_name'", TextView.class);
    target.tv_sub_branch = Utils.findRequiredViewAsType(source, R.id.tv_sub_branch, "field 'tv_sub_branch'", TextView.class);
    target.lin_submit = Utils.findRequiredViewAsType(source, R.id.lin_submit, "field 'lin_submit'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    BankCardActivity target = this.target;
    // A second unbind throws, because the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so this binding keeps no link to the
    // activity afterwards.
    this.target = null;

    // Every field set in the constructor is nulled here, so the activity stops holding its views.
    target.title = null;
    target.back = null;
    target.tv_account_name = null;
    target.et_account_number = null;
    target.et_phone = null;
    target.lin_select_bank = null;
    target.view_select_bank = null;
    target.lin_select_subbranch = null;
    target.view_select_subbranch = null;
    target.lin_spinner_city = null;
    target.view_spinner_city = null;
    target.nice_spinner_city = null;
    target.tv_bank_name = null;
    target.tv_sub_branch = null;
    target.lin_submit = null;
  }
}
