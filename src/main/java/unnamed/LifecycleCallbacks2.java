package unnamed;

/**
 * Start and stop notifications.
 */
public interface LifecycleCallbacks2 {

   void onStart();

   void onStop();
}
