/*
 * Layout measure policy that sizes itself from the first child only and reports 0 for both
 * intrinsic queries, whatever the list or size.
 */
package unnamed;

import java.util.List;

public final class ChildMeasurePolicy implements MeasurePolicy {
    @Override
    public final MeasureResult measure(ViewCreator scope, List list, long constraints) {
        scope.getClass();
        list.getClass();
        Measurable measurable = (Measurable) ListUtils3.firstOrNull(list);
        ComposeDefaults alignmentLines = ComposeDefaults.INSTANCE;
        // With no children the result takes the width read from the constraints and a height of 0;
        // otherwise it takes the first placeable's width and height.
        if (measurable == null) {
            return scope.create(Constraints2.width(constraints), 0, alignmentLines, new FunctionDispatcher(21));
        }
        Placeable placeable = measurable.measure(constraints);
        return scope.create(placeable.width, placeable.height, alignmentLines, new PlacementLambdaFactory(placeable, 1));
    }

    @Override
    public final int d(IntrinsicMeasureScope scope, List list, int size) {
        scope.getClass();
        return 0;
    }

    @Override
    public final int e(IntrinsicMeasureScope scope, List list, int size) {
        scope.getClass();
        return 0;
    }
}
