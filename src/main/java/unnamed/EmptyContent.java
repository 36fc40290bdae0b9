/*
 * A stateless singleton provider whose id is always 0, with a fixed hash code and name.
 */
package unnamed;

public final class EmptyContent extends BaseOptionalProvider {
    public static final EmptyContent INSTANCE;

    @Override
    public Long getLongId() {
        return 0L;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Equality depends on type alone, since the class holds no fields to compare.
        return other instanceof EmptyContent;
    }

    @Override
    public int hashCode() {
        return 1450860306;
    }

    @Override
    public String toString() {
        return "EmptyContent";
    }

    static {
        INSTANCE = new EmptyContent();
    }
}
