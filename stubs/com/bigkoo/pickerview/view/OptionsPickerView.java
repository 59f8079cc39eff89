/*
 * Stand-in for Android-PickerView (com.contrarywind:Android-PickerView), not served here. A
 * dialog at the bottom of the screen: a bar with 取消, the title and 确定, and one to three
 * linked columns (a column's items follow the positions chosen in the columns before it). A tap
 * on an item chooses it (shown in the centre colour) and resets the later columns to their first
 * item; 确定 calls the listener with the chosen positions and closes, 取消 closes.
 */
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

public class OptionsPickerView<T> {

    private final OptionsPickerBuilder builder;
    private final int[] chosen = new int[3];
    private final LinearLayout[] columns = new LinearLayout[3];
    private List<T> options1;
    private List<List<T>> options2;
    private List<List<List<T>>> options3;

    public OptionsPickerView(OptionsPickerBuilder builder) {
        this.builder = builder;
    }

    public void setPicker(List<T> options1) {
        setPicker(options1, null, null);
    }

    @SuppressWarnings("unchecked")
    public void setPicker(List<T> options1, List<? extends List<T>> options2, List<? extends List<? extends List<T>>> options3) {
        this.options1 = options1;
        this.options2 = (List<List<T>>) options2;
        this.options3 = (List<List<List<T>>>) options3;
    }

    public void show() {
        Dialog dialog = new Dialog(builder.context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        float dp = builder.context.getResources().getDisplayMetrics().density;
        LinearLayout root = new LinearLayout(builder.context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(builder.context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setBackgroundColor(Color.rgb(0xF5, 0xF5, 0xF5));
        TextView cancel = text(builder.cancelText, builder.buttonSize, builder.cancelColor, dp);
        TextView title = text(builder.titleText, builder.titleSize, builder.titleColor, dp);
        title.setGravity(Gravity.CENTER);
        TextView submit = text(builder.submitText, builder.buttonSize, builder.submitColor, dp);
        bar.addView(cancel);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(submit);
        root.addView(bar);

        LinearLayout wheels = new LinearLayout(builder.context);
        int levels = options3 != null ? 3 : options2 != null ? 2 : 1;
        for (int i = 0; i < levels; i++) {
            ScrollView scroll = new ScrollView(builder.context);
            columns[i] = new LinearLayout(builder.context);
            columns[i].setOrientation(LinearLayout.VERTICAL);
            scroll.addView(columns[i]);
            wheels.addView(scroll, new LinearLayout.LayoutParams(0, (int) (200 * dp), 1));
        }
        root.addView(wheels);
        fill(0);

        cancel.setOnClickListener(v -> dialog.dismiss());
        submit.setOnClickListener(v -> {
            dialog.dismiss();
            builder.listener.onOptionsSelect(chosen[0], chosen[1], chosen[2], v);
        });
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.show();
    }

    private TextView text(String s, int sp, int color, float dp) {
        TextView view = new TextView(builder.context);
        view.setText(s);
        view.setTextSize(sp);
        view.setTextColor(color);
        view.setPadding((int) (16 * dp), (int) (12 * dp), (int) (16 * dp), (int) (12 * dp));
        return view;
    }

    /** The items of a column for the positions chosen before it (null: none). */
    private List<T> items(int level) {
        if (level == 0) {
            return options1;
        }
        if (level == 1) {
            return options2 == null || chosen[0] >= options2.size() ? null : options2.get(chosen[0]);
        }
        if (options3 == null || chosen[0] >= options3.size() || chosen[1] >= options3.get(chosen[0]).size()) {
            return null;
        }
        return options3.get(chosen[0]).get(chosen[1]);
    }

    /** Shows a column and the ones after it, each from its first item. */
    private void fill(int level) {
        for (int l = level; l < 3 && columns[l] != null; l++) {
            chosen[l] = 0;
            columns[l].removeAllViews();
            List<T> items = items(l);
            for (int i = 0; items != null && i < items.size(); i++) {
                T item = items.get(i);
                TextView row = text(item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item),
                        18, Color.GRAY, builder.context.getResources().getDisplayMetrics().density);
                row.setGravity(Gravity.CENTER);
                int column = l;
                int position = i;
                row.setOnClickListener(v -> choose(column, position));
                columns[l].addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            mark(l);
        }
    }

    private void choose(int column, int position) {
        chosen[column] = position;
        mark(column);
        if (column < 2 && columns[column + 1] != null) {
            fill(column + 1);
        }
    }

    private void mark(int column) {
        for (int i = 0; i < columns[column].getChildCount(); i++) {
            ((TextView) columns[column].getChildAt(i)).setTextColor(i == chosen[column] ? builder.centerColor : Color.GRAY);
        }
    }
}
