/*
 * Binds the back and submit rows, the title, the amount input and the group_source radio group of
 * TopUpActivity, and unbind sets all five back to null. Without a root view argument, the search
 * begins at the window's decor view.
 */
package com.raldetec.jrws.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raldetec.jrws.R;

/**
 * ButterKnife binding for TopUpActivity.
 */
public class TopUpActivity_ViewBinding implements Unbinder {
  private TopUpActivity target;

  public TopUpActivity_ViewBinding(TopUpActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TopUpActivity_ViewBinding(TopUpActivity target, View source) {
    this.target = target;

    // A missing id or wrong view class throws IllegalStateException here, naming the field, so the
    // layout must hold all five ids.
    target.ll_back = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'll_back'", LinearLayout.class);
    target.lin_submit = Utils.findRequiredViewAsType(source, R.id.lin_submit, "field 'lin_submit'", LinearLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.et_amount = Utils.findRequiredViewAsType(source, R.id.et_amount, "field 'et_amount'", EditText.class);
    target.group_source = Utils.findRequiredViewAsType(source, R.id.group_source, "field 'group_source'", RadioGroup.class);
  }

  @Override
  public void unbind() {
    TopUpActivity target = this.target;
    // Repeating unbind throws, since target was nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_back = null;
    target.lin_submit = null;
    target.tv_title = null;
    target.et_amount = null;
    target.group_source = null;
  }
}
