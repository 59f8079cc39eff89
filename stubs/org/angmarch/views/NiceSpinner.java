/*
 * Stand-in for NiceSpinner (org.angmarch.views), not served here: a TextView that shows the chosen
 * entry of a list of strings. attachDataSource shows the first entry; a tap opens the list in a
 * dialog, and choosing an entry shows it and tells the OnItemSelectedListener its position.
 * Written from the app's calls.
 */
package org.angmarch.views;

import android.app.AlertDialog;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.AdapterView;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.ArrayList;
import java.util.List;

public class NiceSpinner extends AppCompatTextView {

    private final List<String> items = new ArrayList<>();
    private AdapterView.OnItemSelectedListener listener;

    public NiceSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(v -> {
            if (!items.isEmpty()) {
                new AlertDialog.Builder(getContext())
                        .setItems(items.toArray(new CharSequence[0]), (dialog, which) -> select(which))
                        .show();
            }
        });
    }

    public void attachDataSource(List<String> dataset) {
        items.clear();
        items.addAll(dataset);
        setText(items.isEmpty() ? "" : items.get(0));
    }

    public void setOnItemSelectedListener(AdapterView.OnItemSelectedListener listener) {
        this.listener = listener;
    }

    private void select(int position) {
        setText(items.get(position));
        if (listener != null) {
            listener.onItemSelected(null, this, position, position);
        }
    }
}
