/*
 * A layout modifier that measures its child with the incoming constraints and reports the child's
 * size as its own. It hands the measured result and this node to the placement function, which can
 * read zIndex.
 */
package unnamed;

public final class ZIndexModifier extends ModifierNode implements MeasurePolicy2 {
    public float zIndex;

    @Override
    public final Measureable measure(ViewCreator viewCreator, Scene2 scene2, long measureable) {
        Dimensions2 dimensions2 = scene2.measureConstraints(measureable);
        // The width and height come straight from the child's measurement, so this modifier never
        // changes the layout size.
        return viewCreator.create(dimensions2.width, dimensions2.height, ComposeDefaults.EMPTY, new SwitchedFunction2(14, dimensions2, this));
    }

    @Override
    public final String toString() {
        return ToastUtil.format("ZIndexModifier(zIndex=", this.zIndex, ")");
    }
}
