/*
 * Key compared and hashed by its int alone. hashCode is value × 31, so 3 gives 93 and very large
 * values wrap around.
 */
package unnamed;

public final class ValueKey extends JobFactory {
    public final int value;

    public ValueKey(int value) {
        this.value = value;
    }

    @Override
    public final boolean equals(Object obj) {
        return (obj instanceof ValueKey) && ((ValueKey) obj).value == value;
    }

    @Override
    public final int hashCode() {
        return value * 31;
    }
}
