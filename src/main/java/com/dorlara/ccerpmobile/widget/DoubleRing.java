/*
 * Draws a progress ring with the current value above the maximum in its centre, separated by a
 * line. The callers set the maximum, the current value, an optional suffix and two ring colours.
 * onSizeChanged sets one square side, and onDraw scales the ring, stroke and text from that side.
 * The filled arc shows the current value's share of the maximum.
 */
package com.dorlara.ccerpmobile.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.ColorRes;
import android.util.AttributeSet;
import android.view.View;

import com.blankj.utilcode.util.SizeUtils;

public class DoubleRing extends View {

    private int mHeight;
    private int mWidth;
    private Paint mPaint;
    private Paint mTextPaint;
    private double maxCount;
    private double currentCount;
    /**
     * -1 marks a colour as unset, and the getters then fall back to black for the track and white
     * for the progress arc.
     */
    private int bg_color = -1;
    private int ft_color = -1;
    private String suffix = "";

    private int getBg_color() {
        return -1 == bg_color? Color.BLACK : bg_color;
    }

    public void setBg_color(@ColorRes int bg_color) {
        // Takes a colour resource ID and stores the resolved colour value, not the ID.
        this.bg_color = getContext().getResources().getColor(bg_color);
    }

    private int getFt_color() {
        return -1 == ft_color? Color.WHITE : ft_color;
    }

    public void setFt_color(@ColorRes int ft_color) {
        this.ft_color = getContext().getResources().getColor(ft_color);
    }

    public DoubleRing(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public DoubleRing(Context context) {
        this(context, null);
    }

    public DoubleRing(Context context, AttributeSet attrs) {
        // All constructors end in the three-argument one, so init creates both paints before any
        // draw.
        this(context, attrs, 0);
    }

    private void init() {
        mPaint = new Paint();
        mTextPaint = new Paint();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Fraction of the ring to fill; current 30 and max 120 give 0.25, a 90-degree arc.
        double percent =  currentCount / maxCount;
        initPaint();

        RectF rectF;
        // The rectangle is inset by one eighth of the side, and the stroke is one eighth wide. For
        // a 400-pixel side the rect spans 50 to 350, and the 50-pixel stroke reaches out to 25,
        // inside the view.
        rectF = new RectF(mWidth / 8, mHeight / 8, mWidth - mWidth/8, mHeight - mHeight/8);

        mPaint.setColor(getBg_color());
        canvas.drawArc(rectF, 0, 360, false, mPaint);

        mTextPaint.setTextSize(SizeUtils.sp2px(16f));
        // Both numbers print as doubles with the suffix appended, so 30 with suffix m shows as
        // 30.0m, just above the centre, and the maximum just below it.
        canvas.drawText(currentCount + suffix, mWidth / 2, mHeight / 2 - SizeUtils.sp2px(5f), mTextPaint);
        canvas.drawText(maxCount + suffix, mWidth / 2, mHeight / 2 + SizeUtils.sp2px(16f), mTextPaint);
        mPaint.setColor(Color.BLACK);
        // Divider between the two numbers, drawn with the 3-pixel text paint across the middle
        // three fifths of the width.
        canvas.drawLine(mWidth / 5, mHeight / 2,  mWidth * 4 / 5, mHeight / 2,mTextPaint );

        mPaint.setColor(getFt_color());
        // Starts at -90 degrees, the top of the ring, and sweeps clockwise over the full track
        // drawn earlier.
        canvas.drawArc(rectF, -90, (float) percent * 360, false, mPaint);
    }

    private void initPaint() {
        mPaint.setAntiAlias(true);
        // Reset on every draw because the stroke width follows the current size and onDraw changes
        // the paint colours.
        mPaint.setStrokeWidth(mWidth / 8);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setColor(Color.TRANSPARENT);

        mTextPaint.setAntiAlias(true);
        mTextPaint.setStrokeWidth(3f);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(50);
        mTextPaint.setColor(Color.BLACK);
    }

    public void setMaxCount(double maxCount) {
        this.maxCount = maxCount;
    }

    public void setCurrentCount(double currentCount) {
        // Clamps against the maximum already stored, so call setMaxCount first; before that the
        // maximum is 0.
        this.currentCount = currentCount > maxCount? maxCount : currentCount;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Keep the ring square, sized to the smaller side
        if (w > h){
            this.mHeight = h;
            this.mWidth = h;
        }else{
            this.mHeight = w;
            this.mWidth = w;
        }
    }

    public void setSuffix(String suffix) {
        this.suffix = suffix;
    }
}
