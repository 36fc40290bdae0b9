/*
 * Holds a provided value together with its source, converter, mapper and two flags, and marks
 * itself initialized at construction.
 */
package unnamed;

public final class ValueProvider3 {
   public boolean isInitialized;
   public final ValueSource source;
   public final boolean isConstant;
   public final ValueConverter converter;
   public final UnaryFunction mapper;
   public final Object value;
   public final boolean isRequired;

   public ValueProvider3(ValueSource source, Object value, boolean isConstant, ValueConverter converter, UnaryFunction mapper, boolean isRequired) {
      this.source = source;
      this.isConstant = isConstant;
      this.converter = converter;
      this.mapper = mapper;
      this.isRequired = isRequired;
      this.value = value;
      this.isInitialized = true;
   }

   /**
    * A constant provider returns null without reading value. Otherwise a stored non-null value is
    * returned. A null value is reported as an error and passed to RuntimeErrors.unreachable, and
    * null comes back only if that call returns.
    */
   public final Object getProvidedValue() {
      if (this.isConstant) {
         return null;
      }
      Object value = this.value;
      if (value != null) {
         return value;
      }
      Logger4.reportError("Unexpected form of a provided value");
      RuntimeErrors.unreachable();
      return null;
   }
}
