/*
 * Immutable holder that pairs a required session with an optional AnnotationRequest and an
 * optional CaptureSequenceProcessor, and gives them value equality. The session is compared
 * through MediaUtils2.areEqual, while the processor and captureSequenceProcessor are compared by
 * reference identity.
 */
package unnamed;

public final class ConfiguredCameraSession {
    public final ClosableResource session;
    public final AnnotationRequest processor;
    public final CaptureSequenceProcessor captureSequenceProcessor;
 
    public ConfiguredCameraSession(
            ClosableResource session,
            AnnotationRequest processor,
            CaptureSequenceProcessor
                    captureSequenceProcessor
    ) {
        // Only session is rejected when null, because hashCode calls session.hashCode() without a
        // guard; this check is what keeps hashCode from failing.
        if (session == null) {
            throw new NullPointerException("session");
        }
        this.session = session;
        this.processor = processor;
        this.captureSequenceProcessor = captureSequenceProcessor;
    }
 
    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof ConfiguredCameraSession) {
                ConfiguredCameraSession other = (ConfiguredCameraSession)o;
                // Because of the identity comparison, two sessions that hold distinct but
                // equivalent processors are unequal.
                if (MediaUtils2.areEqual(session, other.session) && processor == other.processor && captureSequenceProcessor == other.captureSequenceProcessor) {
                    return true;
                }

                return false;
            }
 
            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        // Standard 31-multiplier hash. A null processor or captureSequenceProcessor contributes 0,
        // matching equals, which accepts null.
        int result = this.session.hashCode() * 31;
        int part = this.processor != null ? this.processor.hashCode() : 0;
        result = (result + part) * 31;
        part = this.captureSequenceProcessor != null ? this.captureSequenceProcessor.hashCode() : 0;
        return result + part;
    }

    @Override
    public String toString() {
        return "ConfiguredCameraCaptureSession(session=" + this.session + ", processor=" + this.processor + ", captureSequenceProcessor=" + this.captureSequenceProcessor + ")";
    }
}
