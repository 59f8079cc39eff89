/*
 * Connects MyFragment's view fields to the views of an inflated layout and later lets them go. The
 * constructor looks up each view by its resource id under source, checks it against the requested
 * class and stores it in the matching fragment field. unbind reverses this by setting each of
 * those fields to null. Calls must come in order: one construction per layout, then at most one
 * unbind, because a second unbind throws.
 */
package com.raldetec.jrws.fragment.myfragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raldetec.jrws.R;
import com.youth.banner.Banner;

public class MyFragment_ViewBinding implements Unbinder {
  /**
   * A non-null target means the binding is live; unbind uses it to detect a repeated call.
   */
  private MyFragment target;

  /**
   * source must contain every view named below, since each lookup searches beneath it by id.
   * Utils.findRequiredViewAsType throws IllegalStateException, quoting the field text passed as
   * third argument, when an id is absent or the view is not an instance of the given class. A
   * layout edit that drops or retypes a view therefore fails here, not at first use.
   */
  public MyFragment_ViewBinding(MyFragment target, View source) {
    this.target = target;

    // The field name and the id differ: the lookup uses R.id.re_mRootView, so renaming the field
    // alone does not change what is bound, and that view must be a RelativeLayout.
    target.lin_mRootView = Utils.findRequiredViewAsType(source, R.id.re_mRootView, "field 'lin_mRootView'", RelativeLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    target.ll_more1 = Utils.findRequiredViewAsType(source, R.id.ll_more1, "field 'll_more1'", LinearLayout.class);
    target.user_icon = Utils.findRequiredViewAsType(source, R.id.user_icon, "field 'user_icon'", ImageView.class);
    target.user_name = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'user_name'", TextView.class);
    target.user_level_image = Utils.findRequiredViewAsType(source, R.id.user_level_image, "field 'user_level_image'", ImageView.class);
    target.tv_signature = Utils.findRequiredViewAsType(source, R.id.tv_signature, "field 'tv_signature'", TextView.class);
    target.update_data = Utils.findRequiredViewAsType(source, R.id.lin_update_data, "field 'update_data'", LinearLayout.class);
    // Banner comes from the com.youth.banner library, so the view at home_banner must be that
    // class or a subclass for the type check to pass.
    target.banner = Utils.findRequiredViewAsType(source, R.id.home_banner, "field 'banner'", Banner.class);
    target.lin_sign_in = Utils.findRequiredViewAsType(source, R.id.lin_sign_in, "field 'lin_sign_in'", LinearLayout.class);
    // Several lin_ fields, starting here, are bound as RadioButton rather than LinearLayout. The
    // class argument, the field's declared type in MyFragment and the view class in the layout
    // must agree, so changing one means changing all three.
    target.lin_set_up = Utils.findRequiredViewAsType(source, R.id.lin_set_up, "field 'lin_set_up'", RadioButton.class);
    target.lin_emb = Utils.findRequiredViewAsType(source, R.id.lin_emb, "field 'lin_emb'", LinearLayout.class);
    target.tv_emb = Utils.findRequiredViewAsType(source, R.id.tv_emb, "field 'tv_emb'", TextView.class);
    target.lin_balance = Utils.findRequiredViewAsType(source, R.id.lin_balance, "field 'lin_balance'", LinearLayout.class);
    target.tv_balance_num = Utils.findRequiredViewAsType(source, R.id.tv_balance_num, "field 'tv_balance_num'", TextView.class);
    target.lin_cash = Utils.findRequiredViewAsType(source, R.id.lin_cash, "field 'lin_cash'", LinearLayout.class);
    target.tv_cash_num = Utils.findRequiredViewAsType(source, R.id.tv_cash_num, "field 'tv_cash_num'", TextView.class);
    target.lin_discount = Utils.findRequiredViewAsType(source, R.id.lin_discount, "field 'lin_discount'", LinearLayout.class);
    target.tv_discount_num = Utils.findRequiredViewAsType(source, R.id.tv_discount_num, "field 'tv_discount_num'", TextView.class);
    target.lin_enterprise = Utils.findRequiredViewAsType(source, R.id.lin_enterprise, "field 'lin_enterprise'", LinearLayout.class);
    // Each status image is a required lookup of its own, so every one of these ids must exist in
    // the layout.
    target.image_unnamed = Utils.findRequiredViewAsType(source, R.id.image_unnamed, "field 'image_unnamed'", ImageView.class);
    target.image_real_name = Utils.findRequiredViewAsType(source, R.id.image_real_name, "field 'image_real_name'", ImageView.class);
    target.image_under_review = Utils.findRequiredViewAsType(source, R.id.image_under_review, "field 'image_under_review'", ImageView.class);
    target.image_audit_failure = Utils.findRequiredViewAsType(source, R.id.image_audit_failure, "field 'image_audit_failure'", ImageView.class);
    target.lin_invite = Utils.findRequiredViewAsType(source, R.id.lin_invite, "field 'lin_invite'", RadioButton.class);
    target.lin_invite_b = Utils.findRequiredViewAsType(source, R.id.lin_invite_b, "field 'lin_invite_b'", ImageView.class);
    target.lin_release_list = Utils.findRequiredViewAsType(source, R.id.lin_release_list, "field 'lin_release_list'", RadioButton.class);
    target.lin_pending_payment = Utils.findRequiredViewAsType(source, R.id.lin_pending_payment, "field 'lin_pending_payment'", RadioButton.class);
    target.lin_to_be_delivered = Utils.findRequiredViewAsType(source, R.id.lin_to_be_delivered, "field 'lin_to_be_delivered'", RadioButton.class);
    target.lin_to_be_received = Utils.findRequiredViewAsType(source, R.id.lin_to_be_received, "field 'lin_to_be_received'", RadioButton.class);
    target.lin_be_evaluated = Utils.findRequiredViewAsType(source, R.id.lin_be_evaluated, "field 'lin_be_evaluated'", RadioButton.class);
    target.lin_my_order = Utils.findRequiredViewAsType(source, R.id.lin_my_order, "field 'lin_my_order'", LinearLayout.class);
    target.lin_open_member = Utils.findRequiredViewAsType(source, R.id.lin_open_member, "field 'lin_open_member'", LinearLayout.class);
    target.linService = Utils.findRequiredViewAsType(source, R.id.lin_service, "field 'linService'", RadioButton.class);
    target.lin_original = Utils.findRequiredViewAsType(source, R.id.lin_original, "field 'lin_original'", LinearLayout.class);
    target.image_not_certification = Utils.findRequiredViewAsType(source, R.id.image_not_certification, "field 'image_not_certification'", ImageView.class);
    target.image_certification = Utils.findRequiredViewAsType(source, R.id.image_certification, "field 'image_certification'", ImageView.class);
    target.image_audit = Utils.findRequiredViewAsType(source, R.id.image_audit, "field 'image_audit'", ImageView.class);
    target.image_qyrz = Utils.findRequiredViewAsType(source, R.id.image_qyrz, "field 'image_qyrz'", ImageView.class);
    target.image_zzrz = Utils.findRequiredViewAsType(source, R.id.image_zzrz, "field 'image_zzrz'", ImageView.class);
    target.lin_wdgz = Utils.findRequiredViewAsType(source, R.id.lin_wdgz, "field 'lin_wdgz'", RadioButton.class);
    target.lin_wdfs = Utils.findRequiredViewAsType(source, R.id.lin_wdfs, "field 'lin_wdfs'", RadioButton.class);
    target.lin_wdkc = Utils.findRequiredViewAsType(source, R.id.lin_wdkc, "field 'lin_wdkc'", RadioButton.class);
    target.lin_wdwd = Utils.findRequiredViewAsType(source, R.id.lin_wdwd, "field 'lin_wdwd'", RadioButton.class);
  }

  /**
   * Copies target to a local first so the fields can still be cleared after this.target is set to
   * null.
   */
  @Override
  public void unbind() {
    MyFragment target = this.target;
    // A second call finds target null and throws, so each binding must be unbound exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so any later call fails the check above.
    this.target = null;

    // Each field the constructor assigned is set back to null, in the same order. A field added to
    // the constructor needs a matching line here, or the fragment keeps that view after unbinding.
    target.lin_mRootView = null;
    target.title = null;
    target.ll_more1 = null;
    target.user_icon = null;
    target.user_name = null;
    target.user_level_image = null;
    target.tv_signature = null;
    target.update_data = null;
    target.banner = null;
    target.lin_sign_in = null;
    target.lin_set_up = null;
    target.lin_emb = null;
    target.tv_emb = null;
    target.lin_balance = null;
    target.tv_balance_num = null;
    target.lin_cash = null;
    target.tv_cash_num = null;
    target.lin_discount = null;
    target.tv_discount_num = null;
    target.lin_enterprise = null;
    target.image_unnamed = null;
    target.image_real_name = null;
    target.image_under_review = null;
    target.image_audit_failure = null;
    target.lin_invite = null;
    target.lin_invite_b = null;
    target.lin_release_list = null;
    target.lin_pending_payment = null;
    target.lin_to_be_delivered = null;
    target.lin_to_be_received = null;
    target.lin_be_evaluated = null;
    target.lin_my_order = null;
    target.lin_open_member = null;
    target.linService = null;
    target.lin_original = null;
    target.image_not_certification = null;
    target.image_certification = null;
    target.image_audit = null;
    target.image_qyrz = null;
    target.image_zzrz = null;
    target.lin_wdgz = null;
    target.lin_wdfs = null;
    target.lin_wdkc = null;
    target.lin_wdwd = null;
  }
}
