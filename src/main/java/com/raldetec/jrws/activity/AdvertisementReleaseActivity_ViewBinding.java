/*
 * Binds the eighteen views of the advertisement release screen to the matching fields of an
 * AdvertisementReleaseActivity, and later clears them. The constructor looks up each view by id
 * under a root view and assigns it to the activity's field. unbind nulls the same fields, so the
 * activity stops holding the views. The binding holds its target until unbind runs, and a second
 * unbind call fails.
 */
package com.raldetec.jrws.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raldetec.jrws.R;

public class AdvertisementReleaseActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity being bound. unbind sets it to null, which marks the bindings as already
   * cleared.
   */
  private AdvertisementReleaseActivity target;

  public AdvertisementReleaseActivity_ViewBinding(AdvertisementReleaseActivity target) {
    // Uses the window's decor view as the search root, so every bound id must exist somewhere in
    // the activity's current content view.
    this(target, target.getWindow().getDecorView());
  }

  public AdvertisementReleaseActivity_ViewBinding(AdvertisementReleaseActivity target,
      View source) {
    this.target = target;

    // Each lookup throws an exception naming the quoted field if the id is absent under source or
    // the view is not of the given class. A layout missing any one of these ids therefore stops
    // the whole binding.
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'back'", LinearLayout.class);
    target.lin_add_image = Utils.findRequiredViewAsType(source, R.id.lin_add_image, "field 'lin_add_image'", LinearLayout.class);
    target.lin_add = Utils.findRequiredViewAsType(source, R.id.lin_add, "field 'lin_add'", LinearLayout.class);
    target.image_add = Utils.findRequiredViewAsType(source, R.id.image_add, "field 'image_add'", ImageView.class);
    target.et_title = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'et_title'", EditText.class);
    target.et_url = Utils.findRequiredViewAsType(source, R.id.et_url, "field 'et_url'", EditText.class);
    target.et_browse = Utils.findRequiredViewAsType(source, R.id.et_browse, "field 'et_browse'", EditText.class);
    target.group_browse = Utils.findRequiredViewAsType(source, R.id.group_browse, "field 'group_browse'", RadioGroup.class);
    target.radio_browse_emb = Utils.findRequiredViewAsType(source, R.id.radio_browse_emb, "field 'radio_browse_emb'", RadioButton.class);
    target.radio_browse_cash = Utils.findRequiredViewAsType(source, R.id.radio_browse_cash, "field 'radio_browse_cash'", RadioButton.class);
    target.tv_browse_spend = Utils.findRequiredViewAsType(source, R.id.tv_browse_spend, "field 'tv_browse_spend'", TextView.class);
    target.et_click = Utils.findRequiredViewAsType(source, R.id.et_click, "field 'et_click'", EditText.class);
    target.group_click = Utils.findRequiredViewAsType(source, R.id.group_click, "field 'group_click'", RadioGroup.class);
    target.radio_click_emb = Utils.findRequiredViewAsType(source, R.id.radio_click_emb, "field 'radio_click_emb'", RadioButton.class);
    target.radio_click_cash = Utils.findRequiredViewAsType(source, R.id.radio_click_cash, "field 'radio_click_cash'", RadioButton.class);
    target.tv_click_spend = Utils.findRequiredViewAsType(source, R.id.tv_click_spend, "field 'tv_click_spend'", TextView.class);
    target.lin_submit = Utils.findRequiredViewAsType(source, R.id.lin_submit, "field 'lin_submit'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    AdvertisementReleaseActivity target = this.target;
    // The first call nulls target, so any repeat call throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references lets the views be collected once the activity is gone. Any later
    // access to these fields from the activity sees null.
    target.title = null;
    target.back = null;
    target.lin_add_image = null;
    target.lin_add = null;
    target.image_add = null;
    target.et_title = null;
    target.et_url = null;
    target.et_browse = null;
    target.group_browse = null;
    target.radio_browse_emb = null;
    target.radio_browse_cash = null;
    target.tv_browse_spend = null;
    target.et_click = null;
    target.group_click = null;
    target.radio_click_emb = null;
    target.radio_click_cash = null;
    target.tv_click_spend = null;
    target.lin_submit = null;
  }
}
