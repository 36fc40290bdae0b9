package unnamed;

import com.zoho.creator.ui.base.staterestoration.interfaces.StateRestorationModuleHelper;

/**
 * A report type's module (list, pivot, calendar, map, kanban), registered in ModuleRegistry at
 * app start-up: ReportFragment opens a report type only when its module is registered, and the
 * module's state-restoration helper is wired there.
 */
public interface ServiceLocator {
    /** Unique among the registered modules; also the key of its state-restoration helper. */
    String getModuleUniqueCode();

    StateRestorationModuleHelper getStateRestorationModuleHelperImpl();
}
