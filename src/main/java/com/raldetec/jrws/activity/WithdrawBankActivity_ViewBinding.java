/*
 * Binds six views of the bank withdrawal screen into the activity's fields: the two bank text
 * views, the amount input, the submit row and the title bar. Unbind drops the activity and nulls
 * all six.
 */
package com.raldetec.jrws.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raldetec.jrws.R;

/**
 * ButterKnife binding for WithdrawBankActivity.
 */
public class WithdrawBankActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind, so a repeat call throws.
   */
  private WithdrawBankActivity target;

  public WithdrawBankActivity_ViewBinding(WithdrawBankActivity target) {
    // The decor view holds the layout only after setContentView, so bind after that call.
    this(target, target.getWindow().getDecorView());
  }

  public WithdrawBankActivity_ViewBinding(WithdrawBankActivity target, View source) {
    this.target = target;

    target.back = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'back'", LinearLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    // Each lookup throws if its id is missing or the view has a different class.
    target.tv_bank_type = Utils.findRequiredViewAsType(source, R.id.tv_bank_type, "field 'tv_bank_type'", TextView.class);
    target.lin_submit = Utils.findRequiredViewAsType(source, R.id.lin_submit, "field 'lin_submit'", LinearLayout.class);
    target.tv_bank_name = Utils.findRequiredViewAsType(source, R.id.tv_bank_name, "field 'tv_bank_name'", TextView.class);
    // et_cash must be an EditText in the layout, or binding fails here.
    target.et_cash = Utils.findRequiredViewAsType(source, R.id.et_cash, "field 'et_cash'", EditText.class);
  }

  @Override
  public void unbind() {
    WithdrawBankActivity target = this.target;
    // A second unbind throws instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.title = null;
    target.tv_bank_type = null;
    target.lin_submit = null;
    target.tv_bank_name = null;
    target.et_cash = null;
  }
}
