/*
 * Immutable name/value pair whose value must be non-null; getClass throws for a null value, while
 * name may be null.
 */
package unnamed;

public final class NameValuePair3 {
   public final String name;
   public final String value;

   public NameValuePair3(String name, String value) {
      value.getClass();
      this.name = name;
      this.value = value;
   }
}
