/*
 * Composable lambda that shows a location picker at a fixed latitude and longitude. On each run it
 * reads the marker state from the host and remembers three callbacks built from the host. A new
 * host instance rebuilds all three, otherwise they are reused.
 */
package unnamed;

import com.zoho.creator.ui.base.zcmaps.ZMapMarkerState;

public final class MapMarkerContent implements TwoArgFunction
{
    public final double latitude;
    public final double longitude;
    public final MapLocationHost markerData;
    
    public MapMarkerContent(final double latitude, final double longitude, final MapLocationHost markerData) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.markerData = markerData;
    }
    
    @Override
    public final Object invoke(final Object o, final Object o2) {
        final Composer composer = (Composer)o;
        final int intValue = (int)o2;
        // The low two bits of the change flags equal to 2 means nothing changed, so the body may
        // be skipped. For example, 2 gives shouldRun false, and 3 gives true.
        final boolean shouldRun = (intValue & 0x3) != 0x2;
        final int flags = intValue & 0x1;
        final ComposerImpl composerImpl = (ComposerImpl)composer;
        if (composerImpl.shouldExecute(flags, shouldRun)) {
            final Pair3 pair = new Pair3(this.latitude, this.longitude);
            final MapLocationHost markerData = this.markerData;
            final ZMapMarkerState zMapMarkerState = (ZMapMarkerState)markerData.markerState.getValue();
            // Remember slots are read in a fixed order: the action first, then callback 0, then
            // callback 1. Changing that order would mix up the stored values.
            final boolean changed = composerImpl.changedInstance(markerData);
            Object remembered = composerImpl.rememberedValue();
            // A new MapLocationAction is built only when the host instance changed or nothing is
            // stored yet.
            if (changed || remembered == ComposerEmpty.empty) {
                remembered = new MapLocationAction(markerData, 1);
                composerImpl.updateRememberedValue(remembered);
            }
            final Function0 function0 = (Function0)remembered;
            final MapLocationHost markerData2 = this.markerData;
            final boolean changed2 = composerImpl.changedInstance(markerData2);
            Object remembered2 = composerImpl.rememberedValue();
            if (changed2 || remembered2 == ComposerEmpty.empty) {
                remembered2 = new MapLocationCallback(markerData2, 0);
                composerImpl.updateRememberedValue(remembered2);
            }
            final UnaryFunction unaryFunction = (UnaryFunction)remembered2;
            final MapLocationHost markerData3 = this.markerData;
            final boolean changed3 = composerImpl.changedInstance(markerData3);
            Object remembered3 = composerImpl.rememberedValue();
            if (changed3 || remembered3 == ComposerEmpty.empty) {
                remembered3 = new MapLocationCallback(markerData3, 1);
                composerImpl.updateRememberedValue(remembered3);
            }
            // The final 0 passes no change flags to the picker.
            LocationPickerUi.locationPicker(pair, zMapMarkerState, function0, unaryFunction, (UnaryFunction)remembered3, composerImpl, 0);
        }
        else {
            // On skip, the group's earlier output is kept as it is.
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
