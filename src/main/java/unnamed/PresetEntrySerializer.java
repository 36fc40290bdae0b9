/*
 * Serializer for PresetEntry, which has one optional, nullable string element named value. The
 * static block creates the single INSTANCE and a descriptor holding that one element. deserialize
 * reads elements until the decoder reports -1, and serialize writes the value only under the
 * condition below.
 */
package unnamed;

public final class PresetEntrySerializer
  implements KSerializer2
{
  public static final PresetEntrySerializer INSTANCE;
  private static final SerialDescriptor descriptor;
  
  static
  {
    PresetEntrySerializer localPresetEntrySerializer = new PresetEntrySerializer();
    INSTANCE = localPresetEntrySerializer;
    // The final argument 1 is the element count, and addElement's true marks value as optional.
    PluginGeneratedSerialDescriptor localPluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.zoho.designstudio.model.PresetEntry", localPresetEntrySerializer, 1);
    localPluginGeneratedSerialDescriptor.addElement("value", true);
    descriptor = localPluginGeneratedSerialDescriptor;
  }
  
  @Override
  public final SerialDescriptor getDescriptor()
  {
    return descriptor;
  }
  
  @Override
  public final Object deserialize(Decoder paramDecoder)
  {
    SerialDescriptor localSerialDescriptor = descriptor;
    CompositeDecoder localCompositeDecoder = paramDecoder.beginStructure(localSerialDescriptor);
    // k keeps the loop running. j records whether value was read and becomes PresetEntry's first
    // constructor argument.
    int k = 1;
    int j = 0;
    String localString = null;
    while (k != 0)
    {
      int i = localCompositeDecoder.decodeElementIndex(localSerialDescriptor);
      if (i != -1)
      {
        if (i == 0)
        {
          localString = (String)localCompositeDecoder.decodeNullableSerializableElement(localSerialDescriptor, 0, StringSerializer.INSTANCE, localString);
          // Input without value ends with j = 0 and value null, giving PresetEntry(0, null).
          j = 1;
          continue;
        }
        // Any index other than 0 or -1 goes to throwUnknownField. The return null is reached only
        // if that call returns.
        MultiTaskDispatcher.throwUnknownField(i);
        return null;
      }
      k = 0;
    }
    localCompositeDecoder.endStructure(localSerialDescriptor);
    return new PresetEntry(j, localString);
  }
  
  @Override
  public final void serialize(Encoder paramEncoder, Object paramObject)
  {
    PresetEntry localPresetEntry = (PresetEntry)paramObject;
    localPresetEntry.getClass();
    String localString = localPresetEntry.value;
    SerialDescriptor localSerialDescriptor = descriptor;
    CompositeEncoder localCompositeEncoder = paramEncoder.beginStructure(localSerialDescriptor);
    // The element is written if e(descriptor) is true or the value is non-null. Otherwise a null
    // value is left out of the output.
    if ((localCompositeEncoder.e(localSerialDescriptor)) || (localString != null)) {
      localCompositeEncoder.encodeNullableSerializableElement(localSerialDescriptor, 0, StringSerializer.INSTANCE, localString);
    }
    localCompositeEncoder.endStructure(localSerialDescriptor);
  }
  
  @Override
  public final ValueSerializer[] childSerializers()
  {
    // The single child serializer is the string serializer wrapped by CropMath.ensureLocalized.
    return new ValueSerializer[] { CropMath.ensureLocalized(StringSerializer.INSTANCE) };
  }
}
