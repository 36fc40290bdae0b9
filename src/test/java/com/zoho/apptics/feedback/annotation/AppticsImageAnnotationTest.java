/*
 * Drives the annotation view the way a user would. A 200 by 100 white PNG is written to the cache
 * directory and loaded through setImageUri into a view hosted by an activity. A rectangle tool is
 * chosen by tag and a finger drag is replayed as touch events. The exported bitmap is then checked
 * pixel by pixel, before and after clearPaths. The analytics SDK is started first. The main looper
 * is idled after loading so that work queued on the main thread runs before the view model is
 * read.
 */
package com.zoho.apptics.feedback.annotation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.activity.ComponentActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The screenshot annotation screen's view: the screenshot is loaded to fit the view, a rectangle
 * drawn with a finger ends up in the annotated copy, and "clear" takes the drawings away.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppticsImageAnnotationTest {

    /**
     * Sends one MotionEvent straight to onTouchEvent, with down time and event time both set to
     * now. The event is recycled afterwards because obtain takes it from a shared pool.
     */
    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.onTouchEvent(event);
        event.recycle();
    }

    @Test
    public void rectangleDrawnOnTheScreenshotIsInTheAnnotatedImage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // the feedback screens run inside the started SDK
        com.zoho.apptics.common.Apptics.INSTANCE.init(app);
        File png = new File(app.getCacheDir(), "shot.png");
        Bitmap shot = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        shot.eraseColor(Color.WHITE);
        FileOutputStream out = new FileOutputStream(png);
        // PNG is lossless and ignores the quality argument, so the loaded pixels stay exactly
        // Color.WHITE, which the equality checks below rely on.
        shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();

        ComponentActivity activity = Robolectric.buildActivity(ComponentActivity.class).setup().get();
        AppticsImageAnnotation view = new AppticsImageAnnotation(activity);
        activity.setContentView(view);
        view.setImageUri(Uri.fromFile(png));
        shadowOf(Looper.getMainLooper()).idle();

        Bitmap source = view.getViewModel().getSourceBitmap();
        assertNotNull(source);
        assertEquals(200, source.getWidth());

        View rectangleTool = new View(activity);
        // The tag "3" is what setDrawStyleFromTag reads. The view passed in only carries the tag
        // and is never added to a layout.
        rectangleTool.setTag("3");
        view.getViewModel().setDrawStyleFromTag(rectangleTool);
        // the image is centred in the view
        float left = (view.getWidth() - 200) / 2f;
        // These offsets assume the image is drawn at its own size, so image point (x, y) sits at
        // screen point (left + x, top + y). For example, a 400 by 300 view gives left 100 and top
        // 100.
        float top = (view.getHeight() - 100) / 2f;
        // Down at image point (20, 20), drag to (150, 80) and lift there, giving a rectangle from
        // x 20 to 150 and y 20 to 80.
        touch(view, MotionEvent.ACTION_DOWN, left + 20, top + 20);
        touch(view, MotionEvent.ACTION_MOVE, left + 150, top + 80);
        touch(view, MotionEvent.ACTION_UP, left + 150, top + 80);

        Bitmap annotated = view.getBitmapOfZAImageAnnotation();
        assertEquals(200, annotated.getWidth());
        assertEquals(100, annotated.getHeight());
        // Point (20, 50) lies on the rectangle's left edge, so it must be coloured. Point (100,
        // 50) lies inside the rectangle, and the test expects it to stay white.
        assertTrue(annotated.getPixel(20, 50) != Color.WHITE);
        assertEquals(Color.WHITE, annotated.getPixel(100, 50));

        // After clearPaths, a fresh export shows the left edge white again.
        view.clearPaths();
        assertEquals(Color.WHITE, view.getBitmapOfZAImageAnnotation().getPixel(20, 50));
    }
}
