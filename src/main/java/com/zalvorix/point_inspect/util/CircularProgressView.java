/*
 * Draws a progress ring: a full circle in the divider colour, then an arc in the primary colour
 * that starts at 12 o'clock and sweeps progress percent of 360 degrees. setProgress stores the
 * value and invalidates, so the next onDraw uses it.
 */
package com.zalvorix.point_inspect.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.zalvorix.point_inspect.R;

/**
 * 圆环进度条: a light ring with an arc from the top, clockwise, for the percentage set.
 */
public class CircularProgressView extends View {

    private final Paint backPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rectF = new RectF();
    private int progress;

    public CircularProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Six density-independent pixels converted to pixels, e.g. 18 px at density 3; both paints
        // share it, so the ring and the arc line up.
        float strokeWidth = 6 * getResources().getDisplayMetrics().density;
        backPaint.setStyle(Paint.Style.STROKE);
        backPaint.setStrokeWidth(strokeWidth);
        backPaint.setColor(ContextCompat.getColor(context, R.color.colorLineDivider));
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(strokeWidth);
        // Round caps make each end of the arc extend half a stroke past the sweep.
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(ContextCompat.getColor(context, R.color.colorPrimary));
    }

    /**
     * @param progress 0 to 100
     */
    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Insets the oval by half the stroke on each side, inside the padding, so the stroke is
        // not clipped at the view's edges.
        float half = progressPaint.getStrokeWidth() / 2;
        rectF.set(getPaddingLeft() + half, getPaddingTop() + half,
                getWidth() - getPaddingRight() - half, getHeight() - getPaddingBottom() - half);
        canvas.drawArc(rectF, 0, 360, false, backPaint);
        // -90 degrees is the top; progress 25 sweeps 90 degrees to 3 o'clock. The division is in
        // float, so 33 sweeps 118.8 degrees rather than a truncated value.
        canvas.drawArc(rectF, -90, 360 * progress / 100f, false, progressPaint);
    }
}
