/*
 * Four flex alignment options; serializer() returns a static OnDemandValue created with
 * LazyMode.PUBLICATION, so the serializer is built once on demand.
 */
package unnamed;

@SerializedAnnotation
public enum FlexAlign {
   FlexStart(),
   Top(),
   Center(),
   Bottom();

   private static final EntryList ENTRIES = new kr5(values());
   public static final FlexAlignCompanion Companion = new FlexAlignCompanion();
   private static final OnDemandValue cachedSerializerDelegate = q7a.I(LazyMode.PUBLICATION, new LazyProvider(1));

   FlexAlign() {
   }

   public static final OnDemandValue serializer() {
      return cachedSerializerDelegate;
   }
}
