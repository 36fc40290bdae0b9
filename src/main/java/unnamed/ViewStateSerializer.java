/*
 * A singleton serializer for SerializableBase values. Descriptor lookup, polymorphic lookup and
 * serialization are all forwarded to a ViewStateSerializerDelegate that is created lazily on first
 * use through LazyInitializer(13) with PUBLICATION mode. Every call goes through
 * serializer.getValue(), so the delegate is built only when one of these methods first runs.
 */
package unnamed;

public final class ViewStateSerializer extends ViewStateSerializerBase {
    public static final ViewStateSerializer INSTANCE = new ViewStateSerializer();
    public static final OnDemandValue serializer = DragCallback.lazy(LazyMode.PUBLICATION, new LazyInitializer(13));

    @Override
    public final ValueSerializer findPolymorphicSerializer(CompositeDecoder compositeDecoder, String str) {
        return ((ViewStateSerializerDelegate) serializer.getValue()).findPolymorphicSerializer(compositeDecoder, str);
    }

    @Override
    public final SerialDescriptor descriptor() {
        return ((ViewStateSerializerDelegate) serializer.getValue()).descriptor();
    }

    @Override
    public final ValueSerializer serialize(Encoder encoder, Object obj) {
        // The cast requires a SerializableBase, and getClass rejects null with a
        // NullPointerException before delegating.
        SerializableBase serializableBase = (SerializableBase) obj;
        serializableBase.getClass();
        return ((ViewStateSerializerDelegate) serializer.getValue()).serialize(encoder, serializableBase);
    }

    @Override
    public final ReflectType getBaseClass() {
        // Reports SerializableBase's Kotlin class, obtained through the reflection implementation
        // loader, as the polymorphic base.
        ImplementationLoader implementationLoader = BeanReflectImpl.implementation;
        return implementationLoader.getKotlinClass(SerializableBase.class);
    }
}
