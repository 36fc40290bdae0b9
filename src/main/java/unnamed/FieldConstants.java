/*
 * Holds process-wide shared state: two volatile slots that any thread may replace, plus a fixed
 * default mode and spec.
 */
package unnamed;

public abstract class FieldConstants {
    public static volatile TypedHolder sharedHandler;
    public static volatile CalendarReportDrawListener sharedController;
    public static final ProcessingMode defaultMode = ProcessingMode.AUTOMATIC;
    public static final ApiCaller defaultSpec = new ApiCaller(24);
}
