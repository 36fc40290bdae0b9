/*
 * When invoked, turns zoomLevel and decimals into a half-step target and toggles sink between that
 * target and zero. It then records the result in legend under label and runs the default actions.
 */
package unnamed;

public final class ScaleAndSnapAction implements BaseFunction {
    public final float zoomLevel;
    public final int decimals;
    public final String label;
    public final FieldValueStore legend;
    public final UiElement layout;
    public final RenderTarget renderer;
    public final FloatHolder sink;

    public ScaleAndSnapAction(float typtekContext, int iconSize, String padding, FieldValueStore typeface, UiElement navigationIcon, RenderTarget ast, FloatHolder registry) {
        this.zoomLevel = typtekContext;
        this.decimals = iconSize;
        this.label = padding;
        this.legend = typeface;
        this.layout = navigationIcon;
        this.renderer = ast;
        this.sink = registry;
    }

    @Override
    public Object invoke() {
        float fl = this.zoomLevel;
        float f = 0.0f;
        int decimals = this.decimals;
        float f2;
        // For example, zoomLevel 0.3 with decimals 3 gives 3, while zoomLevel 0.8, or any
        // zoomLevel of 0 or below, gives 2 + 0.5 = 2.5.
        if (fl > 0.0f && fl <= 0.5f) {
            f2 = decimals;
        } else {
            decimals--;
            f2 = decimals + 0.5f;
        }
        FloatHolder sink = this.sink;
        // Selecting the value that is already set clears it
        sink.set(DiffCallbackBase.roundToInt(sink.get() * 2.0f) != DiffCallbackBase.roundToInt(2.0f * f2) ? f2 : f);
        String label = this.label;
        int length = label.length();
        FieldValueStore legend = this.legend;
        // An empty label or a null legend skips the write, but the default actions below still
        // run.
        if (length > 0 && legend != null) {
            legend.put(label, String.valueOf(sink.get()));
        }
        ReportSyncHelper.applyDefaultActions(this.layout, legend, this.renderer);
        return UnitValue.INSTANCE;
    }
}
