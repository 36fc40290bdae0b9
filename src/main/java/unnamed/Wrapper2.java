/*
 * Wraps one ContentPayload and uses that payload's own toString as its string form.
 */
package unnamed;

public final class Wrapper2 {
    public final ContentPayload wrapped;

    public Wrapper2(ContentPayload wrapped) {
        this.wrapped = wrapped;
    }

    @Override
    public final String toString() {
        return wrapped.toString();
    }
}
