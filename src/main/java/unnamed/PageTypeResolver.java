/*
 * Maps numeric page codes or text labels to ComponentType values, falling back to UNKNOWN for
 * anything unmatched.
 */
package unnamed;

public final class PageTypeResolver {
    public static ComponentType resolvePageType(int i, int i2) {
        // Only a first code of 2 reads the second code. Codes 1 and 3 resolve on their own and
        // ignore i2, so (2, 7) gives PIVOT_TABLE but (1, 7) gives FORM.
        switch (i) {
            case 1:
                return ComponentType.FORM;
            case 2:
                break;
            case 3:
                return ComponentType.ZML_PAGE;
            default:
                return ComponentType.UNKNOWN;
        }
        switch (i2) {
            case 1:
            // Codes 1 and 9 both map to REPORT.
            case 9:
                return ComponentType.REPORT;
            case 2:
                return ComponentType.CALENDAR;
            case 3:
                return ComponentType.SUMMARY;
            case 4:
                return ComponentType.KANBAN;
            case 5:
                return ComponentType.MAP;
            case 6:
                return ComponentType.SPREADSHEET;
            case 7:
                return ComponentType.PIVOT_TABLE;
            case 8:
                return ComponentType.PIVOT_CHART;
            case 10:
                return ComponentType.TIMELINE;
            default:
                return ComponentType.UNKNOWN;
        }
    }

    public static ComponentType fromLabel(String str) {
        // A null label throws here. "Pending" and "Completed" are matched exactly before the
        // byName lookup, so those labels never reach it.
        str.getClass();
        if (str.equals("Pending")) {
            return ComponentType.APPROVALS_PENDING;
        }
        if (str.equals("Completed")) {
            return ComponentType.APPROVALS_COMPLETED;
        }
        ComponentType componentType = (ComponentType) ComponentType.byName().get(str);
        return componentType == null ? ComponentType.UNKNOWN : componentType;
    }
}
