/*
 * Finds the refresh layout and the list by id under the root view passed in and stores them in the
 * fragment's fields; unbind nulls both, after which the binding cannot be used again.
 */
package com.raldetec.jrws.fragment.myorder.tobereceived;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raldetec.jrws.R;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * ButterKnife binding for ToBeReceivedFragment: looks each bound view up by id and clears the fields in unbind.
 */
public class ToBeReceivedFragment_ViewBinding implements Unbinder {
  private ToBeReceivedFragment target;

  public ToBeReceivedFragment_ViewBinding(ToBeReceivedFragment target, View source) {
    this.target = target;

    // A missing id or a view of another class throws here, naming the field, instead of leaving
    // the field null.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ToBeReceivedFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recyclerView = null;
  }
}
