package unnamed;

public interface IntrinsicHeightMeasurer extends MeasurePolicy {
    /**
     * Gets the minimum intrinsic height by running measure with the width fixed at the given value
     * and the height unbounded.
     */
    default int minIntrinsicHeight(IntrinsicMeasureScope intrinsicMeasureScope, Measurable measurable, int width) {
        return measure(new MeasureScopeAdapter(intrinsicMeasureScope, intrinsicMeasureScope.getLayoutDirection()), new IntrinsicSizeMeasurer(measurable, SortOrder.Min, DimensionType.Height, 1), ViewGroups.createConstraints$default(0, width, 0, 0, 13)).getHeight();
    }

    MeasureResult measure(ViewCreator viewCreator, Measurable measurable, long constraints);
}
