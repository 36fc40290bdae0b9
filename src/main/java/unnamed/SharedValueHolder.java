/*
 * Keeps a value and an error in two mutable states, both starting as null, and creates four
 * derived values from ValueInitializer, keyed by this holder and an index. Only the derived values
 * for indices 0 and 3 are kept in fields.
 */
package unnamed;

public final class SharedValueHolder implements ValueHolder3 {

    @Override
    public final ImageCacheHolder getValue() {
        // Returns null until something stores a value in valueState.
        return (ImageCacheHolder)valueState.getValue();
    }

    public SharedValueHolder() {
        // Both states are assigned before the derived values are created, so any initializer that
        // reads them through this never sees an unset field.
        valueState = StateFactory.createState(null);
        errorState = StateFactory.createState(null);
        StateFactory.createDerived(new ValueInitializer(this, 2));
        primaryLazy = StateFactory.createDerived(new ValueInitializer(this, 0));
        StateFactory.createDerived(new ValueInitializer(this, 1));
        secondaryLazy = StateFactory.createDerived(new ValueInitializer(this, 3));
    }

    public final CameraController registry = new CameraController();
    public final MutableState2 valueState;
    public final MutableState2 errorState;
    public final DerivedValueState primaryLazy;
    public final DerivedValueState secondaryLazy;
}
