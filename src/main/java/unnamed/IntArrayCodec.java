/*
 * Serializer for int[] that delegates each element to IntValueCodec. Decoding fills a growable
 * IntArrayBuffer one element at a time, and encoding writes elements by index through the
 * composite encoder.
 */
package unnamed;

public final class IntArrayCodec extends PrimitiveArrayCodec {
    public static final IntArrayCodec INSTANCE = new IntArrayCodec(IntValueCodec.INSTANCE);

    @Override
    public final int sizeOf(Object obj) {
        int[] iArr = (int[]) obj;
        // getClass throws NullPointerException here, so a null array fails before its length is
        // read.
        iArr.getClass();
        return iArr.length;
    }

    @Override
    public final void readElement(CompositeDecoder compositeDecoder, int i, Object obj) {
        IntArrayBuffer intArrayBuffer = (IntArrayBuffer) obj;
        intArrayBuffer.getClass();
        // The index is passed only to the decoder; the value is always appended at the buffer's
        // current size, which then grows by one.
        int m = compositeDecoder.decodeIntElement(this.descriptor, i);
        ArrayBuilderBase.ensureCapacityDefault(intArrayBuffer);
        intArrayBuffer.values[intArrayBuffer.size++] = m;
    }

    @Override
    public final Object toBuilder(Object obj) {
        int[] iArr = (int[]) obj;
        iArr.getClass();
        IntArrayBuffer intArrayBuffer = new IntArrayBuffer();
        // The buffer wraps the given array itself rather than a copy, with size equal to its
        // length.
        intArrayBuffer.values = iArr;
        intArrayBuffer.size = iArr.length;
        intArrayBuffer.ensureCapacity(10);
        return intArrayBuffer;
    }

    @Override
    public final Object newEmptyArray() {
        return new int[0];
    }

    @Override
    public final void writeElements(CompositeEncoder compositeEncoder, Object obj, int i) {
        int[] iArr = (int[]) obj;
        compositeEncoder.getClass();
        iArr.getClass();
        // Writes the first i elements; i must not exceed the array's length or indexing throws.
        for (int i2 = 0; i2 < i; i2++) {
            ArrayDescriptor descriptor = this.descriptor;
            compositeEncoder.encodeIntElement(i2, iArr[i2], descriptor);
        }
    }

    public IntArrayCodec(ValueSerializer valueSerializer) {
        super(valueSerializer);
    }
}
