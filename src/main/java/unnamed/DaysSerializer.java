/*
 * Serializes a DayBasedUnit as a structure with a single element at index 0 that holds its days
 * count, using one descriptor shared by all calls and built on demand.
 */
package unnamed;

public final class DaysSerializer implements ValueSerializer {
    public static final DaysSerializer INSTANCE = new DaysSerializer();
    public static final OnDemandValue DESCRIPTOR = ColorResources.lazyOf(LazyMode.PUBLICATION, new LazyInitializer(14));

    @Override
    public final SerialDescriptor descriptor() {
        return (SerialDescriptor) DESCRIPTOR.getValue();
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        SerialDescriptor descriptor = descriptor();
        CompositeDecoder composite = decoder.b(descriptor);
        boolean z = false;
        int i = 0;
        // Loops until w returns -1; index 0 sets the count and marks it seen, and any other index
        // goes to throwUnknownFieldIndex. If index 0 appears twice, the later value wins.
        while (true) {
            DaysSerializer daysSerializer = INSTANCE;
            int w = composite.w(daysSerializer.descriptor());
            if (w == -1) {
                break;
            }
            if (w != 0) {
                ComposeHelpers2.throwUnknownFieldIndex(w);
                throw null;
            }
            i = composite.m(daysSerializer.descriptor(), 0);
            z = true;
        }
        composite.a(descriptor);
        // Checked only after a(descriptor) has been called: input without index 0 raises
        // MissingFieldError naming "days".
        if (!z) {
            throw new MissingFieldError("days", descriptor().h());
        }
        return new DayBasedUnit(i);
    }

    @Override
    public final void serialize(Encoder encoder, Object obj) {
        DayBasedUnit dayBasedUnit = (DayBasedUnit) obj;
        dayBasedUnit.getClass();
        SerialDescriptor descriptor = descriptor();
        CompositeEncoder composite = encoder.b(descriptor);
        composite.z(0, dayBasedUnit.days, INSTANCE.descriptor());
        composite.a(descriptor);
    }
}
