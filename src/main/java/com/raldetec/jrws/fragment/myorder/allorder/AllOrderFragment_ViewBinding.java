/*
 * Fills four fields of the fragment from the root view passed in: the shopping image and its
 * container, the refresh layout and the order list. Unbind nulls the same four so the fragment
 * stops holding them.
 */
package com.raldetec.jrws.fragment.myorder.allorder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raldetec.jrws.R;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * ButterKnife binding for AllOrderFragment: looks each bound view up by id and clears the fields in unbind.
 */
public class AllOrderFragment_ViewBinding implements Unbinder {
  private AllOrderFragment target;

  public AllOrderFragment_ViewBinding(AllOrderFragment target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing or the view has another class, naming the field in
    // the message, so a layout change shows up as soon as the fragment binds.
    target.image_shopping = Utils.findRequiredViewAsType(source, R.id.image_shopping, "field 'image_shopping'", ImageView.class);
    target.lin_shopping = Utils.findRequiredViewAsType(source, R.id.lin_shopping, "field 'lin_shopping'", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AllOrderFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image_shopping = null;
    target.lin_shopping = null;
    target.refreshLayout = null;
    target.recyclerView = null;
  }
}
