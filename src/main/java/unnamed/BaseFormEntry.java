/*
 * Abstract form entry base that passes 0 to EntryBase and exposes a constant 0.
 */
package unnamed;

public abstract class BaseFormEntry extends EntryBase implements EntryType {
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }

    protected BaseFormEntry() {
        super(0);
    }
}
