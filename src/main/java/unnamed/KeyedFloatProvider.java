/*
 * A Result2 whose key defaults to a shared constant and which exposes one float.
 */
package unnamed;

public interface KeyedFloatProvider extends Result2 {
    @Override
    default ConnectionCallback getKey() {
        return TypeVisitor.floatProviderKey;
    }

    float getFloatValue();
}
