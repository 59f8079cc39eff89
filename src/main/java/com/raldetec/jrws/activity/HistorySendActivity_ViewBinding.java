/*
 * Binds HistorySendActivity's title-bar views (check text and button, back button and icon,
 * title), its list, and an empty placeholder made of an image and a layout. All eight lookups
 * happen in the constructor, searching from the decor view unless a root is given. Any missing id
 * or wrong type throws there. unbind clears the same eight fields once and throws if called again.
 */
package com.raldetec.jrws.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raldetec.jrws.R;

/**
 * ButterKnife binding for HistorySendActivity: the title bar, the list and its empty placeholder.
 */
public class HistorySendActivity_ViewBinding implements Unbinder {
  /**
   * Set on construction, nulled by unbind.
   */
  private HistorySendActivity target;

  /**
   * Uses the decor view as the search root.
   */
  public HistorySendActivity_ViewBinding(HistorySendActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HistorySendActivity_ViewBinding(HistorySendActivity target, View source) {
    this.target = target;

    // This screen uses camelCase field names, each mapped from a snake_case id such as tv_check to
    // tvCheck.
    target.tvCheck = Utils.findRequiredViewAsType(source, R.id.tv_check, "field 'tvCheck'", TextView.class);
    target.llCheck = Utils.findRequiredViewAsType(source, R.id.ll_check, "field 'llCheck'", LinearLayout.class);
    target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    // Both the back layout ll_back and its icon iv_back are bound, as separate fields.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // image_history and lin_history make up the placeholder the activity can show when the list is
    // empty.
    target.imageHistory = Utils.findRequiredViewAsType(source, R.id.image_history, "field 'imageHistory'", ImageView.class);
    target.linHistory = Utils.findRequiredViewAsType(source, R.id.lin_history, "field 'linHistory'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    HistorySendActivity target = this.target;
    // Throws if these bindings were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCheck = null;
    target.llCheck = null;
    target.llBack = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.recyclerView = null;
    target.imageHistory = null;
    // All eight fields are null after unbind, so code run later must not touch these views.
    target.linHistory = null;
  }
}
