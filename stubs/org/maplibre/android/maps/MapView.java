// Stand-in for MapLibre's map view (org.maplibre.android.maps.MapView): the library draws the map with its native
// renderer, which does not load on the host, and a renderer is not rebuilt. This view is a plain frame on the screen
// where the map goes: it takes the view's lifecycle call and the callbacks that wait for the map; with no renderer
// the map never gets ready, so they are not called, and nothing is drawn.
package org.maplibre.android.maps;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The map's state comes back with the renderer, so there is none to restore. */
    public void onCreate(Bundle savedInstanceState) {
    }

    /** [callback] waits for the map, which only a renderer makes ready. */
    public void getMapAsync(OnMapReadyCallback callback) {
    }
}
