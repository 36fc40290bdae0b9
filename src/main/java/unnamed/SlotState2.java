/*
 * Slot record with a fixed id, source data and renderer; position, rotation and triggered state
 * stay null until assigned.
 */
package unnamed;

public final class SlotState2 {
    public final int id;
    public Vec3 position;
    public final ArRenderer renderer;
    public Vec3 rotation;
    public final SourceData sourceData;
    public MutableState triggered;

    public SlotState2(int i, SourceData sourceData, ArRenderer arRenderer) {
        this.id = i;
        this.sourceData = sourceData;
        this.renderer = arRenderer;
    }
}
