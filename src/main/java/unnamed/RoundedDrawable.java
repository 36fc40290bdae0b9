/*
 * Drawable whose shape is a rounded rectangle path that is rebuilt whenever its bounds change.
 * Drawing, alpha, colour filter and bounds changes are passed to every DrawableLayer in order, and
 * each draw call gets the shared path. The same path also supplies the view outline.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Outline;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;

import java.util.ArrayList;
import java.util.Iterator;

public final class RoundedDrawable extends Drawable {
    /**
     * The radius is read only in onBoundsChange, so a new value shows after the next bounds
     * change.
     */
    public float cornerRadius;
    public final Path path;
    /**
     * Layers are drawn in list order, so later layers paint over earlier ones; an empty list draws
     * nothing.
     */
    public final ArrayList layers;

    public RoundedDrawable(float f) {
        this.cornerRadius = f;
        this.path = new Path();
        this.layers = new ArrayList();
    }

    @Override // android.graphics.drawable.Drawable
    public final void draw(Canvas canvas) {
        Iterator it = this.layers.iterator();
        while (it.hasNext()) {
            ((DrawableLayer) it.next()).draw(canvas, this.path);
        }
    }

    @Override // android.graphics.drawable.Drawable
    public final int getOpacity() {
        // -3 is PixelFormat.TRANSLUCENT, which leaves room for the transparent corners outside the
        // rounded path.
        return -3;
    }

    @Override // android.graphics.drawable.Drawable
    public final void getOutline(Outline outline) {
        // From API 30 any path is accepted; earlier versions need a convex path, which a rounded
        // rectangle is.
        if (Build.VERSION.SDK_INT >= 30) {
            outline.setPath(this.path);
        } else {
            outline.setConvexPath(this.path);
        }
    }

    @Override // android.graphics.drawable.Drawable
    public final void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        Path path = this.path;
        // Without the reset, each bounds change would add another rectangle to the old one.
        path.reset();
        float f = bounds.left;
        float f2 = bounds.top;
        float f3 = bounds.right;
        float f4 = bounds.bottom;
        float f5 = this.cornerRadius;
        // The same radius is used on both axes, so a bounds of 100 by 40 with radius 8 gives
        // evenly rounded corners.
        path.addRoundRect(f, f2, f3, f4, f5, f5, Path.Direction.CW);
        path.close();
        // Layers are notified after the path is rebuilt, so their next draw already sees the new
        // shape.
        Iterator it = this.layers.iterator();
        while (it.hasNext()) {
            ((DrawableLayer) it.next()).onBoundsChange(bounds);
        }
    }

    @Override // android.graphics.drawable.Drawable
    public final void setAlpha(int i) {
        Iterator it = this.layers.iterator();
        while (it.hasNext()) {
            ((DrawableLayer) it.next()).setAlpha(i);
        }
    }

    @Override // android.graphics.drawable.Drawable
    public final void setColorFilter(ColorFilter colorFilter) {
        Iterator it = this.layers.iterator();
        while (it.hasNext()) {
            ((DrawableLayer) it.next()).setColorFilter(colorFilter);
        }
    }
}
