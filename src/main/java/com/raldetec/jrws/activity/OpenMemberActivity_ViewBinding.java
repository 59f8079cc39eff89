/*
 * Fills OpenMemberActivity's tv_title, ll_back and lin_member fields and nulls them in unbind;
 * lin_member is the container that initView fills with one row per level.
 */
package com.raldetec.jrws.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raldetec.jrws.R;

/**
 * ButterKnife binding for OpenMemberActivity: looks each bound view up by id and clears the fields in unbind.
 */
public class OpenMemberActivity_ViewBinding implements Unbinder {
  private OpenMemberActivity target;

  /**
   * Searches the window's decor view, so the layout must already be attached.
   */
  public OpenMemberActivity_ViewBinding(OpenMemberActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OpenMemberActivity_ViewBinding(OpenMemberActivity target, View source) {
    this.target = target;

    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.ll_back = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'll_back'", LinearLayout.class);
    // lin_member must be a LinearLayout, or the lookup throws before initView can add rows to it.
    target.lin_member = Utils.findRequiredViewAsType(source, R.id.lin_member, "field 'lin_member'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    OpenMemberActivity target = this.target;
    // A second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.ll_back = null;
    target.lin_member = null;
  }
}
