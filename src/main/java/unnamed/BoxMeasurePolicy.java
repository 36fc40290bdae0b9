/*
 * Measures the children of a box, sizing the box to its largest child but never below the minimum
 * constraints, and passes placement to a lambda given to scope.create. Children whose parent data
 * is a BoxChildData with matchParent set are measured after the others, against the size the
 * others produced; all other children, including ones with no or other parent data, are measured
 * first with j. That j is the incoming constraints when propagateMinConstraints is true and the
 * masked value otherwise. An empty list yields the minimum size, and a single child takes a
 * shorter path.
 */
package unnamed;

import java.util.List;

public final class BoxMeasurePolicy implements MeasurePolicy {
    public final TimeResolver alignment;
    public final boolean propagateMinConstraints;

    public BoxMeasurePolicy(TimeResolver timeResolver, boolean propagateMinConstraints) {
        this.alignment = timeResolver;
        this.propagateMinConstraints = propagateMinConstraints;
    }

    @Override
    public final MeasureResult measure(ViewCreator scope, List list, long constraints) {
        ComposeDefaults emptyMap = ComposeDefaults.INSTANCE;
        if (list.isEmpty()) {
            return scope.create(
                    Constraints2.minWidth(constraints),
                    Constraints2.minHeight(constraints),
                    emptyMap,
                    new SwitchFunction3(24)
            );
        }
        long j = this.propagateMinConstraints ? constraints : constraints & ~0x1fffffffcL;
        if (list.size() != 1) {
            Dimensions2[] placeableArr = new Dimensions2[list.size()];
            CounterHolder counterHolder = new CounterHolder(0);
            // The running box size starts at the minimum constraints and grows to the widest and
            // tallest child measured in the first pass.
            counterHolder.value = Constraints2.minWidth(constraints);
            CounterHolder counterHolder2 = new CounterHolder(0);
            counterHolder2.value = Constraints2.minHeight(constraints);
            int size = list.size();
            boolean hasMatchParent = false;
            for (int i = 0; i < size; i++) {
                Measurable measurable = (Measurable) list.get(i);
                Object parentData = measurable.getParentData();
                BoxChildData childData = parentData instanceof BoxChildData ? (BoxChildData) parentData : null;
                // Null or non-BoxChildData parent data counts as not matchParent; matchParent
                // slots in placeableArr stay null until the second pass.
                if (childData != null ? !childData.matchParent : true) {
                    Dimensions2 placeable = measurable.measure(j);
                    placeableArr[i] = placeable;
                    counterHolder.value = Math.max(counterHolder.value, placeable.a);
                    counterHolder2.value = Math.max(counterHolder2.value, placeable.b);
                } else {
                    hasMatchParent = true;
                }
            }
            if (hasMatchParent) {
                int width = counterHolder.value;
                int minWidth = width != Integer.MAX_VALUE ? width : 0;
                int height = counterHolder2.value;
                // Match-parent children get bounds built from the first-pass size, with an
                // Integer.MAX_VALUE size giving a minimum of 0: width 120 and height 40 give
                // pack(120, 120, 40, 40). This pass never changes the box size reported below.
                long jPack = SizeHelper.pack(minWidth, width, height != Integer.MAX_VALUE ? height : 0, height);
                int size2 = list.size();
                for (int i4 = 0; i4 < size2; i4++) {
                    Measurable measurable2 = (Measurable) list.get(i4);
                    Object parentData2 = measurable2.getParentData();
                    BoxChildData childData2 = parentData2 instanceof BoxChildData ? (BoxChildData) parentData2 : null;
                    if (childData2 != null ? childData2.matchParent : false) {
                        placeableArr[i4] = measurable2.measure(jPack);
                    }
                }
            }
            return scope.create(
                    counterHolder.value,
                    counterHolder2.value,
                    emptyMap,
                    new SliderLambda(placeableArr, list, scope, counterHolder, counterHolder2, this, 3)
            );
        }
        Measurable measurable = (Measurable) list.get(0);
        Object parentData3 = measurable.getParentData();
        BoxChildData childData = parentData3 instanceof BoxChildData ? (BoxChildData) parentData3 : null;
        int width;
        int height;
        Dimensions2 placeable;
        // Single child not marked matchParent: measured with j, and the box grows to its size
        // where it exceeds the minimum constraints.
        if (childData != null ? !childData.matchParent : true) {
            placeable = measurable.measure(j);
            width = Math.max(Constraints2.minWidth(constraints), placeable.a);
            height = Math.max(Constraints2.minHeight(constraints), placeable.b);
        } else {
            // Single matchParent child: the box takes the minimum constraints and the child is
            // measured at exactly that width and height, with negative values handed to
            // Failures.failIllegalArgument first.
            width = Constraints2.minWidth(constraints);
            height = Constraints2.minHeight(constraints);
            int fixedWidth = Constraints2.minWidth(constraints);
            int fixedHeight = Constraints2.minHeight(constraints);
            if (!((fixedHeight >= 0) & (fixedWidth >= 0))) {
                Failures.failIllegalArgument("width and height must be >= 0");
            }
            placeable = measurable.measure(SizeHelper.exactly(fixedWidth, fixedWidth, fixedHeight, fixedHeight));
        }
        return scope.create(
                width,
                height,
                emptyMap,
                new ParentLambda(placeable, measurable, scope, width, height, this)
        );
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj instanceof BoxMeasurePolicy other) {
            return MediaUtils2.areEqual(this.alignment, other.alignment)
                    && this.propagateMinConstraints == other.propagateMinConstraints;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // alignment is dereferenced here, so hashing a policy with a null alignment throws
        // NullPointerException; equals compares it through MediaUtils2.areEqual instead.
        int iHashCode = this.alignment.hashCode();
        return Boolean.hashCode(this.propagateMinConstraints) + (iHashCode * 31);
    }

    @Override
    public final String toString() {
        return "BoxMeasurePolicy(alignment=" + this.alignment + ", propagateMinConstraints=" + this.propagateMinConstraints + ")";
    }
}
