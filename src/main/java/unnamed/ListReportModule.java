package unnamed;

import com.zoho.creator.ui.base.staterestoration.interfaces.StateRestorationModuleHelper;
import com.zoho.creator.ui.report.listreport.staterestoration.ListReportStateRestorationModuleHelperImpl;

/**
 * The list report module (report, grid, summary, record summary and spreadsheet types).
 */
public final class ListReportModule implements ServiceLocator {
    @Override
    public final String getModuleUniqueCode() {
        return "list";
    }

    @Override
    public final StateRestorationModuleHelper getStateRestorationModuleHelperImpl() {
        return ListReportStateRestorationModuleHelperImpl.INSTANCE;
    }
}
