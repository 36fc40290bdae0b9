/*
 * Unary function whose behaviour depends on which constructor built it, since the argument order
 * sets kind.
 */
package unnamed;

public final class FilteredPredicateAction implements UnaryFunction {
    public final int kind;
    public final Event key;
    public final UnaryFunction action;

    public FilteredPredicateAction(UnaryFunction action, Event key) {
        this.kind = 0;
        this.action = action;
        this.key = key;
    }

    public FilteredPredicateAction(Event key, UnaryFunction action) {
        this.kind = 1;
        this.key = key;
        this.action = action;
    }

    @Override
    public final Object invoke(Object value) {
        switch (this.kind) {
            case 0:
                // Kind 0 ignores the argument and always passes the stored key to action.
                this.action.invoke(key);
                return UnitValue.INSTANCE;
            default:
                Event f = (Event) value;
                // Kind 1 forwards the incoming event only when it differs from key, so events
                // equal to key are filtered out. Both kinds return UnitValue.INSTANCE.
                if (!MediaUtils2.areEqual(this.key, f)) {
                    this.action.invoke(f);
                }

                return UnitValue.INSTANCE;
        }
    }
}
