/*
 * Fills the fragment's list and refresh-layout fields by looking each id up under the given root
 * view; unbind later sets both fields back to null so the fragment no longer holds the views.
 */
package com.raldetec.jrws.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raldetec.jrws.R;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * ButterKnife binding for AttentionFragment: the movie list and its refresh layout.
 */
public class AttentionFragment_ViewBinding implements Unbinder {
  private AttentionFragment target;

  public AttentionFragment_ViewBinding(AttentionFragment target, View source) {
    this.target = target;

    target.rvMovieList = Utils.findRequiredViewAsType(source, R.id.rvMovieList, "field 'rvMovieList'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
  }

  @Override
  public void unbind() {
    AttentionFragment target = this.target;
    // A second unbind call fails here instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvMovieList = null;
    target.refreshLayout = null;
  }
}
