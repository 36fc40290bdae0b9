/*
 * Returns the registry's lazily held serializer, cast to ValueSerializer.
 */
package unnamed;

public final class SerializerProvider2 {
    public final ValueSerializer serializer() {
        return (ValueSerializer) SerializerRegistry.lazySerializer().getValue();
    }
}
