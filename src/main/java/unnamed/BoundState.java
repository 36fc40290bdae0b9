/*
 * Two-value enum, BoundReached or Finished, with $ENTRIES built from values().
 */
package unnamed;

public enum BoundState {
    BoundReached,
    Finished;

    private static final ir5 $ENTRIES = new kr5(values());

    BoundState() {
    }
}
