/*
 * Once the map is ready, this draws one pin-shaped marker icon into a bitmap and places a copy of
 * it at each point in the list. It also sets a click listener that wraps onMarkerClick and moves
 * the camera to MapPreview.defaultLocation. The icon is designed on a 66 by 72 grid, and every
 * coordinate is multiplied by f so that the pin scales with screen density. The shadow is drawn
 * before the white body, shifted down by 4 units, so that it shows below the body.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

import com.google.android.gms.maps.model.LatLng;

import java.util.Iterator;
import java.util.List;

public final class MarkerMapCallback implements MapReadyCallback {
    public final List points;
    public final NoArgFunction onMarkerClick;
    public final Context context;

    public MarkerMapCallback(List points, NoArgFunction onMarkerClick, Context context) {
        this.points = points;
        this.onMarkerClick = onMarkerClick;
        this.context = context;
    }

    @Override
    public void onMapReady(final MapWrapper map) {
        // Five map settings are switched on with true before anything is drawn or added.
        map.settings().R(true);
        map.settings().P(true);
        map.settings().S(true);
        map.settings().O(true);
        map.settings().Q(true);
        // Scale factor for all icon geometry. At density 2 it is 1.4, which makes the bitmap
        // (int)(66*1.4) = 92 by (int)(72*1.4) = 100 pixels.
        final float f = context.getResources().getDisplayMetrics().density * 0.7f;
        final Bitmap bitmap = Bitmap.createBitmap((int) (66 * f), (int) (72 * f), Bitmap.Config.ARGB_8888);
        final Canvas canvas = new Canvas(bitmap);
        // Flag 1 is Paint.ANTI_ALIAS_FLAG, so edges are smoothed; the other paints below use it
        // too.
        final Paint shadowPaint = new Paint(1);
        shadowPaint.setColor(Color.argb(41, 102, 112, 133));
        shadowPaint.setStyle(Paint.Style.FILL);
        // Blur radius is 4 units scaled by f, so the shadow softens in proportion to the icon.
        shadowPaint.setMaskFilter(new BlurMaskFilter(4 * f, BlurMaskFilter.Blur.NORMAL));
        final Paint whiteFillPaint = new Paint(1);
        whiteFillPaint.setColor(Color.WHITE);
        whiteFillPaint.setStyle(Paint.Style.FILL);
        final Path path = new Path();
        // Pin outline in design units: a rounded head between x 4 and 62 whose tip reaches y 64 at
        // x 33. The 4-unit shadow offset fits inside the 72-unit bitmap height.
        path.moveTo(62 * f, 28.68f * f);
        path.cubicTo(62 * f, 41.69f * f, 53.24f * f, 53.08f * f, 41.24f * f, 56.74f * f);
        path.cubicTo(38.63f * f, 57.53f * f, 35.86f * f, 64 * f, 33 * f, 64 * f);
        path.cubicTo(30.36f * f, 64 * f, 27.8f * f, 57.6f * f, 25.37f * f, 56.92f * f);
        path.cubicTo(13.05f * f, 53.46f * f, 4 * f, 41.91f * f, 4 * f, 28.68f * f);
        path.cubicTo(4 * f, 12.84f * f, 16.98f * f, 0 * f, 33 * f, 0 * f);
        path.cubicTo(49.02f * f, 0 * f, 62 * f, 12.84f * f, 62 * f, 28.68f * f);
        path.close();
        // Saving and then restoring to saveCount in the finally block confines the translate to
        // the shadow. The white body is then drawn at the original position, even if drawPath
        // throws.
        final int saveCount = canvas.save();
        canvas.translate(0.0f, 4 * f);
        try {
            canvas.drawPath(path, shadowPaint);
        } finally {
            canvas.restoreToCount(saveCount);
        }
        canvas.drawPath(path, whiteFillPaint);
        final Paint fillPaint = new Paint(1);
        fillPaint.setColor(Color.parseColor("#E4E6ED"));
        fillPaint.setStyle(Paint.Style.FILL);
        // A light grey circle inside the pin's head, with two dark rounded lines of different
        // lengths on top of it.
        canvas.drawCircle(33 * f, 28.91f * f, 22.21f * f, fillPaint);
        final Paint strokePaint = new Paint(1);
        strokePaint.setColor(Color.parseColor("#3A404C"));
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(3 * f);
        strokePaint.setStrokeCap(Paint.Cap.ROUND);
        canvas.drawLine(23.15f * f, 25.26f * f, 32.16f * f, 25.26f * f, strokePaint);
        canvas.drawLine(23.15f * f, 32.56f * f, 42.85f * f, 32.56f * f, strokePaint);
        // Every point gets its own marker at its latitude and longitude. All of them use the same
        // bitmap, and a new icon descriptor is made for each marker.
        final Iterator iterator = points.iterator();
        while (iterator.hasNext()) {
            final MapPoint point = (MapPoint) iterator.next();
            final LatLng latLng = new LatLng(point.latitude, point.longitude);
            final MarkerSpec markerOptions = new MarkerSpec();
            markerOptions.position = latLng;
            markerOptions.icon = MediaUtils2.fromBitmap(bitmap);
            // Anchor fractions 0.5 across and 1.0 down place the bottom-center of the icon at the
            // point's coordinates.
            markerOptions.anchorU = 0.5f;
            markerOptions.anchorV = 1.0f;
            map.addMarker(markerOptions);
        }
        // The listener wraps onMarkerClick with the tag 0 and is set once for the whole map.
        map.setClickListener(new TaggedListenerAdapter(onMarkerClick, 0));
        // The camera moves to the fixed default location with the value 10.0f, not to the added
        // points.
        map.moveCamera(ApiRequestHelper.newCameraUpdate(MapPreview.defaultLocation, 10.0f));
    }
}
