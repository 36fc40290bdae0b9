/*
 * List field fixed to the REPORT component type, adding a report id on top of what it passes to
 * its parent.
 */
package unnamed;

import java.util.ArrayList;

public final class ReportEntry extends AbstractListField implements Marker9 {
    public final String reportId;

    public ReportEntry(String key, String label, Environment3 environment, String link, ArrayList entries, String reportId) {
        super(key, label, environment, link, ComponentType.REPORT, entries);
        this.reportId = reportId;
    }
}
