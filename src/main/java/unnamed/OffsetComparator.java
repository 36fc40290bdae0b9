/*
 * Shared singleton that tests whether value minus reference plus a stored offset is zero; with the
 * starting offset 0, values 7 and 7 match and 7 and 8 do not.
 */
package unnamed;

public final class OffsetComparator {
    public static final OffsetComparator INSTANCE = new OffsetComparator();

    public final ValueBox offsetHolder = new ValueBox(Long.valueOf(0));

    public final boolean matchesWithOffset(long value, long reference) {
        return (value - reference) + ((Number) this.offsetHolder.get()).longValue() == 0;
    }

    public OffsetComparator() {
    }
}
