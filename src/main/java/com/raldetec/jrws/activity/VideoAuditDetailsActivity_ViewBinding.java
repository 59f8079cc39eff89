/*
 * Binds the five views of the video audit details screen into the activity's fields and clears
 * them on unbind. The constructor finds each view by id under a root view and writes it into the
 * matching field. The binding keeps the activity only until unbind is called.
 */
package com.raldetec.jrws.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jzvd.JzvdStd;
import com.raldetec.jrws.R;

/**
 * ButterKnife binding for VideoAuditDetailsActivity: the title bar, the video's title and time, and the player.
 */
public class VideoAuditDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by the first unbind, so a second unbind can tell it was
   * already called.
   */
  private VideoAuditDetailsActivity target;

  public VideoAuditDetailsActivity_ViewBinding(VideoAuditDetailsActivity target) {
    // Searches from the window's decor view, which holds the layout only once setContentView has
    // run.
    this(target, target.getWindow().getDecorView());
  }

  public VideoAuditDetailsActivity_ViewBinding(VideoAuditDetailsActivity target, View source) {
    this.target = target;

    // Throws at bind time if the id is missing from the layout or the view has another class,
    // rather than leaving a null field.
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'back'", LinearLayout.class);
    target.tv_title_name = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tv_title_name'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.video_view = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'video_view'", JzvdStd.class);
  }

  @Override
  public void unbind() {
    VideoAuditDetailsActivity target = this.target;
    // A repeated unbind fails loudly rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.back = null;
    target.tv_title_name = null;
    target.tv_time = null;
    target.video_view = null;
  }
}
