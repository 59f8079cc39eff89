/*
 * Binds six views of the release screen, among them the player, the text box and the submit row,
 * into the activity's fields. The constructor looks up every view under one root. Unbind drops the
 * activity and nulls the same six fields.
 */
package com.raldetec.jrws.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jzvd.JzvdStd;
import com.raldetec.jrws.R;

/**
 * ButterKnife binding for VideoReleaseActivity: the title bar, the video picker and player, the title and submit.
 */
public class VideoReleaseActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind checks it to tell a first call from a repeat.
   */
  private VideoReleaseActivity target;

  public VideoReleaseActivity_ViewBinding(VideoReleaseActivity target) {
    // Uses the decor view as the root, so the binding must be made after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public VideoReleaseActivity_ViewBinding(VideoReleaseActivity target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'back'", LinearLayout.class);
    // The layout's video_view must be a JzvdStd or a subclass of it, or the lookup throws.
    target.video_view = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'video_view'", JzvdStd.class);
    target.lin_submit = Utils.findRequiredViewAsType(source, R.id.lin_submit, "field 'lin_submit'", LinearLayout.class);
    target.lin_video = Utils.findRequiredViewAsType(source, R.id.lin_video, "field 'lin_video'", LinearLayout.class);
    // Each lookup throws if its id is absent or of the wrong class, so a layout change shows up
    // here and not as a later null field.
    target.et_title = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'et_title'", EditText.class);
  }

  @Override
  public void unbind() {
    VideoReleaseActivity target = this.target;
    // Throws IllegalStateException if unbind is called twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.back = null;
    target.video_view = null;
    target.lin_submit = null;
    target.lin_video = null;
    target.et_title = null;
  }
}
