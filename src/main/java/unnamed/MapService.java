/*
 * Identifies the map report module by the code "map" and hands out the map report's
 * state-restoration helper.
 */
package unnamed;

import com.zoho.creator.ui.base.staterestoration.interfaces.StateRestorationModuleHelper;
import com.zoho.creator.ui.report.map.staterestoration.MapReportStateRestorationModuleHelperImpl;

/**
 * The map report module.
 */
public final class MapService implements ServiceLocator {
    @Override
    public final String getModuleUniqueCode() {
        return "map";
    }

    @Override
    public final StateRestorationModuleHelper getStateRestorationModuleHelperImpl() {
        // Returns the same shared INSTANCE on each call.
        return MapReportStateRestorationModuleHelperImpl.INSTANCE;
    }
}
