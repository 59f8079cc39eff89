/*
 * Binds the title, back row, save row and email input of UpdateUserMaterialEmailActivity. The
 * email field user_email is filled from the id et_user_email. unbind clears target and then nulls
 * all four.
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
 * ButterKnife binding for UpdateUserMaterialEmailActivity.
 */
public class UpdateUserMaterialEmailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; its null check makes a repeated unbind throw.
   */
  private UpdateUserMaterialEmailActivity target;

  public UpdateUserMaterialEmailActivity_ViewBinding(UpdateUserMaterialEmailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UpdateUserMaterialEmailActivity_ViewBinding(UpdateUserMaterialEmailActivity target, View source) {
    this.target = target;

    // A missing id or a view of another class throws IllegalStateException naming the field, so
    // the layout must carry all four ids.
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'back'", LinearLayout.class);
    target.ll_save = Utils.findRequiredViewAsType(source, R.id.ll_save, "field 'll_save'", LinearLayout.class);
    target.user_email = Utils.findRequiredViewAsType(source, R.id.et_user_email, "field 'user_email'", EditText.class);
  }

  @Override
  public void unbind() {
    UpdateUserMaterialEmailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.back = null;
    target.ll_save = null;
    target.user_email = null;
  }
}
