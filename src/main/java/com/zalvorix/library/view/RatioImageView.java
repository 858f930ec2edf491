/*
 * ImageView whose measured height is always set equal to its measured width.
 */
package com.zalvorix.library.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView that keeps a 1:1 ratio: its height follows its measured width.
 */
public class RatioImageView extends ImageView {

    public RatioImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The normal measure runs first, so the width already respects the parent's constraints
        // and padding.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        // The height spec is ignored. A width of 240 px yields a 240 × 240 view.
        setMeasuredDimension(width, width);
    }
}
