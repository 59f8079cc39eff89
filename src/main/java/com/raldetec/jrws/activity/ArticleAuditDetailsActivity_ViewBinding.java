package com.raldetec.jrws.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raldetec.jrws.R;

/**
 * ButterKnife binding for ArticleAuditDetailsActivity: the title bar, the article's title, time, content and picture.
 */
public class ArticleAuditDetailsActivity_ViewBinding implements Unbinder {
  private ArticleAuditDetailsActivity target;

  public ArticleAuditDetailsActivity_ViewBinding(ArticleAuditDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ArticleAuditDetailsActivity_ViewBinding(ArticleAuditDetailsActivity target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'back'", LinearLayout.class);
    target.tv_title_name = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tv_title_name'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
  }

  @Override
  public void unbind() {
    ArticleAuditDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.back = null;
    target.tv_title_name = null;
    target.tv_time = null;
    target.tv_content = null;
    target.image = null;
  }
}
