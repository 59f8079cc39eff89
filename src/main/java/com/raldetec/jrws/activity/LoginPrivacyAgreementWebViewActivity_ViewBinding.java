/*
 * Fills LoginPrivacyAgreementWebViewActivity's webView and lin_back fields, which its initView
 * uses to load the bundled privacy page and to wire the finish click, and nulls them in unbind.
 */
package com.raldetec.jrws.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raldetec.jrws.R;

/**
 * ButterKnife binding for LoginPrivacyAgreementWebViewActivity: the page and the back button.
 */
public class LoginPrivacyAgreementWebViewActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind.
   */
  private LoginPrivacyAgreementWebViewActivity target;

  /**
   * Searches the decor view; the activity's layout must be set first, or both lookups throw.
   */
  public LoginPrivacyAgreementWebViewActivity_ViewBinding(LoginPrivacyAgreementWebViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginPrivacyAgreementWebViewActivity_ViewBinding(LoginPrivacyAgreementWebViewActivity target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
    target.lin_back = Utils.findRequiredViewAsType(source, R.id.lin_back, "field 'lin_back'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    LoginPrivacyAgreementWebViewActivity target = this.target;
    // Only the first unbind passes this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.lin_back = null;
  }
}
