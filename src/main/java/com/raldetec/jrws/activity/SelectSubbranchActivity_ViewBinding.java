/*
 * Binds the title text, back row and branch list of SelectSubbranchActivity when constructed and
 * sets them back to null in unbind. After that the activity keeps no reference to those views.
 */
package com.raldetec.jrws.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raldetec.jrws.R;

/**
 * ButterKnife binding for SelectSubbranchActivity.
 */
public class SelectSubbranchActivity_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run; the null check there turns a repeated unbind into
   * IllegalStateException.
   */
  private SelectSubbranchActivity target;

  public SelectSubbranchActivity_ViewBinding(SelectSubbranchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SelectSubbranchActivity_ViewBinding(SelectSubbranchActivity target, View source) {
    this.target = target;

    // The layout needs tv_title, ll_back and recyclerView, or construction fails with
    // IllegalStateException.
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'back'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SelectSubbranchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.back = null;
    target.recyclerView = null;
  }
}
