/*
 * Immutable key made of a camera id, a config object, a recording type and an encoder-info
 * factory. equals and hashCode both cover all four fields, so equal keys hash alike and the class
 * can key a hash map or cache.
 */
package unnamed;

public final class CameraCacheKey {
    public final String cameraId;
    public final Object cameraConfig;
    public final int videoRecordingType;
    public final VideoEncoderInfoFactory videoEncoderInfoFinder;

    public CameraCacheKey(String cameraId, Object cameraConfig, int videoRecordingType, VideoEncoderInfoFactory videoEncoderInfoFinder) {
        this.cameraId = cameraId;
        this.cameraConfig = cameraConfig;
        this.videoRecordingType = videoRecordingType;
        this.videoEncoderInfoFinder = videoEncoderInfoFinder;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CameraCacheKey)) {
            return false;
        }
        CameraCacheKey cameraCacheKey = (CameraCacheKey) obj;
        // cameraId.equals is called directly, so cameraId must be non-null. The other two object
        // fields are compared through EqualityUtils.areEqual.
        return this.cameraId.equals(cameraCacheKey.cameraId) && EqualityUtils.areEqual(this.cameraConfig, cameraCacheKey.cameraConfig) && this.videoRecordingType == cameraCacheKey.videoRecordingType && EqualityUtils.areEqual(this.videoEncoderInfoFinder, cameraCacheKey.videoEncoderInfoFinder);
    }

    @Override
    public final int hashCode() {
        // hashCode also calls hashCode on cameraConfig and videoEncoderInfoFinder, so all three
        // object fields must be non-null to hash.
        int hashCode = this.cameraId.hashCode() * 31;
        int configHash = (this.cameraConfig.hashCode() + hashCode) * 31;
        int combined = ListUtil.hashStep(0, ListUtil.hashStep(this.videoRecordingType, configHash, 31), 31);
        return this.videoEncoderInfoFinder.hashCode() + combined;
    }

    @Override
    public final String toString() {
        return "CacheKey(cameraId=" + this.cameraId + ", cameraConfig=" + this.cameraConfig + ", videoRecordingType=" + this.videoRecordingType + ", videoCapabilitiesSource=0, videoEncoderInfoFinder=" + this.videoEncoderInfoFinder + ")";
    }
}
