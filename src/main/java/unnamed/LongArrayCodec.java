/*
 * Serializes long arrays element by element. Writing loops over the array, and reading appends
 * each decoded long to a LongArrayBuilder that starts from an existing array. A shared INSTANCE
 * uses the long element serializer.
 */
package unnamed;

public final class LongArrayCodec extends ArrayCodecBase {
    public static final LongArrayCodec INSTANCE = new LongArrayCodec(LongSerializer.INSTANCE);

    public LongArrayCodec(ValueSerializer value$serializer) {
        super(value$serializer);
    }

    @Override
    public Object toBuilder(Object collection) {
        long[] jArr = (long[]) collection;
        // The builder takes the given array as it is, with its length as the size, so decoding
        // appends after the existing elements.
        LongArrayBuilder longArrayBuilder = new LongArrayBuilder();
        longArrayBuilder.array = jArr;
        longArrayBuilder.size = jArr.length;
        longArrayBuilder.ensureCapacity(10);
        return longArrayBuilder;
    }

    @Override
    public Object newEmpty() {
        return new long[0];
    }

    @Override
    public int sizeOf(Object obj) {
        long[] dArr = (long[]) obj;
        return dArr.length;
    }

    @Override
    public void readElement(CompositeDecoder compositeDecoder, int i, Object obj) {
        LongArrayBuilder longArrayBuilder      = (LongArrayBuilder) obj;
        long           jDecodeLongElement      = compositeDecoder.readLong(this.descriptor, i);
        LongArrayBuilder longArrayBuilder2     = (LongArrayBuilder) longArrayBuilder;
        IntCounter.increment(longArrayBuilder2);
        long[] jArr = longArrayBuilder2.array;
        // Each decoded long goes at index size, and size then grows by one.
        int i2 = longArrayBuilder2.size;
        longArrayBuilder2.size = i2 + 1;
        jArr[i2] = jDecodeLongElement;
    }

    @Override
    public void writeElements(CompositeEncoder compositeEncoder, Object obj, int i) {
        long[] jArr = (long[]) obj;
        // Only the first i elements are written, each at its own index.
        for (int i2 = 0; i2 < i; i2++) {
            compositeEncoder.writeLong(this.descriptor, i2, jArr[i2]);
        }
    }
}
