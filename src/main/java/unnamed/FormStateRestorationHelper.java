/*
 * Singleton restoration helper for the form module. It maps the form activity class and the form
 * fragment class to the string key "1" and back, so a saved key can later give the matching
 * activity class or a new fragment. Any other key or class maps to null.
 */
package unnamed;

import androidx.fragment.app.Fragment;

import com.zoho.creator.ui.base.staterestoration.impl.AbstractStateRestorationModuleHelperImpl;
import com.zoho.creator.ui.form.FormActivity;
import com.zoho.creator.ui.form.FormFragment;

public final class FormStateRestorationHelper extends AbstractStateRestorationModuleHelperImpl {
    public static final FormStateRestorationHelper INSTANCE = new FormStateRestorationHelper();

    @Override
    public String getModuleName() {
        return "Form";
    }

    @Override
    public Class getActivityClass(String restoreFragmentKey) {
        switch (restoreFragmentKey) {
            case "1":
                return FormActivity.class;
            default:
                return null;
        }
    }

    @Override
    public String getFragmentKey(Class fragmentClz) {
        // Classes are compared with equals, so a subclass of FormFragment gets no key.
        if (fragmentClz.equals(FormFragment.class)) {
            return "1";
        }
        return null;
    }

    @Override
    public String getActivityKey(Class activityClass) {
        if (activityClass.equals(FormActivity.class)) {
            return "1";
        }
        return null;
    }

    @Override
    public Fragment createFragment(String restoreFragmentKey) {
        // Each call returns a new FormFragment; no instance is cached.
        switch (restoreFragmentKey) {
            case "1":
                return new FormFragment();
            default:
                return null;
        }
    }
}
