/*
 * Callback interface with one no-argument, void method, onComplete2.
 */
package unnamed;

public interface CompletionCallback {
    void onComplete2();
}
