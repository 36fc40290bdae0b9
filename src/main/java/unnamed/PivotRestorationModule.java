package unnamed;

import com.zoho.creator.ui.base.staterestoration.interfaces.StateRestorationModuleHelper;

/**
 * Supplies the pivot state-restoration helper under the module name "pivot".
 */
public final class PivotRestorationModule implements ServiceLocator {
    @Override
    public final StateRestorationModuleHelper getModuleHelper() {
        return PivotStateRestorationHelper.INSTANCE;
    }

    @Override
    public final String getModuleName() {
        return "pivot";
    }
}
