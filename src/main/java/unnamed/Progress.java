/*
 * Tracks a draggable owner's offset between two neighbouring anchors and moves the owner's current
 * value once the drag passes halfway. update stores the new offset and velocity in the owner's
 * states. It then recomputes lowerBound, upperBound and the distance between them, and may call
 * setCurrentValue. snapTo is update with zero velocity.
 */
package unnamed;

import java.util.Objects;

public final class Progress {
    public Object lowerBound;
    public final Config2 owner;
    public Object upperBound;
    public float boundRange;

    public Progress(Config2 owner) {
        this.owner = owner;
        // NaN until the first update that has a known previous offset computes it.
        this.boundRange = Float.NaN;
    }

    public static void snapTo(Progress progress, float f) {
        progress.update(f, 0.0f);
    }

    public final void update(float f, float f2) {
        Object value;
        Object obj;
        Config2 owner = this.owner;
        ParcelableFloatState offsetState = owner.offsetState;
        float offset = offsetState.getFloatValue();
        offsetState.setFloatValue(f);
        owner.velocityState.setFloatValue(f2);
        // When the previous offset is NaN, update only records the new values, because no
        // direction can be derived from NaN.
        if (Float.isNaN(offset)) {
            return;
        }
        boolean z = f >= offset;
        float target = owner.getDraggableAnchors().positionOf(owner.currentValue.getValue());
        // When the offset rests exactly on the current anchor, the neighbour is searched one unit
        // past the offset in the drag direction. Otherwise the nearest anchors on both sides
        // become the bounds. In both cases a missing anchor falls back to the current value.
        if (owner.offsetState.getFloatValue() == target) {
            float direction;
            if (z) {
                direction = 1.0f;
            } else {
                direction = -1.0f;
            }
            Object b = owner.getDraggableAnchors().closestAnchor(owner.offsetState.getFloatValue() + direction, z);
            if (b == null) {
                b = owner.currentValue.getValue();
            }
            if (z) {
                Object value2 = owner.currentValue.getValue();
                this.lowerBound = value2;
                this.upperBound = b;
            } else {
                this.lowerBound = b;
                this.upperBound = owner.currentValue.getValue();
            }
        } else {
            Object floatValue = owner.getDraggableAnchors().closestAnchor(owner.offsetState.getFloatValue(), false);
            if (floatValue == null) {
                floatValue = owner.currentValue.getValue();
            }
            Object b2 = owner.getDraggableAnchors().closestAnchor(owner.offsetState.getFloatValue(), true);
            if (b2 != null) {
                obj = b2;
            } else {
                obj = owner.currentValue.getValue();
            }
            this.lowerBound = floatValue;
            this.upperBound = obj;
        }
        FloatSource anchors = owner.getDraggableAnchors();
        Object value3 = this.lowerBound;
        Objects.requireNonNull(value3);
        float f3 = anchors.positionOf(value3);
        FloatSource anchors2 = owner.getDraggableAnchors();
        Object value4 = this.upperBound;
        Objects.requireNonNull(value4);
        this.boundRange = Math.abs(f3 - anchors2.positionOf(value4));
        // Half the bound distance is the switch point. With bounds at 0 and 100 and the current
        // anchor at 0, an offset of 60 lies 60 ≥ 50 away, so a forward drag proposes upperBound.
        // The value is applied only if confirmValueChange returns true.
        if (Math.abs(owner.offsetState.getFloatValue() - owner.getDraggableAnchors().positionOf(owner.currentValue.getValue())) >= this.boundRange / 2.0f) {
            if (z) {
                value = this.upperBound;
            } else {
                value = this.lowerBound;
            }
            if (value == null) {
                value = owner.currentValue.getValue();
            }
            if (((Boolean) owner.confirmValueChange.invoke(value)).booleanValue()) {
                owner.setCurrentValue(value);
            }
        }
    }
}
