/*
 * Fills LdentityVerificationErrorActivity's title, back, tv_reason, lin_return and lin_resubmit
 * fields from a view tree and nulls them in unbind.
 */
package com.raldetec.jrws.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raldetec.jrws.R;

/**
 * ButterKnife binding for LdentityVerificationErrorActivity: the title bar, the reason, return and resubmit.
 */
public class LdentityVerificationErrorActivity_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run; the constructor is the only place it is set.
   */
  private LdentityVerificationErrorActivity target;

  public LdentityVerificationErrorActivity_ViewBinding(LdentityVerificationErrorActivity target) {
    // Delegates with the window's decor view as the search root.
    this(target, target.getWindow().getDecorView());
  }

  public LdentityVerificationErrorActivity_ViewBinding(LdentityVerificationErrorActivity target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'back'", LinearLayout.class);
    // Each lookup throws, with the field named in its message, when the id is absent or the view
    // has another class.
    target.tv_reason = Utils.findRequiredViewAsType(source, R.id.tv_reason, "field 'tv_reason'", TextView.class);
    target.lin_return = Utils.findRequiredViewAsType(source, R.id.lin_return, "field 'lin_return'", LinearLayout.class);
    target.lin_resubmit = Utils.findRequiredViewAsType(source, R.id.lin_resubmit, "field 'lin_resubmit'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    LdentityVerificationErrorActivity target = this.target;
    // Makes unbind one-shot: the second call throws instead of writing into a null target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.back = null;
    target.tv_reason = null;
    target.lin_return = null;
    target.lin_resubmit = null;
  }
}
