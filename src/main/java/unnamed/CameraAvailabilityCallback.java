/*
 * Passes camera2 availability callbacks on to a FlowCollector4 channel, in one of two modes fixed
 * at construction by kind. Kind 0 watches a single CameraSource. It forwards available and
 * unavailable events only for the camera whose id matches the source's backend id, and it forwards
 * every access-priority change. Kind 1 passes each availability change, for any camera id, to
 * CameraProbeRequest.onAvailabilityChanged with true for available and false for unavailable.
 */
package unnamed;

import android.hardware.camera2.CameraManager;

public final class CameraAvailabilityCallback extends CameraManager.AvailabilityCallback {
    public final FlowCollector4 channel;
    /**
     * 0 selects the CameraSource path and 1 the CameraProbeRequest path; owner is cast according
     * to this value, so the constructor that sets it also fixes the owner's type.
     */
    public final int kind;
    public final Object owner;

    public CameraAvailabilityCallback(FlowCollector4 flowcollector4, CameraSource camerasource) {
        super();
        this.kind = 0;
        this.channel = flowcollector4;
        this.owner = camerasource;
    }

    public CameraAvailabilityCallback(CameraProbeRequest cameraprobe, FlowCollector4 flowcollector4) {
        super();
        this.kind = 1;
        this.owner = cameraprobe;
        this.channel = flowcollector4;
    }

    @Override
    public final void onCameraAvailable(String cameraId) {
        switch (this.kind) {
            case 0:
                // In this mode, events for any other camera id are dropped.
                if (cameraId.equals(((CameraSource) this.owner).backendIdOfTheCamera)) {
                    CameraIdValue.of(cameraId);
                    ChannelUtils.trySendEvent(this.channel, new CameraAvailableEvent(cameraId));
                }
                return;
            default:
                CameraProbeRequest.onAvailabilityChanged((CameraProbeRequest) this.owner, this.channel, cameraId, true);
                return;
        }
    }

    @Override
    public final void onCameraUnavailable(String cameraId) {
        switch (this.kind) {
            case 0:
                if (cameraId.equals(((CameraSource) this.owner).backendIdOfTheCamera)) {
                    CameraIdValue.of(cameraId);
                    ChannelUtils.trySendEvent(this.channel, new CameraUnavailableEvent(cameraId));
                }
                return;
            default:
                CameraProbeRequest.onAvailabilityChanged((CameraProbeRequest) this.owner, this.channel, cameraId, false);
                return;
        }
    }

    @Override
    public void onCameraAccessPrioritiesChanged() {
        switch (this.kind) {
            case 0:
                ChannelUtils.trySendEvent(this.channel, CameraPrioritiesChangedEvent.INSTANCE);
                return;
            default:
                // The probe mode sends no event for priority changes and keeps the platform's
                // default handling.
                super.onCameraAccessPrioritiesChanged();
                return;
        }
    }
}
