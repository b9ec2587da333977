/*
 * Replaces the platform span's family lookup with a held Typeface, set the same way for drawing
 * and for measuring, so text is laid out at the widths it is drawn with; the family string only
 * goes to super.
 */
package com.talraro.paint;

import android.graphics.Typeface;
import android.text.TextPaint;

/**
 * Draws and measures the text it covers with the given Typeface, such as one loaded from the
 * app's assets.
 */
public class TypefaceSpan extends android.text.style.TypefaceSpan {

    private final Typeface typeface;

    public TypefaceSpan(String family, Typeface typeface) {
        super(family);
        this.typeface = typeface;
    }

    @Override
    public void updateDrawState(TextPaint paint) {
        paint.setTypeface(typeface);
    }

    @Override
    public void updateMeasureState(TextPaint paint) {
        paint.setTypeface(typeface);
    }
}
