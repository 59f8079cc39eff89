/*
 * Fills MyAddressActivity's title, back, list, add_address, lin_address and image_address fields
 * from a view tree and nulls them in unbind.
 */
package com.raldetec.jrws.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raldetec.jrws.R;

/**
 * ButterKnife binding for MyAddressActivity: looks each bound view up by id and clears the fields in unbind.
 */
public class MyAddressActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which makes a second unbind throw.
   */
  private MyAddressActivity target;

  /**
   * Takes the window's decor view as root; the layout must already be set.
   */
  public MyAddressActivity_ViewBinding(MyAddressActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyAddressActivity_ViewBinding(MyAddressActivity target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'back'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // The field add_address reads the id lin_add_address; here the field and id names differ.
    target.add_address = Utils.findRequiredViewAsType(source, R.id.lin_add_address, "field 'add_address'", LinearLayout.class);
    // lin_address and image_address are required like the rest, so a layout must contain them
    // whatever their visibility.
    target.lin_address = Utils.findRequiredViewAsType(source, R.id.lin_address, "field 'lin_address'", LinearLayout.class);
    target.image_address = Utils.findRequiredViewAsType(source, R.id.image_address, "field 'image_address'", ImageView.class);
  }

  @Override
  public void unbind() {
    MyAddressActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.back = null;
    target.recyclerView = null;
    target.add_address = null;
    target.lin_address = null;
    target.image_address = null;
  }
}
