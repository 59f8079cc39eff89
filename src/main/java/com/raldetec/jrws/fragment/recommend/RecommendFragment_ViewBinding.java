/*
 * Connects a RecommendFragment to its inflated view. The constructor looks up the grid and the
 * refresh layout by id and stores them in the fragment's fields, and unbind clears those fields
 * again, so each binding runs from construction to one unbind.
 */
package com.raldetec.jrws.fragment.recommend;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raldetec.jrws.R;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * ButterKnife binding for RecommendFragment: the video grid and its refresh layout.
 */
public class RecommendFragment_ViewBinding implements Unbinder {
  private RecommendFragment target;

  public RecommendFragment_ViewBinding(RecommendFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view has another type,
    // so a layout without these ids fails here and not later.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
  }

  @Override
  public void unbind() {
    RecommendFragment target = this.target;
    // target is nulled just below, so a second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
