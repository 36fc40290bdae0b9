/*
 * Serializable enum of three flex wrapping modes. Its serializer is created lazily on first
 * request and then shared through getSerializer.
 */
package unnamed;

@SerializedAnnotation
public enum FlexWrap {
    NoWrap,
    Wrap,
    WrapReverse;

    private static final ObservableList entries = new EntryListImpl(values());

    public static final SerializerHolder13 Companion = new SerializerHolder13();
    private static final OnDemandValue cachedSerializerDelegate = DragCallback.lazy(LazyMode.PUBLICATION, new ValueFactory(7));

    public static final OnDemandValue getSerializer() {
        return cachedSerializerDelegate;
    }
}
