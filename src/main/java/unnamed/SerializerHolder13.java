/*
 * Hands out the serializer that SerializerCache creates lazily and caches.
 */
package unnamed;

public final class SerializerHolder13 {
	public final ValueSerializer serializer() {
		return (ValueSerializer) SerializerCache.lazySerializer().getValue();
	}
}
