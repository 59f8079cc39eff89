/*
 * Binds eight views of TravelActivity: the back image and back row, the title text and title row,
 * the train and plane frames, and the more image and more row. unbind clears them all, so none of
 * these views stays reachable through the activity afterwards.
 */
package com.raldetec.jrws.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raldetec.jrws.R;

/**
 * ButterKnife binding for TravelActivity: the title bar and the train and plane choices.
 */
public class TravelActivity_ViewBinding implements Unbinder {
  /**
   * Nulled at the start of unbind, before the fields; a second unbind sees that null and throws
   * IllegalStateException.
   */
  private TravelActivity target;

  public TravelActivity_ViewBinding(TravelActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TravelActivity_ViewBinding(TravelActivity target, View source) {
    this.target = target;

    // Each required lookup fails with IllegalStateException when its id is absent or the view is
    // not the declared class, for example a train id that is not a FrameLayout.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
    target.train = Utils.findRequiredViewAsType(source, R.id.train, "field 'train'", FrameLayout.class);
    target.plane = Utils.findRequiredViewAsType(source, R.id.plane, "field 'plane'", FrameLayout.class);
    target.ivMore = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'ivMore'", ImageView.class);
    target.llMore = Utils.findRequiredViewAsType(source, R.id.ll_more, "field 'llMore'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    TravelActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.llBack = null;
    target.tvTitle = null;
    target.llTitle = null;
    target.train = null;
    target.plane = null;
    target.ivMore = null;
    target.llMore = null;
  }
}
