/*
 * Defines the read side of a serial format. Primitives are read one at a time, nested values go
 * through the CompositeDecoder from beginStructure, and readWith gives this decoder to a
 * ValueSerializer so it can build a whole value.
 */
package unnamed;

public interface Decoder {
    default Object readWith(ValueSerializer loader) {
        return loader.deserialize(this);
    }

    int readIndex(SerialDescriptor serialDescriptor);

    Decoder readInline(SerialDescriptor serialDescriptor);

    boolean decodeNotNullMark();

    CompositeDecoder beginStructure(SerialDescriptor serialDescriptor);

    byte readByte();

    char readChar();

    double readDouble();

    float readFloat();

    int readInt();

    long readLong();

    short readShort();

    String readString();

    boolean readBoolean();
}
