/*
 * Sets the fragment's list and refresh-layout fields from views found by id under the root passed
 * in; unbind clears both again.
 */
package com.raldetec.jrws.fragment.myorder.beevaluated;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raldetec.jrws.R;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * ButterKnife binding for BeEvaluatedFragment: looks each bound view up by id and clears the fields in unbind.
 */
public class BeEvaluatedFragment_ViewBinding implements Unbinder {
  private BeEvaluatedFragment target;

  public BeEvaluatedFragment_ViewBinding(BeEvaluatedFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
  }

  @Override
  public void unbind() {
    BeEvaluatedFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Because target is nulled before the fields are cleared, a repeated unbind throws at the
    // check above and never touches the fragment again.
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
