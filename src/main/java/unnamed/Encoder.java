/*
 * Write side of a serializer: primitive, string and null writes, field-scoped encoders for a
 * SerialDescriptor, and accept, which passes this encoder and a value to a ValueSerializer to
 * write.
 */
package unnamed;

public interface Encoder {
    void writeBoolean(boolean value);

    void writeByte(byte value);

    void writeShort(short s);

    void writeChar(char c);

    void writeInt(int i);

    void writeFloat(float f);

    void writeDouble(double d);

    void writeString(String string);

    void writeNull();

    Encoder withField(SerialDescriptor serialDescriptor);

    ApiRequestHandler getOutput();

    CompositeEncoder openField(SerialDescriptor descriptor);

    void writeFieldInt(SerialDescriptor descriptor, int value);

    void writeLong(long value);

    default void accept(ValueSerializer it, Object granted) {
        it.serialize(this, granted);
    }
}
