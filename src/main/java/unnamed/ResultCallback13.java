/*
 * A single-method callback that receives an untyped result object.
 */
package unnamed;

public interface ResultCallback13 {
    void onResult(Object obj);
}
