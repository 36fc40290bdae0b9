/*
 * Holds one StateContainer, created along with the holder and never replaced, since the field is
 * final.
 */
package unnamed;

public final class StateHolder10 {

    public final StateContainer state = new StateContainer();
}
