/*
 * Wraps one b78 taken from a DelegateHolder, whose value must be a b78 or the cast fails. DEFAULT
 * is built once, at class load, from b78.A(1, 5). Equality compares only the value. hashCode mixes
 * the value with fixed constants, so equal holders hash alike.
 */
package unnamed;

import java.util.Objects;

public final class ValueHolder6 {
    public final b78 value;

    public static final ValueHolder6 DEFAULT;

    static {
        DelegateHolder builder = new DelegateHolder(13, false);
        builder.value = b78.A(1, 5);
        DEFAULT = new ValueHolder6(builder);
    }

    public ValueHolder6(DelegateHolder builder) {
        this.value = (b78) builder.value;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof ValueHolder6)) {
            return false;
        }
        return value.equals(((ValueHolder6) obj).value);
    }

    @Override
    public int hashCode() {
        return Objects.hash(value, null, null, Boolean.TRUE, Boolean.TRUE, Boolean.TRUE, Boolean.TRUE, Boolean.TRUE);
    }

}
