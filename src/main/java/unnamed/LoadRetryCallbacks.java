/*
 * Declares a pair of hooks, onStart and onStop, for implementers to receive.
 */
package unnamed;

public interface LoadRetryCallbacks {

   void onStart();

   void onStop();
}
