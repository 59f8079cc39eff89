/*
 * Binds CashCouponsActivity's back button, title, coupon list and tv_emb text view to its fields.
 * Each lookup casts to the declared type and throws at once if the id is missing or the type
 * differs. The one-argument constructor needs the activity's content view set first. unbind nulls
 * the four fields and may run only once.
 */
package com.raldetec.jrws.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raldetec.jrws.R;

/**
 * ButterKnife binding for CashCouponsActivity.
 */
public class CashCouponsActivity_ViewBinding implements Unbinder {
  /**
   * Target is kept only between construction and unbind.
   */
  private CashCouponsActivity target;

  public CashCouponsActivity_ViewBinding(CashCouponsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CashCouponsActivity_ViewBinding(CashCouponsActivity target, View source) {
    this.target = target;

    // The title-bar ids ll_back and tv_title go into fields back and title.
    target.back = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'back'", LinearLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // tv_emb appears on this screen as well as on the EMB screen; here it lives in the coupon
    // layout.
    target.tv_emb = Utils.findRequiredViewAsType(source, R.id.tv_emb, "field 'tv_emb'", TextView.class);
  }

  @Override
  public void unbind() {
    CashCouponsActivity target = this.target;
    // A second unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.title = null;
    target.recyclerView = null;
    // All four fields are cleared, so the list adapter must not reach them after this.
    target.tv_emb = null;
  }
}
