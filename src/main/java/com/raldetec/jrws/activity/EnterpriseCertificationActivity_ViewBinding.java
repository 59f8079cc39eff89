/*
 * Binds the six views that the certification activity's @BindView fields name, looking each one up
 * by id under a root view, and clears them again on unbind. Unbinding a second time throws.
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

public class EnterpriseCertificationActivity_ViewBinding implements Unbinder {
  private EnterpriseCertificationActivity target;

  /**
   * The window's decor view is used as the root, so every id must exist somewhere in the
   * activity's content.
   */
  public EnterpriseCertificationActivity_ViewBinding(EnterpriseCertificationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EnterpriseCertificationActivity_ViewBinding(EnterpriseCertificationActivity target,
      View source) {
    this.target = target;

    // A view that is missing or of the wrong type makes the lookup throw, with the quoted field
    // name in the error message.
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'back'", LinearLayout.class);
    target.image_enterprise = Utils.findRequiredViewAsType(source, R.id.image_enterprise, "field 'image_enterprise'", ImageView.class);
    target.et_enterprise_name = Utils.findRequiredViewAsType(source, R.id.et_enterprise_name, "field 'et_enterprise_name'", EditText.class);
    target.et_enterprise_number = Utils.findRequiredViewAsType(source, R.id.et_enterprise_number, "field 'et_enterprise_number'", EditText.class);
    target.lin_submit = Utils.findRequiredViewAsType(source, R.id.lin_submit, "field 'lin_submit'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    EnterpriseCertificationActivity target = this.target;
    // Clearing target first makes a repeated unbind fail here instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.back = null;
    target.image_enterprise = null;
    target.et_enterprise_name = null;
    target.et_enterprise_number = null;
    target.lin_submit = null;
  }
}
