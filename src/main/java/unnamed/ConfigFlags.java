/*
 * Immutable bundle of boolean flags and three linked ConfigFlags, whose constructor lets a bit
 * mask pick defaults for any argument; DEFAULT is the shared preset.
 */
package unnamed;

public final class ConfigFlags {
   public static final ConfigFlags DEFAULT;
   public final boolean isGlobal;
   public final boolean isLocal;
   public final boolean isFrozen;
   public final boolean isHidden;
   public final boolean isReadOnly;
   public final ConfigFlags parent;
   public final boolean isNested;
   public final ConfigFlags first;
   public final ConfigFlags second;
   public final boolean isSealed;

   static {
      // Mask 1023 sets all ten bits: isGlobal, isLocal and isNested are true, parent, first and
      // second are null, and isSealed is false.
      ConfigFlags base = new ConfigFlags(false, false, false, false, false, null, false, null, null, 1023);
      ConfigFlags defaults;
      // Mask 988 sets bits 4, 8, 16, 64, 128, 256 and 512 but not 1, 2 or 32. The flag arguments
      // therefore stay false, parent is base, first and second both become base, isNested is true
      // and isSealed is false.
      defaults = new ConfigFlags(false, false, false, false, false, base, false, null, null, 988);
      DEFAULT = defaults;
   }

   // Each set bit of defaultsMask replaces the matching argument with its default;
   // first and second fall back to parent, and bit 0x200 clears isSealed.
   public ConfigFlags(boolean isGlobal, boolean isLocal, boolean isFrozen, boolean isHidden, boolean isReadOnly, ConfigFlags parent, boolean isNested, ConfigFlags first, ConfigFlags second, int defaultsMask) {
      if ((defaultsMask & 1) != 0) {
         isGlobal = true;
      }

      if ((defaultsMask & 2) != 0) {
         isLocal = true;
      }

      if ((defaultsMask & 4) != 0) {
         isFrozen = false;
      }

      if ((defaultsMask & 8) != 0) {
         isHidden = false;
      }

      if ((defaultsMask & 16) != 0) {
         isReadOnly = false;
      }

      if ((defaultsMask & 32) != 0) {
         parent = null;
      }

      boolean nested = (defaultsMask & 64) != 0 ? true : isNested;
      // These read parent after bit 32 may have nulled it, so a mask with both 32 and 128 leaves
      // first null.
      ConfigFlags firstFlags = (defaultsMask & 128) != 0 ? parent : first;
      ConfigFlags secondFlags = (defaultsMask & 256) != 0 ? parent : second;
      boolean sealed = (defaultsMask & 512) == 0;
      this.isGlobal = isGlobal;
      this.isLocal = isLocal;
      this.isFrozen = isFrozen;
      this.isHidden = isHidden;
      this.isReadOnly = isReadOnly;
      this.parent = parent;
      this.isNested = nested;
      this.first = firstFlags;
      this.second = secondFlags;
      this.isSealed = sealed;
   }
}
