/*
 * Holds a version made of int components, exposing the first three as major, minor and patch (-1
 * when a component is absent) and the rest as a list. Supports comparison against a
 * major.minor.patch triple, value equality and dotted printing.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public abstract class BinaryVersion {
    public final List extraComponents;
    public final int[] components;
    public final int major;
    public final int minor;
    public final int patch;
    /**
     * Keeps the caller's array itself in components; for example (1, 2) gives major 1, minor 2,
     * patch -1 and an empty extras list.
     */
    public BinaryVersion(int... numbers) {
        List list;
        this.components = numbers;
        Integer component = ArrayUtils.getOrNull(0, numbers);
        this.major = (component != null ? component.intValue() : -1);
        component = ArrayUtils.getOrNull(1, numbers);
        this.minor = (component != null ? component.intValue() : -1);
        component = ArrayUtils.getOrNull(2, numbers);
        this.patch = (component != null ? component.intValue() : -1);
        // With more than three numbers, those from index 3 onward become extraComponents; more
        // than 1024 numbers are logged and rejected by throwing.
        if (numbers.length > 3) {
            if (numbers.length > 1024) {
                Logger8.warn(StringFormatter.appendIntAndChar(new StringBuilder("BinaryVersion with length more than 1024 are not supported. Provided length "), numbers.length, '.'));
                throw null;
            }
            list = ListUtils3.copyToList(new IntArrayView(numbers, 0).subList(
                    3,
                    numbers.length));

        } else {
            list = EmptyList.INSTANCE;
        }
        this.extraComponents = list;
    }

    /**
     * Compares major, then minor, then patch, stopping at the first difference. 1.5.0 against (1,
     * 4, 9) is true because minor 5 beats 4, while a version holding only major 2 against (2, 0,
     * 0) is false because its minor is -1.
     */
    public final boolean isAtLeast(int major, int minor, int patch) {
        if (this.major > major)
            return true;

        if (this.major < major)
            return false;

        if (this.minor > minor)
            return true;

        if (this.minor < minor)
            return false;

        return this.patch >= patch;
    }

    @Override
    public final boolean equals(final Object o) {
        // Requires the exact same runtime class, so two different subclasses holding the same
        // numbers are never equal.
        if (o != null && this.getClass().equals(o.getClass())) {
            final int major = this.major;
            final BinaryVersion other = (BinaryVersion) o;
            if (major == other.major) {
                // The components array is not compared directly; numbers beyond patch are compared
                // through extraComponents with MediaUtils2.areEqual.
                if (this.minor == other.minor && this.patch == other.patch && MediaUtils2.areEqual(this.extraComponents, other.extraComponents)) {
                    return true;
                }
                else {
                    return false;
                }
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        // For 1.2.3 this gives 31+2+1 = 34, then 34*31+3+34 = 1091, and the result is 1091*32 =
        // 34912 plus the extras' hash.
        int result = this.major * 31 + this.minor + this.major;
        int result2 = result * 31 + this.patch + result;
        return this.extraComponents.hashCode() + result2 * 31 + result2;
    }

    @Override
    public final String toString() {
        ArrayList parts = new ArrayList();
        // Printing stops at the first -1, so only the leading run of numbers shows; an empty run
        // gives "unknown".
        for (final int n : this.components) {
            if (n == -1) {
                break;
            }
            parts.add(n);
        }
        if (parts.isEmpty()) {
            return "unknown";
        }
        return ListUtils3.joinToString(parts, ".", null, null, null, 62);
    }
}
