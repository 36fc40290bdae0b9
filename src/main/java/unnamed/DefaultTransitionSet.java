/*
 * Transition2 with playTogether set to false, holding three children added in order: c(2), a,
 * c(1).
 */
package unnamed;

public final class DefaultTransitionSet extends Transition2 {
    public DefaultTransitionSet() {
        this.playTogether = false;
        addTransition(new androidx.transition.c(2));
        addTransition(new androidx.transition.a());
        addTransition(new androidx.transition.c(1));
    }
}
