/*
 * Reads and writes an image field's camera and upload settings as a 13-element structure, using
 * the static descriptor whose element order fixes indices 0 to 12 for every other member.
 * deserialize loops over decoded indices, records each index seen as a bit in a mask, and then
 * fills a new value, giving each missing element a default. serialize skips any element equal to
 * that same default unless the encoder asks for defaults, so a value written and then read back
 * comes out unchanged. childSerializers lists one serializer per index in the same order.
 */
package unnamed;

public final class ImageFieldPropertiesSerializer implements StructSerializer {
    public static final ImageFieldPropertiesSerializer INSTANCE = new ImageFieldPropertiesSerializer();
    /**
     * The descriptor is built once in the static block and shared by getDescriptor and both
     * directions.
     */
    private static final SerialLayout descriptor;

    @Override
    public final SerialLayout getDescriptor() {
        return descriptor;
    }

    @Override
    public final Object deserialize(ValueDecoder decoder) {
        SerialLayout serialDescriptor = descriptor;
        StructureDecoder compositeDecoder = decoder.beginStructure(serialDescriptor);

        // There is one local per element plus the seen mask i. The locals are not in index order:
        // for example, i6 holds index 1, i3 holds index 7, i4 index 8, i7 index 9 and i5 index 10.
        String str = null;
        int i = 0;
        boolean z = false;
        boolean z2 = false;
        boolean z3 = false;
        String str2 = null;
        boolean z4 = false;
        int i3 = 0;
        int i4 = 0;
        int i5 = 0;
        int i6 = 0;
        String str3 = null;
        String str4 = null;
        int i7 = 0;
        boolean reading = true;
        // decodeElementIndex yields -1 when no elements remain, and that value ends the loop.
        while (reading) {
            int index = compositeDecoder.decodeElementIndex(serialDescriptor);
            switch (index) {
                case -1:
                    reading = false;
                    break;
                case 0:
                    // The previous str is passed in and the result is assigned back, so a repeated
                    // index replaces the earlier value; bit 1 marks index 0 as seen.
                    str = (String) compositeDecoder.decodeNullableElement(
                            serialDescriptor, 0,
                            NullSerializer.INSTANCE, str
                    );
                    i |= 1;
                    break;
                case 1:
                    // Index k sets bit 1 << k in the mask, here 2 for index 1, rising to 4096 for
                    // index 12.
                    i |= 2;
                    i6 = compositeDecoder.decodeIntElement(
                            serialDescriptor, 1
                    );
                    break;
                case 2:
                    // Boolean elements at indices 2, 3, 4 and 6 fill z, z2, z3 and z4.
                    z = compositeDecoder.decodeBooleanElement(serialDescriptor, 2);
                    i |= 4;
                    break;
                case 3:
                    z2 = compositeDecoder.decodeBooleanElement(serialDescriptor, 3);
                    i |= 8;
                    break;
                case 4:
                    z3 = compositeDecoder.decodeBooleanElement(serialDescriptor, 4);
                    i |= 16;
                    break;
                case 5:
                    str2 = (String) compositeDecoder.decodeNullableElement(
                            serialDescriptor, 5,
                            NullSerializer.INSTANCE, str2
                    );
                    i |= 32;
                    break;
                case 6:
                    z4 = compositeDecoder.decodeBooleanElement(serialDescriptor, 6);
                    i |= 64;
                    break;
                case 7:
                    i |= 128;
                    i3 = compositeDecoder.decodeIntElement(
                            serialDescriptor, 7
                    );
                    break;
                case 8:
                    i |= 256;
                    i4 = compositeDecoder.decodeIntElement(
                            serialDescriptor, 8
                    );
                    break;
                case 9:
                    i |= 512;
                    i7 = compositeDecoder.decodeIntElement(
                            serialDescriptor, 9
                    );
                    break;
                case 10:
                    i |= 1024;
                    i5 = compositeDecoder.decodeIntElement(
                            serialDescriptor, 10
                    );
                    break;
                case 11:
                    // Indices 11 and 12 are read as plain strings, not through the nullable path.
                    str3 = compositeDecoder.decodeStringElement(
                            serialDescriptor, 11
                    );
                    i |= 2048;
                    break;
                case 12:
                    str4 = compositeDecoder.decodeStringElement(
                            serialDescriptor, 12
                    );
                    i |= 4096;
                    break;
                default:
                    // Any index outside 0 to 12 goes to throwUnknownField, and null is returned
                    // after it.
                    MultiTaskDispatcher.throwUnknownField(index);
                    return null;
            }
        }

        // endStructure runs only after -1 was seen, so the whole structure is read before the
        // value is built.
        compositeDecoder.endStructure(serialDescriptor);
        // Fields missing from the input keep their declared defaults.
        ImageFieldPropertiesValue imageFieldPropertiesValue = new ImageFieldPropertiesValue(0);
        // Example: an input holding only indices 1 and 8 gives i = 2 | 256 = 258, so defaultCamera
        // and entryType take the decoded values and every other field takes its default.
        if ((i & 1) == 0) {
            imageFieldPropertiesValue.fieldId = null;
        } else {
            imageFieldPropertiesValue.fieldId = str;
        }
        if ((i & 2) == 0) {
            imageFieldPropertiesValue.defaultCamera = 0;
        } else {
            imageFieldPropertiesValue.defaultCamera = i6;
        }
        if ((i & 4) == 0) {
            imageFieldPropertiesValue.isCameraSwitchEnabled = false;
        } else {
            imageFieldPropertiesValue.isCameraSwitchEnabled = z;
        }
        if ((i & 8) == 0) {
            imageFieldPropertiesValue.isImageFromGalleryEnabled = false;
        } else {
            imageFieldPropertiesValue.isImageFromGalleryEnabled = z2;
        }
        if ((i & 16) == 0) {
            imageFieldPropertiesValue.isTimerEnabled = false;
        } else {
            imageFieldPropertiesValue.isTimerEnabled = z3;
        }
        if ((i & 32) == 0) {
            imageFieldPropertiesValue.compDisplayName = null;
        } else {
            imageFieldPropertiesValue.compDisplayName = str2;
        }
        if ((i & 64) == 0) {
            imageFieldPropertiesValue.isOnLoadCall = false;
        } else {
            imageFieldPropertiesValue.isOnLoadCall = z4;
        }
        if ((i & 128) == 0) {
            // These defaults (timerDuration 3, entryType 1, both counts -1) match the checks in
            // serialize, which lets omitted values come back the same when read.
            imageFieldPropertiesValue.timerDuration = 3;
        } else {
            imageFieldPropertiesValue.timerDuration = i3;
        }
        if ((i & 256) == 0) {
            imageFieldPropertiesValue.entryType = 1;
        } else {
            imageFieldPropertiesValue.entryType = i4;
        }
        if ((i & 512) == 0) {
            imageFieldPropertiesValue.maxImageFileCount = -1;
        } else {
            imageFieldPropertiesValue.maxImageFileCount = i7;
        }
        if ((i & 1024) == 0) {
            imageFieldPropertiesValue.existingFileCount = -1;
        } else {
            imageFieldPropertiesValue.existingFileCount = i5;
        }
        if ((i & 2048) == 0) {
            imageFieldPropertiesValue.thumbnailFilePath = "";
        } else {
            imageFieldPropertiesValue.thumbnailFilePath = str3;
        }
        if ((i & 4096) == 0) {
            imageFieldPropertiesValue.sessionKey = "";
        } else {
            imageFieldPropertiesValue.sessionKey = str4;
        }

        return imageFieldPropertiesValue;
    }

    @Override
    public final void serialize(ValueEncoder encoder, Object obj) {
        ImageFieldPropertiesValue imageFieldPropertiesValue = (ImageFieldPropertiesValue) obj;
        // isOnLoadCall and timerDuration are copied to locals first; the other fields are read
        // from the value directly.
        boolean z = imageFieldPropertiesValue.isOnLoadCall;
        int i = imageFieldPropertiesValue.timerDuration;
        SerialLayout serialDescriptor = descriptor;
        StructureEncoder compositeEncoder = encoder.beginStructure(serialDescriptor);
        // Each field is written only when defaults are encoded or it differs from its default.
        if (compositeEncoder.encodesDefaults(serialDescriptor) || imageFieldPropertiesValue.fieldId != null) {
            compositeEncoder.encodeNullableElement(
                    serialDescriptor, 0, NullSerializer.INSTANCE,
                    imageFieldPropertiesValue.fieldId
            );
        }
        // encodeIntElement takes the index first and the descriptor last, unlike the boolean,
        // nullable and string calls.
        if (compositeEncoder.encodesDefaults(serialDescriptor) || imageFieldPropertiesValue.defaultCamera != 0) {
            compositeEncoder.encodeIntElement(
                    1, imageFieldPropertiesValue.defaultCamera, serialDescriptor
            );
        }
        if (compositeEncoder.encodesDefaults(serialDescriptor) || imageFieldPropertiesValue.isCameraSwitchEnabled) {
            compositeEncoder.encodeBooleanElement(serialDescriptor, 2, imageFieldPropertiesValue.isCameraSwitchEnabled);
        }
        if (compositeEncoder.encodesDefaults(serialDescriptor) || imageFieldPropertiesValue.isImageFromGalleryEnabled) {
            compositeEncoder.encodeBooleanElement(serialDescriptor, 3, imageFieldPropertiesValue.isImageFromGalleryEnabled);
        }
        if (compositeEncoder.encodesDefaults(serialDescriptor) || imageFieldPropertiesValue.isTimerEnabled) {
            compositeEncoder.encodeBooleanElement(serialDescriptor, 4, imageFieldPropertiesValue.isTimerEnabled);
        }
        if (compositeEncoder.encodesDefaults(serialDescriptor) || imageFieldPropertiesValue.compDisplayName != null) {
            compositeEncoder.encodeNullableElement(
                    serialDescriptor, 5, NullSerializer.INSTANCE,
                    imageFieldPropertiesValue.compDisplayName
            );
        }
        if (compositeEncoder.encodesDefaults(serialDescriptor) || z) {
            compositeEncoder.encodeBooleanElement(serialDescriptor, 6, z);
        }
        // A timerDuration of 3 is omitted; a value of 5 is written at index 7, and an input
        // missing index 7 decodes back to 3.
        if (compositeEncoder.encodesDefaults(serialDescriptor) || i != 3) {
            compositeEncoder.encodeIntElement(7, i, serialDescriptor);
        }
        if (compositeEncoder.encodesDefaults(serialDescriptor) || imageFieldPropertiesValue.entryType != 1) {
            compositeEncoder.encodeIntElement(8, imageFieldPropertiesValue.entryType, serialDescriptor);
        }
        // Both counts use -1 as their default, so -1 is written only when defaults are encoded.
        if (compositeEncoder.encodesDefaults(serialDescriptor) || imageFieldPropertiesValue.maxImageFileCount != -1) {
            compositeEncoder.encodeIntElement(9, imageFieldPropertiesValue.maxImageFileCount, serialDescriptor);
        }
        if (compositeEncoder.encodesDefaults(serialDescriptor) || imageFieldPropertiesValue.existingFileCount != -1) {
            compositeEncoder.encodeIntElement(10, imageFieldPropertiesValue.existingFileCount, serialDescriptor);
        }
        // Strings are compared through MediaUtils2.areEqual with the same default that deserialize
        // assigns when the element is missing.
        if (compositeEncoder.encodesDefaults(serialDescriptor) || !MediaUtils2.areEqual(
                imageFieldPropertiesValue.thumbnailFilePath, ""
        )
        ) {
            compositeEncoder.encodeStringElement(
                    serialDescriptor, 11, imageFieldPropertiesValue.thumbnailFilePath
            );
        }
        if (compositeEncoder.encodesDefaults(serialDescriptor) || !MediaUtils2.areEqual(
                imageFieldPropertiesValue.sessionKey, ""
        )
        ) {
            compositeEncoder.encodeStringElement(
                    serialDescriptor, 12, imageFieldPropertiesValue.sessionKey
            );
        }

        // This closes the structure opened by beginStructure at the top.
        compositeEncoder.endStructure(serialDescriptor);
    }

    @Override
    public final ValueSerializer[] childSerializers() {
        // Entries 0 and 5 are wrapped by CropMath.nullable, matching decodeNullableElement there,
        // while entries 11 and 12 use nullSerializer unwrapped, matching decodeStringElement.
        IntValueSerializer intSerializer = IntValueSerializer.INSTANCE;
        BooleanValueSerializer booleanSerializer = BooleanValueSerializer.INSTANCE;
        NullSerializer nullSerializer = NullSerializer.INSTANCE;
        return new ValueSerializer[]{
                CropMath.nullable(nullSerializer), intSerializer, booleanSerializer, booleanSerializer, booleanSerializer,
                CropMath.nullable(nullSerializer), booleanSerializer, intSerializer, intSerializer, intSerializer, intSerializer, nullSerializer,
                nullSerializer
        };
    }

    static {
        // The serial name and the element count of 13 go to the descriptor, and the order of the
        // addElement calls assigns indices 0 through 12.
        GeneratedSerialLayout generatedDescriptor = new GeneratedSerialLayout(
                "com.zoho.creator.ui.camera.utils.ImageFieldProperties", INSTANCE, 13
        );
        // Each element is added with true, and every one of them has a default branch in
        // deserialize.
        generatedDescriptor.addElement("fieldId", true);
        generatedDescriptor.addElement("defaultCamera", true);
        generatedDescriptor.addElement("isCameraSwitchEnabled", true);
        generatedDescriptor.addElement("isImageFromGalleryEnabled", true);
        generatedDescriptor.addElement("isTimerEnabled", true);
        generatedDescriptor.addElement("compDisplayName", true);
        generatedDescriptor.addElement("isOnLoadCall", true);
        generatedDescriptor.addElement("timerDuration", true);
        generatedDescriptor.addElement("entryType", true);
        generatedDescriptor.addElement("maxImageFileCount", true);
        generatedDescriptor.addElement("existingFileCount", true);
        generatedDescriptor.addElement("thumbnailFilePath", true);
        generatedDescriptor.addElement("sessionKey", true);
        descriptor = generatedDescriptor;
    }

    public ImageFieldPropertiesSerializer() {
    }
}
