/*
 * A singleton with no state: every instance equals every other, hashes to one constant and prints
 * as its class name, and its serializer is built lazily on first request.
 */
package unnamed;

@SerializedAnnotation
public final class GeneratingAppScreen {

    public static final GeneratingAppScreen INSTANCE = new GeneratingAppScreen();

    public static final OnDemandValue serializerLazy =
            DragCallback.lazy(LazyMode.PUBLICATION, new StaticValueFactory(2));

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof GeneratingAppScreen)) {
            return false;
        }
        // Any GeneratingAppScreen equals any other, which matches the constant hashCode.
        return true;
    }

    /**
     * Casts the lazily created value to ValueSerializer on each call.
     */
    public final ValueSerializer serializer() {
        return (ValueSerializer) serializerLazy.getValue();
    }

    @Override
    public final String toString() {
        return "GeneratingAppScreen";
    }

    @Override
    public final int hashCode() {
        return -431024645;
    }
}
