/*
 * Builds immutable sets from arrays or collections. construct removes duplicates into an
 * open-addressing table sized by chooseTableSize and returns an empty, single-element or
 * table-backed set. copyOf reuses an existing instance when allowed and otherwise constructs from
 * an array copy. equals uses the cached hashes of table-backed sets to reject mismatches before a
 * full comparison, and the list view is built once and cached.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collection;
import java.util.Objects;
import java.util.Set;
import java.util.SortedSet;

public abstract class ImmutableSet extends s68 implements Set {

    public static final int FLAGS;
    /**
     * transient, so the cached list view is left out of serialization and rebuilt on demand.
     */
    public transient x68 asListCache;

    static {
        FLAGS = 0;
    }

    public static ImmutableSet of(Object e1, Object e2) {
        return construct(2, e1, e2);
    }

    public static int chooseTableSize(int setSize) {
        int size = Math.max(setSize, 2);
        // Below this bound the doubling loop cannot overflow; above it the size is capped at 2^30
        // once the argument check passes.
        if (size < 751619276) {
            // Smallest power of two that keeps the load factor under 0.7
            int tableSize;
            // Example: size 5 gives highestOneBit(4) << 1 = 8, and 8 * 0.7 = 5.6 >= 5, so 8. Size
            // 6 fails 5.6 >= 6 and doubles to 16.
            for (tableSize = Integer.highestOneBit(size - 1) << 1; tableSize * 0.7 < size; tableSize <<= 1) {}
            return tableSize;
        }
        ColorUtils3.checkArgument("collection too large", size < 1073741824);
        return 1073741824;
    }

    public static ImmutableSet construct(int n, Object... elements) {
        if (n != 0) {
            if (n != 1) {
                int tableSize = chooseTableSize(n);
                Object[] table = new Object[tableSize];
                // The table length is a power of two, so masking with length - 1 replaces a
                // modulo.
                int mask = tableSize - 1;
                int hashCode = 0;
                int uniqueCount = 0;
                for (int i = 0; i < n; i++) {
                    Object element = elements[i];
                    if (element == null) {
                        InsetsMarginHelper.throwNullPointer(StringHelper.joinInt(i, "at index "));
                        return null;
                    }
                    int elementHash = element.hashCode();
                    // Linear probing starts from the mixed hash and moves one slot at a time until
                    // it finds an empty slot or an equal element.
                    int probe = PermissionRequester.mixHash(elementHash);
                    while (true) {
                        int index = probe & mask;
                        Object existing = table[index];
                        if (existing == null) {
                            // Unique elements are packed to the front of the caller's array in
                            // order of first appearance, overwriting its contents.
                            elements[uniqueCount] = element;
                            table[index] = element;
                            // The set's hash is the sum of its distinct element hashes, matching
                            // the Set.hashCode contract.
                            hashCode += elementHash;
                            uniqueCount++;
                            break;
                        }
                        if (existing.equals(element)) {
                            break;
                        }
                        probe++;
                    }
                }
                // Clears the slots past the unique elements so the array tail holds only nulls.
                Arrays.fill(elements, uniqueCount, n, null);
                if (uniqueCount == 1) {
                    Object single = elements[0];
                    Objects.requireNonNull(single);
                    return new ipe(single);
                }
                // If duplicates shrank the set so much that a table under half the size suffices,
                // the set is rebuilt smaller. Example: n = 10 gives a table of 16; 2 unique
                // elements need only 4, and 4 < 8.
                if (chooseTableSize(uniqueCount) < tableSize / 2) {
                    return construct(uniqueCount, elements);
                }
                int length = elements.length;
                // The array is trimmed only when the unique count is below three quarters of its
                // length; otherwise it is kept with its null tail.
                Object[] uniqueElements = uniqueCount < (length >> 1) + (length >> 2)
                        ? Arrays.copyOf(elements, uniqueCount) : elements;
                return new f9d(uniqueElements, hashCode, table, mask, uniqueCount);
            }
            Object single = elements[0];
            Objects.requireNonNull(single);
            return new ipe(single);
        }
        // n of 0 returns the shared empty instance.
        return f9d.j;
    }

    public static ImmutableSet copyOf(Collection collection) {
        if (collection instanceof ImmutableSet && !(collection instanceof SortedSet)) {
            ImmutableSet set = (ImmutableSet) collection;
            // When k() is true the set is copied instead of reused.
            if (!set.k()) {
                return set;
            }
        }
        Object[] elements = collection.toArray();
        return construct(elements.length, elements);
    }

    @Override
    public x68 e() {
        x68 cache = this.asListCache;
        if (cache == null) {
            cache = this.createAsList();
            this.asListCache = cache;
        }

        return cache;
    }

    @Override
    public boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        // Hash codes are compared only when both sets are table-backed, which is where
        // isHashCodeFast holds.
        if (object instanceof ImmutableSet && this.isHashCodeFast() && ((ImmutableSet)object).isHashCodeFast() && this.hashCode() != object.hashCode()) {
            return false;
        }
        return Utils.setEquals(this, object);
    }

    @Override
    public int hashCode() {
        return Utils.hashCodeOf(this);
    }

    public x68 createAsList() {
        Object[] elements = this.toArray(s68.a);
        Object ignored = x68.b;
        return x68.p(elements.length, elements);
    }

    public boolean isHashCodeFast() {
        return this instanceof f9d;
    }
}
