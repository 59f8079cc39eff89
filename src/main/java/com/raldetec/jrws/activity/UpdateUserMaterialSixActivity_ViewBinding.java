/*
 * Binds the title text, back row, save row and the radio_six radio group of
 * UpdateUserMaterialSixActivity, and unbind sets the four back to null. The one-argument
 * constructor uses the window's decor view as the root of the search.
 */
package com.raldetec.jrws.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raldetec.jrws.R;

/**
 * ButterKnife binding for UpdateUserMaterialSixActivity.
 */
public class UpdateUserMaterialSixActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind; the check there makes a second call throw IllegalStateException.
   */
  private UpdateUserMaterialSixActivity target;

  public UpdateUserMaterialSixActivity_ViewBinding(UpdateUserMaterialSixActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UpdateUserMaterialSixActivity_ViewBinding(UpdateUserMaterialSixActivity target, View source) {
    this.target = target;

    // A missing id or a view not of the declared class throws IllegalStateException naming the
    // field.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.ll_back = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'll_back'", LinearLayout.class);
    target.ll_save = Utils.findRequiredViewAsType(source, R.id.ll_save, "field 'll_save'", LinearLayout.class);
    target.radio_six = Utils.findRequiredViewAsType(source, R.id.radio_six, "field 'radio_six'", RadioGroup.class);
  }

  @Override
  public void unbind() {
    UpdateUserMaterialSixActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.ll_back = null;
    target.ll_save = null;
    target.radio_six = null;
  }
}
