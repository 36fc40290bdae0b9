/*
 * Hands out the shared ItemValueSerializer.INSTANCE as its ValueSerializer.
 */
package unnamed;

public final class SerializerHolder9 {
	public final ValueSerializer serializer() {
		return ItemValueSerializer.INSTANCE;
	}
}
