/*
 * Extends DisplayNamed with an accessor that returns an Orientation4 delegate.
 */
package unnamed;

public interface ScreenHost extends DisplayNamed {
    Orientation4 getDelegate();
}
