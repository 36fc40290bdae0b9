/*
 * Wraps one ValueSource, fixed at construction in a public final field.
 */
package unnamed;

public final class ValueWrapper {
   public final ValueSource value;

   public ValueWrapper(ValueSource value) {
      this.value = value;
   }
}
