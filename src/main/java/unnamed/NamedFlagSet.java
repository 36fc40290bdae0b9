/*
 * Passes a name and a set of flags straight to ColorStateHolder without adding behaviour.
 */
package unnamed;

import java.util.Set;

public final class NamedFlagSet extends ColorStateHolder {
   public NamedFlagSet(String name, Set flags) {
      super(name, flags);
   }
}
