/*
 * A ComponentKey subclass whose shared PRIVATE instance uses the value "private" and hidden set to
 * false.
 */
package unnamed;

public final class PrivateVisibility extends ComponentKey {

    public static final PrivateVisibility PRIVATE = new PrivateVisibility("private", false);

    public PrivateVisibility(String value, boolean hidden) {
        super(value, hidden);
    }
}
