/*
 * Fills ImmediatelyOpenMemberActivity's six view fields by resource ID and sets them back to null
 * on unbind. The one-argument constructor searches the activity's decor view. Each lookup throws
 * if the view is missing or has another type, naming the field in the message.
 */
package com.raldetec.jrws.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raldetec.jrws.R;

public class ImmediatelyOpenMemberActivity_ViewBinding implements Unbinder {
  private ImmediatelyOpenMemberActivity target;

  public ImmediatelyOpenMemberActivity_ViewBinding(ImmediatelyOpenMemberActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ImmediatelyOpenMemberActivity_ViewBinding(ImmediatelyOpenMemberActivity target, View source) {
    this.target = target;

    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.ll_back = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'll_back'", LinearLayout.class);
    target.group_source = Utils.findRequiredViewAsType(source, R.id.group_source, "field 'group_source'", RadioGroup.class);
    target.tv_number1 = Utils.findRequiredViewAsType(source, R.id.tv_number1, "field 'tv_number1'", TextView.class);
    target.tv_source_number = Utils.findRequiredViewAsType(source, R.id.tv_source_number, "field 'tv_source_number'", TextView.class);
    target.lin_submit = Utils.findRequiredViewAsType(source, R.id.lin_submit, "field 'lin_submit'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ImmediatelyOpenMemberActivity target = this.target;
    // unbind works only once: the first call clears target, so any later call throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.ll_back = null;
    target.group_source = null;
    target.tv_number1 = null;
    target.tv_source_number = null;
    target.lin_submit = null;
  }
}
