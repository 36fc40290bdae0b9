/*
 * Callback with a single method that receives an androidx fragment instance.
 */
package unnamed;

public interface FragmentCallback2 {
    void onFragmentReady(androidx.fragment.app.t fragment);
}
