package com.raldetec.jrws.view.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.raldetec.jrws.R;

/**
 * The like icon of the article page: liked or not. setLike's second argument is a duration in
 * ms for a small bounce (0: none).
 */
public class InformationWebViewLikeView extends AppCompatImageView {

    public InformationWebViewLikeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLike(false, 0);
    }

    public void setLike(boolean like, int duration) {
        setImageResource(like ? R.mipmap.have_thumb_up : R.mipmap.give_a_like);
        if (duration > 0) {
            setScaleX(0.6f);
            setScaleY(0.6f);
            animate().scaleX(1f).scaleY(1f).setDuration(duration).start();
        }
    }
}
