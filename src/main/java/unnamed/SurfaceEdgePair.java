/*
 * Immutable value of two required PathSurface edges and a list of output configs, with equals,
 * hashCode and toString over all three. The constructor rejects a null edge through
 * InsetsMarginHelper.throwNullPointer. outConfigs is stored without a check, but equals and
 * hashCode dereference it.
 */
package unnamed;

import java.util.ArrayList;

public final class SurfaceEdgePair {

    public final PathSurface primarySurfaceEdge;

    public final PathSurface secondarySurfaceEdge;

    public final ArrayList outConfigs;

    public SurfaceEdgePair(PathSurface primarySurfaceEdge, PathSurface secondarySurfaceEdge, ArrayList outConfigs) {
        // The message names the missing field. The throw null after the helper raises a
        // NullPointerException even if the helper returns.
        if (primarySurfaceEdge == null) {
            InsetsMarginHelper.throwNullPointer("Null primarySurfaceEdge");
            throw null;
        }
        this.primarySurfaceEdge = primarySurfaceEdge;
        if (secondarySurfaceEdge == null) {
            InsetsMarginHelper.throwNullPointer("Null secondarySurfaceEdge");
            throw null;
        }
        this.secondarySurfaceEdge = secondarySurfaceEdge;
        // The list is kept as given, so later changes to it alter equals and hashCode results.
        this.outConfigs = outConfigs;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof SurfaceEdgePair) {
            SurfaceEdgePair that = (SurfaceEdgePair) o;
            return this.primarySurfaceEdge.equals(that.primarySurfaceEdge) && this.secondarySurfaceEdge.equals(that.secondarySurfaceEdge) && this.outConfigs.equals(that.outConfigs);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Starting from 1, each field multiplies the running hash by 1000003 and then XORs in that
        // field's hash: ((1000003 ^ a) * 1000003 ^ b) * 1000003 ^ c, with int overflow wrapping.
        int h = 1;
        h *= 1000003;
        h ^= this.primarySurfaceEdge.hashCode();
        h *= 1000003;
        h ^= this.secondarySurfaceEdge.hashCode();
        h *= 1000003;
        h ^= this.outConfigs.hashCode();
        return h;
    }

    @Override
    public final String toString() {
        // Output uses the label "In{" followed by the three fields in declaration order.
        return "In{" +
                "primarySurfaceEdge=" + this.primarySurfaceEdge +
                ", secondarySurfaceEdge=" + this.secondarySurfaceEdge +
                ", outConfigs=" + this.outConfigs +
                "}";
    }
}
