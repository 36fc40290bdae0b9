/*
 * An abstract serializable base whose serialization is handled by SerializedValueSerializer.
 */
package unnamed;

@SerializableWith(with = SerializedValueSerializer.class)
public abstract class SerializedValue extends SerializableBase {

    public static final SerializerCompanion Companion = new SerializerCompanion();
}
