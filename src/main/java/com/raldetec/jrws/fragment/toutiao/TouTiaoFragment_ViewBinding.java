/*
 * Finds the fragment's banner, refresh layout, list and five shortcut buttons by view id in the
 * given root view and stores them in its fields; unbind sets them back to null.
 * findRequiredViewAsType fails with a message naming the field if a view with that id and type is
 * not found.
 */
package com.raldetec.jrws.fragment.toutiao;

import android.view.View;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raldetec.jrws.R;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.youth.banner.Banner;

public class TouTiaoFragment_ViewBinding implements Unbinder {
  private TouTiaoFragment target;

  public TouTiaoFragment_ViewBinding(TouTiaoFragment target, View source) {
    this.target = target;

    target.banner = Utils.findRequiredViewAsType(source, R.id.home_banner, "field 'banner'", Banner.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.main_tab_zixun = Utils.findRequiredViewAsType(source, R.id.main_tab_zixun, "field 'main_tab_zixun'", RadioButton.class);
    target.main_tab_wulianwang = Utils.findRequiredViewAsType(source, R.id.main_tab_wulianwang, "field 'main_tab_wulianwang'", RadioButton.class);
    target.main_tab_shangcheng = Utils.findRequiredViewAsType(source, R.id.main_tab_shangcheng, "field 'main_tab_shangcheng'", RadioButton.class);
    target.main_tab_shipin = Utils.findRequiredViewAsType(source, R.id.main_tab_shipin, "field 'main_tab_shipin'", RadioButton.class);
    target.main_tab_chuxing = Utils.findRequiredViewAsType(source, R.id.main_tab_chuxing, "field 'main_tab_chuxing'", RadioButton.class);
  }

  @Override
  public void unbind() {
    TouTiaoFragment target = this.target;
    // The target is cleared on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banner = null;
    target.refreshLayout = null;
    target.recyclerView = null;
    target.main_tab_zixun = null;
    target.main_tab_wulianwang = null;
    target.main_tab_shangcheng = null;
    target.main_tab_shipin = null;
    target.main_tab_chuxing = null;
  }
}
