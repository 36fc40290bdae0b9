/*
 * Immutable holder for a single boolean set once at construction.
 */
package unnamed;

public final class FlagHolder {

    public final boolean flag;

    public FlagHolder(final boolean flag) {
        this.flag = flag;
    }
}
