/*
 * Merges two longs into one; Companion names a FormLookupHelper instance.
 */
package unnamed;

public interface RangeCombiner {
    FormLookupHelper Companion = FormLookupHelper.INSTANCE_EIGHT;

    long combine(long first, long second);
}
