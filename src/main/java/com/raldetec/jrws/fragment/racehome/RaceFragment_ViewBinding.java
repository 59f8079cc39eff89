/*
 * Fills four fields of the fragment from the root view passed in (the text input, the title text,
 * the list and its refresh layout), and unbind nulls all four so the fragment no longer keeps
 * them.
 */
package com.raldetec.jrws.fragment.racehome;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raldetec.jrws.R;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * ButterKnife binding for RaceFragment.
 */
public class RaceFragment_ViewBinding implements Unbinder {
  private RaceFragment target;

  public RaceFragment_ViewBinding(RaceFragment target, View source) {
    this.target = target;

    // Each lookup throws when the id is absent or the view's class differs, with the quoted field
    // name in the message.
    target.et_content = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", EditText.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
  }

  @Override
  public void unbind() {
    RaceFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_content = null;
    target.tv_title = null;
    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
