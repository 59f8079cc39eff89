/*
 * Fills InvoiceLookUpActivity's title, back, add and list fields from a view tree and nulls them
 * in unbind.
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
 * ButterKnife binding for InvoiceLookUpActivity: looks each bound view up by id and clears the fields in unbind.
 */
public class InvoiceLookUpActivity_ViewBinding implements Unbinder {
  private InvoiceLookUpActivity target;

  /**
   * Searches the whole window through its decor view, so it must run after the content view is
   * set.
   */
  public InvoiceLookUpActivity_ViewBinding(InvoiceLookUpActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * For callers that already hold the layout; all four ids must exist under source.
   */
  public InvoiceLookUpActivity_ViewBinding(InvoiceLookUpActivity target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'back'", LinearLayout.class);
    target.lin_add = Utils.findRequiredViewAsType(source, R.id.lin_add, "field 'lin_add'", LinearLayout.class);
    // This list comes from the id recycler_view, not recyclerView as in several sibling bindings.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    InvoiceLookUpActivity target = this.target;
    // A repeated unbind throws here instead of writing to a null target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.back = null;
    target.lin_add = null;
    target.recyclerView = null;
  }
}
