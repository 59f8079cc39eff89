/*
 * Binds EnterpriseCertificationSuccessActivity's title, the title-bar back button and a second
 * back button, lin_back. Both back views are bound as LinearLayouts under different ids and
 * fields. The constructor looks them up from the decor view at once. unbind clears all three
 * fields and throws on a repeat call.
 */
package com.raldetec.jrws.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raldetec.jrws.R;

/**
 * ButterKnife binding for EnterpriseCertificationSuccessActivity: the title bar and the back button.
 */
public class EnterpriseCertificationSuccessActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only while bound.
   */
  private EnterpriseCertificationSuccessActivity target;

  public EnterpriseCertificationSuccessActivity_ViewBinding(EnterpriseCertificationSuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * An explicit source lets the views be searched under any root rather than the decor view.
   */
  public EnterpriseCertificationSuccessActivity_ViewBinding(EnterpriseCertificationSuccessActivity target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'back'", LinearLayout.class);
    // lin_back is a second button, separate from the title-bar ll_back bound to back.
    target.lin_back = Utils.findRequiredViewAsType(source, R.id.lin_back, "field 'lin_back'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    EnterpriseCertificationSuccessActivity target = this.target;
    // Refuses a second release.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.back = null;
    // Clears the last of the three fields.
    target.lin_back = null;
  }
}
