/*
 * Fills MessageTemplateActivity's eight fields from a view tree and nulls them in unbind: the
 * title bar with its back and check areas, the imageTemplate and linTemplate views, and the
 * RecyclerView.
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
 * ButterKnife binding for MessageTemplateActivity: the title bar, the list and its empty placeholder.
 */
public class MessageTemplateActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; unbind clears it first.
   */
  private MessageTemplateActivity target;

  public MessageTemplateActivity_ViewBinding(MessageTemplateActivity target) {
    // Searches the whole window through its decor view, which works only once the content layout
    // is set.
    this(target, target.getWindow().getDecorView());
  }

  public MessageTemplateActivity_ViewBinding(MessageTemplateActivity target, View source) {
    this.target = target;

    // The first five lookups use the same ids as MessageAddActivity's binding, so both layouts
    // share these title bar ids.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.llCheck = Utils.findRequiredViewAsType(source, R.id.ll_check, "field 'llCheck'", LinearLayout.class);
    target.tvCheck = Utils.findRequiredViewAsType(source, R.id.tv_check, "field 'tvCheck'", TextView.class);
    target.imageTemplate = Utils.findRequiredViewAsType(source, R.id.image_template, "field 'imageTemplate'", ImageView.class);
    target.linTemplate = Utils.findRequiredViewAsType(source, R.id.lin_template, "field 'linTemplate'", LinearLayout.class);
    // The list uses the id recyclerView; a missing or mistyped view here throws before the
    // activity can use it.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MessageTemplateActivity target = this.target;
    // A second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.llBack = null;
    target.tvTitle = null;
    target.llCheck = null;
    target.tvCheck = null;
    target.imageTemplate = null;
    target.linTemplate = null;
    target.recyclerView = null;
  }
}
