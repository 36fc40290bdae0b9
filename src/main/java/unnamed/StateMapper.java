/*
 * Reacts to text-field updates in two modes chosen by kind, always returning Unit. Kind 0 takes an
 * Event, stores it in stateValue and its text in valueState, and calls callback only when the text
 * changed. Any other kind takes a ScopeState and stores its active flag. It calls callback with
 * the text of valueState's Event when active turns inactive.
 */
package unnamed;

public final class StateMapper implements UnaryFunction {
    public final UnaryFunction callback;
    public final MutableState stateValue;
    public final MutableState valueState;
    public final int kind;

    public StateMapper(final UnaryFunction callback, final MutableState stateValue, final MutableState valueState, final int kind) {
        this.kind = kind;
        this.callback = callback;
        this.stateValue = stateValue;
        this.valueState = valueState;
    }

    @Override
    public final Object invoke(final Object o) {
        final UnitValue instance = UnitValue.INSTANCE;
        final UnaryFunction callback = this.callback;
        final MutableState valueState = this.valueState;
        final MutableState stateValue = this.stateValue;
        final int kind = this.kind;
        if (kind != 0) {
            final ScopeState scopeState = (ScopeState)o;
            scopeState.getClass();
            // The old flag is read before it is overwritten, so the callback fires only on a
            // true-to-inactive change.
            if ((Boolean) stateValue.getValue() && !scopeState.isActive() && callback != null) {
                callback.invoke(((Event)valueState.getValue()).annotatedString.text);
            }
            stateValue.setValue(scopeState.isActive());
            return instance;
        }
        final Event event = (Event)o;
        stateValue.setValue(event);
        // Compared before valueState is overwritten: an old text of "ab" and a new text of "abc"
        // calls callback with "abc", and identical text makes no call.
        final boolean unchanged = StringUtils3.areEqual((String) valueState.getValue(), event.annotatedString.text);
        final AnnotatedString annotatedString = event.annotatedString;
        valueState.setValue(annotatedString.text);
        if (!unchanged) {
            callback.invoke(annotatedString.text);
        }
        return instance;
    }
}
