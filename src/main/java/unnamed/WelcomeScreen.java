/*
 * Serializable singleton whose equality is decided by type alone, so any WelcomeScreen equals
 * INSTANCE. Its serializer is built lazily on first request and reused after that.
 */
package unnamed;

@Serializable
public final class WelcomeScreen {
    public static final WelcomeScreen INSTANCE = new WelcomeScreen();
    public static final OnDemandValue serializerLazy = FunctionReferenceImpl.lazy(LazyMode.PUBLICATION, new StaticValueFactory(4));

    @Override
    public final boolean equals(Object obj) {
        return this == obj || (obj instanceof WelcomeScreen);
    }

    @Override
    public final int hashCode() {
        return -1691925682;
    }

    @Override
    public final String toString() {
        return "WelcomeScreen";
    }

    public final KSerializer serializer() {
        // The cast expects the factory's value to be a KSerializer.
        return (KSerializer) serializerLazy.getValue();
    }
}
