/*
 * Pairs a host activity with a page fragment. The constructor null-checks config, which throws on
 * null, while the fragment may be null.
 */
package unnamed;

import com.zoho.creator.ui.page.ZMLPageFragment;

public final class PageFragmentHolder {
    public final HostActivity config;
    public final ZMLPageFragment fragment;

    public PageFragmentHolder(HostActivity config, ZMLPageFragment fragment) {
        config.getClass();
        this.config = config;
        this.fragment = fragment;
    }
}
