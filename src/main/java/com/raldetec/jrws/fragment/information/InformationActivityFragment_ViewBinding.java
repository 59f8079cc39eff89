/*
 * Binds and unbinds the pager and tab strip views of an InformationActivityFragment: the
 * constructor finds each view by id in the source view and assigns it to the target, and unbind
 * clears both fields, after which a second unbind throws.
 */
package com.raldetec.jrws.fragment.information;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raldetec.jrws.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class InformationActivityFragment_ViewBinding implements Unbinder {
  private InformationActivityFragment target;

  public InformationActivityFragment_ViewBinding(InformationActivityFragment target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.tab_viewpager, "field 'viewPager'", ViewPager.class);
    target.magic_indicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magic_indicator'", MagicIndicator.class);
  }

  @Override
  public void unbind() {
    InformationActivityFragment target = this.target;
    // Unbinding twice is rejected rather than ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.magic_indicator = null;
  }
}
