/*
 * Serializer singleton for SerializedValue that reports its Kotlin class itself and hands the
 * converter, helper creation and encoding to a delegate built on first use through delegateLazy.
 */
package unnamed;

public final class SerializedSerializer extends ViewStateSerializerBase {
    public static final SerializedSerializer INSTANCE = new SerializedSerializer();

    public static final OnDemandValue delegateLazy =
            DragCallback.lazyOf(LazyMode.PUBLICATION, new LazyInitializer(11));

    @Override
    public final TypeDescriptor getConverter() {
        return ((ViewStateSerializerDelegate) delegateLazy.getValue()).getConverter();
    }

    @Override
    public final ReflectType getKclass() {
        return ImplementationLoader.implementation.kotlinClass(SerializedValue.class);
    }

    @Override
    public final ValueSerializer createHelper(StructureDecoder compositeDecoder,
                                              String str) {
        return ((ViewStateSerializerDelegate) delegateLazy.getValue())
                .createHelper(compositeDecoder, str);
    }

    @Override
    public final ValueSerializer encodeValue(ValueEncoder encoder,
                                             Object obj) {
        SerializedValue serializedValue = (SerializedValue) obj;
        // A null value fails here before the delegate is reached.
        serializedValue.getClass();
        return ((ViewStateSerializerDelegate) delegateLazy.getValue())
                .encodeValue(encoder, serializedValue);
    }
}
