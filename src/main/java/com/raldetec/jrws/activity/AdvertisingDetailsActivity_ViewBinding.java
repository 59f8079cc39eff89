/*
 * Connects the ten views of the advertisement details screen to AdvertisingDetailsActivity's
 * fields and releases them on unbind. The one-argument constructor searches the activity's decor
 * view. The two-argument one accepts any root, which must contain all ten ids with the stated view
 * types.
 */
package com.raldetec.jrws.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raldetec.jrws.R;

public class AdvertisingDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and the first unbind call.
   */
  private AdvertisingDetailsActivity target;

  public AdvertisingDetailsActivity_ViewBinding(AdvertisingDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AdvertisingDetailsActivity_ViewBinding(AdvertisingDetailsActivity target, View source) {
    this.target = target;

    // A missing id or a mismatched type throws here, naming the quoted field, so the activity
    // cannot start with a partly bound screen.
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'back'", LinearLayout.class);
    target.advertising_image = Utils.findRequiredViewAsType(source, R.id.advertising_image, "field 'advertising_image'", ImageView.class);
    target.tv_advertising_time = Utils.findRequiredViewAsType(source, R.id.tv_advertising_time, "field 'tv_advertising_time'", TextView.class);
    target.tv_advertising_title = Utils.findRequiredViewAsType(source, R.id.tv_advertising_title, "field 'tv_advertising_title'", TextView.class);
    target.tv_advertising_url = Utils.findRequiredViewAsType(source, R.id.tv_advertising_url, "field 'tv_advertising_url'", TextView.class);
    target.tv_advertising_pageviews = Utils.findRequiredViewAsType(source, R.id.tv_advertising_pageviews, "field 'tv_advertising_pageviews'", TextView.class);
    target.tv_advertising_pageviews_amount = Utils.findRequiredViewAsType(source, R.id.tv_advertising_pageviews_amount, "field 'tv_advertising_pageviews_amount'", TextView.class);
    target.tv_advertising_traffic = Utils.findRequiredViewAsType(source, R.id.tv_advertising_traffic, "field 'tv_advertising_traffic'", TextView.class);
    target.tv_advertising_traffic_amount = Utils.findRequiredViewAsType(source, R.id.tv_advertising_traffic_amount, "field 'tv_advertising_traffic_amount'", TextView.class);
  }

  @Override
  public void unbind() {
    AdvertisingDetailsActivity target = this.target;
    // A second unbind finds target already null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null, so activity code running after unbind must
    // not touch them.
    target.title = null;
    target.back = null;
    target.advertising_image = null;
    target.tv_advertising_time = null;
    target.tv_advertising_title = null;
    target.tv_advertising_url = null;
    target.tv_advertising_pageviews = null;
    target.tv_advertising_pageviews_amount = null;
    target.tv_advertising_traffic = null;
    target.tv_advertising_traffic_amount = null;
  }
}
