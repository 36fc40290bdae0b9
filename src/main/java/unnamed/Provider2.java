/*
 * Single-method interface for anything that can supply a Delegate.
 */
package unnamed;

public interface Provider2 {
    Delegate getDelegate();
}
