package com.raldetec.jrws.view.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.raldetec.jrws.R;

/**
 * The liked heart of a short video: shown (with a bounce) in place of the plain icon once the
 * user taps like.
 */
public class SmallVideoLikeView extends AppCompatImageView {

    public SmallVideoLikeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setImageResource(R.mipmap.have_thumb_up);
    }

    @Override
    public void setVisibility(int visibility) {
        boolean appears = visibility == View.VISIBLE && getVisibility() != View.VISIBLE;
        super.setVisibility(visibility);
        if (appears) {
            setScaleX(0.3f);
            setScaleY(0.3f);
            animate().scaleX(1f).scaleY(1f).setDuration(300).start();
        }
    }
}
