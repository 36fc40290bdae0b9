/*
 * Declares a single callback, onCanceled, that takes no arguments and returns nothing.
 */
package unnamed;

public interface CancelListener {
    void onCanceled();
}
