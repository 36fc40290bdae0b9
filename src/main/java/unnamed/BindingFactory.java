/*
 * Holds a state built from a Function0 and turns ValueProvider3 requests into BindingState
 * objects. resolve compares an incoming request with the state from the previous pass. It returns
 * that same object when it still fits, otherwise a fresh holder, so reuse only happens when the
 * previous result is passed back in. Subclasses supply requestFor to build a request from a
 * signature.
 */
package unnamed;

public abstract class BindingFactory {
    public final StateHolder store;

    public BindingFactory(Function0 functionZeroValue) {
        this.store = new StateHolder(functionZeroValue);
    }

    public BindingState asState() {
        return this.store;
    }

    /**
     * Wraps the given function in a ValueProvider3 tied to this factory, with every other argument
     * left null or false.
     */
    public final ValueProvider3 requestWith(UnaryFunction unaryFunction) {
        return new ValueProvider3(this, null, false, null, unaryFunction, false);
    }

    public final BindingState resolve(ValueProvider3 envelope, BindingState existingState) {
        BindingState reusableState;
        if (existingState instanceof DynamicValueHolder) {
            // A dynamic holder survives only for required requests, and its inner state takes the
            // new value in place instead of being replaced.
            if (envelope.isRequired) {
                DynamicValueHolder state = (DynamicValueHolder) existingState;
                state.state.setValue(envelope.getProvidedValue());
                reusableState = state;
            } else {
                reusableState = null;
            }
        } else if (existingState instanceof ValueHolder) {
            // Read as (not constant and no value) or required, and either case rules out a plain
            // holder. Otherwise the holder is kept only if the provided value equals the stored
            // one: stored 5 with provided 5 is reused, while provided 6 builds a new
            // ValueHolder(6).
            if (!envelope.isConstant && envelope.value == null || envelope.isRequired) {
                reusableState = null;
            } else {
                Object newValue = envelope.getProvidedValue();
                ValueHolder state = (ValueHolder) existingState;
                reusableState = MediaUtils2.areEqual(newValue, state.value) ? state : null;
            }
        } else if (existingState instanceof ComputedValueHolder) {
            UnaryFunction unaryFunction = envelope.mapper;
            ComputedValueHolder state = (ComputedValueHolder) existingState;
            // Compares references, so a new function instance forces a new holder even if it
            // behaves the same.
            reusableState = unaryFunction == state.compute ? state : null;
        } else {
            reusableState = null;
        }
        if (reusableState == null) {
            if (envelope.isRequired) {
                // Required requests start from the raw value field rather than getProvidedValue,
                // and OfflineFormUtils.typeEight is the fallback ObjectPairPredicate when the
                // request has none.
                Object value = envelope.value;
                ObjectPairPredicate converter = envelope.converter;
                if (converter == null) {
                    converter = OfflineFormUtils.typeEight;
                }
                reusableState = new DynamicValueHolder(new MutableState2(value, converter));
            } else {
                UnaryFunction mapperFn = envelope.mapper;
                if (mapperFn != null) {
                    reusableState = new ComputedValueHolder(mapperFn);
                } else {
                    Object staticValue = envelope.getProvidedValue();
                    reusableState = new ValueHolder(staticValue);
                }
            }
        }
        return reusableState;
    }

    public abstract ValueProvider3 requestFor(Object schemaSignature);
}
