/*
 * Serializes a TimeBasedUnit as a structure with one required long element at index 0, reported as
 * nanoseconds when it is missing.
 */
package unnamed;

public final class NanosecondsSerializer implements ValueSerializer {
    public static final NanosecondsSerializer INSTANCE = new NanosecondsSerializer();
    /**
     * The descriptor is built lazily, on the first getDescriptor call.
     */
    public static final OnDemandValue descriptor$delegate = DragCallback.lazyValue(LazyMode.PUBLICATION, new ResourceCaseProvider(19));

    @Override
    public final TypeDescriptor getDescriptor() {
        return (TypeDescriptor) NanosecondsSerializer.descriptor$delegate.getValue();
    }

    @Override
    public final Object deserialize(ValueDecoder decoder) {
        boolean z2 = false;
        long v4 = 0;
        TypeDescriptor descriptor_0 = this.getDescriptor();
        StructureDecoder compositeDecoder_0 = decoder.beginStructure(descriptor_0);
        while(true) {
            // Reads indices until -1. A repeated index 0 overwrites the earlier value. Any other
            // index goes to unknownIndex, and throw null raises NullPointerException if that call
            // returns.
            int v5 = compositeDecoder_0.decodeElementIndex(this.getDescriptor());
            if(v5 == -1) {
                break;
            }
            if(v5 != 0) {
                ComposeHelpers2.unknownIndex(v5);
                throw null;
            }

            z2 = true;
            v4 = compositeDecoder_0.decodeLongElement(this.getDescriptor(), 0);
        }

        compositeDecoder_0.endStructure(descriptor_0);
        // z2 records that index 0 appeared; without this check an absent element would decode as
        // zero nanoseconds.
        if(!z2) {
            throw new MissingFieldError("nanoseconds", this.getDescriptor().serialName());
        }

        return new TimeBasedUnit(v4);
    }

    @Override
    public final void serialize(ValueEncoder encoder, Object obj) {
        TimeBasedUnit v1 = (TimeBasedUnit) obj;
        TypeDescriptor descriptor_0 = this.getDescriptor();
        StructureEncoder compositeEncoder_0 = encoder.beginStructure(descriptor_0);
        compositeEncoder_0.encodeLongElement(this.getDescriptor(), 0, v1.nanoseconds);
        compositeEncoder_0.endStructure(descriptor_0);
    }
}
