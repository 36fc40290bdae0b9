/*
 * Returns the shared TabItemStyleSerializer instance.
 */
package unnamed;

public final class SerializerProvider9 {
	public final KSerializer serializer() {
		return TabItemStyleSerializer.INSTANCE;
	}
}
