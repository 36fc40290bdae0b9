/*
 * kotlinx.serialization serializer for a value with eight nullable string fields: four colors and
 * four widths. The static block builds a descriptor listing them at indices 0 to 7, all optional.
 * childSerializers, deserialize and serialize all rely on those same indices and that order.
 * Decoding records which fields appeared in a bitmask passed to the SvgRangeColors constructor.
 * Encoding drops null fields unless the encoder asks for defaults.
 */
package unnamed;

public final class SvgRangeColorsSerializer implements GeneratedSerializer {
   /**
    * Declared before the static block, which passes it to the descriptor, so static initialisation
    * sees it already set.
    */
   public static final SvgRangeColorsSerializer instance = new SvgRangeColorsSerializer();
   private static final SerialDescriptor descriptor;

   /**
    * The array order must match the descriptor indices: the four color serializers, then the four
    * width serializers.
    */
   @Override
   public final KSerializer[] childSerializers() {
      NullSerializer colorSerializer = NullSerializer.INSTANCE;
      KSerializer color1 = CropMath.ensureLocalized(colorSerializer);
      KSerializer color2 = CropMath.ensureLocalized(colorSerializer);
      KSerializer color3 = CropMath.ensureLocalized(colorSerializer);
      KSerializer color4 = CropMath.ensureLocalized(colorSerializer);
      OptionalStringSerializer widthSerializer = OptionalStringSerializer.INSTANCE;
      return new KSerializer[]{color1, color2, color3, color4, CropMath.ensureLocalized(widthSerializer), CropMath.ensureLocalized(widthSerializer), CropMath.ensureLocalized(widthSerializer), CropMath.ensureLocalized(widthSerializer)};
   }

   @Override
   public final SerialDescriptor getDescriptor() {
      return descriptor;
   }

   @Override
   public final Object deserialize(Decoder decoder) {
      SerialDescriptor descriptor = SvgRangeColorsSerializer.descriptor;
      CompositeDecoder composite = decoder.beginStructure(descriptor);
      // Stays 1 until decodeElementIndex returns -1, the end-of-structure signal.
      int reading = 1;
      // Each decoded index sets bit 1 << index, so reading color1 and width2 gives 1 | 32 = 33.
      int seenMask = 0;
      String color1 = null;
      String color2 = null;
      String color3 = null;
      String color4 = null;
      String width1 = null;
      String width2 = null;
      String width3 = null;
      String width4 = null;

      while(reading != 0) {
         int index = composite.decodeElementIndex(descriptor);
         switch(index) {
         case -1:
            reading = 0;
            break;
         case 0:
            // The current value is passed in so a field appearing twice can be merged or
            // overwritten by the decoder.
            color1 = (String)composite.decodeNullableSerializableElement(descriptor, 0, NullSerializer.INSTANCE, color1);
            seenMask |= 1;
            break;
         case 1:
            color2 = (String)composite.decodeNullableSerializableElement(descriptor, 1, NullSerializer.INSTANCE, color2);
            seenMask |= 2;
            break;
         case 2:
            color3 = (String)composite.decodeNullableSerializableElement(descriptor, 2, NullSerializer.INSTANCE, color3);
            seenMask |= 4;
            break;
         case 3:
            color4 = (String)composite.decodeNullableSerializableElement(descriptor, 3, NullSerializer.INSTANCE, color4);
            seenMask |= 8;
            break;
         case 4:
            width1 = (String)composite.decodeNullableSerializableElement(descriptor, 4, OptionalStringSerializer.INSTANCE, width1);
            seenMask |= 16;
            break;
         case 5:
            width2 = (String)composite.decodeNullableSerializableElement(descriptor, 5, OptionalStringSerializer.INSTANCE, width2);
            seenMask |= 32;
            break;
         case 6:
            width3 = (String)composite.decodeNullableSerializableElement(descriptor, 6, OptionalStringSerializer.INSTANCE, width3);
            seenMask |= 64;
            break;
         case 7:
            width4 = (String)composite.decodeNullableSerializableElement(descriptor, 7, OptionalStringSerializer.INSTANCE, width4);
            seenMask |= 128;
            break;
         // Any index outside 0 to 7 goes to throwUnknownField, and null is returned if that call
         // returns.
         default:
            IllegalStateHelper2.throwUnknownField(index);
            return null;
         }
      }

      // The structure is closed after every element has been read and before the result object is
      // built.
      composite.endStructure(descriptor);
      return new SvgRangeColors(color1, color2, color3, color4, width1, width2, width3, width4, seenMask);
   }

   @Override
   public final void serialize(Encoder encoder, Object value) {
      SvgRangeColors colors = (SvgRangeColors)value;
      // getClass() throws NullPointerException when value is null.
      colors.getClass();
      String width4 = colors.width4;
      String width3 = colors.width3;
      String width2 = colors.width2;
      String width1 = colors.width1;
      String color4 = colors.color4;
      String color3 = colors.color3;
      String color2 = colors.color2;
      String color1 = colors.color1;
      SerialDescriptor descriptor = SvgRangeColorsSerializer.descriptor;
      CompositeEncoder composite = encoder.beginStructure(descriptor);
      // Nulls are omitted unless the encoder asks for defaults.
      if(composite.shouldEncodeDefaults(descriptor) || color1 != null) {
         composite.encodeNullableSerializableElement(descriptor, 0, NullSerializer.INSTANCE, color1);
      }

      if(composite.shouldEncodeDefaults(descriptor) || color2 != null) {
         composite.encodeNullableSerializableElement(descriptor, 1, NullSerializer.INSTANCE, color2);
      }

      if(composite.shouldEncodeDefaults(descriptor) || color3 != null) {
         composite.encodeNullableSerializableElement(descriptor, 2, NullSerializer.INSTANCE, color3);
      }

      if(composite.shouldEncodeDefaults(descriptor) || color4 != null) {
         composite.encodeNullableSerializableElement(descriptor, 3, NullSerializer.INSTANCE, color4);
      }

      if(composite.shouldEncodeDefaults(descriptor) || width1 != null) {
         composite.encodeNullableSerializableElement(descriptor, 4, OptionalStringSerializer.INSTANCE, width1);
      }

      if(composite.shouldEncodeDefaults(descriptor) || width2 != null) {
         composite.encodeNullableSerializableElement(descriptor, 5, OptionalStringSerializer.INSTANCE, width2);
      }

      if(composite.shouldEncodeDefaults(descriptor) || width3 != null) {
         composite.encodeNullableSerializableElement(descriptor, 6, OptionalStringSerializer.INSTANCE, width3);
      }

      if(composite.shouldEncodeDefaults(descriptor) || width4 != null) {
         composite.encodeNullableSerializableElement(descriptor, 7, OptionalStringSerializer.INSTANCE, width4);
      }

      // Closes the structure opened above, after all eight optional writes.
      composite.endStructure(descriptor);
   }

   static {
      // The element names are registered in index order 0 to 7. The true flag marks each one
      // optional, so input may omit any of them.
      PluginGeneratedSerialDescriptor generated = new PluginGeneratedSerialDescriptor("com.zoho.designstudio.model.SvgRangeColors", instance, 8);
      generated.addElement("color1", true);
      generated.addElement("color2", true);
      generated.addElement("color3", true);
      generated.addElement("color4", true);
      generated.addElement("width1", true);
      generated.addElement("width2", true);
      generated.addElement("width3", true);
      generated.addElement("width4", true);
      descriptor = generated;
   }
}
