/*
 * Abstract base serialized through SerializedValueSerializer, with a shared companion instance.
 */
package unnamed;

@Serializable(with = SerializedValueSerializer.class)
public abstract class SerializedValue2 {
    public static final SerializedValueCompanion Companion = new SerializedValueCompanion();
}
