/*
 * Implements three callbacks over one shared OverlayState, chosen by type. Case 0 stores a
 * layout's root offset in position. Case 1 draws content either directly or through the shared
 * layer. The default case bumps counter and returns a BaseEditablePanelSyncable for the same
 * state. Case 1 uses the layer only while counter is above zero, so it relies on the default case
 * having run first.
 */
package unnamed;

public final class ArCleanupAction implements Function1 {
    public final int type;
    public final OverlayState overlayState;

    public ArCleanupAction(OverlayState overlayState, int i) {
        this.type = i;
        this.overlayState = overlayState;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.type;
        UnitValue unitValue = UnitValue.INSTANCE;
        OverlayState overlayState = this.overlayState;
        switch (i) {
            case 0:
                LayoutCoordinates layoutCoordinates = (LayoutCoordinates) obj;
                layoutCoordinates.getClass();
                MutableState2 mutableState2 = overlayState.position;
                // localToRoot(0L) maps the layout's own origin into root coordinates.
                StringFormatter.setOffset(layoutCoordinates.localToRoot(0L), mutableState2);
                return unitValue;
            case 1:
                DrawScope drawScope = (DrawScope) obj;
                drawScope.getClass();
                if (overlayState.counter.getIntValue() > 0) {
                    DrawScope2.recordLayer(drawScope, overlayState.layer, new ContentRecorder(drawScope));
                    ButtonContent.drawLayer(drawScope, overlayState.layer);
                } else {
                    drawScope.drawContent();
                }
                return unitValue;
            default:
                ((SelectorInput) obj).getClass();
                IntCounterState counter = overlayState.counter;
                counter.setIntValue(counter.getIntValue() + 1);
                return new BaseEditablePanelSyncable(overlayState, 9);
        }
    }
}
