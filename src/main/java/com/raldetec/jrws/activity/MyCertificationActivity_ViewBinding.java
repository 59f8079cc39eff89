/*
 * Binds the six views of MyCertificationActivity to its fields by id and sets them to null again
 * on unbind. The binding keeps a reference to the activity until unbind, and a second unbind
 * throws because that reference is then null.
 */
package com.raldetec.jrws.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raldetec.jrws.R;

public class MyCertificationActivity_ViewBinding implements Unbinder {
  private MyCertificationActivity target;

  public MyCertificationActivity_ViewBinding(MyCertificationActivity target) {
    // Searches the activity's whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  public MyCertificationActivity_ViewBinding(MyCertificationActivity target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the quoted field if the id is absent or the view has
    // another type.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.ll_back = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'll_back'", LinearLayout.class);
    target.image_not_certification = Utils.findRequiredViewAsType(source, R.id.image_not_certification, "field 'image_not_certification'", ImageView.class);
    target.image_certification = Utils.findRequiredViewAsType(source, R.id.image_certification, "field 'image_certification'", ImageView.class);
    target.lin_enter = Utils.findRequiredViewAsType(source, R.id.lin_enter, "field 'lin_enter'", LinearLayout.class);
    target.lin_user_certification = Utils.findRequiredViewAsType(source, R.id.lin_user_certification, "field 'lin_user_certification'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MyCertificationActivity target = this.target;
    // Stops a second unbind, since target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.ll_back = null;
    target.image_not_certification = null;
    target.image_certification = null;
    target.lin_enter = null;
    target.lin_user_certification = null;
  }
}
