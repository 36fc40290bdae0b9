/*
 * Keeps the latest state and invokes the listener only when a new value differs, so repeated equal
 * values notify once.
 */
package unnamed;

public final class ObservableStateHolder extends NodeBase implements StateReceiver {
    public ScopeState currentValue;
    public Function1 listener;

    @Override
    public final void setValue(ScopeState value) {
        if (!StringUtils3.areEqual(currentValue, value)) {
            currentValue = value;
            listener.invoke(value);
        }
    }
}
