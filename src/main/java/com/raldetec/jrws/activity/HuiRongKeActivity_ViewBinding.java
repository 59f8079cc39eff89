/*
 * Wires the HuiRongKeActivity view fields to views looked up by id, and clears them again. The
 * one-argument constructor searches the activity window's decor view, while the two-argument one
 * searches any given root view. unbind may be called once: it drops the activity reference and
 * nulls every bound field, and a second call throws IllegalStateException.
 */
package com.raldetec.jrws.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raldetec.jrws.R;

public class HuiRongKeActivity_ViewBinding implements Unbinder {
  private HuiRongKeActivity target;

  public HuiRongKeActivity_ViewBinding(HuiRongKeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HuiRongKeActivity_ViewBinding(HuiRongKeActivity target, View source) {
    this.target = target;

    // Each lookup fails with the quoted field name in its message if the id is absent or the view
    // has another type, so the layout must hold all ten ids with these view types.
    target.ll_back = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'll_back'", LinearLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.ll_more = Utils.findRequiredViewAsType(source, R.id.ll_more, "field 'll_more'", LinearLayout.class);
    target.lin_address = Utils.findRequiredViewAsType(source, R.id.lin_address, "field 'lin_address'", LinearLayout.class);
    target.tv_address_name = Utils.findRequiredViewAsType(source, R.id.tv_address_name, "field 'tv_address_name'", TextView.class);
    target.lin_type = Utils.findRequiredViewAsType(source, R.id.lin_type, "field 'lin_type'", LinearLayout.class);
    target.tv_type_name = Utils.findRequiredViewAsType(source, R.id.tv_type_name, "field 'tv_type_name'", TextView.class);
    target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
    target.lin_collection = Utils.findRequiredViewAsType(source, R.id.lin_collection, "field 'lin_collection'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    HuiRongKeActivity target = this.target;
    // Clearing target before the fields lets this null check stop a repeated unbind before any
    // field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_back = null;
    target.tv_title = null;
    target.ll_more = null;
    target.lin_address = null;
    target.tv_address_name = null;
    target.lin_type = null;
    target.tv_type_name = null;
    target.tv_num = null;
    target.recycler_view = null;
    target.lin_collection = null;
  }
}
