/*
 * Plain mutable holder for a StateEntry and a DelegatingLogger; both start null.
 */
package unnamed;

public final class StateHolder6 {
  public StateEntry primary;
  public DelegatingLogger secondary;
}
