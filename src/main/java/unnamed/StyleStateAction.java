/*
 * Single callback with two behaviours chosen by kind: kind 0 marks the style state pressed and
 * fires its onReleased hook, while any other kind draws the state's node into a draw scope under a
 * scale around the state's offsets.
 */
package unnamed;

public final class StyleStateAction implements UnaryFunction {
    public StyleStateAction(
        StyleState state,
        int kind
    ) {
        super();
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object invoke(Object obj) {
        int kind = this.kind;
        UnitValue unit = UnitValue.INSTANCE;
        StyleState state = this.state;
        switch (kind) {
            case 0:
                state.pressed = true;
                state.onReleased.invoke();
                return unit;
            default:
                DrawScope2 drawScope = (DrawScope2) obj;
                UiNode node = state.node;
                float offsetX = state.offsetX;
                float offsetY = state.offsetY;
                ThemeWrapper wrapper = drawScope.getDensityScope();
                // The state is saved before the transaction starts and is passed to resetAndSeek
                // on both the normal and the throwing path, so that call runs whether draw returns
                // or throws, and the error is rethrown afterwards.
                long savedState = wrapper.saveState();
                wrapper.getCanvas().beginTransaction();
                try {
                    ((TypedHolder) wrapper.transform).scaleAroundPivot(0L, offsetX, offsetY);
                    node.draw(drawScope);
                    ErrorMessages.resetAndSeek(wrapper, savedState);
                    return unit;
                } catch (Throwable th) {
                    ErrorMessages.resetAndSeek(wrapper, savedState);
                    throw th;
                }
        }
    }

    public final int kind;
    public final StyleState state;
}
