package com.raldetec.jrws.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

/**
 * A confirm dialog with a title, a message and up to two buttons. A button runs its listener (if
 * any) with the button's view, then the dialog closes.
 */
public class CPDialog {

    private final AlertDialog.Builder builder;

    public CPDialog(Context context) {
        builder = new AlertDialog.Builder(context);
    }

    public CPDialog setTitle(String title) {
        builder.setTitle(title);
        return this;
    }

    public CPDialog setMessage(String message) {
        builder.setMessage(message);
        return this;
    }

    public CPDialog setPositiveButton(String text, View.OnClickListener listener) {
        builder.setPositiveButton(text, click(listener));
        return this;
    }

    public CPDialog setNegativeButton(String text, View.OnClickListener listener) {
        builder.setNegativeButton(text, click(listener));
        return this;
    }

    public void show() {
        builder.show();
    }

    private static DialogInterface.OnClickListener click(View.OnClickListener listener) {
        return (dialog, which) -> {
            if (listener != null) {
                listener.onClick(((AlertDialog) dialog).getButton(which));
            }
        };
    }
}
