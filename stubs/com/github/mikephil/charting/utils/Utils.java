// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart and its funnel-chart fork; no registry
// here serves it): only the members the in-tree callers (the com.github.mikephil.charting extensions and the
// ZML page builder) call, written from those callers.
package com.github.mikephil.charting.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.DisplayMetrics;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public abstract class Utils {
    /** The smallest positive float; values at or below it count as zero. */
    public static final float FLOAT_EPSILON = Float.intBitsToFloat(1);

    private static DisplayMetrics metrics;
    private static final Rect textBounds = new Rect();
    private static final Paint.FontMetrics fontMetrics = new Paint.FontMetrics();

    public static void init(Context context) {
        metrics = context.getResources().getDisplayMetrics();
    }

    public static float convertDpToPixel(float dp) {
        DisplayMetrics m = metrics != null ? metrics : Resources.getSystem().getDisplayMetrics();
        return dp * m.density;
    }

    public static FSize calcTextSize(Paint paint, String text) {
        textBounds.set(0, 0, 0, 0);
        paint.getTextBounds(text, 0, text.length(), textBounds);
        return new FSize(textBounds.width(), textBounds.height());
    }

    public static float calcTextHeight(Paint paint, String text) {
        textBounds.set(0, 0, 0, 0);
        paint.getTextBounds(text, 0, text.length(), textBounds);
        return textBounds.height();
    }

    public static float getLineHeight(Paint paint) {
        paint.getFontMetrics(fontMetrics);
        return fontMetrics.descent - fontMetrics.ascent;
    }

    /**
     * The number with digitCount decimals (rounded half up), its thousands separated by ',' when asked:
     * formatNumber(1234.5f, 0, true) is "1,235".
     */
    public static String formatNumber(float number, int digitCount, boolean separateThousands) {
        StringBuilder pattern = new StringBuilder(separateThousands ? "#,##0" : "0");
        if (digitCount > 0) {
            pattern.append('.');
            for (int i = 0; i < digitCount; i++) {
                pattern.append('0');
            }
        }
        DecimalFormat format = new DecimalFormat(pattern.toString(), DecimalFormatSymbols.getInstance(Locale.US));
        format.setRoundingMode(java.math.RoundingMode.HALF_UP);
        return format.format(number);
    }
}
