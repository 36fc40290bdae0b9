/*
 * Reads and writes a Constraints value as a structure of five optional elements: four Constraint
 * edges, handled by ConstraintSerializer, and a position string, handled by TextSerializer. The
 * shared INSTANCE and its descriptor are built once in the static block. The descriptor's element
 * order fixes the indices that deserialize, serialize and childSerializers all rely on.
 * deserialize accepts elements in any order and records which ones appeared in a bit mask that
 * goes to the Constraints constructor. serialize writes an element only if it is non-null or the
 * encoder asks for defaults.
 */
package unnamed;

public final class ConstraintsSerializer implements ModelSerializer {
    public static final ConstraintsSerializer INSTANCE;
    private static final StructDescriptor descriptor;

    static {
        ConstraintsSerializer obj = new ConstraintsSerializer();
        INSTANCE = obj;
        // Elements are registered in index order 0 to 4; reordering these calls without changing
        // the case numbers and childSerializers would pair names with the wrong values.
        GeneratedStructDescriptor obj2 = new GeneratedStructDescriptor("com.zoho.designstudio.model.Constraints", obj, 5);
        obj2.addElement("top", true);
        obj2.addElement("left", true);
        obj2.addElement("bottom", true);
        obj2.addElement("right", true);
        obj2.addElement("position", true);
        descriptor = obj2;
    }

    @Override
    public final StructDescriptor descriptor() {
        return descriptor;
    }

    @Override
    public final Object deserialize(ValueDecoder decoder) {
        StructDescriptor serialDescriptor = descriptor;
        StructDecoder compositeDecoder = decoder.beginStructure(serialDescriptor);
        boolean decoding = true;
        // Bit mask of the elements present in the input.
        int seenMask = 0;
        Constraint top = null;
        Constraint left = null;
        Constraint bottom = null;
        Constraint right = null;
        String position = null;
        // Reads element indices until the decoder returns -1, so input may list elements in any
        // order or omit some.
        while (decoding) {
            int index = compositeDecoder.decodeElementIndex(serialDescriptor);
            switch (index) {
                case -1:
                    decoding = false;
                    break;
                case 0:
                    // The current value of the field is passed along with the element, and the
                    // result replaces it.
                    top = (Constraint) compositeDecoder.decodeNullableElement(serialDescriptor, 0, ConstraintSerializer.INSTANCE, top);
                    // Each case sets its own bit. For example, input holding only top and position
                    // gives 1 | 0x10 = 0x11.
                    seenMask |= 1;
                    break;
                case 1:
                    left = (Constraint) compositeDecoder.decodeNullableElement(serialDescriptor, 1, ConstraintSerializer.INSTANCE, left);
                    seenMask |= 2;
                    break;
                case 2:
                    bottom = (Constraint) compositeDecoder.decodeNullableElement(serialDescriptor, 2, ConstraintSerializer.INSTANCE, bottom);
                    seenMask |= 4;
                    break;
                case 3:
                    right = (Constraint) compositeDecoder.decodeNullableElement(serialDescriptor, 3, ConstraintSerializer.INSTANCE, right);
                    seenMask |= 8;
                    break;
                case 4:
                    position = (String) compositeDecoder.decodeNullableElement(serialDescriptor, 4, TextSerializer.INSTANCE, position);
                    seenMask |= 0x10;
                    break;
                default:
                    // Any index outside -1 to 4 is handed to throwUnknownField.
                    SerialErrors.throwUnknownField(index);
                    return null;
            }
        }
        // The structure is closed only after the loop, before the value is built.
        compositeDecoder.endStructure(serialDescriptor);
        // Elements never read stay null and keep their bit clear, and the mask is passed alongside
        // the five values.
        return new Constraints(seenMask, top, left, bottom, right, position);
    }

    @Override
    public final void serialize(ValueEncoder encoder, Object obj) {
        Constraints value = (Constraints) obj;
        StructDescriptor serialDescriptor = descriptor;
        StructEncoder compositeEncoderBeginStructure = encoder.beginStructure(serialDescriptor);
        // Each element is checked separately. With defaults off and only left set, only index 1 is
        // written, and the decoder's mask then has only bit 2.
        if (compositeEncoderBeginStructure.shouldEncodeDefaults(serialDescriptor) || value.top != null) {
            compositeEncoderBeginStructure.encodeNullableElement(serialDescriptor, 0, ConstraintSerializer.INSTANCE, value.top);
        }
        if (compositeEncoderBeginStructure.shouldEncodeDefaults(serialDescriptor) || value.left != null) {
            compositeEncoderBeginStructure.encodeNullableElement(serialDescriptor, 1, ConstraintSerializer.INSTANCE, value.left);
        }
        if (compositeEncoderBeginStructure.shouldEncodeDefaults(serialDescriptor) || value.bottom != null) {
            compositeEncoderBeginStructure.encodeNullableElement(serialDescriptor, 2, ConstraintSerializer.INSTANCE, value.bottom);
        }
        if (compositeEncoderBeginStructure.shouldEncodeDefaults(serialDescriptor) || value.right != null) {
            compositeEncoderBeginStructure.encodeNullableElement(serialDescriptor, 3, ConstraintSerializer.INSTANCE, value.right);
        }
        if (compositeEncoderBeginStructure.shouldEncodeDefaults(serialDescriptor) || value.position != null) {
            compositeEncoderBeginStructure.encodeNullableElement(serialDescriptor, 4, TextSerializer.INSTANCE, value.position);
        }
        compositeEncoderBeginStructure.endStructure(serialDescriptor);
    }

    @Override
    public final ValueSerializer[] childSerializers() {
        ConstraintSerializer constraintSerializer = ConstraintSerializer.INSTANCE;
        // All five entries are nullable and follow the descriptor's index order: four for the
        // edges, then one for the position text.
        return new ValueSerializer[]{CropMath.nullable(constraintSerializer), CropMath.nullable(constraintSerializer), CropMath.nullable(constraintSerializer), CropMath.nullable(constraintSerializer), CropMath.nullable(TextSerializer.INSTANCE)};
    }
}
