/*
 * Binds HomeFragment's star group and background layout by id when constructed and nulls both on
 * unbind, so the fragment must not touch them afterwards. findRequiredViewAsType fails if either
 * view is absent or not of the expected class.
 */
package com.raldetec.jrws.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raldetec.jrws.R;
import com.raldetec.jrws.view.StarGroupViewKotlin;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    target.starGroupViewKotlin = Utils.findRequiredViewAsType(source, R.id.starGroupView, "field 'starGroupViewKotlin'", StarGroupViewKotlin.class);
    target.constraintLayout = Utils.findRequiredViewAsType(source, R.id.clBackground, "field 'constraintLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    // Unbinding twice throws, as the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.starGroupViewKotlin = null;
    target.constraintLayout = null;
  }
}
