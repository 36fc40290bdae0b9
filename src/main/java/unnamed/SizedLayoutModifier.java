/*
 * Layout modifier node that measures its child with the incoming constraints and reports the
 * child's own width and height. Placement goes to a MultiCaseLambda built from the placeable and
 * this node.
 */
package unnamed;

public final class SizedLayoutModifier extends ModifierNode implements MeasurePolicy2 {
    public float fraction;
    public Object payload;

    @Override
    public final LayoutResult measure(ViewCreator viewCreator, LayoutMeasurable measurable, long constraints) {
        Dimensions2 placeable = measurable.measure(constraints);
        int width = placeable.width;
        int height = placeable.height;
        return viewCreator.create(width, height, ComposeDefaults.EMPTY_MAP, new MultiCaseLambda(10, placeable, this));
    }
}
