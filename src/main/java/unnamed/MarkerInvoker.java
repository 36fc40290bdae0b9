/*
 * Captures the arguments of a chart marker draw so that it can be replayed later as a callback
 * that receives a composer. invoke passes every captured value, plus that composer, to
 * CursorUtil.drawMarker and ignores its second argument. The changed flags are recomputed on each
 * call by setting the lowest bit of the stored value and passing it through
 * ComposeUtils.updateChangedFlags.
 */
package unnamed;

public final class MarkerInvoker implements Lambda2 {
    public final MarkerSource markerSource;
    public final boolean showMarker;
    public final ChartDrawingContext drawingContext;
    public final boolean pointInfoEnabled;
    public final long markerColor;
    public final float markerElevation;
    public final ChartModelProducer modelProducer;
    public final int changed;

    public MarkerInvoker(MarkerSource markerSource, boolean showMarker, ChartDrawingContext drawingContext, boolean pointInfoEnabled, long markerColor, float markerElevation, ChartModelProducer modelProducer, int changed) {
        this.markerSource = markerSource;
        this.showMarker = showMarker;
        this.drawingContext = drawingContext;
        this.pointInfoEnabled = pointInfoEnabled;
        this.markerColor = markerColor;
        this.markerElevation = markerElevation;
        this.modelProducer = modelProducer;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        UiComposer composer = (UiComposer) composerArg;
        // For example, a stored changed of 6 becomes 7 before updateChangedFlags processes it.
        int changedFlags = ComposeUtils.updateChangedFlags(this.changed | 1);
        CursorUtil.drawMarker(this.markerSource, this.showMarker, this.drawingContext, this.pointInfoEnabled, this.markerColor, this.markerElevation, this.modelProducer, composer, changedFlags);
        return UnitValue.INSTANCE;
    }
}
