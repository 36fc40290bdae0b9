/*
 * Serializes UiElement as a structure of five optional fields: elementId, type, element,
 * component_identifier and elements. deserialize reads fields in whatever order the decoder
 * reports, sets one bit per field seen, and passes that mask with the values to the UiElement
 * constructor. serialize writes a field only when it differs from its default or the encoder asks
 * for defaults. All three methods take the elements serializer from the lazily supplied
 * UiElement.$childSerializers slot 4.
 */
package unnamed;

import java.util.List;

public final class UiElementSerializer implements GeneratedSerializer {

	public static final UiElementSerializer INSTANCE;

	private static final SerialDescriptor descriptor;

	static {
		UiElementSerializer serializer = new UiElementSerializer();
		INSTANCE = serializer;
		// The serial name and the order of the five element names fix the wire format. Each
		// field's position here is the index that decode and encode use for it.
		PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor(
				"com.zoho.designstudio.model.UiElement", serializer, 5);
		// Passing true marks each element optional, so input may leave any field out.
		serialDescriptor.addElement("elementId", true);
		serialDescriptor.addElement("type", true);
		serialDescriptor.addElement("element", true);
		serialDescriptor.addElement("component_identifier", true);
		serialDescriptor.addElement("elements", true);
		descriptor = serialDescriptor;
	}

	@Override
	public SerialDescriptor getDescriptor() {
		return descriptor;
	}

	@Override
	public Object deserialize(Decoder decoder) {
		SerialDescriptor serialDescriptor = descriptor;
		CompositeDecoder beginStructure = decoder.beginStructure(serialDescriptor);
		OnDemandValue[] childSerializers = UiElement.$childSerializers;
		boolean decoding = true;
		// Bit mask of the elements that were present in the input.
		int seenMask = 0;
		String elementId = null;
		String type = null;
		Element2 element = null;
		String componentIdentifier = null;
		List elements = null;
		while (decoding) {
			int index = beginStructure.decodeElementIndex(serialDescriptor);
			// An index of -1 means no elements remain and ends the loop.
			if (index == -1) {
				decoding = false;
			} else if (index == 0) {
				elementId = beginStructure.decodeStringElement(serialDescriptor, 0);
				// Each field sets its own bit. For example, input carrying only elementId and
				// elements gives 1 | 16 = 17.
				seenMask |= 1;
			} else if (index == 1) {
				type = beginStructure.decodeStringElement(serialDescriptor, 1);
				seenMask |= 2;
			} else if (index == 2) {
				// The value decoded so far is passed as the previous value, so a repeated key can
				// be combined with it by the decoder.
				element = (Element2) beginStructure.decodeSerializableElement(serialDescriptor, 2, ElementSerializer.INSTANCE, element);
				seenMask |= 4;
			} else if (index == 3) {
				componentIdentifier = (String) beginStructure.decodeNullableSerializableElement(serialDescriptor, 3, StringSerializer.INSTANCE, componentIdentifier);
				seenMask |= 8;
			} else if (index == 4) {
				elements = (List) beginStructure.decodeNullableSerializableElement(serialDescriptor, 4, (KSerializer) childSerializers[4].getValue(), elements);
				seenMask |= 16;
			} else {
				// Any index outside 0 to 4 goes to throwUnknownField, and decoding yields null.
				ExceptionsH.throwUnknownField(index);
				return null;
			}
		}
		beginStructure.endStructure(serialDescriptor);
		return new UiElement(seenMask, elementId, type, element, componentIdentifier, elements);
	}

	@Override
	public void serialize(Encoder encoder, Object obj) {
		UiElement uiElement = (UiElement) obj;
		List elements = uiElement.elements;
		String componentIdentifier = uiElement.componentId;
		Element2 element = uiElement.element;
		String type = uiElement.type;
		String elementId = uiElement.elementId;
		SerialDescriptor serialDescriptor = descriptor;
		CompositeEncoder beginStructure = encoder.beginStructure(serialDescriptor);
		OnDemandValue[] childSerializers = UiElement.$childSerializers;
		// The defaults compared against are an empty string for elementId and type, a new Element2
		// for element, and null for the last two fields.
		if (beginStructure.shouldEncodeElementDefault(serialDescriptor) || !MediaUtils2.areEqual(elementId, "")) {
			beginStructure.encodeStringElement(serialDescriptor, 0, elementId);
		}
		if (beginStructure.shouldEncodeElementDefault(serialDescriptor) || !MediaUtils2.areEqual(type, "")) {
			beginStructure.encodeStringElement(serialDescriptor, 1, type);
		}
		if (beginStructure.shouldEncodeElementDefault(serialDescriptor) || !MediaUtils2.areEqual(element, new Element2())) {
			beginStructure.encodeSerializableElement(serialDescriptor, 2, ElementSerializer.INSTANCE, element);
		}
		if (beginStructure.shouldEncodeElementDefault(serialDescriptor) || componentIdentifier != null) {
			beginStructure.encodeNullableSerializableElement(serialDescriptor, 3, StringSerializer.INSTANCE, componentIdentifier);
		}
		if (beginStructure.shouldEncodeElementDefault(serialDescriptor) || elements != null) {
			beginStructure.encodeNullableSerializableElement(serialDescriptor, 4, (KSerializer) childSerializers[4].getValue(), elements);
		}
		beginStructure.endStructure(serialDescriptor);
	}

	@Override
	public KSerializer[] childSerializers() {
		OnDemandValue[] childSerializers = UiElement.$childSerializers;
		StringSerializer stringSerializer = StringSerializer.INSTANCE;
		KSerializer nullableString = CropMath.nullable(stringSerializer);
		// The nullable wrappers match the decodeNullable and encodeNullable calls used for
		// component_identifier and elements.
		KSerializer nullableElements = CropMath.nullable((KSerializer) childSerializers[4].getValue());
		return new KSerializer[]{stringSerializer, stringSerializer, ElementSerializer.INSTANCE, nullableString, nullableElements};
	}
}
