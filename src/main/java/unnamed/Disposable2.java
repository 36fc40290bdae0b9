/*
 * Single-method contract whose dispose() behaviour each implementer defines.
 */
package unnamed;

public interface Disposable2 {
    void dispose();
}
