/*
 * Exposes one PaintSource through getSource.
 */
package unnamed;

public interface SourceProvider2 {
    PaintSource getSource();
}
