/*
 * Fills MessageAddActivity's eight fields from a view tree and nulls them in unbind: the title bar
 * with its back and check areas, the EditText, the messageAddNum TextView and the Button.
 */
package com.raldetec.jrws.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raldetec.jrws.R;

/**
 * ButterKnife binding for MessageAddActivity: the title bar, the text, its counter and the save button.
 */
public class MessageAddActivity_ViewBinding implements Unbinder {
  /**
   * Null once unbound; the check in unbind reads this.
   */
  private MessageAddActivity target;

  /**
   * Uses the window's decor view as root, so it must run after the layout is attached.
   */
  public MessageAddActivity_ViewBinding(MessageAddActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MessageAddActivity_ViewBinding(MessageAddActivity target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // Every id here is required: a layout lacking ll_check or tv_check fails construction just as
    // one lacking the text field would.
    target.llCheck = Utils.findRequiredViewAsType(source, R.id.ll_check, "field 'llCheck'", LinearLayout.class);
    target.tvCheck = Utils.findRequiredViewAsType(source, R.id.tv_check, "field 'tvCheck'", TextView.class);
    target.messageAddEt = Utils.findRequiredViewAsType(source, R.id.message_add_et, "field 'messageAddEt'", EditText.class);
    target.messageAddNum = Utils.findRequiredViewAsType(source, R.id.message_add_num, "field 'messageAddNum'", TextView.class);
    target.messageAddBtn = Utils.findRequiredViewAsType(source, R.id.message_add_btn, "field 'messageAddBtn'", Button.class);
  }

  @Override
  public void unbind() {
    MessageAddActivity target = this.target;
    // Throws on a second call; without it the field writes below would hit a null target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.llBack = null;
    target.tvTitle = null;
    target.llCheck = null;
    target.tvCheck = null;
    target.messageAddEt = null;
    target.messageAddNum = null;
    target.messageAddBtn = null;
  }
}
