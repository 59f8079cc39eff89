/*
 * Binds BalanceActivity's six views: the back button, title, amount, recharge and withdraw
 * buttons, and a RecyclerView. Three field names differ from their ids (back is ll_back, title is
 * tv_title, tv_mone is tv_money). The activity therefore keeps those field names while the layout
 * uses the ids. unbind nulls everything and throws on a second call.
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
 * ButterKnife binding for BalanceActivity.
 */
public class BalanceActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; its null value marks the binding as already released.
   */
  private BalanceActivity target;

  public BalanceActivity_ViewBinding(BalanceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BalanceActivity_ViewBinding(BalanceActivity target, View source) {
    this.target = target;

    // Field back is filled from id ll_back; a changed name must keep this pairing.
    target.back = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'back'", LinearLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    // tv_mone reads the view with id tv_money, so the field name and the id differ by one letter.
    target.tv_mone = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_mone'", TextView.class);
    target.lin_recharge = Utils.findRequiredViewAsType(source, R.id.lin_recharge, "field 'lin_recharge'", LinearLayout.class);
    target.lin_withdraw = Utils.findRequiredViewAsType(source, R.id.lin_withdraw, "field 'lin_withdraw'", LinearLayout.class);
    // The RecyclerView is only bound here; any adapter or layout manager is the activity's job.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    BalanceActivity target = this.target;
    // A repeated unbind throws IllegalStateException rather than nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.title = null;
    target.tv_mone = null;
    target.lin_recharge = null;
    target.lin_withdraw = null;
    // All six fields are nulled, in the same order they were bound.
    target.recyclerView = null;
  }
}
