/*
 * Immutable value holding one MotionPhase, which is NORMAL when built with no argument. toString,
 * equals and hashCode depend on that type alone, so two bars of the same type are equal.
 */
package unnamed;

public final class SkeletonBar {
    public final MotionPhase type;

    public SkeletonBar(MotionPhase type) {
        this.type = type;
    }

    public SkeletonBar() {
        this(MotionPhase.NORMAL);
    }

    public String toString() {
        return "SkeletonBar(type=" + this.type + ')';
    }

    public int hashCode() {
        return this.type.hashCode();
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof SkeletonBar)) {
            return false;
        } else {
            SkeletonBar bar = (SkeletonBar)other;
            return this.type == bar.type;
        }
    }
}
