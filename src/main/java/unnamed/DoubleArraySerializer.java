/*
 * A serializer for double arrays built on the shared primitive array logic. Decoding goes through
 * a DoubleArrayBuffer builder that readElement appends to by index, and encoding writes the first
 * size elements, each one at its own index.
 */
package unnamed;

public final class DoubleArraySerializer extends PrimitiveArraySerializer {

    public static final DoubleArraySerializer INSTANCE = new DoubleArraySerializer(DoubleDescriptors.INSTANCE);

    public DoubleArraySerializer(KSerializer elementSerializer) {
        super(elementSerializer);
    }

    @Override
    public final Object toBuilder(Object obj) {
        double[] dArr = (double[]) obj;
        dArr.getClass();
        DoubleArrayBuffer obj2 = new DoubleArrayBuffer();
        // The buffer starts from the given array and its full length, and ensureCapacity(10) is
        // called before it is returned.
        obj2.values = dArr;
        obj2.size = dArr.length;
        obj2.ensureCapacity(10);
        return obj2;
    }

    @Override
    public final Object newEmptyArray() {
        return new double[0];
    }

    @Override
    public final int getSize(Object obj) {
        double[] dArr = (double[]) obj;
        dArr.getClass();
        return dArr.length;
    }

    @Override
    public final void readElement(CompositeDecoder decoder, int index, Object builder) {
        DoubleArrayBuffer builder2 = (DoubleArrayBuffer) builder;
        builder2.getClass();
        double doubleElement = decoder.decodeDoubleElement(this.descriptor, index);
        // Called before the value is stored at values[size], after which size goes up by one.
        IntCounter.increment(builder2);
        double[] dArr = builder2.values;
        int i = builder2.size;
        builder2.size = i + 1;
        dArr[i] = doubleElement;
    }

    @Override
    public final void writeContents(CompositeEncoder output, Object obj, int size) {
        double[] content = (double[]) obj;
        output.getClass();
        content.getClass();
        // Only indices below size are written, so the array may be longer than size.
        for (int i = 0; i < size; i++) {
            output.encodeDoubleElement(this.descriptor, i, content[i]);
        }
    }
}
