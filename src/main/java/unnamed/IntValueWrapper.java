/*
 * A factory keyed by one int. Each create call builds a new Logger3 from that int and the constant
 * 13, ignoring the ViewDelegate, and equality and hashing use only the int.
 */
package unnamed;

public final class IntValueWrapper implements ProductFactory {
    public final int value;

    public IntValueWrapper(int i) {
        this.value = i;
    }

    @Override // unnamed.ProductFactory
    public final Product create(ViewDelegate viewDelegate) {
        return new Logger3(this.value, 13);
    }

    public final boolean equals(Object other) {
        return (other instanceof IntValueWrapper) && ((IntValueWrapper) other).value == this.value;
    }

    public final int hashCode() {
        return this.value;
    }
}
