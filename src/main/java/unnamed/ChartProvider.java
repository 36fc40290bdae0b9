/*
 * Declares accessors for a chart's data source, theme, layout and style.
 */
package unnamed;

public interface ChartProvider extends PairArg, ExternalCallable {
    ResourceProvider getDataSource();

    AbstractSpanItem getTheme();

    ClosedCaptionTracks getLayout();

    StyleSpec getStyle();
}
