/*
 * Fills the fragment's eight view fields with views looked up by id in a given root view, and
 * clears them again on unbind. The constructor needs a view that contains every listed id, and
 * unbind may run only once per binding.
 */
package com.raldetec.jrws.fragment.information;

import android.view.View;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raldetec.jrws.R;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.youth.banner.Banner;

public class InformationFragment_ViewBinding implements Unbinder {
  private InformationFragment target;

  /**
   * Each lookup fails with an exception naming the field when the id is missing or the view has
   * another type, so a layout lacking any of these views cannot be bound.
   */
  public InformationFragment_ViewBinding(InformationFragment target, View source) {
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
    InformationFragment target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the fragment drop its view references once unbound.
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
