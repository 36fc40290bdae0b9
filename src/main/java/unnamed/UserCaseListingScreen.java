/*
 * Represents a single screen value: every instance is equal to every other, hashes to the same
 * constant and prints as its name.
 */
package unnamed;

@SerializedAnnotation
public final class UserCaseListingScreen
{
    public static final UserCaseListingScreen INSTANCE;
    public static final OnDemandValue serializerLazy;

    static {
        INSTANCE = new UserCaseListingScreen();
        // The serializer is built by StaticValueFactory(3) on the first getValue, in publication
        // mode, and reused after that.
        final OnDemandValue lazy = DragCallback.lazyOf(LazyMode.PUBLICATION, new StaticValueFactory(3));
        serializerLazy = lazy;
    }
    
    @Override
    public final boolean equals(final Object o) {
        return this == o || o instanceof UserCaseListingScreen;
    }
    
    @Override
    public final int hashCode() {
        return -951351531;
    }
    
    public final ValueSerializer serializer() {
        return (ValueSerializer) UserCaseListingScreen.serializerLazy.getValue();
    }
    
    @Override
    public final String toString() {
        return "UserCaseListingScreen";
    }
}
