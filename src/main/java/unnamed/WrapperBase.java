/*
 * Abstract ValueWrapper that passes the unwrapped value straight to the superclass constructor and
 * adds nothing else.
 */
package unnamed;

public abstract class WrapperBase extends ValueWrapper {

    public WrapperBase(Object unwrapped) {
        super(unwrapped);
    }
}
