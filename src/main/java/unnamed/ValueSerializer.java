/*
 * Contract pairing a descriptor with decode and encode operations for one value type.
 */
package unnamed;

public interface ValueSerializer {
    SerialDescriptor descriptor();

    Object deserialize(Decoder decoder);

    void serialize(Encoder encoder, Object obj);
}
