/*
 * Start and stop hooks that do nothing by default, so implementers override only what they need.
 */
package unnamed;

public interface LifecycleListener {
   default void onStart() {
   }

   default void onStop() {
   }
}
