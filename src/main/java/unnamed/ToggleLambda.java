/*
 * No-argument callback that flips a boolean held in a ValueState, then sets the ListSelector's
 * dirty field to true and returns UnitValue.INSTANCE. variant is stored by the constructor and
 * picks a switch branch. Cases 0 through 12 and the default branch all perform the same two steps
 * in the same order, so every variant value behaves identically.
 */
package unnamed;

public final class ToggleLambda extends AbstractFunctionBase implements NoArgFunction {
    public final int variant;
    public final ValueState flagState;
    /**
     * selector is only written here, never read. Each invoke sets its dirty field to true, and
     * nothing in this class resets it.
     */
    public final ListSelector selector;

    public ToggleLambda(final ValueState mutableState, final ListSelector spreadsheetState, final int n) {
        super(0);
        this.variant = n;
        this.flagState = mutableState;
        this.selector = spreadsheetState;
    }

    @Override
    public final Object invoke() {
        int variant = this.variant;
        UnitValue unit = UnitValue.INSTANCE;
        ListSelector selector = this.selector;
        ValueState flagState = this.flagState;
        switch (variant) {
            case 0:
                // The cast unboxes the current value, so the state must hold a non-null Boolean or
                // this throws. For example, true is stored back as false, and only then is the
                // selector marked dirty.
                flagState.setValue(!(Boolean) flagState.getValue());
                selector.dirty = true;
                return unit;
            case 1:
                flagState.setValue(!(Boolean) flagState.getValue());
                selector.dirty = true;
                return unit;
            case 2:
                flagState.setValue(!(Boolean) flagState.getValue());
                selector.dirty = true;
                return unit;
            case 3:
                flagState.setValue(!(Boolean) flagState.getValue());
                selector.dirty = true;
                return unit;
            case 4:
                flagState.setValue(!(Boolean) flagState.getValue());
                selector.dirty = true;
                return unit;
            case 5:
                flagState.setValue(!(Boolean) flagState.getValue());
                selector.dirty = true;
                return unit;
            case 6:
                flagState.setValue(!(Boolean) flagState.getValue());
                selector.dirty = true;
                return unit;
            case 7:
                flagState.setValue(!(Boolean) flagState.getValue());
                selector.dirty = true;
                return unit;
            case 8:
                flagState.setValue(!(Boolean) flagState.getValue());
                selector.dirty = true;
                return unit;
            case 9:
                flagState.setValue(!(Boolean) flagState.getValue());
                selector.dirty = true;
                return unit;
            case 10:
                flagState.setValue(!(Boolean) flagState.getValue());
                selector.dirty = true;
                return unit;
            case 11:
                flagState.setValue(!(Boolean) flagState.getValue());
                selector.dirty = true;
                return unit;
            case 12:
                flagState.setValue(!(Boolean) flagState.getValue());
                selector.dirty = true;
                return unit;
            default:
                flagState.setValue(!(Boolean) flagState.getValue());
                selector.dirty = true;
                return unit;
        }
    }
}
