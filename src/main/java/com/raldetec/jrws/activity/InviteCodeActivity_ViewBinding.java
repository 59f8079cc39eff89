/*
 * Binds InviteCodeActivity's four views by id into its fields and clears them again on unbind. The
 * views are looked up in a source view, which by default is the window's decor view; each lookup
 * is required and must match the field's type. unbind may run only once.
 */
package com.raldetec.jrws.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raldetec.jrws.R;

public class InviteCodeActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and a null value marks the bindings as already cleared.
   */
  private InviteCodeActivity target;

  public InviteCodeActivity_ViewBinding(InviteCodeActivity target) {
    // Using the decor view means lookups search the whole window.
    this(target, target.getWindow().getDecorView());
  }

  public InviteCodeActivity_ViewBinding(InviteCodeActivity target, View source) {
    this.target = target;

    target.lin_back = Utils.findRequiredViewAsType(source, R.id.lin_back, "field 'lin_back'", LinearLayout.class);
    target.tv_code = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tv_code'", TextView.class);
    target.image_share = Utils.findRequiredViewAsType(source, R.id.image_share, "field 'image_share'", ImageView.class);
    target.image_qr_code = Utils.findRequiredViewAsType(source, R.id.image_qr_code, "field 'image_qr_code'", ImageView.class);
  }

  @Override
  public void unbind() {
    InviteCodeActivity target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lin_back = null;
    target.tv_code = null;
    target.image_share = null;
    target.image_qr_code = null;
  }
}
