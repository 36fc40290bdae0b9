/*
 * Base for animators that hold their view and map only through weak references, so they do not
 * keep them alive. Subclasses set these up in attach and drop them in release.
 */
package unnamed;

import android.graphics.PointF;
import android.view.View;

import java.lang.ref.WeakReference;

public abstract class ViewAnimator2 {
    public WeakReference viewReference;
    public WeakReference mapReference;
    public float offsetX;
    public float offsetY;
    public float scale;
    public PointF anchor;

    public abstract void attach(View view, org.maplibre.android.maps.f map);

    public abstract void release();
}
