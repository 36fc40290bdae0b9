/*
 * Treats a serial descriptor as an inline class only if it reports isInline and is also one of the
 * four unsigned-integer descriptors, UInt, ULong, UByte or UShort, held in a fixed set.
 */
package unnamed;

import java.util.Set;

public abstract class InlineClassUtil {
    public static final Set inlineClasses = ArrayUtils.toSet(new SerialDescriptor[]{UIntSerializer.descriptor, ULongSerializer.descriptor, UByteSerializer.descriptor, UShortSerializer.descriptor});

    public static final boolean isInlineClass(SerialDescriptor serialDescriptor) {
        // Throws NullPointerException on a null descriptor before either check runs.
        serialDescriptor.getClass();
        return serialDescriptor.isInline() && inlineClasses.contains(serialDescriptor);
    }
}
