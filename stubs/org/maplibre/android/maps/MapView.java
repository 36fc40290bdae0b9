// Stand-in for MapLibre's map view (org.maplibre.android.maps.MapView): the library draws the map with its native
// renderer, which does not load on the host, and a renderer is not rebuilt. This view is a plain frame on the screen
// where the map goes, over the stand-in map (MapLibreMap) that keeps the camera, style and markers without drawing
// them: the map is handed to the callbacks that wait for it on the next turn of the main looper, and a tap on the
// frame goes to the map's click listeners with the place under the finger, as the library's gestures do.
package org.maplibre.android.maps;

import android.content.Context;
import android.graphics.PointF;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {

    private final MapLibreMap map = new MapLibreMap(this);
    private final GestureDetector taps;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        taps = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                map.onTap(new PointF(e.getX(), e.getY()));
                return true;
            }
        });
    }

    /** The map's state comes back with the renderer, so there is none to restore. */
    public void onCreate(Bundle savedInstanceState) {
    }

    /** Hands [callback] the map once the view's setup has run, on the next turn of the main looper. */
    public void getMapAsync(OnMapReadyCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onMapReady(map));
    }

    /** The renderer's surface fills the space the map view is given, so the view takes all of it. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return taps.onTouchEvent(event) || super.onTouchEvent(event);
    }
}
