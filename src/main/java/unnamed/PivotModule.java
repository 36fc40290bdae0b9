package unnamed;

import com.zoho.creator.ui.base.staterestoration.interfaces.StateRestorationModuleHelper;
import com.zoho.creator.ui.report.pivot.staterestoration.PivotReportStateRestorationModuleHelperImpl;

/**
 * Supplies the pivot state-restoration helper under the module name "pivot".
 */
public final class PivotModule implements ServiceLocator {
    @Override
    public final StateRestorationModuleHelper getStateRestorationModuleHelperImpl() {
        return PivotReportStateRestorationModuleHelperImpl.INSTANCE;
    }

    @Override
    public final String getModuleUniqueCode() {
        return "pivot";
    }
}
