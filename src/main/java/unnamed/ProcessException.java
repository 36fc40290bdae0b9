/*
 * Checked exception that carries a message. The one-argument constructor passes an empty
 * DetailList to the two-argument constructor.
 */
package unnamed;

public final class ProcessException extends Exception {
    public ProcessException(String str) {
        ImmutableObjectArrayList emptyList = ImmutableList.EMPTY;
        this(str, DetailList.EMPTY);
    }

    public ProcessException(String str, DetailList details) {
        super(str);
        ImmutableList.copyOf(details);
    }
}
