/*
 * A BaseLayerView that adds no behaviour and hands config and stats straight to its parent.
 */
package unnamed;

public final class PlaceholderLayerView extends BaseLayerView {
    public PlaceholderLayerView(LayerConfig config, RecordingStats stats) {
        super(config, stats);
    }
}
