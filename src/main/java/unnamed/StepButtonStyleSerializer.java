/*
 * kotlinx.serialization serializer for StepButtonStyle with four nullable, optional elements:
 * background, border, color and corner_radius. deserialize reads elements in whatever order the
 * decoder reports them and records the ones it saw in a bitmask passed to the StepButtonStyle
 * constructor. serialize writes an element only when it is non-null or when the encoder asks for
 * defaults. INSTANCE is assigned first in the static block, so the descriptor is built with a
 * non-null serializer reference.
 */
package unnamed;

public final class StepButtonStyleSerializer implements KSerializer {

	public static final StepButtonStyleSerializer INSTANCE;
	private static final SerialDescriptor descriptor;

	static {
		INSTANCE = new StepButtonStyleSerializer();
		// The element count of 4 must match the addElement calls below, and the true arguments
		// mark every element as optional.
		final PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("com.zoho.designstudio.model.StepButtonStyle", INSTANCE, 4);
		// The order of these calls fixes the indices 0 to 3 that deserialize, serialize and
		// childSerializers all rely on.
		serialDescriptor.addElement("background", true);
		serialDescriptor.addElement("border", true);
		serialDescriptor.addElement("color", true);
		serialDescriptor.addElement("corner_radius", true);
		descriptor = serialDescriptor;
	}

	@Override
	public final SerialDescriptor getDescriptor() {
		return descriptor;
	}

	@Override
	public final Object deserialize(final Decoder decoder) {
        final SerialDescriptor descriptor = StepButtonStyleSerializer.descriptor;
        final CompositeDecoder beginStructure = decoder.beginStructure(descriptor);
        BackgroundStyle backgroundStyle = null;
        BorderStyle4 borderStyle4 = null;
        String s = null;
        CornerRadiusStyle cornerRadiusStyle = null;
        // One bit per element seen: 0x1 background, 0x2 border, 0x4 color, 0x8 corner_radius.
        // Input holding only border and color gives 0x6.
        int i = 0;
        boolean b = true;
        while (b) {
            final int decodeElementIndex = beginStructure.decodeElementIndex(descriptor);
            // -1 is the decoder's done signal and ends the loop.
            if (decodeElementIndex == -1) {
                b = false;
            }
            else if (decodeElementIndex != 0) {
                if (decodeElementIndex != 1) {
                    if (decodeElementIndex != 2) {
                        if (decodeElementIndex != 3) {
                            // An index outside 0 to 3 goes to unknownElementIndex, and the method
                            // returns null without reaching endStructure.
                            DecodingErrors.unknownElementIndex(decodeElementIndex);
                            return null;
                        }
                        // The current value is passed back as the previous value, which
                        // decodeSerializableElement receives when an element repeats.
                        cornerRadiusStyle = (CornerRadiusStyle)beginStructure.decodeSerializableElement(descriptor, 3, CornerRadiusStyleSerializer.INSTANCE, (Object)cornerRadiusStyle);
                        i |= 0x8;
                    }
                    else {
                        s = (String)beginStructure.decodeSerializableElement(descriptor, 2, NullSerializer.INSTANCE, (Object)s);
                        i |= 0x4;
                    }
                }
                else {
                    borderStyle4 = (BorderStyle4)beginStructure.decodeSerializableElement(descriptor, 1, BorderSerializer.INSTANCE, (Object)borderStyle4);
                    i |= 0x2;
                }
            }
            else {
                backgroundStyle = (BackgroundStyle)beginStructure.decodeSerializableElement(descriptor, 0, BackgroundStyleSerializer.INSTANCE, (Object)backgroundStyle);
                i |= 0x1;
            }
        }
        beginStructure.endStructure(descriptor);
        // Elements never seen stay null and their bits stay clear in the mask passed as the first
        // argument.
        return new StepButtonStyle(i, backgroundStyle, borderStyle4, s, cornerRadiusStyle);
    }

	@Override
	public final void serialize(final Encoder encoder, final Object o) {
		final StepButtonStyle stepButtonStyle = (StepButtonStyle)o;
		final CornerRadiusStyle cornerRadius = stepButtonStyle.cornerRadius;
		final String color = stepButtonStyle.color;
		final BorderStyle4 border = stepButtonStyle.border;
		final BackgroundStyle background = stepButtonStyle.background;
		final SerialDescriptor descriptor = StepButtonStyleSerializer.descriptor;
		final CompositeEncoder beginStructure = encoder.beginStructure(descriptor);
		// When shouldEncodeElementDefault is true, the element is written even if it is null, as
		// an explicit null. Otherwise null elements are left out entirely.
		if (beginStructure.shouldEncodeElementDefault(descriptor) || background != null) {
			beginStructure.encodeNullableSerializableElement(descriptor, 0, BackgroundStyleSerializer.INSTANCE, (Object)background);
		}
		if (beginStructure.shouldEncodeElementDefault(descriptor) || border != null) {
			beginStructure.encodeNullableSerializableElement(descriptor, 1, BorderSerializer.INSTANCE, (Object)border);
		}
		if (beginStructure.shouldEncodeElementDefault(descriptor) || color != null) {
			beginStructure.encodeNullableSerializableElement(descriptor, 2, NullSerializer.INSTANCE, (Object)color);
		}
		if (beginStructure.shouldEncodeElementDefault(descriptor) || cornerRadius != null) {
			beginStructure.encodeNullableSerializableElement(descriptor, 3, CornerRadiusStyleSerializer.INSTANCE, (Object)cornerRadius);
		}
		beginStructure.endStructure(descriptor);
	}

	@Override
	public final ValueSerializer[] childSerializers() {
		// Entries follow the descriptor's element indices, 0 to 3.
		return new ValueSerializer[] {
				CropMath.nullable(BackgroundStyleSerializer.INSTANCE),
				CropMath.nullable(BorderSerializer.INSTANCE),
				CropMath.nullable(NullSerializer.INSTANCE),
				CropMath.nullable(CornerRadiusStyleSerializer.INSTANCE)
		};
	}
}
