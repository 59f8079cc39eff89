/*
 * Binds BankCardListActivity's back button, title, card list and add-card button by id. Lookups
 * run in the constructor from the window's decor view by default, and any missing or wrongly typed
 * view throws at once. unbind releases the activity and its four view fields, once.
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
 * ButterKnife binding for BankCardListActivity.
 */
public class BankCardListActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor, nulled by unbind; null means the bindings are gone.
   */
  private BankCardListActivity target;

  public BankCardListActivity_ViewBinding(BankCardListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BankCardListActivity_ViewBinding(BankCardListActivity target, View source) {
    this.target = target;

    // ll_back fills field back and tv_title fills field title, the same pairing the other list
    // screens use.
    target.back = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'back'", LinearLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // lin_add_bank must be a LinearLayout in the layout, or the cast check throws.
    target.lin_add_bank = Utils.findRequiredViewAsType(source, R.id.lin_add_bank, "field 'lin_add_bank'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    BankCardListActivity target = this.target;
    // Prevents double release; callers must not unbind twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.title = null;
    target.recyclerView = null;
    // After this the activity's view fields are all null, so code that runs later must not touch
    // them.
    target.lin_add_bank = null;
  }
}
