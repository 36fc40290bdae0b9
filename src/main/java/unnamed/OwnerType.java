package unnamed;

/**
 * Wrapper for owner type
 */
public enum OwnerType {
  USER,
  ORG,
  EXTERNAL;

  /**
   * Built once from values(), so it lists the constants in declaration order.
   */
  private static final EntryList ENTRIES = new EnumEntryList(values());
}
