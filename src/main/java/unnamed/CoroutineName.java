/*
 * Tags a coroutine context with a name. Every instance registers under the one shared KEY passed
 * to the base class.
 */
package unnamed;

public final class CoroutineName extends CoroutineContextBase {
    public static final FormFieldManager KEY = new FormFieldManager();

    public final String name;

    public CoroutineName(String name) {
        super(KEY);
        this.name = name;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else {
            if (!(other instanceof CoroutineName)) {
                return false;
            } else {
                CoroutineName that = (CoroutineName) other;
                if (!MediaUtils2.areEqual(this.name, that.name)) {
                    return false;
                } else {
                    return true;
                }
            }
        }
    }

    /**
     * Hashes only name, so name must not be null here or a NullPointerException is thrown. Equal
     * names give equal hashes, which matches equals.
     */
    public final int hashCode() {
        return this.name.hashCode();
    }

    public final String toString() {
        return ChildViews.s(new StringBuilder("CoroutineName("), this.name, ')');
    }
}
