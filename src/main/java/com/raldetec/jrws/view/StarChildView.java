package com.raldetec.jrws.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import com.raldetec.jrws.model.HomePlanetBean;

/**
 * One planet of the home screen: its icon with its name under it.
 */
@SuppressLint("ViewConstructor")
public class StarChildView extends AppCompatTextView {

    public StarChildView(HomePlanetBean bean, Context context) {
        super(context);
        setText(bean.getName());
        setGravity(Gravity.CENTER);
        setCompoundDrawablesWithIntrinsicBounds(0, bean.getIconRes(), 0, 0);
    }
}
