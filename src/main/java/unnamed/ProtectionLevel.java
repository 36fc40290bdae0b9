/*
 * Subclass of ComponentKey with one shared PROTECTED instance, built from the name "protected" and
 * a true flag.
 */
package unnamed;

public final class ProtectionLevel extends ComponentKey {
   public static final ProtectionLevel PROTECTED = new ProtectionLevel("protected", true);

   public ProtectionLevel(String level, boolean vararg) {
      super(level, vararg);
   }
}
