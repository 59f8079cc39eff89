/*
 * Binds seven views of the race details screen into the activity's fields: the back and share rows
 * with their icons, the title, the header image and a tab layout. Unbind releases the activity and
 * nulls all seven fields.
 */
package com.raldetec.jrws.activity.race;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raldetec.jrws.R;
import com.raldetec.jrws.fragment.race.EnhanceTabLayout;

/**
 * ButterKnife binding for RaceDetailsActivity.
 */
public class RaceDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind nulls it so a repeat call throws.
   */
  private RaceDetailsActivity target;

  public RaceDetailsActivity_ViewBinding(RaceDetailsActivity target) {
    // Searches the decor view, which has the layout only after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public RaceDetailsActivity_ViewBinding(RaceDetailsActivity target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or the view has another class, so a layout change
    // fails at bind time.
    target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.llShare = Utils.findRequiredViewAsType(source, R.id.ll_share, "field 'llShare'", LinearLayout.class);
    // enhance_tab_layout must be an EnhanceTabLayout or a subclass of it in the layout.
    target.enhanceTabLayout = Utils.findRequiredViewAsType(source, R.id.enhance_tab_layout, "field 'enhanceTabLayout'", EnhanceTabLayout.class);
    target.raceDetailsIv = Utils.findRequiredViewAsType(source, R.id.race_details_iv, "field 'raceDetailsIv'", ImageView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.ivShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'ivShare'", ImageView.class);
  }

  @Override
  public void unbind() {
    RaceDetailsActivity target = this.target;
    // Throws IllegalStateException on a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBack = null;
    target.tvTitle = null;
    target.llShare = null;
    target.enhanceTabLayout = null;
    target.raceDetailsIv = null;
    target.ivBack = null;
    target.ivShare = null;
  }
}
