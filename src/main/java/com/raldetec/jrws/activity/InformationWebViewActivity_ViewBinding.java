/*
 * Fills InformationWebViewActivity's eleven view fields, from the title and progress bars to the
 * WebView and the comment, like and share rows, and nulls them on unbind. The one-argument
 * constructor looks in the window's decor view; the two-argument one looks in any root passed in.
 */
package com.raldetec.jrws.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raldetec.jrws.R;
import com.raldetec.jrws.view.views.InformationWebViewLikeView;

/**
 * ButterKnife binding for InformationWebViewActivity: title bar, page and action bar.
 */
public class InformationWebViewActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null here means the fields have already been released.
   */
  private InformationWebViewActivity target;

  public InformationWebViewActivity_ViewBinding(InformationWebViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public InformationWebViewActivity_ViewBinding(InformationWebViewActivity target, View source) {
    this.target = target;

    target.back = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'back'", LinearLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    target.pb = Utils.findRequiredViewAsType(source, R.id.pb, "field 'pb'", ProgressBar.class);
    // The WebView field is set to null in unbind, so the activity must not reach it after
    // unbinding.
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
    target.lin_comment = Utils.findRequiredViewAsType(source, R.id.lin_comment, "field 'lin_comment'", LinearLayout.class);
    target.tv_comment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tv_comment'", TextView.class);
    target.edit = Utils.findRequiredViewAsType(source, R.id.lin_edit, "field 'edit'", LinearLayout.class);
    target.lin_like = Utils.findRequiredViewAsType(source, R.id.lin_like, "field 'lin_like'", LinearLayout.class);
    target.lin_share = Utils.findRequiredViewAsType(source, R.id.lin_share, "field 'lin_share'", LinearLayout.class);
    // likeButton is requested as InformationWebViewLikeView, so the view under that id must be
    // that class or a subclass, or the lookup throws.
    target.likeButton = Utils.findRequiredViewAsType(source, R.id.likeButton, "field 'likeButton'", InformationWebViewLikeView.class);
    target.tv_like = Utils.findRequiredViewAsType(source, R.id.tv_like, "field 'tv_like'", TextView.class);
  }

  @Override
  public void unbind() {
    InformationWebViewActivity target = this.target;
    // Without this check a second unbind would fail with a NullPointerException on the first field
    // write; it throws a clearer IllegalStateException instead.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.title = null;
    target.pb = null;
    target.webView = null;
    target.lin_comment = null;
    target.tv_comment = null;
    target.edit = null;
    target.lin_like = null;
    target.lin_share = null;
    target.likeButton = null;
    target.tv_like = null;
  }
}
