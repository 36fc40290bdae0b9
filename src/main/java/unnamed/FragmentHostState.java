/*
 * Abstract base that keeps the fragment-manager handle it was built with under two field names, a
 * Handler bound to the constructing thread's Looper, and a new PlaceholderFragment created for
 * each instance.
 */
package unnamed;

import android.os.Handler;

public abstract class FragmentHostState extends ViewProvider {

    public final androidx.fragment.app.t fragmentManager;
    public final PlaceholderFragment backStack;
    public final androidx.fragment.app.t supportFragmentManager;
    public final Handler handler;

    public FragmentHostState(androidx.fragment.app.t fragmentManager) {
        super();
        Handler handler = new Handler();
        this.fragmentManager = fragmentManager;
        this.supportFragmentManager = fragmentManager;
        this.handler = handler;
        this.backStack = (PlaceholderFragment)new PlaceholderFragment();
    }
}
