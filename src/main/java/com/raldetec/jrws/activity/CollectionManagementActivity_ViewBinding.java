/*
 * Connects the views of a CollectionManagementActivity layout to the activity's fields and clears
 * them again. The constructors look up each view by id under a root, either the window's decor
 * view or a given view, and cast it to the field's widget class. A missing view or a wrong type
 * stops construction with a message naming the field. unbind nulls the same fields and can run
 * only once per binding, because it clears its own target reference first.
 */
package com.raldetec.jrws.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raldetec.jrws.R;

public class CollectionManagementActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; null afterward, which marks the binding as spent.
   */
  private CollectionManagementActivity target;

  public CollectionManagementActivity_ViewBinding(CollectionManagementActivity target) {
    // Searches the decor view, so setContentView must have run before this binding is made.
    this(target, target.getWindow().getDecorView());
  }

  public CollectionManagementActivity_ViewBinding(CollectionManagementActivity target, View source) {
    this.target = target;

    // Field names follow the layout ids here, for example ll_back and tv_title, so renaming an id
    // means renaming the field too.
    target.ll_back = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'll_back'", LinearLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.ll_edit = Utils.findRequiredViewAsType(source, R.id.ll_edit, "field 'll_edit'", LinearLayout.class);
    target.tv_edit = Utils.findRequiredViewAsType(source, R.id.tv_edit, "field 'tv_edit'", TextView.class);
    target.lin_opne = Utils.findRequiredViewAsType(source, R.id.lin_opne, "field 'lin_opne'", LinearLayout.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    // The four bottom-bar views use ids ending in 1 that differ from their field names. The layout
    // must hold tv_select_num1, btn_delete1, select_all1 and ll_mycollection_bottom_dialog1 under
    // exactly these ids.
    target.mTvSelectNum = Utils.findRequiredViewAsType(source, R.id.tv_select_num1, "field 'mTvSelectNum'", TextView.class);
    target.mBtnDelete = Utils.findRequiredViewAsType(source, R.id.btn_delete1, "field 'mBtnDelete'", Button.class);
    target.mSelectAll = Utils.findRequiredViewAsType(source, R.id.select_all1, "field 'mSelectAll'", TextView.class);
    // The bottom bar must be a RelativeLayout in the layout; any other class makes the cast check
    // fail.
    target.mLlMycollectionBottomDialog = Utils.findRequiredViewAsType(source, R.id.ll_mycollection_bottom_dialog1, "field 'mLlMycollectionBottomDialog'", RelativeLayout.class);
    target.lin_phone = Utils.findRequiredViewAsType(source, R.id.lin_phone, "field 'lin_phone'", LinearLayout.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    target.lin_sms = Utils.findRequiredViewAsType(source, R.id.lin_sms, "field 'lin_sms'", LinearLayout.class);
    target.tv_sms = Utils.findRequiredViewAsType(source, R.id.tv_sms, "field 'tv_sms'", TextView.class);
    target.lin_communication = Utils.findRequiredViewAsType(source, R.id.lin_communication, "field 'lin_communication'", LinearLayout.class);
    target.tv_communication = Utils.findRequiredViewAsType(source, R.id.tv_communication, "field 'tv_communication'", TextView.class);
    target.lin_call = Utils.findRequiredViewAsType(source, R.id.lin_call, "field 'lin_call'", LinearLayout.class);
    target.tv_call = Utils.findRequiredViewAsType(source, R.id.tv_call, "field 'tv_call'", TextView.class);
    target.lin_collection = Utils.findRequiredViewAsType(source, R.id.lin_collection, "field 'lin_collection'", LinearLayout.class);
    target.tv_collection_name = Utils.findRequiredViewAsType(source, R.id.tv_collection_name, "field 'tv_collection_name'", TextView.class);
    target.lin_type = Utils.findRequiredViewAsType(source, R.id.lin_type, "field 'lin_type'", LinearLayout.class);
    target.tv_type_name = Utils.findRequiredViewAsType(source, R.id.tv_type_name, "field 'tv_type_name'", TextView.class);
    // tv_num and tv_selected_num are two separate text views, each bound to its own field.
    target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
    target.tv_selected_num = Utils.findRequiredViewAsType(source, R.id.tv_selected_num, "field 'tv_selected_num'", TextView.class);
    target.lin_address_book = Utils.findRequiredViewAsType(source, R.id.lin_address_book, "field 'lin_address_book'", LinearLayout.class);
    target.lin_tabulation = Utils.findRequiredViewAsType(source, R.id.lin_tabulation, "field 'lin_tabulation'", LinearLayout.class);
    target.lin_texting_sms = Utils.findRequiredViewAsType(source, R.id.lin_texting_sms, "field 'lin_texting_sms'", LinearLayout.class);
    target.lin_open_member = Utils.findRequiredViewAsType(source, R.id.lin_open_member, "field 'lin_open_member'", LinearLayout.class);
    // The last required lookup; adding a view to the activity means adding its lookup here and its
    // clearing in unbind.
    target.lin_export = Utils.findRequiredViewAsType(source, R.id.lin_export, "field 'lin_export'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Read into a local so the member can be cleared before the fields are nulled.
    CollectionManagementActivity target = this.target;
    // A second unbind throws here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every field the constructor set, in the same order, so the activity drops its view
    // references.
    target.ll_back = null;
    target.tv_title = null;
    target.ll_edit = null;
    target.tv_edit = null;
    target.lin_opne = null;
    target.recyclerview = null;
    target.mTvSelectNum = null;
    target.mBtnDelete = null;
    target.mSelectAll = null;
    target.mLlMycollectionBottomDialog = null;
    target.lin_phone = null;
    target.tv_phone = null;
    target.lin_sms = null;
    target.tv_sms = null;
    target.lin_communication = null;
    target.tv_communication = null;
    target.lin_call = null;
    target.tv_call = null;
    target.lin_collection = null;
    target.tv_collection_name = null;
    target.lin_type = null;
    target.tv_type_name = null;
    target.tv_num = null;
    target.tv_selected_num = null;
    target.lin_address_book = null;
    target.lin_tabulation = null;
    target.lin_texting_sms = null;
    target.lin_open_member = null;
    target.lin_export = null;
  }
}
