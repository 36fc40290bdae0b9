/*
 * An enum of two border styles. It holds a serializer handle made once through DragCallback.lazy
 * in PUBLICATION mode, and an entry list built from values().
 */
package unnamed;

@SerializedAnnotation
public enum BorderStyle5 {
    Outline,
    Solid;

    public static final SerializerProvider2 Companion = new SerializerProvider2();
    private static final OnDemandValue cachedSerializer;
    private static final ObservableList entries = new EntryListImpl(values());

    static {
        cachedSerializer = DragCallback.lazy(LazyMode.PUBLICATION, new CacheOptions(6));
    }

    public static final OnDemandValue getSerializer() {
        return cachedSerializer;
    }
}
