/*
 * Butter Knife binding for RaceMemberFragment: the constructor finds each bound field's view by id
 * in the inflated layout and casts it to the field's type, and unbind clears those fields again.
 */
package com.raldetec.jrws.fragment.race;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raldetec.jrws.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class RaceMemberFragment_ViewBinding implements Unbinder {
  private RaceMemberFragment target;

  public RaceMemberFragment_ViewBinding(RaceMemberFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException naming the field when the id is absent
    // or the view has the wrong type, so a layout change that breaks a binding fails when the view
    // is created.
    target.raceMemberInput = Utils.findRequiredViewAsType(source, R.id.race_member_input, "field 'raceMemberInput'", EditText.class);
    target.raceMemberLayout = Utils.findRequiredViewAsType(source, R.id.race_member_layout, "field 'raceMemberLayout'", LinearLayout.class);
    target.raceMemberNum = Utils.findRequiredViewAsType(source, R.id.race_member_num, "field 'raceMemberNum'", TextView.class);
    target.raceMemberHot = Utils.findRequiredViewAsType(source, R.id.race_member_hot, "field 'raceMemberHot'", TextView.class);
    target.raceMemberVistor = Utils.findRequiredViewAsType(source, R.id.race_member_vistor, "field 'raceMemberVistor'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.raceMemberApply = Utils.findRequiredViewAsType(source, R.id.race_member_apply, "field 'raceMemberApply'", LinearLayout.class);
    target.rvRecycler = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'rvRecycler'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    RaceMemberFragment target = this.target;
    // Unbinding is allowed only once; a second call finds target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // These nulls are what the fragment's delayed refresh and load-more tasks check on
    // raceMemberInput before they touch any view.
    target.raceMemberInput = null;
    target.raceMemberLayout = null;
    target.raceMemberNum = null;
    target.raceMemberHot = null;
    target.raceMemberVistor = null;
    target.refreshLayout = null;
    target.raceMemberApply = null;
    target.rvRecycler = null;
  }
}
