/*
 * Binds MessageSendActivity's view fields in ButterKnife's style. The constructor looks up each
 * required view by id under a root view, the window's decor view by default, and assigns it
 * straight to the activity's package-visible field. unbind later clears all the same fields and
 * can run only once. Both methods cover exactly the twelve @BindView fields declared in
 * MessageSendActivity, so adding or removing one there means changing both lists here.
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

public class MessageSendActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; set to null by unbind, which marks the bindings as cleared.
   */
  private MessageSendActivity target;

  public MessageSendActivity_ViewBinding(MessageSendActivity target) {
    // Uses the decor view as the root, so the layout has to be set before this constructor runs,
    // or the lookups below find nothing.
    this(target, target.getWindow().getDecorView());
  }

  public MessageSendActivity_ViewBinding(MessageSendActivity target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the quoted field if the id is missing or the view is
    // not of the given class, so a layout mismatch shows up at bind time.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    target.tvCheck = Utils.findRequiredViewAsType(source, R.id.tv_check, "field 'tvCheck'", TextView.class);
    target.llCheck = Utils.findRequiredViewAsType(source, R.id.ll_check, "field 'llCheck'", LinearLayout.class);
    target.messageAdd = Utils.findRequiredViewAsType(source, R.id.message_add, "field 'messageAdd'", TextView.class);
    target.messageSendAddLayout = Utils.findRequiredViewAsType(source, R.id.message_send_add_layout, "field 'messageSendAddLayout'", LinearLayout.class);
    target.messageSendSelectLayout = Utils.findRequiredViewAsType(source, R.id.message_send_select_layout, "field 'messageSendSelectLayout'", LinearLayout.class);
    target.messageSendEt = Utils.findRequiredViewAsType(source, R.id.message_send_et, "field 'messageSendEt'", EditText.class);
    target.messageSendNum = Utils.findRequiredViewAsType(source, R.id.message_send_num, "field 'messageSendNum'", TextView.class);
    target.messageSendLayout = Utils.findRequiredViewAsType(source, R.id.message_send_layout, "field 'messageSendLayout'", LinearLayout.class);
    target.messageSendBtn = Utils.findRequiredViewAsType(source, R.id.message_send_btn, "field 'messageSendBtn'", Button.class);
  }

  @Override
  public void unbind() {
    MessageSendActivity target = this.target;
    // A second unbind call throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so even if a later step failed, this binding would
    // count as released.
    this.target = null;

    // Nulling the fields drops the activity's references to its views once it no longer needs
    // them.
    target.tvTitle = null;
    target.ivBack = null;
    target.llBack = null;
    target.tvCheck = null;
    target.llCheck = null;
    target.messageAdd = null;
    target.messageSendAddLayout = null;
    target.messageSendSelectLayout = null;
    target.messageSendEt = null;
    target.messageSendNum = null;
    target.messageSendLayout = null;
    target.messageSendBtn = null;
  }
}
