/*
 * Serializes MonthValue as a structure with one int element at index 0, which is reported as
 * months when missing. The descriptor is built lazily on first use and then reused. deserialize
 * reads elements until the decoder reports -1, and serialize writes month and closes the
 * structure.
 */
package unnamed;

public final class MonthSerializer implements ValueSerializer {
    public static final MonthSerializer INSTANCE = new MonthSerializer();
    public static final OnDemandValue descriptor = DragCallback.lazy(LazyMode.PUBLICATION, new LazyInitializer(10));

    @Override
    public final SerialDescriptor descriptor() {
        return (SerialDescriptor) descriptor.getValue();
    }

    @Override
    public Object deserialize(Decoder decoder) {
        SerialDescriptor serialDescriptor = descriptor();
        CompositeDecoder compositeDecoder = decoder.beginStructure(serialDescriptor);
        // Bit 0 records that months was read; a repeated element just overwrites the value.
        int seenMask = 0;
        int months = 0;
        while (true) {
            MonthSerializer monthSerializer = MonthSerializer.INSTANCE;
            int index = compositeDecoder.decodeElementIndex(monthSerializer.descriptor());
            if (index != -1) {
                // Any index other than 0 goes to throwUnknownFieldIndex; the throw null after it
                // runs only if that helper returns.
                if (index != 0) {
                    ComposeHelpers2.throwUnknownFieldIndex(index);
                    throw null;
                }
                months = compositeDecoder.decodeIntElement(monthSerializer.descriptor(), 0);
                seenMask |= 1;
            } else {
                compositeDecoder.endStructure(serialDescriptor);
                // Example: an input with no elements leaves the mask at 0, so MissingFieldError
                // names months and the descriptor's serial name.
                if (seenMask != 1) {
                    throw new MissingFieldError("months", descriptor().serialName());
                }
                return new MonthValue(months);
            }
        }
    }

    @Override
    public void serialize(Encoder encoder, Object obj) {
        MonthValue monthValue = (MonthValue) obj;
        SerialDescriptor serialDescriptor = descriptor();
        CompositeEncoder compositeEncoder = encoder.beginStructure(serialDescriptor);
        MonthSerializer monthSerializer = INSTANCE;
        SerialDescriptor elementDescriptor = monthSerializer.descriptor();
        compositeEncoder.encodeIntElement(0, monthValue.month, elementDescriptor);
        compositeEncoder.endStructure(serialDescriptor);
    }
}
