/*
 * Hooks one object into a ZMapView's event registry and reacts to lifecycle, camera and idle
 * events by driving the MapLibre map held by the view. On destroy it applies any pending
 * style-builder content once and hands the style to waiting callbacks. On camera updates it turns
 * the compass to follow the bearing, and on idle it calls into the map. Every handler does nothing
 * while the view has no map.
 */
package unnamed;

import com.zoho.maps.zmaps_sdk.ZMapView;

import java.util.ArrayList;
import java.util.Iterator;

import org.maplibre.android.camera.CameraPosition;
import org.maplibre.android.style.sources.Source;

public final class MapViewObserver implements MapLifecycleListener, MapCameraListener, MapStyleListener {
   public final ZMapView mapView;
   public final ArrayList callbacks;

   public MapViewObserver(ZMapView mapView) {
      this.mapView = mapView;
      this.callbacks = new ArrayList<>();
      // Registration happens in the constructor, so the registry's events reach this object from
      // construction on.
      MapEventRegistry registry = mapView.eventRegistry;
      registry.layoutListeners.add(this);
      registry.renderListeners.add(this);
      registry.destroyListeners.add(this);
      registry.stopListeners.add(this);
      registry.pauseListeners.add(this);
      registry.idleListeners.add(this);
   }

   @Override
   public final void onDestroy() {
      org.maplibre.android.maps.f map = this.mapView.map;
      if (map != null) {
         ArrayList awaiting = map.g;
         org.maplibre.android.maps.k style = map.l;
         if (style != null) {
            EmojiCompatHelper builder = style.e;
            // Pending builder content is applied to the style only once
            if (!style.f) {
               style.f = true;
               for (Source source : (ArrayList<Source>) builder.sources) {
                  style.c(source);
               }

               Iterator iterator = ((ArrayList) builder.layers).iterator();
               if (iterator.hasNext()) {
                  // Any queued layer makes this throw, so the builder must hold no layers when the
                  // style is finished here.
                  throw ToastUtil.createIteratorException(iterator);
               }

               for (MarkerBase image : (ArrayList<MarkerBase>) builder.images) {
                  style.a(null, null);
               }
            }

            // The single callback runs first, then each awaiting one; both are cleared below so
            // none of them is called twice.
            StyleLoadedCallback callback = map.i;
            if (callback != null) {
               callback.onLoaded(map.l);
            }

            for (StyleLoadedCallback pending : (ArrayList<StyleLoadedCallback>) awaiting) {
               pending.onLoaded(map.l);
            }
         } else if (ColorUtils.strictModeEnabled) {
            // Without a style, strict mode raises an error; otherwise the callbacks are dropped
            // below without being called.
            throw new ErrorCodeException("No style to provide.");
         }

         map.i = null;
         awaiting.clear();
      }

   }

   @Override
   public final void onCameraUpdate() {
      org.maplibre.android.maps.f map = this.mapView.map;
      if (map != null) {
         CameraPosition position = map.d.f();
         if (position != null) {
            MapUiSettings settings = map.b;
            // The compass bearing is the negated camera bearing: a camera bearing of 30 stores -30
            // and turns the compass to -30.
            double rotation = settings.compassBearing = -position.bearing;
            CompassIndicator compass = settings.compassView;
            if (compass != null) {
               compass.updateHeading(rotation);
            }
         }
      }

   }

   @Override
   public final void onMapIdle(boolean rendered) {
      org.maplibre.android.maps.f map = this.mapView.map;
      if (map != null) {
         map.f();
      }

   }
}
