/*
 * Record built with base value 0 around a name that must not be null; a null name throws when the
 * record is constructed.
 */
package unnamed;

public final class NamedRecord extends BaseRecord2 {
   public final String name;
   public NamedRecord(String name) {
      super(0);
      name.getClass();
      this.name = name;
   }
}
