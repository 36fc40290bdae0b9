/*
 * Serializes char arrays one element at a time. writeArray encodes the first i chars of an array.
 * Decoding goes through a CharArrayBuilder: toBuilder seeds one from an existing array, and
 * readElement appends one decoded char at a time. A single shared INSTANCE is built with the
 * default char serializer.
 */
package unnamed;

public final class CharArrayCodec extends ArrayCodecBase {
    public static final CharArrayCodec INSTANCE;

    static {
        final CharArrayCodec charArrayCodec = new CharArrayCodec(CharSerializers.DEFAULT);
        INSTANCE = charArrayCodec;
    }

    @Override
    public final int sizeOf(Object obj) {
        final char[] charArr = (char[]) obj;
        return charArr.length;
    }

    @Override
    public final void readElement(ElementDecoder decoder, int i, Object obj) {
        final CharArrayBuilder charArrayBuilder = (CharArrayBuilder) obj;
        char value = decoder.decodeCharElement(descriptor, i);
        // Grows the buffer first so that array[size] is in range; size is then increased and the
        // char is stored in the old last slot.
        PrimitiveBuilders.ensureExtraCapacity(charArrayBuilder);
        char[] bufferWithData = charArrayBuilder.array;
        int size = charArrayBuilder.size;
        charArrayBuilder.size = size + 1;
        bufferWithData[size] = value;
    }

    @Override
    public final Object toBuilder(Object obj) {
        final char[] charArr = (char[]) obj;
        CharArrayBuilder charArrayBuilder = new CharArrayBuilder();
        charArrayBuilder.array = charArr;
        charArrayBuilder.size = charArr.length;
        // The builder holds the whole array as its contents, with size equal to the array length,
        // and then asks for capacity 10.
        charArrayBuilder.ensureCapacity(10);
        return charArrayBuilder;
    }

    @Override
    public final Object newEmpty() {
        return new char[0];
    }

    @Override
    public final void writeArray(ElementEncoder encoder, Object obj, int i) {
        final char[] charArr = (char[]) obj;
        for (int i2 = 0; i2 < i; i2++) {
            encoder.encodeCharElement(descriptor, i2, charArr[i2]);
        }
    }

    public CharArrayCodec(ValueSerializer serializer) {
        super(serializer);
    }
}
