/*
 * Describes an inline serializable type: the constructor passes the name, the provider and an
 * element count of 1 to the superclass, and sets the inline flag. Equality compares the name, the
 * flag, the type parameters and each element's name and kind.
 */
package unnamed;

import java.util.Arrays;

public final class InlineSerialDescriptor extends GeneratedTypeDescriptor {
    /**
     * Set only by the single constructor, always to true, and final, so isInline returns true for
     * every instance.
     */
    public final boolean inline;

    public InlineSerialDescriptor(String name, SerializerProvider generator) {
        super(name, generator, 1);
        this.inline = true;
    }

    @Override
    public final boolean isInline() {
        return this.inline;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof InlineSerialDescriptor) {
            TypeDescriptor other = (TypeDescriptor) obj;
            // Passing this test needs the same name, an inline other object, equal type-parameter
            // arrays (compared element by element with Arrays.equals) and the same element count.
            // Only then does the loop compare elements pairwise. For example, two descriptors with
            // two elements each are equal only if elements 0 and 1 match in both name and kind.
            if (typeName.equals(other.name()) && ((InlineSerialDescriptor) obj).inline && Arrays.equals((TypeDescriptor[]) this.typeParameters.getValue(), (TypeDescriptor[]) ((InlineSerialDescriptor) obj).typeParameters.getValue()) && count == other.elementCount()) {
                int i = 0;
                int total = count;
                while (i < total) {
                    int next = i + 1;
                    if (!MediaUtils2.areEqual(elementAt(i).name(), other.elementAt(i).name()) || !MediaUtils2.areEqual(elementAt(i).getKind(), other.elementAt(i).getKind())) {
                        return false;
                    }
                    i = next;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Derived only from the superclass hash, scaled by 31; no field added by this class is
        // mixed in.
        return super.hashCode() * 31;
    }
}
