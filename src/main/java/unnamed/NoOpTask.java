/*
 * A ListObserver whose onCleared hook does nothing.
 */
package unnamed;

public final class NoOpTask extends ListObserver {

    @Override
    public final void onCleared() {
    }
}
