/*
 * Stand-in for Android-PickerView (see com.bigkoo.pickerview.view.OptionsPickerView): the
 * picker's title, button texts, sizes and colours.
 */
package com.bigkoo.pickerview.builder;

import android.content.Context;
import android.graphics.Color;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;

public class OptionsPickerBuilder {

    public final Context context;
    public final OnOptionsSelectListener listener;
    public String titleText = "";
    public String submitText = "确定";
    public String cancelText = "取消";
    public int buttonSize = 17;
    public int titleSize = 18;
    public int titleColor = Color.BLACK;
    public int submitColor = Color.rgb(0x05, 0x7D, 0xFF);
    public int cancelColor = Color.rgb(0x05, 0x7D, 0xFF);
    public int centerColor = Color.rgb(0x2A, 0x2A, 0x2A);

    public OptionsPickerBuilder(Context context, OnOptionsSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public OptionsPickerBuilder setTitleText(String text) {
        titleText = text;
        return this;
    }

    public OptionsPickerBuilder setSubmitText(String text) {
        submitText = text;
        return this;
    }

    public OptionsPickerBuilder setSubCalSize(int size) {
        buttonSize = size;
        return this;
    }

    public OptionsPickerBuilder setTitleSize(int size) {
        titleSize = size;
        return this;
    }

    public OptionsPickerBuilder setTitleColor(int color) {
        titleColor = color;
        return this;
    }

    public OptionsPickerBuilder setSubmitColor(int color) {
        submitColor = color;
        return this;
    }

    public OptionsPickerBuilder setCancelColor(int color) {
        cancelColor = color;
        return this;
    }

    public OptionsPickerBuilder setTextColorCenter(int color) {
        centerColor = color;
        return this;
    }

    public <T> OptionsPickerView<T> build() {
        return new OptionsPickerView<>(this);
    }
}
