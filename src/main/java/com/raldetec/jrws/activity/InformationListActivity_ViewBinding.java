/*
 * Fills InformationListActivity's eight view fields, including two RecyclerViews, from a view tree
 * and nulls them on unbind. The one-argument constructor searches the window's decor view, so the
 * content view must already be set; the other accepts any root, such as an inflated layout.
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
 * ButterKnife binding for InformationListActivity.
 */
public class InformationListActivity_ViewBinding implements Unbinder {
  /**
   * Held only between construction and unbind; null afterwards marks this binding as spent.
   */
  private InformationListActivity target;

  public InformationListActivity_ViewBinding(InformationListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public InformationListActivity_ViewBinding(InformationListActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing under source or the view has another type, and the
    // description string names the field in that error.
    target.ll_back = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'll_back'", LinearLayout.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
    target.ivMore = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'ivMore'", ImageView.class);
    target.llMore = Utils.findRequiredViewAsType(source, R.id.ll_more, "field 'llMore'", LinearLayout.class);
    target.sysRecyclerView = Utils.findRequiredViewAsType(source, R.id.sys_recyclerView, "field 'sysRecyclerView'", RecyclerView.class);
    target.notiRecyclerView = Utils.findRequiredViewAsType(source, R.id.noti_recyclerView, "field 'notiRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    InformationListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before the fields means the check above trips on any later call.
    this.target = null;

    target.ll_back = null;
    target.ivBack = null;
    target.tv_title = null;
    target.llTitle = null;
    target.ivMore = null;
    target.llMore = null;
    target.sysRecyclerView = null;
    target.notiRecyclerView = null;
  }
}
