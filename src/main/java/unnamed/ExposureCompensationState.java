/*
 * Reads a camera's auto-exposure compensation range and step once, at construction. A default
 * range is used when the characteristics give none. Compensation counts as supported when neither
 * bound of the range is zero. When it is unsupported, the step is Rational.ZERO rather than read
 * from the camera. The controller and state fields are not set here.
 */
package unnamed;

import android.hardware.camera2.CameraCharacteristics;
import android.util.Range;
import android.util.Rational;

public final class ExposureCompensationState {
    public final Range compensationRange;
    public final Rational compensationStep;
    public CameraController controller;
    public final CameraDispatcher dispatcher;
    public final ScopeProvider exposureSource;
    public final boolean compensationSupported;
    public ExposureState state;

    public ExposureCompensationState(CameraRequestContext requestContext, ScopeProvider scopeProvider, CameraDispatcher dispatcher) {
        this.exposureSource = scopeProvider;
        this.dispatcher = dispatcher;

        ConfigContract configSource = requestContext.cameraConfig;

        CameraCharacteristics.Key<Range<Integer>> rangeKey = CameraCharacteristics.CONTROL_AE_COMPENSATION_RANGE;

        Object f = ExposureDefaults.defaultRange;

        // The config must be a CameraCharacteristicsReader; any other type throws
        // ClassCastException.
        CameraCharacteristicsReader c = (CameraCharacteristicsReader)configSource;

        // A null value means the camera does not report the key, so the default range stays.
        Object value = c.get(rangeKey);
        if (value != null) {
            f = value;
        }

        this.compensationRange = (Range) f;

        // For example, [-12, 12] stays supported, while [0, 0] or [0, 6] marks it unsupported. A
        // null bound leaves the flag unchanged.
        boolean supported = true;
        Integer upper = (Integer) this.compensationRange.getUpper();
        int compensationValue = 0;
        if (upper != null) {
            if (upper.intValue() == compensationValue) {
                supported = false;
            }
        }

        Integer lower = (Integer) this.compensationRange.getLower();
        if (lower != null) {
            if (lower.intValue() == compensationValue) {
                supported = false;
            }
        }

        this.compensationSupported = supported;

        // The step is read only when compensation is supported; otherwise no per-step value
        // applies.
        this.compensationStep = supported
                ? (Rational) c.get(CameraCharacteristics.CONTROL_AE_COMPENSATION_STEP)
                : Rational.ZERO;

    }
}
