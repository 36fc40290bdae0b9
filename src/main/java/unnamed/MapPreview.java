/*
 * Composes a map inside an Android-view host. The map view is created once per composition slot
 * and tied to the lifecycle owner through a disposable effect. It is then handed to a factory that
 * also gets the marker list and the callback. Remembered objects are rebuilt only when their
 * inputs change, and the recompose scope reruns the function with the same arguments.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.maps.model.LatLng;

import java.util.List;

public abstract class MapPreview {
    public static final LatLng defaultLocation = new LatLng(13.0827d, 80.2707d);

    public static final void MapContent(List markerInterfaces, double latitude, double longitude, float zoom, Function0 function0, Modifier2 modifier, Composer composer, int changed) {
        markerInterfaces.getClass();
        function0.getClass();
        modifier.getClass();
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(1689566885);
        // Each tracked argument adds one of two bits: the list adds 4 if changed or 2 if not, the
        // callback 16384 or 8192, the modifier 131072 or 65536; latitude, longitude and zoom add
        // none.
        int dirty = changed | (composerImpl.changed(markerInterfaces) ? 4 : 2) | (composerImpl.changedInstance(function0) ? 16384 : 8192) | (composerImpl.changed(modifier) ? 131072 : 65536);
        if (composerImpl.shouldExecute(dirty & 1, (0x12003 & dirty) != 73730)) {
            Context context = (Context) composerImpl.consume(CompositionLocals.localContext);
            Object remembered = composerImpl.rememberedValue();
            AppHelper appHelper = ComposerEmpty.EMPTY;
            // The empty sentinel marks the first composition. The map view is created, gets
            // onCreate with a new Bundle and is stored, so later recompositions reuse it.
            if (remembered == appHelper) {
                LifecycleMapView newMapView = new LifecycleMapView(context);
                remembered = newMapView;
                newMapView.onCreate(new Bundle());
                composerImpl.updateRememberedValue(remembered);
            }
            LifecycleMapView mapView = (LifecycleMapView) remembered;
            LifecycleOwner lifecycleOwner = (LifecycleOwner) composerImpl.consume(LifecycleLocals.localLifecycleOwner);
            boolean effectChanged = composerImpl.changedInstance(mapView) | composerImpl.changedInstance(lifecycleOwner);
            Object effect = composerImpl.rememberedValue();
            // The lifecycle effect is rebuilt when the map view or lifecycle owner instance
            // changes.
            if (effectChanged || effect == appHelper) {
                effect = new SwitchLambda2(1, lifecycleOwner, mapView);
                composerImpl.updateRememberedValue(effect);
            }
            ErrorDataHolder.disposableEffect(lifecycleOwner, (UnaryFunction) effect, composerImpl);
            // The factory is rebuilt when the list bits equal 4, the callback bits equal 16384, or
            // the context or map view instance changed.
            boolean factoryChanged = (dirty & 0xe) == 4 | (composerImpl.changedInstance(context) | composerImpl.changedInstance(mapView)) | ((0xe000 & dirty) == 16384);
            Object factory = composerImpl.rememberedValue();
            if (factoryChanged || factory == appHelper) {
                factory = new MapFactoryLambda(context, mapView, markerInterfaces, function0, 17);
                composerImpl.updateRememberedValue(factory);
            }
            // Shifting moves the modifier's change bits into the host's second slot: 131072
            // becomes 32 and 65536 becomes 16, both kept by 0x70.
            ButtonContent.androidView((UnaryFunction) factory, modifier, null, composerImpl, dirty >> 12 & 0x70, 4);
        } else {
            composerImpl.skipToGroupEnd();
        }
        RecomposeScope recomposeScope = composerImpl.endRestartGroup();
        if (recomposeScope != null) {
            // The restart block reruns this function with the original arguments and flags.
            recomposeScope.updateBlock = new MapContentRestart(markerInterfaces, latitude, longitude, zoom, function0, modifier, changed);
        }
    }
}
