/*
 * Binds the title text, back row and OK row of the activity into its fields, and nulls the same
 * three fields on unbind.
 */
package com.raldetec.jrws.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raldetec.jrws.R;

/**
 * ButterKnife binding for WaitCertificationActivity: the title bar and the OK button.
 */
public class WaitCertificationActivity_ViewBinding implements Unbinder {
  /**
   * Held from construction until unbind; its null state is what rejects a second unbind.
   */
  private WaitCertificationActivity target;

  public WaitCertificationActivity_ViewBinding(WaitCertificationActivity target) {
    // Uses the decor view as the root, so setContentView must have run before this.
    this(target, target.getWindow().getDecorView());
  }

  public WaitCertificationActivity_ViewBinding(WaitCertificationActivity target, View source) {
    this.target = target;

    // The field names match the ids here, unlike the title and back fields of the other bindings
    // above.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.ll_back = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'll_back'", LinearLayout.class);
    target.lin_ok = Utils.findRequiredViewAsType(source, R.id.lin_ok, "field 'lin_ok'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    WaitCertificationActivity target = this.target;
    // Throws if unbind is called a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.ll_back = null;
    target.lin_ok = null;
  }
}
