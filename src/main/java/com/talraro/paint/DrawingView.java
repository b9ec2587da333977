/*
 * Keeps a bitmap the size of the view as the finished picture and one Path for the stroke under
 * the finger. Touches extend the path, and onDraw paints the bitmap and then the live path over
 * it. Lifting the finger draws the path into the bitmap through drawCanvas and empties the path.
 * Every setter changes the one drawPaint, so a change reaches the stroke in progress and all later
 * ones, but never pixels already in the bitmap. onSizeChanged must run before a stroke ends or
 * startNew is called, since drawCanvas is null until then, and each size change starts a blank
 * bitmap.
 */
package com.talraro.paint;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * The canvas: finger strokes are drawn onto a bitmap the size of the view, in the current colour,
 * brush size and opacity, or clear what they cross in eraser mode.
 */
public class DrawingView extends View {

    private final Path drawPath = new Path();
    private final Paint drawPaint = new Paint();
    private final Paint canvasPaint = new Paint(Paint.DITHER_FLAG);
    private Canvas drawCanvas;
    private Bitmap canvasBitmap;
    // Brush sizes are in dp, as the integer resources give them; the paint's width is in pixels.
    private float lastBrushSize;
    // Opacity on the 0 to 100 scale of the opacity dialog.
    private int paintAlpha = 100;

    public DrawingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        drawPaint.setColor(0xFF660000);
        drawPaint.setAntiAlias(true);
        drawPaint.setStyle(Paint.Style.STROKE);
        drawPaint.setStrokeJoin(Paint.Join.ROUND);
        drawPaint.setStrokeCap(Paint.Cap.ROUND);
        lastBrushSize = getResources().getInteger(R.integer.medium_size);
        setBrushSize(lastBrushSize);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        canvasBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        drawCanvas = new Canvas(canvasBitmap);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawBitmap(canvasBitmap, 0, 0, canvasPaint);
        canvas.drawPath(drawPath, drawPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                drawPath.moveTo(x, y);
                break;
            case MotionEvent.ACTION_MOVE:
                drawPath.lineTo(x, y);
                break;
            case MotionEvent.ACTION_UP:
                drawPath.lineTo(x, y);
                // Commits the finished stroke before the reset; doing the two in the other order
                // would lose it.
                drawCanvas.drawPath(drawPath, drawPaint);
                drawPath.reset();
                break;
            default:
                return false;
        }
        invalidate();
        return true;
    }

    public void setColor(String newColor) {
        drawPaint.setColor(Color.parseColor(newColor));
        // Paint.setColor also replaces the alpha with the colour's own, which is opaque for a
        // #RRGGBB string, so the stored opacity is applied again.
        setPaintAlpha(paintAlpha);
    }

    public void setBrushSize(float newSize) {
        drawPaint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, newSize,
                getResources().getDisplayMetrics()));
    }

    /**
     * Only records the size; the paint's width changes only through setBrushSize.
     */
    public void setLastBrushSize(float lastSize) {
        lastBrushSize = lastSize;
    }

    public float getLastBrushSize() {
        return lastBrushSize;
    }

    public void setErase(boolean isErase) {
        drawPaint.setXfermode(isErase ? new PorterDuffXfermode(PorterDuff.Mode.CLEAR) : null);
    }

    public int getPaintAlpha() {
        return paintAlpha;
    }

    public void setPaintAlpha(int newAlpha) {
        paintAlpha = newAlpha;
        // Maps 0 to 100 onto 0 to 255: 50 gives 12750 / 100f = 127.5, which rounds to 128.
        drawPaint.setAlpha(Math.round(newAlpha * 255 / 100f));
    }

    public void startNew() {
        drawCanvas.drawColor(0, PorterDuff.Mode.CLEAR);
        invalidate();
    }
}
