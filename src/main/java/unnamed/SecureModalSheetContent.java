/*
 * Captures every argument for ZCSecureModalBottomSheet and replays the call when invoked with a
 * Composer, returning UnitValue.INSTANCE. The constructor and invoke pass the fields in the same
 * order, so each field reaches the same parameter slot it came from. The field names do not always
 * match the parameters they fill, such as colors being stored from a Modifier2.
 */
package unnamed;

import com.zoho.creator.ui.base.compose.common.ui.components.ZCSecureModalBottomSheetKt;

public final class SecureModalSheetContent implements TwoArgFunction {
    public final float elevation;
    public final Function0 sheetState;
    public final Shape2 shapes;
    public final FlowConfig typography;
    public final Modifier2 colors;
    public final long containerColor;
    /**
     * The caller's changed-bit mask. Each invoke sets its lowest bit and passes it through
     * updateChangedFlags.
     */
    public final int changedFlags;
    public final TwoArgFunction sheetContent;
    public final long contentColor;
    public final ComposableLambda3 windowInsets;
    public final long scrimColor;

    /**
     * Passed to the sheet unchanged on every invocation.
     */
    public final int defaultFlags;
    public final TwoArgFunction dragHandle;

    public SecureModalSheetContent(Function0 sheetState, Modifier2 colors, FlowConfig typography, Shape2 shape, long containerColor, long contentColor, float elevation, long scrimColor, TwoArgFunction dragHandle, TwoArgFunction sheetContent, ComposableLambda3 windowInsets, int changedFlags, int defaultFlags) {
        super();
        this.sheetState = sheetState;
        this.colors = colors;
        this.typography = typography;
        this.shapes = shape;
        this.containerColor = containerColor;
        this.contentColor = contentColor;
        this.elevation = elevation;
        this.scrimColor = scrimColor;
        this.dragHandle = dragHandle;
        this.sheetContent = sheetContent;
        this.windowInsets = windowInsets;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object obj1, Object obj2) {
        // The first argument is the Composer that runs the sheet; the second is only null-checked.
        obj1 = (Composer) obj1;
        obj2.getClass();
        // OR with 1 sets the lowest bit; for example, 6 becomes 7, and 7 stays 7.
        int integer = this.changedFlags | 1;
        int newChangedFlags = ComposeUtils.updateChangedFlags(integer);
        ZCSecureModalBottomSheetKt.ZCSecureModalBottomSheet(this.sheetState, this.colors, this.typography, this.shapes, this.containerColor, this.contentColor, this.elevation, this.scrimColor, this.dragHandle, this.sheetContent, this.windowInsets, (Composer) obj1, newChangedFlags, this.defaultFlags);
        return UnitValue.INSTANCE;
    }
}
