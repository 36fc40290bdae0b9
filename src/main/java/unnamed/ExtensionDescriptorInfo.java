/*
 * Describes one extension field: the default instance of the type it extends, its default value, a
 * message default instance and its descriptor. fromNumber and toNumber convert enum values between
 * numbers and enum objects. Every other kind of value passes through unchanged.
 */
package unnamed;

public final class ExtensionDescriptorInfo extends ExtensionBase {
	public final MessageLite2 containingTypeDefaultInstance;
	public final Object defaultValue;
	public final MessageLite2 messageDefaultInstance;
	public final ExtensionFieldDescriptor descriptor;

	public ExtensionDescriptorInfo(MessageLite2 containingTypeDefaultInstance, Object defaultValue, MessageLite2 messageDefaultInstance, ExtensionFieldDescriptor descriptor) {
		if (containingTypeDefaultInstance == null) {
			Logger8.throwNullPointer("Null containingTypeDefaultInstance");
			throw null;
		}

		// Only message-typed fields need a message default instance; for every other field kind,
		// messageDefaultInstance may be null.
		if (descriptor.fieldType == WireFieldKind.MESSAGE && messageDefaultInstance == null) {
			Logger8.throwNullPointer("Null messageDefaultInstance");
			throw null;
		}

		this.containingTypeDefaultInstance = containingTypeDefaultInstance;
		this.defaultValue = defaultValue;
		this.messageDefaultInstance = messageDefaultInstance;
		this.descriptor = descriptor;
	}

	public final Object fromNumber(Object value) {
		ExtensionFieldDescriptor descriptor = this.descriptor;
		if (descriptor.fieldType.getJavaType() == ProtoFieldType.ENUM) {
			return descriptor.enumTypeMap.findValueByNumber((Integer) value);
		}

		return value;
	}

	public final Object toNumber(Object value) {
		if (this.descriptor.fieldType.getJavaType() == ProtoFieldType.ENUM) {
			return ((Numbered) value).getNumber();
		}

		return value;
	}
}
