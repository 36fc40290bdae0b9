/*
 * Expression holding a single literal value, serialized as the pair "literal" plus value. Nested
 * literals are unwrapped when resolved, and NameValueKey values are rejected.
 */
package unnamed;

public final class LiteralExpression extends BaseExpression {
   public Object value;

   @Override
   public final Object[] getArguments() {
      return new Object[]{"literal", this.value};
   }

   /**
    * A NameValueKey value is logged as an error and yields null. A nested LiteralExpression is
    * resolved recursively, so the innermost value is returned.
    */
   public final Object resolveValue() {
      Object result = this.value;
      if(result instanceof NameValueKey) {
         Logger8.error("PropertyValue are not allowed as an expression literal, use value instead.");
         return null;
      } else {
         if(this.value instanceof LiteralExpression) {
            result = ((LiteralExpression)this.value).resolveValue();
         }

         return result;
      }
   }

   @Override
   public final boolean equals(Object o) {
      if(this == o) {
         return true;
      } else if(o != null && LiteralExpression.class == o.getClass()) {
         if(!super.equals(o)) {
            return false;
         } else {
            LiteralExpression that = (LiteralExpression)o;
            if(this.value != null) {
               return this.value.equals(that.value);
            } else {
               return that.value == null;
            }
         }
      } else {
         return false;
      }
   }

   @Override
   public final int hashCode() {
      int result = super.hashCode();
      return result * 31 + (this.value != null?this.value.hashCode():0);
   }

   @Override
   public final String toString() {
      // Strings are wrapped in double quotes; other values use their own toString, so value must
      // be non-null here.
      if(this.value instanceof String) {
         return "\"" + this.value + "\"";
      } else {
         return this.value.toString();
      }
   }
}
