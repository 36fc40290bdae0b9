/*
 * Pairs a camera host with a graph that is assigned later; getCameraGraph throws if cameraGraph
 * was never set.
 */
package unnamed;

public final class CameraGraphHolder {
    public CameraGraph cameraGraph;
    public final CameraHost cameraHost;

    public CameraGraphHolder(CameraHost cameraHost) {
        this.cameraHost = cameraHost;
    }

    public final CameraGraph getCameraGraph() {
        CameraGraph cameraGraph2 = this.cameraGraph;
        if (cameraGraph2 != null) {
            return cameraGraph2;
        }
        Intrinsics.throwUninitializedPropertyAccessException("cameraGraph");
        throw null;
    }
}
