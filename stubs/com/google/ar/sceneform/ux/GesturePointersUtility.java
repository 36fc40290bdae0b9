// Stand-in for the Sceneform fork's gesture pointer bookkeeping (com.google.ar.sceneform.ux, not served by any
// registry here), written from the tree's callers: which pointers a started gesture holds, and pixel/inch
// conversion for the display.
package com.google.ar.sceneform.ux;

import android.util.DisplayMetrics;
import android.view.MotionEvent;
import com.google.ar.sceneform.math.Vector3;
import java.util.HashSet;

public class GesturePointersUtility {
    private final DisplayMetrics displayMetrics;
    private final HashSet<Integer> retainedPointerIds = new HashSet<>();

    public GesturePointersUtility(DisplayMetrics displayMetrics) {
        this.displayMetrics = displayMetrics;
    }

    public void retainPointerId(int pointerId) {
        retainedPointerIds.add(pointerId);
    }

    public void releasePointerId(int pointerId) {
        retainedPointerIds.remove(pointerId);
    }

    public boolean isPointerIdRetained(int pointerId) {
        return retainedPointerIds.contains(pointerId);
    }

    /** The display's density (pixels per density-independent pixel). */
    public float getDeviceScale() {
        return displayMetrics.density;
    }

    public float inchesToPixels(float inches) {
        return inches * displayMetrics.xdpi;
    }

    public float pixelsToInches(float pixels) {
        return pixels / displayMetrics.xdpi;
    }

    /** The screen position of one pointer of the event (z is 0). */
    public static Vector3 motionEventToPosition(MotionEvent motionEvent, int pointerId) {
        int index = motionEvent.findPointerIndex(pointerId);
        if (index < 0) {
            return new Vector3();
        }
        return new Vector3(motionEvent.getX(index), motionEvent.getY(index), 0f);
    }
}
