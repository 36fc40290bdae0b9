/*
 * Keeps a current value and a saved value in two observable states, both seeded with the
 * constructor's value, next to a boolean state flow from the base class. getValue and setValue use
 * the current value, and getSavedValue and setSavedValue use the saved one.
 */
package unnamed;

public final class ToggleState3 extends LoadingStateHolder {
    public final MutableState2 checkedState;
    public final MutableState2 valueState;

    public ToggleState3(Object value) {
        super();
        this.valueState = StateFactory.create(value);
        this.checkedState = StateFactory.create(value);
    }

    public boolean isDirty() {
        // Returns true only when the current value equals the saved one and the base flag is
        // false.
        return MediaUtils2.areEqual(this.valueState.getValue(), this.checkedState.getValue()) && !((Boolean)this.stateFlow.getValue()).booleanValue();
    }

    @Override
    public Object getSavedValue() {
        return this.checkedState.getValue();
    }

    public void setSavedValue(Boolean value) {
        // Only the saved state changes here, and the current value is left as it is.
        this.checkedState.setValue(value);
    }

    @Override
    public final Object getValue() {
        return this.valueState.getValue();
    }

    @Override
    public final void setValue(Object value) {
        this.valueState.setValue(value);
    }

    @Override
    public final void addObserver(Animatable3 observer) {
    }

    @Override
    public final void clear() {
    }
}
