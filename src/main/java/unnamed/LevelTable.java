/*
 * Builds a fixed ranking of visibilities: owner-only and private map to 0, module and protected to
 * 1, and public to 2, so a higher number means wider access.
 */
package unnamed;

public abstract class LevelTable {

   public static final BackingMap LEVELS;

   static {
      BackingMap levels = new BackingMap();
      OwnerOnlyVisibility ownerOnly = OwnerOnlyVisibility.OWNER_ONLY;
      Integer lowest = 0;
      levels.put(ownerOnly, lowest);
      levels.put(PrivateVisibility.PRIVATE, lowest);
      ModuleVisibility module = ModuleVisibility.MODULE;
      Integer middle = 1;
      levels.put(module, middle);
      levels.put(ProtectionLevel.PROTECTED, middle);
      levels.put(PublicVisibility.PUBLIC, 2);
      LEVELS = levels.build();
   }
}
