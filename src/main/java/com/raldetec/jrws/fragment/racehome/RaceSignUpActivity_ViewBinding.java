/*
 * Fills the activity's eleven view fields from ids found under a root view: the title, the back
 * button, the picture, the add-video view, the video player, five text inputs and the apply
 * button. Unbind nulls the same eleven fields.
 */
package com.raldetec.jrws.fragment.racehome;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jzvd.JzvdStd;

import com.raldetec.jrws.R;

/**
 * ButterKnife binding for RaceSignUpActivity.
 */
public class RaceSignUpActivity_ViewBinding implements Unbinder {
  private RaceSignUpActivity target;

  /**
   * When no root is given, the window's decor view is used, so the ids are searched across the
   * whole activity window.
   */
  public RaceSignUpActivity_ViewBinding(RaceSignUpActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RaceSignUpActivity_ViewBinding(RaceSignUpActivity target, View source) {
    this.target = target;

    // Each lookup throws when the id is absent or the view has another class, naming the field, so
    // a layout missing any of these views fails at bind time.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    target.raceSignUpImg = Utils.findRequiredViewAsType(source, R.id.race_sign_up_img, "field 'raceSignUpImg'", ImageView.class);
    target.linAddVideo = Utils.findRequiredViewAsType(source, R.id.lin_add_video, "field 'linAddVideo'", LinearLayout.class);
    target.videoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'videoView'", JzvdStd.class);
    target.raceName = Utils.findRequiredViewAsType(source, R.id.race_name, "field 'raceName'", EditText.class);
    target.racePhone = Utils.findRequiredViewAsType(source, R.id.race_phone, "field 'racePhone'", EditText.class);
    target.raceWorkTitle = Utils.findRequiredViewAsType(source, R.id.race_work_title, "field 'raceWorkTitle'", EditText.class);
    target.raceWorkContent = Utils.findRequiredViewAsType(source, R.id.race_work_content, "field 'raceWorkContent'", EditText.class);
    target.raceDeclaration = Utils.findRequiredViewAsType(source, R.id.race_declaration, "field 'raceDeclaration'", EditText.class);
    target.raceApply = Utils.findRequiredViewAsType(source, R.id.race_apply, "field 'raceApply'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    RaceSignUpActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared first, so a second unbind throws at the check above instead of nulling the
    // fields again.
    this.target = null;

    target.tvTitle = null;
    target.llBack = null;
    target.raceSignUpImg = null;
    target.linAddVideo = null;
    target.videoView = null;
    target.raceName = null;
    target.racePhone = null;
    target.raceWorkTitle = null;
    target.raceWorkContent = null;
    target.raceDeclaration = null;
    target.raceApply = null;
  }
}
