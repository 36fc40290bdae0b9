/*
 * A pointer node that sets its pointer icon on a holder found through a local lookup and reports a
 * fixed type name.
 */
package unnamed;

public final class StylusHoverIconNode extends PointerNodeBase {
    @Override
    public final boolean isHoverType(int i) {
        // Only types 3 and 4 count; every other value returns false.
        return i == 3 || i == 4;
    }

    @Override
    public final void applyPointerIcon(PointerIcon pointerIcon) {
        // Looks up the current holder for this node; when none is found, the icon is not applied.
        PointerIconHolder pointerIconHolder = (PointerIconHolder) CurrencyContent.currentValueOf(this, DensityLocal.pointerIconLocal);
        if (pointerIconHolder != null) {
            ((PointerIconSetter) pointerIconHolder).icon = pointerIcon;
        }
    }

    public StylusHoverIconNode(ModifierHost modifierHost, TouchBoundsExpansion touchBoundsExpansion) {
        super(modifierHost, touchBoundsExpansion);
    }

    @Override
    public final Object getTypeName() {
        // Returns a fixed string, whatever the node's state.
        return "androidx.compose.ui.input.pointer.StylusHoverIcon";
    }
}
