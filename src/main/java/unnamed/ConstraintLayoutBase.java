/*
 * Base for layout containers that keep padding, baseline and guide offsets together with one
 * reusable MeasureRequest. measureChild finds a ChildMeasurer by walking up the parent chain and
 * caches it. It then fills the shared request with both dimension behaviours and sizes, calls the
 * measurer, and copies the measured width, height and baseline back onto the child.
 * markChildrenDirty flags every non-null child among the first childCount slots.
 */
package unnamed;

public abstract class ConstraintLayoutBase extends LayoutBase {
    public int paddingLeft = 0;
    public int paddingTop = 0;
    public int paddingRight = 0;
    public int paddingBottom = 0;
    public int baselineOffset = 0;
    public int guideOffset = 0;
    public boolean needsMeasure = false;
    public int measureMode = 0;
    public int measureFlags = 0;
    /**
     * One request object is reused for every measureChild call, so its fields always hold the
     * values of the most recently measured child.
     */
    public final MeasureRequest measurer = new MeasureRequest();
    public ChildMeasurer measurerCache = null;

    public abstract void layoutContainer(int i, int i2, int i3, int i4);

    @Override
    public final void markChildrenDirty() {
        for (int i = 0; i < this.childCount; i++) {
            NodeBase nodeBase = this.children[i];
            if (nodeBase != null) {
                nodeBase.dirty = true;
            }
        }
    }

    public final void measureChild(NodeBase nodeBase, DimensionBehaviour dimensionBehaviour, int i, DimensionBehaviour dimensionBehaviour2, int i2) {
        // Walks up the parents until one provides a measurer.
        ChildMeasurer childMeasurer = this.measurerCache;
        NodeBase nodeBase2 = this.parent;
        // The loop runs only while nothing is cached. Each step casts the ancestor to
        // ContainerNode and caches its childMeasurer, even a null one, then moves up. It stops at
        // the first non-null measurer or at the root, where childMeasurer is still null when
        // measure is called below.
        while (childMeasurer == null) {
            if (nodeBase2 == null) {
                break;
            }
            childMeasurer = ((ContainerNode) nodeBase2).childMeasurer;
            this.measurerCache = childMeasurer;
            nodeBase2 = nodeBase2.parent;
        }
        MeasureRequest request = this.measurer;
        request.horizontalBehaviour = dimensionBehaviour;
        request.verticalBehaviour = dimensionBehaviour2;
        request.horizontalSize = i;
        request.verticalSize = i2;
        childMeasurer.measure(nodeBase, request);
        // The results are read back from the shared request after measure returns, because the
        // measurer writes them into that request.
        nodeBase.setWidth(request.resultWidth);
        nodeBase.setHeight(request.resultHeight);
        nodeBase.hasBaseline = request.resultHasBaseline;
        nodeBase.setBaseline(request.resultBaseline);
    }
}
