/*
 * Callback contract delivering an AppBarLayout together with an integer offset.
 */
package unnamed;

import com.google.android.material.appbar.AppBarLayout;

public interface AppBarOffsetListener {
    void onOffsetChanged(AppBarLayout appBarLayout, int offset);
}
