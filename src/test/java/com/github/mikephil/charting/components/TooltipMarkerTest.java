/*
 * Checks that tapping a line gauge's filled bar makes it draw a dark tooltip above the tap point.
 * The test lays the gauge out in an activity and renders it to a white bitmap. It finds the bar's
 * top row by scanning one column for the filled colour and confirms nothing dark lies above that
 * row. It then taps just below that row, renders again and counts dark pixels down to the tap
 * height. The helpers share no state. The native graphics mode makes the bitmap hold the pixels
 * the gauge really drew.
 */
package com.github.mikephil.charting.components;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.zoho.creator.zml.android.ui.gauge.LineGaugeView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The tooltip marker as the ZML line gauge uses it: a tap on the gauge's bar draws the dark
 * tooltip with the value just above the tapped point; before the tap there is none.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TooltipMarkerTest {

    /**
     * Sizes the bitmap from the gauge's laid-out width and height, so it must run after layout; a
     * zero size would make createBitmap throw.
     */
    private static Bitmap render(LineGaugeView gauge) {
        Bitmap bitmap = Bitmap.createBitmap(gauge.getWidth(), gauge.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Untouched pixels stay white and so never count as dark; darkPixels then sees only what
        // the gauge itself drew.
        canvas.drawColor(Color.WHITE);
        gauge.draw(canvas);
        return bitmap;
    }

    /**
     * Scans rows 0 up to but not including bottom, across the full width, and counts pixels whose
     * red, green and blue are all below 80. For example (40, 40, 40) counts, while (40, 40, 120)
     * does not.
     */
    private static int darkPixels(Bitmap bitmap, int bottom) {
        int count = 0;
        for (int y = 0; y < bottom; y++) {
            for (int x = 0; x < bitmap.getWidth(); x++) {
                int pixel = bitmap.getPixel(x, y);
                if (Color.red(pixel) < 80 && Color.green(pixel) < 80 && Color.blue(pixel) < 80) {
                    count++;
                }
            }
        }
        return count;
    }

    private static void tap(LineGaugeView gauge, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0);
        MotionEvent up = MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0);
        gauge.dispatchTouchEvent(down);
        gauge.dispatchTouchEvent(up);
        down.recycle();
        up.recycle();
    }

    @Test
    public void tapOnTheBarDrawsTheTooltipAboveIt() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LineGaugeView gauge = new LineGaugeView(activity);
        gauge.setMaxValue(100.0);
        gauge.setProgressValue(60.0);
        gauge.setDisplayName("Done");
        activity.setContentView(gauge, new ViewGroup.LayoutParams(800, 400));
        shadowOf(Looper.getMainLooper()).idle();

        Bitmap before = render(gauge);
        // barY stays -1 if column 100 never shows the filled colour. The loop condition stops at
        // the first match, so barY is the bar's top edge at that column.
        int barY = -1;
        for (int y = 0; y < before.getHeight() && barY < 0; y++) {
            if (before.getPixel(100, y) == gauge.getFilledColor()) {
                barY = y;
            }
        }
        assertTrue("the bar is drawn", barY > 0);
        // With no dark pixels above the bar before any touch, dark pixels found there later can
        // only come from the tooltip.
        assertEquals(0, darkPixels(before, barY));

        // Two pixels below the top edge keeps the touch on the bar itself.
        tap(gauge, 100, barY + 2);
        Bitmap after = render(gauge);

        // Only rows above the tap point are counted, so more than 200 dark pixels there shows the
        // tooltip sits above the tapped point.
        assertTrue(darkPixels(after, barY + 2) > 200);
    }
}
