/*
 * Maps HeaderKind ordinals to case numbers for switch statements.
 */
package unnamed;

// Switch table for HeaderKind constants.
public abstract class FileFacadeKindMap {
   public static final int[] $SwitchMap$unnamed$HeaderKind;

   static {
      int[] kinds = new int[HeaderKind.values().length];
      // MULTIFILE_CLASS_PART maps to 1, FILE_FACADE to 2, any other kind to 0; a missing constant
      // is skipped.
      try {
         kinds[HeaderKind.MULTIFILE_CLASS_PART.ordinal()] = 1;
      } catch (NoSuchFieldError e) {}
      try {
         kinds[HeaderKind.FILE_FACADE.ordinal()] = 2;
      } catch (NoSuchFieldError e) {}
      $SwitchMap$unnamed$HeaderKind = kinds;
   }
}
