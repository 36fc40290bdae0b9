/*
 * Serializer for the unit value that hands descriptor, decoding and encoding to a
 * SingletonSerializer named kotlin.Unit. deserialize lets the delegate read the input, then always
 * returns UnitValue.INSTANCE.
 */
package unnamed;

public final class UnitSerializer implements ValueSerializer {
   public static final UnitSerializer instance = new UnitSerializer();
   public final SingletonSerializer descriptor = new SingletonSerializer("kotlin.Unit", UnitValue.INSTANCE);

   @Override
   public final tce descriptor() {
      return this.descriptor.descriptor();
   }

   @Override
   public final Object deserialize(ui4 decoder) {
      this.descriptor.deserialize(decoder);
      return UnitValue.INSTANCE;
   }

   @Override
   public final void serialize(km5 encoder, Object value) {
      // The value is cast to UnitValue first, so any other type throws ClassCastException.
      UnitValue unit = (UnitValue) value;
      this.descriptor.serialize(encoder, unit);
   }
}
