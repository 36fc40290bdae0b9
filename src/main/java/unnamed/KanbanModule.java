/*
 * Identifies the kanban report module by the code "kanban" and hands out the kanban report's
 * state-restoration helper.
 */
package unnamed;

import com.zoho.creator.ui.base.staterestoration.interfaces.StateRestorationModuleHelper;
import com.zoho.creator.ui.report.kanban.staterestoration.KanbanReportStateRestorationModuleHelperImpl;

/**
 * The kanban report module.
 */
public final class KanbanModule implements ServiceLocator {
    @Override
    public final String getModuleUniqueCode() {
        return "kanban";
    }

    @Override
    public final StateRestorationModuleHelper getStateRestorationModuleHelperImpl() {
        // Returns the one shared INSTANCE on every call and never creates a helper.
        return KanbanReportStateRestorationModuleHelperImpl.INSTANCE;
    }
}
