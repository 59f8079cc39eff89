/*
 * Fills five fields of the release list screen from its view tree: the pager, title text, back
 * row, tab indicator and release action text. It nulls them in unbind. Lookups go by id through
 * Utils.findRequiredViewAsType, which throws IllegalStateException if an id is absent or the view
 * has another type.
 */
package com.raldetec.jrws.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raldetec.jrws.R;
import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * ButterKnife binding for ReleaseListActivity: the title bar (with its 发布 action), the tab strip and the pager.
 */
public class ReleaseListActivity_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind before the fields are, so a second call sees null and throws.
   */
  private ReleaseListActivity target;

  public ReleaseListActivity_ViewBinding(ReleaseListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ReleaseListActivity_ViewBinding(ReleaseListActivity target, View source) {
    this.target = target;

    // The pager field is bound from tab_viewpager, an id that differs from the field name.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.tab_viewpager, "field 'viewPager'", ViewPager.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'back'", LinearLayout.class);
    target.magic_indicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magic_indicator'", MagicIndicator.class);
    target.release = Utils.findRequiredViewAsType(source, R.id.tv_release, "field 'release'", TextView.class);
  }

  @Override
  public void unbind() {
    ReleaseListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.title = null;
    target.back = null;
    target.magic_indicator = null;
    target.release = null;
  }
}
