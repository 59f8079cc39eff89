/*
 * Binds the seven certification-screen views to fields of AuthorCertificationActivity, each by its
 * id. The constructor does all the lookups at once, so any id missing from the layout fails the
 * whole binding right away. unbind clears the target reference first, then every field, and works
 * only once per binding.
 */
package com.raldetec.jrws.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raldetec.jrws.R;

/**
 * ButterKnife binding for AuthorCertificationActivity: the title bar, the picture, the article link, the real-name badges and submit.
 */
public class AuthorCertificationActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind tests it for null to refuse a second call.
   */
  private AuthorCertificationActivity target;

  /**
   * Starts the search at the decor view, so it covers the whole window, title bar included.
   */
  public AuthorCertificationActivity_ViewBinding(AuthorCertificationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each field name here matches its view id, so a renamed id has to be changed in both places.
   */
  public AuthorCertificationActivity_ViewBinding(AuthorCertificationActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException if the id is absent or the view is of
    // another class.
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.ll_back = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'll_back'", LinearLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.lin_submit = Utils.findRequiredViewAsType(source, R.id.lin_submit, "field 'lin_submit'", LinearLayout.class);
    // Both badge images are bound here; which one shows is left to the activity.
    target.image_certification = Utils.findRequiredViewAsType(source, R.id.image_certification, "field 'image_certification'", ImageView.class);
    target.image_not_certification = Utils.findRequiredViewAsType(source, R.id.image_not_certification, "field 'image_not_certification'", ImageView.class);
    // et_url is an EditText, so the activity reads the article link from the text the user types.
    target.et_url = Utils.findRequiredViewAsType(source, R.id.et_url, "field 'et_url'", EditText.class);
  }

  @Override
  public void unbind() {
    AuthorCertificationActivity target = this.target;
    // Guards against a second unbind: this.target is already null then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field bound above is set to null again so the activity keeps no views after unbind.
    target.image = null;
    target.ll_back = null;
    target.tv_title = null;
    target.lin_submit = null;
    target.image_certification = null;
    target.image_not_certification = null;
    target.et_url = null;
  }
}
