package com.raldetec.jrws.view.dialog;

import android.app.Dialog;
import android.content.Context;

/**
 * A dialog in a given theme whose layout is handed over when it is shown; its views are looked up
 * once it shows (OnShowListener).
 */
public class CustomizeDialog extends Dialog {

    public CustomizeDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /** Sets the layout and shows the dialog. */
    public void showDialog(int layoutResId) {
        setContentView(layoutResId);
        show();
    }
}
