/*
 * Reads a string field that JSON may give as text or as a number, always yielding a String. Under
 * a JSON decoder a literal primitive gives its text, a number is cut to an int and turned to text,
 * and a non-primitive element gives an empty string; other decoders fall back to decoder.A().
 */
package unnamed;

public final class NonNullStringOrIntAdapter implements ValueSerializer {
   public static final NonNullStringOrIntAdapter instance = new NonNullStringOrIntAdapter();
   public static final PrimitiveDescriptor nonNullStringOrIntType = TypeConverters.primitiveDescriptor("NonNullStringOrInt", PrimitiveKinds.STRING);

   @Override
   public final tce descriptor() {
      return nonNullStringOrIntType;
   }

   @Override
   public final Object deserialize(ui4 decoder) {
      Object result;
      if(decoder instanceof JsonElementHolder) {
         ElementNode element = ((JsonElementHolder)decoder).getElement();
         Object text;
         if(element instanceof JsonPrimitiveBase) {
            JsonPrimitiveBase nonNullPrimitive = (JsonPrimitiveBase) element;
            if(nonNullPrimitive.isLiteral()) {
               text = nonNullPrimitive.getText();
            } else {
               // For example 12.7 becomes "12"; when getNumber returns null, the raw text is kept.
               Number numDecimalValue = JsonElements.getNumber(nonNullPrimitive);
               if(numDecimalValue != null) {
                  text = String.valueOf(numDecimalValue.intValue());
               } else {
                  text = nonNullPrimitive.getText();
               }
            }
         }else {
            text = "";
         }

         result = text;
      } else {
         result = decoder.A();
      }

      return result;
   }

   @Override
   public final void serialize(km5 encoder, Object raw) {
      String value = (String) raw;

      // Throws NullPointerException on a null value before anything is written.
      value.getClass();
      encoder.D(value);
   }
}
