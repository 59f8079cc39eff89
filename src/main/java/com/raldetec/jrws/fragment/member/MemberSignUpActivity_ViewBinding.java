/*
 * Binds the sign-up activity's view fields for ButterKnife. The constructor looks up each view by
 * id under a root view, casts it to the field's type and stores it in the matching field of
 * target; unbind later sets all of those fields back to null. Each lookup goes through
 * Utils.findRequiredViewAsType, which throws when the id is missing or the view has another type,
 * and the field description appears in that error message. The fields are usable only after
 * construction, and unbind may run once per instance.
 */
package com.raldetec.jrws.fragment.member;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jzvd.JzvdStd;

import com.raldetec.jrws.R;

public class MemberSignUpActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; unbind sets it to null, which is how a repeat unbind is
   * detected.
   */
  private MemberSignUpActivity target;

  /**
   * Uses the window's decor view as the root, so any view in the activity's layout can be found by
   * id.
   */
  public MemberSignUpActivity_ViewBinding(MemberSignUpActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Any root view that contains all the listed ids works here. Each assignment is independent, so
   * their order has no effect.
   */
  public MemberSignUpActivity_ViewBinding(MemberSignUpActivity target, View source) {
    this.target = target;

    // The quoted string only names the field in the error raised when the view cannot be found or
    // cast.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    target.ivMore = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'ivMore'", ImageView.class);
    target.llMore = Utils.findRequiredViewAsType(source, R.id.ll_more, "field 'llMore'", LinearLayout.class);
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
    target.memberSignUpImg = Utils.findRequiredViewAsType(source, R.id.member_sign_up_img, "field 'memberSignUpImg'", ImageView.class);
    target.memberCompany = Utils.findRequiredViewAsType(source, R.id.member_company, "field 'memberCompany'", EditText.class);
    target.memberPhone = Utils.findRequiredViewAsType(source, R.id.member_phone, "field 'memberPhone'", EditText.class);
    target.memberWechat = Utils.findRequiredViewAsType(source, R.id.member_wechat, "field 'memberWechat'", EditText.class);
    target.memberBusiness = Utils.findRequiredViewAsType(source, R.id.member_business, "field 'memberBusiness'", EditText.class);
    target.memberDemand = Utils.findRequiredViewAsType(source, R.id.member_demand, "field 'memberDemand'", EditText.class);
    target.linAddVideo = Utils.findRequiredViewAsType(source, R.id.lin_add_video, "field 'linAddVideo'", LinearLayout.class);
    target.memberDesc = Utils.findRequiredViewAsType(source, R.id.member_desc, "field 'memberDesc'", EditText.class);
    target.memberApply = Utils.findRequiredViewAsType(source, R.id.member_apply, "field 'memberApply'", LinearLayout.class);
    target.post = Utils.findRequiredViewAsType(source, R.id.post, "field 'post'", TextView.class);
    target.company = Utils.findRequiredViewAsType(source, R.id.company, "field 'company'", TextView.class);
    target.videoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'videoView'", JzvdStd.class);
    target.linPayVideo = Utils.findRequiredViewAsType(source, R.id.lin_pay_video, "field 'linPayVideo'", LinearLayout.class);
    target.memberNickname = Utils.findRequiredViewAsType(source, R.id.member_nickname, "field 'memberNickname'", EditText.class);
    target.memberPost = Utils.findRequiredViewAsType(source, R.id.member_post, "field 'memberPost'", EditText.class);
    target.memberHeaderLayout = Utils.findRequiredViewAsType(source, R.id.member_header_layout, "field 'memberHeaderLayout'", RelativeLayout.class);
    target.memberBusinessNum = Utils.findRequiredViewAsType(source, R.id.member_business_num, "field 'memberBusinessNum'", TextView.class);
    target.nickname = Utils.findRequiredViewAsType(source, R.id.nickname, "field 'nickname'", TextView.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
    target.wechat = Utils.findRequiredViewAsType(source, R.id.wechat, "field 'wechat'", TextView.class);
    target.business = Utils.findRequiredViewAsType(source, R.id.business, "field 'business'", TextView.class);
    target.demand = Utils.findRequiredViewAsType(source, R.id.demand, "field 'demand'", TextView.class);
    target.memberDemandNum = Utils.findRequiredViewAsType(source, R.id.member_demand_num, "field 'memberDemandNum'", TextView.class);
    target.memberDescNum = Utils.findRequiredViewAsType(source, R.id.member_desc_num, "field 'memberDescNum'", TextView.class);
  }

  /**
   * Clears target before touching the fields, so a second call throws IllegalStateException
   * instead of nulling an already cleared activity; afterwards every bound view field of the
   * activity is null.
   */
  @Override
  public void unbind() {
    MemberSignUpActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references lets the view hierarchy be released while the activity object may
    // still be reachable.
    target.tvTitle = null;
    target.ivBack = null;
    target.llBack = null;
    target.ivMore = null;
    target.llMore = null;
    target.llTitle = null;
    target.memberSignUpImg = null;
    target.memberCompany = null;
    target.memberPhone = null;
    target.memberWechat = null;
    target.memberBusiness = null;
    target.memberDemand = null;
    target.linAddVideo = null;
    target.memberDesc = null;
    target.memberApply = null;
    target.post = null;
    target.company = null;
    target.videoView = null;
    target.linPayVideo = null;
    target.memberNickname = null;
    target.memberPost = null;
    target.memberHeaderLayout = null;
    target.memberBusinessNum = null;
    target.nickname = null;
    target.phone = null;
    target.wechat = null;
    target.business = null;
    target.demand = null;
    target.memberDemandNum = null;
    target.memberDescNum = null;
  }
}
