/*
 * Models one attachment point of a layout node and its link to another anchor. connectTo sets the
 * target, margin and gone margin and adds this anchor to the target's dependents set, so each link
 * is recorded on both ends; reset removes that back-link and clears all fields.
 * isConnectionAllowed gates links by anchor type, and getMargin picks the margin to apply from the
 * visibility of both owners. The dependents set lets hasDependentConnection and collectDependents
 * walk from an anchor to the nodes attached to it.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;

// Anchor system for constraint layout
public final class Anchor2 {
    public final NodeBase owner;
    public final AnchorType type;
    public Anchor2 target;        // the anchor we're connected to
    public int margin;
    /**
     * Integer.MIN_VALUE means unset; getMargin then uses margin even when the target's owner is
     * gone.
     */
    public int goneMargin;
    public boolean hasValue;
    public int value;
    /**
     * Created lazily by connectTo and set back to null once reset empties it, so readers must
     * allow null.
     */
    public HashSet dependents = null; // anchors that depend on us
    public SolverVariable resolution;

    public Anchor2(NodeBase owner, AnchorType type) {
        this.margin = 0;
        this.goneMargin = Integer.MIN_VALUE;
        this.owner = owner;
        this.type = type;
    }

    /**
     * Allocates the variable on the first call and resets the same object on later calls.
     */
    public final void ensureResolution() {
        if (this.resolution == null) {
            this.resolution = new SolverVariable(SolverVariableType.UNRESTRICTED);
        } else {
            this.resolution.reset();
        }
    }

    public final int getValue() {
        // Reads 0 when no value is set, so check hasValue to tell a real 0 from no value.
        return this.hasValue ? this.value : 0;
    }

    public final void setValue(int value) {
        this.value = value;
        this.hasValue = true;
    }

    public final void reset() {
        Anchor2 target = this.target;
        // Removes this anchor from the old target's dependents and drops an emptied set back to
        // null.
        if (target != null && target.dependents != null) {
            this.target.dependents.remove(this);
            if (this.target.dependents.size() == 0) {
                this.target.dependents = null;
            }
        }
        this.dependents = null;
        this.target = null;
        this.margin = 0;
        this.goneMargin = Integer.MIN_VALUE;
        this.hasValue = false;
        this.value = 0;
    }

    public final boolean isConnectionAllowed(Anchor2 other) {
        if (other == null) return false;
        NodeBase otherOwner = other.owner;
        AnchorType otherType = other.type;

        // Same-type pairs are allowed, except that BASELINE pairs need both owners to have a
        // baseline.
        if (otherType == this.type) {
            if (this.type == AnchorType.BASELINE) {
                if (!otherOwner.hasBaseline || !this.owner.hasBaseline) return false;
            }
            return true;
        }

        // For different types: ordinals 0, 7 and 8 connect only to their own type. Ordinals 1 and
        // 3 connect only to LEFT or RIGHT, or also to CENTER_X on a Guideline. Ordinals 2 and 4
        // connect only to TOP or BOTTOM, or also to CENTER_Y on a Guideline. Ordinal 5 connects to
        // anything but LEFT or RIGHT, and ordinal 6 to anything but BASELINE, CENTER_X or
        // CENTER_Y.
        switch (this.type.ordinal()) {
            case 0:
            case 7:
            case 8:
                return false;
            case 1:
            case 3:
                boolean isHorizontal = otherType == AnchorType.LEFT || otherType == AnchorType.RIGHT;
                if (otherOwner instanceof Guideline) {
                    return isHorizontal || otherType == AnchorType.CENTER_X;
                } else {
                    return isHorizontal;
                }
            case 2:
            case 4:
                boolean isVertical = otherType == AnchorType.TOP || otherType == AnchorType.BOTTOM;
                if (otherOwner instanceof Guideline) {
                    return isVertical || otherType == AnchorType.CENTER_Y;
                } else {
                    return isVertical;
                }
            case 5:
                if (otherType == AnchorType.LEFT || otherType == AnchorType.RIGHT) {
                    return false;
                }
                break;
            case 6:
                if (otherType == AnchorType.BASELINE || otherType == AnchorType.CENTER_X || otherType == AnchorType.CENTER_Y) {
                    return false;
                }
                break;
            default:
                Logger8.unexpectedValue(this.type.name());
                return false;
        }
        return true;
    }

    public final boolean connectTo(Anchor2 target, int margin, int goneMargin, boolean force) {
        if (target == null) {
            this.reset();
            return true;
        }
        // force skips the type check; a refused pair returns false and leaves this anchor
        // unchanged.
        if (!force && !this.isConnectionAllowed(target)) return false;

        this.target = target;
        if (this.target.dependents == null) {
            this.target.dependents = new HashSet();
        }
        HashSet dependents2 = this.target.dependents;
        if (dependents2 != null) {
            dependents2.add(this);
        }
        this.margin = margin;
        this.goneMargin = goneMargin;
        return true;
    }

    public final void connect(Anchor2 target, int margin) {
        this.connectTo(target, margin, Integer.MIN_VALUE, false);
    }

    public final boolean isConnected() {
        return this.target != null;
    }

    // A visibility of 8 marks a node as gone
    public final int getMargin() {
        // Example with margin 16 and goneMargin 8: a gone owner gives 0, a gone target owner gives
        // 8, and both visible gives 16. With goneMargin unset the result is 16 even when the
        // target is gone.
        return this.owner.visibility == 8 ? 0 : (this.goneMargin == Integer.MIN_VALUE || this.target == null || this.target.owner.visibility != 8) ? this.margin : this.goneMargin;
    }

    public final Anchor2 getAnchor() {
        // Ordinals 1, 2, 3 and 4 give the owner's right, bottom, left and top anchor; ordinals 0
        // and 5 to 8 give null.
        switch (this.type.ordinal()) {
            case 1:
                return this.owner.rightAnchor;
            case 2:
                return this.owner.bottomAnchor;
            case 3:
                return this.owner.leftAnchor;
            case 4:
                return this.owner.topAnchor;
            case 0:
            case 5:
            case 6:
            case 7:
            case 8:
                return null;
            default:
                Logger8.unexpectedValue(this.type.name());
                return null;
        }
    }

    public final boolean hasDependentConnection() {
        if (this.dependents == null) return false;
        Iterator iterator = this.dependents.iterator();
        while (iterator.hasNext()) {
            // Returns true at the first dependent whose getAnchor result, taken on that
            // dependent's owner, is connected.
            if (((Anchor2) iterator.next()).getAnchor().isConnected()) return true;
        }
        return false;
    }

    public final void collectDependents(int orientation, ConstraintGroup group, ArrayList result) {
        if (this.dependents != null) {
            Iterator iterator = this.dependents.iterator();
            while (iterator.hasNext()) {
                // Each dependent's owner is passed on with the same orientation, group and result
                // list, which resolveConstraintGroup fills. The order follows HashSet iteration.
                FormUtils.resolveConstraintGroup(((Anchor2) iterator.next()).owner, orientation, result, group);
            }
        }
    }

    @Override
    public final String toString() {
        return this.owner.debugName + ":" + this.type.toString();
    }
}
