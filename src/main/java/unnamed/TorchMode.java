/*
 * Value wrapper around an int; equality and hashing use that int alone. toString passes the
 * prefix, the value and ')' to Utils.appendIntAndChar.
 */
package unnamed;

public final class TorchMode {
    public final int value;

    public TorchMode(int i) {
        this.value = i;
    }

    @Override
    public final String toString() {
        return Utils.appendIntAndChar("TorchMode(value=", this.value, ')');
    }

    @Override
    public final boolean equals(Object obj) {
        return (obj instanceof TorchMode) && this.value == ((TorchMode) obj).value;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.value);
    }
}
