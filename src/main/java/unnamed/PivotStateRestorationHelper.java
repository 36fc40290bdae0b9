/*
 * Maps the pivot report fragment to and from the saved name "1" under the module name "pivot", so
 * a saved screen can be recreated from its name.
 */
package unnamed;

import androidx.fragment.app.Fragment;

import com.zoho.creator.ui.base.staterestoration.impl.AbstractStateRestorationModuleHelperImpl;
import com.zoho.creator.ui.report.pivot.PivotReportFragment;

public final class PivotStateRestorationHelper extends AbstractStateRestorationModuleHelperImpl {

    public static final PivotStateRestorationHelper INSTANCE = new PivotStateRestorationHelper();

    @Override
    public final Fragment createFragment(String str) {
        str.getClass();
        // Any name other than "1" yields null, and so does any class other than
        // PivotReportFragment in getNameForClass; a null name throws.
        if (str.equals("1")) {
            return new PivotReportFragment();
        }
        return null;
    }

    @Override
    public final String getFallbackName(Class cls) {
        return null;
    }

    @Override
    public final Class getClassForName(String str) {
        str.getClass();
        return null;
    }

    @Override
    public final String getModuleName() {
        return "pivot";
    }

    @Override
    public final String getNameForClass(Class cls) {
        if (cls.equals(PivotReportFragment.class)) {
            return "1";
        }
        return null;
    }
}
