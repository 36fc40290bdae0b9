/*
 * Value wrapper for one packed int; equality, hash and text form depend only on that int.
 */
package unnamed;

public final class PointerKeyboardModifiers {
    public final int packedValue;

    public PointerKeyboardModifiers(int packedValue) {
        this.packedValue = packedValue;
    }

    @Override
    public boolean equals(Object other) {
        // Any other type, including null, is unequal.
        if (other instanceof PointerKeyboardModifiers) {
            final int otherValue = ((PointerKeyboardModifiers) other).packedValue;
            if (this.packedValue == otherValue) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        return Integer.hashCode(packedValue);
    }

    @Override
    public String toString() {
        // Passes the value, a prefix and a closing parenthesis to StringJoins.wrap.
        return StringJoins.wrap(this.packedValue, "PointerKeyboardModifiers(packedValue=", ")");
    }
}
