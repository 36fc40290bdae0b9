/*
 * Adds null support to another serializer. A null is written as a null marker and anything else is
 * handed to the wrapped serializer. Decoding returns null without touching the wrapped serializer
 * when no not-null mark is read.
 */
package unnamed;

public final class NullableSerializerWrapper<T> implements ValueSerializer<T> {

    public final ValueSerializer<T> serializer;
    public final NullableDescriptor nullDescriptor;

    public NullableSerializerWrapper(ValueSerializer<T> serializer) {
        this.serializer = serializer;
        // The nullable descriptor is built once from the wrapped descriptor and then returned on
        // every call.
        this.nullDescriptor = new NullableDescriptor(this.serializer.descriptor());
    }

    @Override
    public final SerialDescriptor descriptor() {
        return nullDescriptor;
    }

    @Override
    public final T deserialize(Decoder decoder) {
        if (decoder.decodeNotNullMark()) {
            return decoder.readWith(serializer);
        }
        return null;
    }

    @Override
    public final void serialize(Encoder encoder, T value) {
        if (value != null) {
            encoder.accept(serializer, value);
        } else {
            encoder.writeNull();
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || this.getClass() != obj.getClass()) return false;
        NullableSerializerWrapper<?> that = (NullableSerializerWrapper<?>) obj;
        // Equality and hashCode both follow the wrapped serializer, so wrappers around equal
        // serializers compare equal.
        return MediaUtils2.areEqual(this.serializer, that.serializer);
    }

    @Override
    public final int hashCode() {
        return this.serializer.hashCode();
    }
}
