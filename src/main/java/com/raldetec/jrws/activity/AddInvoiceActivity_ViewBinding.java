package com.raldetec.jrws.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raldetec.jrws.R;

/**
 * Binds AddInvoiceActivity's view fields. Every ID here must exist in its layout with the stated
 * type.
 */
public class AddInvoiceActivity_ViewBinding implements Unbinder {
    private AddInvoiceActivity target;

    public AddInvoiceActivity_ViewBinding(AddInvoiceActivity target) {
        // Uses the window's decor view as the root, so the content view must already be set when
        // this runs.
        this(target, target.getWindow().getDecorView());
    }

    public AddInvoiceActivity_ViewBinding(AddInvoiceActivity target, View source) {
        this.target = target;
        // Throws if a view is missing or has another type. The quoted string names the field in
        // that error message.
        target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'",
                TextView.class);
        target.back = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'back'",
                LinearLayout.class);
        target.radio_type = Utils.findRequiredViewAsType(source, R.id.radio_type, "field 'radio_type'",
                RadioGroup.class);
        target.lin_enterprise = Utils.findRequiredViewAsType(source, R.id.lin_enterprise, "field 'lin_enterprise'",
                LinearLayout.class);

        target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'",
                EditText.class);
        target.et_tax_id = Utils.findRequiredViewAsType(source, R.id.et_tax_id, "field 'et_tax_id'",
                EditText.class);
        target.et_address = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'et_address'",
                EditText.class);
        target.et_contact_phone = Utils.findRequiredViewAsType(source, R.id.et_contact_phone, "field 'et_contact_phone'",
                EditText.class);
        target.et_open_an_account = Utils.findRequiredViewAsType(source, R.id.et_open_an_account, "field 'et_open_an_account'",
                EditText.class);
        target.et_bank_account = Utils.findRequiredViewAsType(source, R.id.et_bank_account, "field 'et_bank_account'",
                EditText.class);
        target.et_mobile_phone_number = Utils.findRequiredViewAsType(source, R.id.et_mobile_phone_number, "field 'et_mobile_phone_number'",
                EditText.class);
        target.et_email = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'et_email'",
                EditText.class);
        target.checkbox_default = Utils.findRequiredViewAsType(source, R.id.checkbox_default, "field 'checkbox_default'",
                CheckBox.class);

        target.lin_personal = Utils.findRequiredViewAsType(source, R.id.lin_personal, "field 'lin_personal'",
                LinearLayout.class);
        target.et_personal_name = Utils.findRequiredViewAsType(source, R.id.et_personal_name, "field 'et_personal_name'",
                EditText.class);
        target.et_personal_phone = Utils.findRequiredViewAsType(source, R.id.et_personal_phone, "field 'et_personal_phone'",
                EditText.class);
        target.et_personal_phone_email = Utils.findRequiredViewAsType(source, R.id.et_personal_phone_email, "field 'et_personal_phone_email'",
                EditText.class);
        target.checkbox_personal_default = Utils.findRequiredViewAsType(source, R.id.checkbox_personal_default, "field 'checkbox_personal_default'",
                CheckBox.class);

        target.lin_submit = Utils.findRequiredViewAsType(source, R.id.lin_submit, "field 'lin_submit'",
                LinearLayout.class);

    }

    @Override
    public void unbind() {
        AddInvoiceActivity target = this.target;
        // A second unbind throws. The target reference is cleared first and then each view field,
        // so the activity keeps no views afterward.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;
        target.back = null;
        target.radio_type = null;
        target.lin_enterprise = null;
        target.et_name = null;
        target.et_tax_id = null;
        target.et_address = null;
        target.et_contact_phone = null;
        target.et_open_an_account = null;
        target.et_bank_account = null;
        target.et_mobile_phone_number = null;
        target.et_email = null;
        target.checkbox_default = null;

        target.lin_personal = null;
        target.et_personal_name = null;
        target.et_personal_phone = null;
        target.et_personal_phone_email = null;
        target.checkbox_personal_default = null;

        target.lin_submit = null;
    }
}
