/*
 * ButterKnife binding for YunTuoKeFragment: the constructor fills its nine view fields from the
 * inflated layout and unbind clears them again. The banner field is bound from R.id.home_banner
 * and must be the Banner class of the youth banner library.
 */
package com.raldetec.jrws.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raldetec.jrws.R;
import com.youth.banner.Banner;

public class YunTuoKeFragment_ViewBinding implements Unbinder {
  private YunTuoKeFragment target;

  public YunTuoKeFragment_ViewBinding(YunTuoKeFragment target, View source) {
    this.target = target;

    // A lookup that finds no view with the id, or a view of another type, throws and names the
    // field in its message, so the layout must contain all nine views.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.home_banner, "field 'banner'", Banner.class);
    target.lin_quan_tu = Utils.findRequiredViewAsType(source, R.id.lin_quan_tu, "field 'lin_quan_tu'", LinearLayout.class);
    target.lin_fen_lei = Utils.findRequiredViewAsType(source, R.id.lin_fen_lei, "field 'lin_fen_lei'", LinearLayout.class);
    target.lin_guan_li = Utils.findRequiredViewAsType(source, R.id.lin_guan_li, "field 'lin_guan_li'", LinearLayout.class);
    target.lin_fan_wei = Utils.findRequiredViewAsType(source, R.id.lin_fan_wei, "field 'lin_fan_wei'", LinearLayout.class);
    target.lin_tong_cheng = Utils.findRequiredViewAsType(source, R.id.lin_tong_cheng, "field 'lin_tong_cheng'", LinearLayout.class);
    target.lin_qun_fa = Utils.findRequiredViewAsType(source, R.id.lin_qun_fa, "field 'lin_qun_fa'", LinearLayout.class);
    target.rl_yun_tuo_ke = Utils.findRequiredViewAsType(source, R.id.rl_yun_tuo_ke, "field 'rl_yun_tuo_ke'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    YunTuoKeFragment target = this.target;
    // A second unbind throws, since the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only view fields are cleared; mStringList and lastTime stay untouched.
    target.tv_title = null;
    target.banner = null;
    target.lin_quan_tu = null;
    target.lin_fen_lei = null;
    target.lin_guan_li = null;
    target.lin_fan_wei = null;
    target.lin_tong_cheng = null;
    target.lin_qun_fa = null;
    target.rl_yun_tuo_ke = null;
  }
}
