/*
 * Connects the views of a CityWideActivity layout to the activity's fields and releases them
 * again. The one-argument constructor searches the window's decor view, and the two-argument one
 * searches any given root. Each field is looked up by its view id and cast to the declared widget
 * class; a view that is absent or of another type makes construction fail with a message naming
 * the field. unbind clears every field set here and may be called only once.
 */
package com.raldetec.jrws.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raldetec.jrws.R;

public class CityWideActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; reset to null by unbind, which is how a second unbind is
   * detected.
   */
  private CityWideActivity target;

  public CityWideActivity_ViewBinding(CityWideActivity target) {
    // Uses the whole window content as the search root, so the activity's layout must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public CityWideActivity_ViewBinding(CityWideActivity target, View source) {
    this.target = target;

    // Each lookup is required: a missing id throws rather than leaving the field null.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    target.tvCheck = Utils.findRequiredViewAsType(source, R.id.tv_check, "field 'tvCheck'", TextView.class);
    target.llCheck = Utils.findRequiredViewAsType(source, R.id.ll_check, "field 'llCheck'", LinearLayout.class);
    target.radioOrder = Utils.findRequiredViewAsType(source, R.id.radioOrder, "field 'radioOrder'", RadioButton.class);
    target.radioRandom = Utils.findRequiredViewAsType(source, R.id.radioRandom, "field 'radioRandom'", RadioButton.class);
    target.cityWideContentLayout = Utils.findRequiredViewAsType(source, R.id.city_wide_content_layout, "field 'cityWideContentLayout'", LinearLayout.class);
    target.operatorTv = Utils.findRequiredViewAsType(source, R.id.operator_tv, "field 'operatorTv'", TextView.class);
    target.cityTv = Utils.findRequiredViewAsType(source, R.id.city_tv, "field 'cityTv'", TextView.class);
    target.phoneheadTv = Utils.findRequiredViewAsType(source, R.id.phonehead_tv, "field 'phoneheadTv'", TextView.class);
    target.phoneTv = Utils.findRequiredViewAsType(source, R.id.phone_tv, "field 'phoneTv'", TextView.class);
    target.goodMobileEt = Utils.findRequiredViewAsType(source, R.id.good_mobile_et, "field 'goodMobileEt'", EditText.class);
    target.numberTv = Utils.findRequiredViewAsType(source, R.id.number_tv, "field 'numberTv'", TextView.class);
    target.generateBtn = Utils.findRequiredViewAsType(source, R.id.generate_btn, "field 'generateBtn'", Button.class);
    target.linOperator = Utils.findRequiredViewAsType(source, R.id.lin_operator, "field 'linOperator'", LinearLayout.class);
    target.linCity = Utils.findRequiredViewAsType(source, R.id.lin_city, "field 'linCity'", LinearLayout.class);
    target.linPhonehead = Utils.findRequiredViewAsType(source, R.id.lin_phonehead, "field 'linPhonehead'", LinearLayout.class);
    target.linPhone = Utils.findRequiredViewAsType(source, R.id.lin_phone, "field 'linPhone'", LinearLayout.class);
    target.linGoodMobile = Utils.findRequiredViewAsType(source, R.id.lin_good_mobile, "field 'linGoodMobile'", LinearLayout.class);
    target.linNumber = Utils.findRequiredViewAsType(source, R.id.lin_number, "field 'linNumber'", LinearLayout.class);
    // The radio group is bound separately from radioOrder and radioRandom, so both the group and
    // each button are reachable from the activity.
    target.radiogroup = Utils.findRequiredViewAsType(source, R.id.radiogroup, "field 'radiogroup'", RadioGroup.class);
  }

  @Override
  public void unbind() {
    // Copied to a local before the member is cleared, so the fields can still be nulled below.
    CityWideActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that any later call fails at the check above.
    this.target = null;

    // Nulls the same set of fields the constructor fills, leaving the activity with no view
    // references.
    target.tvTitle = null;
    target.ivBack = null;
    target.llBack = null;
    target.tvCheck = null;
    target.llCheck = null;
    target.radioOrder = null;
    target.radioRandom = null;
    target.cityWideContentLayout = null;
    target.operatorTv = null;
    target.cityTv = null;
    target.phoneheadTv = null;
    target.phoneTv = null;
    target.goodMobileEt = null;
    target.numberTv = null;
    target.generateBtn = null;
    target.linOperator = null;
    target.linCity = null;
    target.linPhonehead = null;
    target.linPhone = null;
    target.linGoodMobile = null;
    target.linNumber = null;
    target.radiogroup = null;
  }
}
