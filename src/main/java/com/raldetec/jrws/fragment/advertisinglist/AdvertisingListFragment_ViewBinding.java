/*
 * Assigns the fragment's list and refresh layout from the root view passed in; unbind drops both
 * references once the fragment's views are gone.
 */
package com.raldetec.jrws.fragment.advertisinglist;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raldetec.jrws.R;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * ButterKnife binding for AdvertisingListFragment: the list and its refresh layout.
 */
public class AdvertisingListFragment_ViewBinding implements Unbinder {
  private AdvertisingListFragment target;

  public AdvertisingListFragment_ViewBinding(AdvertisingListFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
  }

  @Override
  public void unbind() {
    AdvertisingListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes this binding single use: any later unbind finds null and throws.
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
