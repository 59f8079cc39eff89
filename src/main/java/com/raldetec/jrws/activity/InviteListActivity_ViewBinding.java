/*
 * Fills InviteListActivity's two images, list and share text from a view tree and nulls them in
 * unbind, which works once per instance.
 */
package com.raldetec.jrws.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raldetec.jrws.R;

/**
 * ButterKnife binding for InviteListActivity.
 */
public class InviteListActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; null after unbind.
   */
  private InviteListActivity target;

  /**
   * Uses the window's decor view as root, so the activity's content must already be set when this
   * runs.
   */
  public InviteListActivity_ViewBinding(InviteListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public InviteListActivity_ViewBinding(InviteListActivity target, View source) {
    this.target = target;

    // Every lookup throws if its id is missing or the view's class does not match.
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.image_air = Utils.findRequiredViewAsType(source, R.id.image_air, "field 'image_air'", ImageView.class);
    target.tv_share = Utils.findRequiredViewAsType(source, R.id.tv_share, "field 'tv_share'", TextView.class);
  }

  @Override
  public void unbind() {
    InviteListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.recyclerView = null;
    target.image_air = null;
    target.tv_share = null;
  }
}
