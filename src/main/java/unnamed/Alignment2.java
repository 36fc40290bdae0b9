/*
 * Enum of Top, Center and Bottom, whose serializer() returns the one cachedSerializer holder built
 * during class initialization, so every call shares it.
 */
package unnamed;

@SerializedAnnotation
public enum Alignment2 {
   Top,
   Center,
   Bottom;

   private static final ObservableList $ENTRIES = new EnumEntryList(values());
   public static final Alignment2Companion Companion = new Alignment2Companion();
   private static final OnDemandValue cachedSerializer = DragCallback.lazy(LazyMode.PUBLICATION, new SerializerProvider(4));

   public static final OnDemandValue serializer() {
      return cachedSerializer;
   }

   Alignment2() {
   }
}
