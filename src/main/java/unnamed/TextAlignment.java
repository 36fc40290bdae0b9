/*
 * Serializable enum of three alignments. Its entry list is built from values(), and its serializer
 * is created lazily in publication mode from SwitchedSupplier code 29.
 */
package unnamed;

@SerializedAnnotation
public enum TextAlignment {
  Left,
  Center,
  Right;

  private static final EnumEntryList $ENTRIES = new EnumEntryListImpl(values());
  public static final TextAlignmentCompanion Companion = new TextAlignmentCompanion();
  private static final LazyValue $cachedSerializer$delegate = LazyFactory.create(LazyMode.PUBLICATION, new SwitchedSupplier(29));

  public static final LazyValue cachedSerializerDelegate() {
    return $cachedSerializer$delegate;
  }

  TextAlignment() {}
}
