/*
 * Binds the views of InformationContentActivity's layout to its fields, and later clears them. The
 * two-argument constructor looks up each view by ID in a source view and assigns it, cast, to the
 * matching activity field; the one-argument constructor calls it with the window's decor view.
 * Between binding and unbind the binding holds the activity in target. unbind nulls every field,
 * and it can succeed only once per binding.
 */
package com.raldetec.jrws.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raldetec.jrws.R;

public class InformationContentActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means the bindings have already been
   * cleared.
   */
  private InformationContentActivity target;

  /**
   * The decor view is the search root, so any view in the activity's window can be found; the
   * layout must already be inflated into the window, or the required lookups fail.
   */
  public InformationContentActivity_ViewBinding(InformationContentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public InformationContentActivity_ViewBinding(InformationContentActivity target, View source) {
    this.target = target;

    // Each lookup is required: ButterKnife throws if the ID is not found under source or the view
    // is not of the given class, and the quoted field name goes into that error message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.ll_back = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'll_back'", LinearLayout.class);
    target.contractContentPic = Utils.findRequiredViewAsType(source, R.id.contract_content_pic, "field 'contractContentPic'", ImageView.class);
    target.contractContentTitle = Utils.findRequiredViewAsType(source, R.id.contract_content_title, "field 'contractContentTitle'", TextView.class);
    target.contractContentPost = Utils.findRequiredViewAsType(source, R.id.contract_content_post, "field 'contractContentPost'", TextView.class);
    target.contractContentCompany = Utils.findRequiredViewAsType(source, R.id.contract_content_company, "field 'contractContentCompany'", TextView.class);
    target.contractContentPhone = Utils.findRequiredViewAsType(source, R.id.contract_content_phone, "field 'contractContentPhone'", TextView.class);
    target.contractContentWechat = Utils.findRequiredViewAsType(source, R.id.contract_content_wechat, "field 'contractContentWechat'", TextView.class);
    target.contractContentRejectLayout = Utils.findRequiredViewAsType(source, R.id.contract_content_reject_layout, "field 'contractContentRejectLayout'", LinearLayout.class);
    target.contractContentExchangePhone = Utils.findRequiredViewAsType(source, R.id.contract_content_exchange_phone, "field 'contractContentExchangePhone'", TextView.class);
    target.contractContentExchangePhoneLayout = Utils.findRequiredViewAsType(source, R.id.contract_content_exchange_phone_layout, "field 'contractContentExchangePhoneLayout'", LinearLayout.class);
    target.contractContentExchangeWechat = Utils.findRequiredViewAsType(source, R.id.contract_content_exchange_wechat, "field 'contractContentExchangeWechat'", TextView.class);
    target.contractContentExchangeWechatLayout = Utils.findRequiredViewAsType(source, R.id.contract_content_exchange_wechat_layout, "field 'contractContentExchangeWechatLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    InformationContentActivity target = this.target;
    // The check runs before target is nulled, so the first call passes and any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to the views, so the view tree is not
    // kept alive through those fields after unbinding.
    target.tvTitle = null;
    target.ivBack = null;
    target.ll_back = null;
    target.contractContentPic = null;
    target.contractContentTitle = null;
    target.contractContentPost = null;
    target.contractContentCompany = null;
    target.contractContentPhone = null;
    target.contractContentWechat = null;
    target.contractContentRejectLayout = null;
    target.contractContentExchangePhone = null;
    target.contractContentExchangePhoneLayout = null;
    target.contractContentExchangeWechat = null;
    target.contractContentExchangeWechatLayout = null;
  }
}
