package unnamed;

@SerializedAnnotation
public enum Alignment2 {
   Top,
   Center,
   Bottom;

   private static final ObservableList $ENTRIES = new EnumEntryList(values());
   public static final Alignment2Companion Companion = new Alignment2Companion();
   private static final LazyValue3 cachedSerializer = DragCallback.lazy(LazyMode.PUBLICATION, new SerializerProvider(4));

   public static final LazyValue3 serializer() {
      return cachedSerializer;
   }

   Alignment2() {
   }
}
