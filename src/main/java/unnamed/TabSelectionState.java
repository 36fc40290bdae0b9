package unnamed;

import com.google.android.material.tabs.TabLayout;

/**
 * Pairs a TabLayout with a mutable dirty flag.
 */
public final class TabSelectionState {
    public boolean dirty;
    public final TabLayout tabLayout;

    public TabSelectionState(TabLayout tabLayout) {
        this.tabLayout = tabLayout;
    }
}
