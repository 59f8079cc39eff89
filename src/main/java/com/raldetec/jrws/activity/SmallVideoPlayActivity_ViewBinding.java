/*
 * Binds the back image and the page list of SmallVideoPlayActivity from the ids image_back and
 * recycler, and nulls both in unbind. The one-argument constructor looks under the window's decor
 * view, so the activity's layout has to be set before it runs.
 */
package com.raldetec.jrws.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raldetec.jrws.R;

/**
 * ButterKnife binding for SmallVideoPlayActivity: the back button and the video pages.
 */
public class SmallVideoPlayActivity_ViewBinding implements Unbinder {
  private SmallVideoPlayActivity target;

  public SmallVideoPlayActivity_ViewBinding(SmallVideoPlayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SmallVideoPlayActivity_ViewBinding(SmallVideoPlayActivity target, View source) {
    this.target = target;

    target.image_back = Utils.findRequiredViewAsType(source, R.id.image_back, "field 'image_back'", ImageView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    // A repeated unbind throws, because target is cleared on the first call.
    SmallVideoPlayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image_back = null;
    target.mRecyclerView = null;
  }
}
