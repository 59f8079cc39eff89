/*
 * Connects an UpdateUserMaterialActivity's view fields to the widgets in its layout, and later
 * lets them go. The one-argument constructor passes the activity window's decor view to the
 * two-argument constructor, which uses it as the search root. That constructor finds each id under
 * the root and casts the view to the field's declared widget type; a missing view or a wrong type
 * fails the binding. unbind clears the stored target and every field the constructor set, so each
 * binding can be released only once. The constructor and unbind list the fields in the same order,
 * so a new field needs a line in both.
 */
package com.raldetec.jrws.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raldetec.jrws.R;

public class UpdateUserMaterialActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind sets it to null; that null is also how unbind detects a
   * second call.
   */
  private UpdateUserMaterialActivity target;

  /**
   * The lookups search from the decor view, so the activity's content view must already be set
   * when this runs, or the required views will not be found.
   */
  public UpdateUserMaterialActivity_ViewBinding(UpdateUserMaterialActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup searches for a resource id under source; the quoted text names the field in the
   * error raised when the id is absent or the view has another class. Ids and field names differ
   * in places: tv_user_email fills user_email, lin_user_name fills user_name and image_user_icon
   * fills image_user.
   */
  public UpdateUserMaterialActivity_ViewBinding(UpdateUserMaterialActivity target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'back'", LinearLayout.class);
    target.image_user = Utils.findRequiredViewAsType(source, R.id.image_user_icon, "field 'image_user'", ImageView.class);
    target.user_name = Utils.findRequiredViewAsType(source, R.id.lin_user_name, "field 'user_name'", LinearLayout.class);
    target.tv_user_name = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tv_user_name'", TextView.class);
    target.lin_user_six = Utils.findRequiredViewAsType(source, R.id.lin_user_six, "field 'lin_user_six'", LinearLayout.class);
    target.tv_user_six = Utils.findRequiredViewAsType(source, R.id.tv_user_six, "field 'tv_user_six'", TextView.class);
    target.lin_user_signature = Utils.findRequiredViewAsType(source, R.id.lin_user_signature, "field 'lin_user_signature'", LinearLayout.class);
    target.tv_user_signature = Utils.findRequiredViewAsType(source, R.id.tv_user_signature, "field 'tv_user_signature'", TextView.class);
    target.lin_my_type = Utils.findRequiredViewAsType(source, R.id.lin_my_type, "field 'lin_my_type'", LinearLayout.class);
    // The two radio buttons are bound separately; how they are grouped is set in the layout, not
    // here.
    target.main_tab_uservip = Utils.findRequiredViewAsType(source, R.id.main_tab_uservip, "field 'main_tab_uservip'", RadioButton.class);
    target.main_tab_usvip = Utils.findRequiredViewAsType(source, R.id.main_tab_usvip, "field 'main_tab_usvip'", RadioButton.class);
    target.lin_user_email = Utils.findRequiredViewAsType(source, R.id.lin_user_email, "field 'lin_user_email'", LinearLayout.class);
    target.user_email = Utils.findRequiredViewAsType(source, R.id.tv_user_email, "field 'user_email'", TextView.class);
    target.lin_user_qq = Utils.findRequiredViewAsType(source, R.id.lin_user_qq, "field 'lin_user_qq'", LinearLayout.class);
    target.tv_user_qq = Utils.findRequiredViewAsType(source, R.id.tv_user_qq, "field 'tv_user_qq'", TextView.class);
    target.lin_user_certification = Utils.findRequiredViewAsType(source, R.id.lin_user_certification, "field 'lin_user_certification'", LinearLayout.class);
    // Four separate certification images are bound, one per id; which of them shows is left to the
    // activity.
    target.image_unnamed = Utils.findRequiredViewAsType(source, R.id.image_unnamed, "field 'image_unnamed'", ImageView.class);
    target.image_real_name = Utils.findRequiredViewAsType(source, R.id.image_real_name, "field 'image_real_name'", ImageView.class);
    target.image_under_review = Utils.findRequiredViewAsType(source, R.id.image_under_review, "field 'image_under_review'", ImageView.class);
    target.image_audit_failure = Utils.findRequiredViewAsType(source, R.id.image_audit_failure, "field 'image_audit_failure'", ImageView.class);
    target.lin_code = Utils.findRequiredViewAsType(source, R.id.lin_code, "field 'lin_code'", LinearLayout.class);
    target.tv_code = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tv_code'", TextView.class);
    target.lin_binding_we_chat = Utils.findRequiredViewAsType(source, R.id.lin_binding_we_chat, "field 'lin_binding_we_chat'", LinearLayout.class);
    target.tv_wx = Utils.findRequiredViewAsType(source, R.id.tv_wx, "field 'tv_wx'", TextView.class);
    target.lin_quit = Utils.findRequiredViewAsType(source, R.id.lin_quit, "field 'lin_quit'", LinearLayout.class);
    target.lin_address = Utils.findRequiredViewAsType(source, R.id.lin_address, "field 'lin_address'", LinearLayout.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.lin_bank = Utils.findRequiredViewAsType(source, R.id.lin_bank, "field 'lin_bank'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Copies the target to a local before clearing the field, so the lines below still reach the
    // activity after this.target is null.
    UpdateUserMaterialActivity target = this.target;
    // A second unbind throws instead of doing nothing, because target was already cleared on the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field the constructor assigned, so the activity holds no view references after
    // unbind; keep this list in step with the constructor's.
    target.title = null;
    target.back = null;
    target.image_user = null;
    target.user_name = null;
    target.tv_user_name = null;
    target.lin_user_six = null;
    target.tv_user_six = null;
    target.lin_user_signature = null;
    target.tv_user_signature = null;
    target.lin_my_type = null;
    target.main_tab_uservip = null;
    target.main_tab_usvip = null;
    target.lin_user_email = null;
    target.user_email = null;
    target.lin_user_qq = null;
    target.tv_user_qq = null;
    target.lin_user_certification = null;
    target.image_unnamed = null;
    target.image_real_name = null;
    target.image_under_review = null;
    target.image_audit_failure = null;
    target.lin_code = null;
    target.tv_code = null;
    target.lin_binding_we_chat = null;
    target.tv_wx = null;
    target.lin_quit = null;
    target.lin_address = null;
    target.tv_address = null;
    target.lin_bank = null;
  }
}
