/*
 * Keeps a scene node on an AR anchor. On each s tick it reads the anchor pose and, while the
 * anchor is tracking, moves and rotates the node toward it, easing when smooth is set or snapping
 * when forced. The children's flag is true only while tracking or when there is no anchor, and it
 * is reapplied only when the tracking status flips.
 */
package unnamed;

import com.google.ar.core.Anchor;
import com.google.ar.core.Pose;
import com.google.ar.core.TrackingState;

import java.util.List;

public final class AnchorNode extends BaseNode2 {
    public final boolean smooth;
    public Anchor anchor;
    public boolean isTracking;

    /**
     * Snaps straight to the anchor pose because force is true, so there is no easing. It then
     * records the tracking state and sets the children's flag.
     */
    public AnchorNode(Anchor anchor) {
        this.smooth = true;
        this.anchor = anchor;
        if (anchor != null) {
            updateAnchorPose(0.0f, true);
        }
        Anchor anchor2 = this.anchor;
        boolean zAreEqual = anchor2 != null && anchor2.getTrackingState() == TrackingState.TRACKING;
        this.isTracking = zAreEqual;
        setChildrenVisible(zAreEqual || anchor == null);
    }

    @Override // unnamed.BaseNode2
    public final void A(svc svcVar) {
        if (this.anchor != null) {
            return;
        }
        super.A(svcVar);
    }

    // Applies the flag to every child node that does not have it yet.
    public final void setChildrenVisible(boolean z) {
        int i = 0;
        while (true) {
            List list = this.b;
            if (i >= list.size()) {
                return;
            }
            BaseNode2 baseNode2 = (BaseNode2) list.get(i);
            AndroidRuntimeChecks.checkMainThread();
            if (baseNode2.t != z) {
                baseNode2.t = z;
                baseNode2.C();
            }
            i++;
        }
    }

    public final void updateAnchorPose(float partialDistance, boolean force) {
        Anchor anchor = this.anchor;
        boolean zA = anchor != null && anchor.getTrackingState() == TrackingState.TRACKING;
        if (zA != this.isTracking) {
            setChildrenVisible(zA || this.anchor == null);
        }
        Anchor anchor2 = this.anchor;
        if (anchor2 == null || !zA) {
            this.isTracking = zA;
            return;
        }
        Pose pose = anchor2.getPose();
        Source2 source2 = new Source2(pose.tx(), pose.ty(), pose.tz());
        svc svcVar = new svc(pose.qx(), pose.qy(), pose.qz(), pose.qw());
        if (this.smooth && !force) {
            // Move part of the way towards the anchor position instead of jumping to it.
            Source2 source22H = m();
            // The blend factor is q0e.c applied to 12 × partialDistance and 0.0, and it drives
            // both the position blend and the rotation blend. For example, a partialDistance of
            // 0.05 feeds 0.6 into q0e.c.
            float fC = q0e.c(12.0f * partialDistance, 0.0f);
            source22H.l(Source2.g(source22H, source2, fC));
            // The base z and A are called directly because this class's A override ignores
            // rotation whenever an anchor is set, and at this point one always is.
            super.z(source22H);
            svc svcVar2 = new svc(n());
            svc.k(svcVar2, svcVar, fC);
            super.A(svcVar2);
        } else {
            super.z(source2);
            super.A(svcVar);
        }
        this.isTracking = zA;
    }

    @Override // unnamed.BaseNode2
    public final void s(g17 frameTime) {
        // Passes frameTime.b scaled by 1e-9 with force false, so per-frame updates ease when
        // smooth is set.
        updateAnchorPose(frameTime.b * 1.0E-9f, false);
    }

    @Override // unnamed.BaseNode2
    public final void u(Source2 source2) {
        throw null;
    }

    @Override // unnamed.BaseNode2
    public final void z(Source2 source2) {
        throw null;
    }
}
