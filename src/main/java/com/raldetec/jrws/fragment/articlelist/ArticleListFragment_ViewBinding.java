/*
 * Binds the fragment's list and refresh layout by id from the root view passed in; unbind nulls
 * both, and throws if the binding is already cleared.
 */
package com.raldetec.jrws.fragment.articlelist;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raldetec.jrws.R;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * ButterKnife binding for ArticleListFragment: the list and its refresh layout.
 */
public class ArticleListFragment_ViewBinding implements Unbinder {
  private ArticleListFragment target;

  public ArticleListFragment_ViewBinding(ArticleListFragment target, View source) {
    this.target = target;

    // This fails at bind time rather than at first use when the layout lacks this id or the view
    // is not a RecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
  }

  @Override
  public void unbind() {
    ArticleListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
