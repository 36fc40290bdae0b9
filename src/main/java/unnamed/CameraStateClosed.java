/*
 * Immutable value describing a closed camera. Only cameraId and closedReason are required; retry
 * count, exception, the four durations and the error code may each be null. equals, hashCode and
 * toString all cover the same nine fields, so two states are equal only when every field matches,
 * including the Throwable by its own equals.
 */
package unnamed;

public final class CameraStateClosed extends CameraState {
    public final String cameraId;
    public final CameraClosedReason closedReason;
    public final Throwable exception;
    public final Integer retryCount;
    public final DurationNs retryDuration;
    public final DurationNs openDuration;
    public final DurationNs activeDuration;
    public final DurationNs closingDuration;
    public final CameraErrorCode errorCode;

    public CameraStateClosed(String cameraId, CameraClosedReason cameraClosedReason, Integer num, DurationNs durationNs, Throwable th, DurationNs durationNs2, DurationNs durationNs3, DurationNs durationNs4, CameraErrorCode cameraErrorCode) {
        super();
        // getClass() throws NullPointerException on a null argument, so cameraId and closedReason
        // can never be null; no other argument is checked.
        cameraId.getClass();
        cameraClosedReason.getClass();
        this.cameraId = cameraId;
        this.closedReason = cameraClosedReason;
        this.retryCount = num;
        this.retryDuration = durationNs;
        this.exception = th;
        this.openDuration = durationNs2;
        this.activeDuration = durationNs3;
        this.closingDuration = durationNs4;
        this.errorCode = cameraErrorCode;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CameraStateClosed)) {
            return false;
        }
        CameraStateClosed cameraStateClosed = (CameraStateClosed) obj;
        // closedReason is compared by reference with ==, while every other field goes through
        // MediaUtils2.areEqual in the same order that hashCode uses.
        if (MediaUtils2.areEqual(this.cameraId, cameraStateClosed.cameraId) && this.closedReason == cameraStateClosed.closedReason && MediaUtils2.areEqual(this.retryCount, cameraStateClosed.retryCount) && MediaUtils2.areEqual(this.retryDuration, cameraStateClosed.retryDuration) && MediaUtils2.areEqual(this.exception, cameraStateClosed.exception) && MediaUtils2.areEqual(this.openDuration, cameraStateClosed.openDuration) && MediaUtils2.areEqual(this.activeDuration, cameraStateClosed.activeDuration) && MediaUtils2.areEqual(this.closingDuration, cameraStateClosed.closingDuration) && MediaUtils2.areEqual(this.errorCode, cameraStateClosed.errorCode)) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Uses the usual 31-multiplier scheme, where each step adds one field's hash and
        // multiplies by 31, and a null optional field adds 0. Durations contribute Long.hashCode
        // of their raw value and the error code contributes Integer.hashCode of its code, not the
        // objects' own hashCode. With every optional field null the result is (reasonHash +
        // idHash*31) * 31^7.
        int hashCode = (this.closedReason.hashCode() + (this.cameraId.hashCode() * 31)) * 31;
        Integer num = this.retryCount;
        int i = 0;
        int hashCode2 = (hashCode + (num == null ? 0 : num.hashCode())) * 31;
        DurationNs durationNs = this.retryDuration;
        int hashCode3 = (hashCode2 + (durationNs == null ? 0 : Long.hashCode(durationNs.value))) * 31;
        Throwable th = this.exception;
        int hashCode4 = (hashCode3 + (th == null ? 0 : th.hashCode())) * 31;
        DurationNs durationNs2 = this.openDuration;
        int hashCode5 = (hashCode4 + (durationNs2 == null ? 0 : Long.hashCode(durationNs2.value))) * 31;
        DurationNs durationNs3 = this.activeDuration;
        int hashCode6 = (hashCode5 + (durationNs3 == null ? 0 : Long.hashCode(durationNs3.value))) * 31;
        DurationNs durationNs4 = this.closingDuration;
        int hashCode7 = (hashCode6 + (durationNs4 == null ? 0 : Long.hashCode(durationNs4.value))) * 31;
        CameraErrorCode cameraErrorCode = this.errorCode;
        if (cameraErrorCode != null) {
            i = Integer.hashCode(cameraErrorCode.code);
        }
        return hashCode7 + i;
    }

    @Override
    public final String toString() {
        // cameraId is passed through CacheKey.format before it is appended. The other fields use
        // their own toString, and a null field prints as "null".
        StringBuilder sb = new StringBuilder("CameraStateClosed(cameraId=");
        sb.append(CacheKey.format(this.cameraId));
        sb.append(", cameraClosedReason=");
        sb.append(this.closedReason);
        sb.append(", cameraRetryCount=");
        sb.append(this.retryCount);
        sb.append(", cameraRetryDurationNs=");
        sb.append(this.retryDuration);
        sb.append(", cameraException=");
        sb.append(this.exception);
        sb.append(", cameraOpenDurationNs=");
        sb.append(this.openDuration);
        sb.append(", cameraActiveDurationNs=");
        sb.append(this.activeDuration);
        sb.append(", cameraClosingDurationNs=");
        sb.append(this.closingDuration);
        sb.append(", cameraErrorCode=");
        sb.append(this.errorCode);
        sb.append(")");
        return sb.toString();
    }
}
