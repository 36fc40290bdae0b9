/*
 * Static drawing helpers for trimming a path to a fractional window that wraps around its length,
 * closing streams, reading display density, scaling bitmaps and saving canvas layers. trimPath
 * reuses PathMeasure and Path objects from shared pools instead of allocating, and rewrites the
 * given path in place.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.RectF;

import java.io.Closeable;

public abstract class GraphicsUtil {

    public static final Matrix tempMatrix = new Matrix();
    
    // Shared holders for the PathMeasure/Path objects used by trimPath()
    public static final ThreadLocalPool measureLocal = new ThreadLocalPool(12);
    public static final ThreadLocalPool firstPathLocal = new ThreadLocalPool(13);
    public static final ThreadLocalPool secondPathLocal = new ThreadLocalPool(14);
    public static final ThreadLocalPool extraLocal = new ThreadLocalPool(15);
    
    /**
     * Trims the given path to the specified start and end fractions, shifted by the given offset fraction.
     */
    public static void trimPath(Path path, float start, float end, float playbackOffset) {
        DebugMode defaultMode = FieldConstants.defaultMode;
        PathMeasure measure = (PathMeasure)measureLocal.get();
        Path result = (Path)firstPathLocal.get();
        Path temp = (Path)secondPathLocal.get();
        measure.setPath(path, false);
        float totalLength = measure.getLength();
        
        // The path is left unchanged when start is 1 and end is 0, when it is shorter than one
        // unit, or when the window spans nearly the whole length (end minus start within 0.01 of
        // 1).
        if (start == 1.0F && end == 0.0F || totalLength < 1.0F || Math.abs(end - start - 1.0F) < 0.01) {
            return;
        }
        
        // Example: length 100, start 0.2, end 0.6 and offset 0.5 give left 70 and right 110, so
        // below the segment 70..100 is joined with 0..10.
        float startPos = start * totalLength;
        float endPos = end * totalLength;
        float left = Math.min(startPos, endPos);
        float right = Math.max(startPos, endPos);
        float offset = playbackOffset * totalLength;
        left += offset;
        right += offset;
        
        // Both ends are wrapped only when both pass the length, for example 120 and 150 become 20
        // and 50; if only right passes it, the wrap is split into two segments below.
        if (left >= totalLength && right >= totalLength) {
            left = ColorUtil.floorMod(left, totalLength);
            right = ColorUtil.floorMod(right, totalLength);
        }
        
        if (left < 0.0F) {
            left = ColorUtil.floorMod(left, totalLength);
        }
        
        if (right < 0.0F) {
            right = ColorUtil.floorMod(right, totalLength);
        }
        
        if (left == right) {
            path.reset();
            return;
        }
        
        // Example: length 100, start 0.1, end 0.5 and offset -0.3 give -20 and 20; wrapping left
        // gives 80, which is at least right, so left becomes -20 and the pieces 0..20 and 80..100
        // are joined.
        if (left >= right) {
            left -= totalLength;
        }
        
        result.reset();
        // getSegment clamps distances to 0..length, so the part of the window outside that range
        // is added as the second piece.
        measure.getSegment(left, right, result, true);
        
        if (right > totalLength) {
            temp.reset();
            measure.getSegment(0.0F, right % totalLength, temp, true);
            result.addPath(temp);
        } else if (left < 0.0F) {
            temp.reset();
            measure.getSegment(left + totalLength, totalLength, temp, true);
            result.addPath(temp);
        }
        
        // path.set copies the result, so the pooled path can be reset on the next call.
        path.set(result);
    }
    
    /**
     * Closes a Closeable, ignoring checked exceptions and rethrowing runtime exceptions.
     */
    public static void closeQuietly(Closeable closeable) {
        try {
            closeable.close();
        } catch (RuntimeException e) {
            // A null closeable also ends up here as a NullPointerException.
            throw e;
        } catch (Exception e) {
        }
    }
    
    /**
     * Returns the display density (e.g., 3.0 for xxhdpi).
     */
    public static float getDisplayDensity() {
        // System resources give the device density without needing a Context.
        return Resources.getSystem().getDisplayMetrics().density;
    }
    
    /**
     * Scales a bitmap to the specified dimensions, recycling the original.
     * Returns the input bitmap if dimensions already match.
     */
    public static Bitmap scaleBitmap(Bitmap original, int width, int height) {
        if (original.getWidth() == width && original.getHeight() == height) {
            return original;
        }
        Bitmap scaled = Bitmap.createScaledBitmap(original, width, height, true);
        // The original is recycled only when a scaled copy is made, so callers must stop using it
        // in that case.
        original.recycle();
        return scaled;
    }
    
    /**
     * Saves canvas layer with bounds and paint.
     */
    public static void saveCanvasLayer(Canvas canvas, RectF bounds, Paint paint) {
        DebugMode defaultMode = FieldConstants.defaultMode;
        // The save count returned by saveLayer is discarded, so the caller balances it with a
        // restore.
        canvas.saveLayer(bounds, paint);
    }

    /** Square root of 1/2 (0.7071067811865476). */
    public static final float SQRT_HALF = (float) (Math.sqrt(2.0) / 2.0);
}
