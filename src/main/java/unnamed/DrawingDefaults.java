/*
 * Holds one shared instance each of six brush and tool factories, built once when the class loads.
 * The four brush factories take the argument 13; the eraser and laser factories take none.
 */
package unnamed;

public final class DrawingDefaults {
    public static final AutomationIds roundBrushFactory = new AutomationIds(13);
    public static final OutputType markerBrushFactory = new OutputType(13, false);
    public static final FormLookupHelper pencilBrushFactory = new FormLookupHelper(13);
    public static final ApiRequestHandler highlighterBrushFactory = new ApiRequestHandler(13);
    public static final EraserFactory eraserFactory = new EraserFactory();
    public static final ReportSyncHelper laserFactory = new ReportSyncHelper();
}
