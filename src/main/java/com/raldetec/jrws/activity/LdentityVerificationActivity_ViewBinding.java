/*
 * Fills LdentityVerificationActivity's seven fields, namely the title bar, two image views, two
 * text inputs and lin_submit, from a view tree and nulls them in unbind.
 */
package com.raldetec.jrws.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raldetec.jrws.R;

/**
 * ButterKnife binding for LdentityVerificationActivity: the title bar, the two card photos, name, ID number and submit.
 */
public class LdentityVerificationActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; unbind nulls it first, so a null here is the already-unbound state.
   */
  private LdentityVerificationActivity target;

  /**
   * Searches the window's decor view, so the layout must be attached before this call.
   */
  public LdentityVerificationActivity_ViewBinding(LdentityVerificationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LdentityVerificationActivity_ViewBinding(LdentityVerificationActivity target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'back'", LinearLayout.class);
    // image_positive and image_reverse must both be ImageViews; a layout that uses another view
    // type under either id makes the lookup throw.
    target.image_positive = Utils.findRequiredViewAsType(source, R.id.image_positive, "field 'image_positive'", ImageView.class);
    target.image_reverse = Utils.findRequiredViewAsType(source, R.id.image_reverse, "field 'image_reverse'", ImageView.class);
    // Both inputs are requested as EditText; any other class under those ids fails the lookup.
    target.et_user_name = Utils.findRequiredViewAsType(source, R.id.et_user_name, "field 'et_user_name'", EditText.class);
    target.et_number = Utils.findRequiredViewAsType(source, R.id.et_number, "field 'et_number'", EditText.class);
    target.lin_submit = Utils.findRequiredViewAsType(source, R.id.lin_submit, "field 'lin_submit'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    LdentityVerificationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the field writes so a later call sees the cleared state.
    this.target = null;

    target.title = null;
    target.back = null;
    target.image_positive = null;
    target.image_reverse = null;
    target.et_user_name = null;
    target.et_number = null;
    target.lin_submit = null;
  }
}
