/*
 * Binds nine views of the settings layout to the matching fields of SetUpActivity, and clears them
 * again in unbind. Without a root view, the activity window's decor view is searched. Each lookup
 * by resource id throws through Butter Knife's findRequiredViewAsType if the view is missing or
 * has another class. The field set here must stay in step with the @BindView fields declared in
 * SetUpActivity.
 */
package com.raldetec.jrws.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raldetec.jrws.R;

public class SetUpActivity_ViewBinding implements Unbinder {
  private SetUpActivity target;

  public SetUpActivity_ViewBinding(SetUpActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SetUpActivity_ViewBinding(SetUpActivity target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'back'", LinearLayout.class);
    target.lin_address = Utils.findRequiredViewAsType(source, R.id.lin_address, "field 'lin_address'", LinearLayout.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.lin_set_up = Utils.findRequiredViewAsType(source, R.id.lin_set_up, "field 'lin_set_up'", LinearLayout.class);
    target.tv_set_up = Utils.findRequiredViewAsType(source, R.id.tv_set_up, "field 'tv_set_up'", TextView.class);
    target.lin_bank = Utils.findRequiredViewAsType(source, R.id.lin_bank, "field 'lin_bank'", LinearLayout.class);
    target.lin_quit = Utils.findRequiredViewAsType(source, R.id.lin_quit, "field 'lin_quit'", LinearLayout.class);
    target.lin_privacy = Utils.findRequiredViewAsType(source, R.id.lin_privacy, "field 'lin_privacy'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SetUpActivity target = this.target;
    // this.target is nulled first, so a repeated unbind fails loudly here instead of clearing the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.back = null;
    target.lin_address = null;
    target.tv_address = null;
    target.lin_set_up = null;
    target.tv_set_up = null;
    target.lin_bank = null;
    target.lin_quit = null;
    target.lin_privacy = null;
  }
}
