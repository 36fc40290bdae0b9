/*
 * Maps the page module's screens to the id "1" and back, for state restoration. PageActivity is
 * the activity for that id and ZMLPageFragment the fragment. Any other id or class gives null.
 */
package unnamed;

import androidx.fragment.app.Fragment;

import com.zoho.creator.ui.base.staterestoration.impl.AbstractStateRestorationModuleHelperImpl;
import com.zoho.creator.ui.page.PageActivity;
import com.zoho.creator.ui.page.ZMLPageFragment;

public final class PageStateRestorationHelper extends AbstractStateRestorationModuleHelperImpl {
    public static final PageStateRestorationHelper INSTANCE = new PageStateRestorationHelper();
    @Override
    public final String getModuleName() {
        return "page";
    }
    @Override
    public final Class getActivityClass(String id) {
        // id.equals throws NullPointerException for a null id, and createFragment behaves the same
        // way.
        if (id.equals("1")) {
            return PageActivity.class;
        }
        return null;
    }
    @Override
    public final String getFragmentId(Class cls) {
        if (cls.equals(ZMLPageFragment.class)) {
            return "1";
        }
        return null;
    }
    @Override
    public final String getActivityId(Class cls) {
        if (cls.equals(PageActivity.class)) {
            return "1";
        }
        return null;
    }
    @Override
    public final Fragment createFragment(String id) {
        if (id.equals("1")) {
            // Builds a new fragment on each call, so restored state must be applied to the
            // returned instance.
            return new ZMLPageFragment();
        }
        return null;
    }
}
