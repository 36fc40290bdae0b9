/*
 * Decides whether a camera frame's auto-focus, auto-exposure and auto-white-balance have settled.
 * isConverged reads each routine's control mode from the frame's CaptureResult and maps the raw
 * integer to an enum. A routine counts as converged when its mode is OFF or its reported state is
 * in the matching set built once in the static initializer. The result is true only when all three
 * agree, and strictAe swaps in a narrower exposure set.
 */
package unnamed;

import android.hardware.camera2.CaptureResult;

import java.util.Collections;
import java.util.EnumSet;
import java.util.Objects;
import java.util.Set;

public abstract class ConvergenceUtils {

    /**
     * Passive or locked states count as settled whether or not focus was found, so a locked but
     * unfocused lens still passes.
     */
    public static final Set afConvergedStates;

    /**
     * UNKNOWN counts as converged for white balance.
     */
    public static final Set awbConvergedStates;

    public static final Set aeConvergedStates;

    public static final Set aeConvergedStatesStrict;

    static {
        afConvergedStates = Collections.unmodifiableSet(EnumSet.of(AutoFocusState.PASSIVE_FOCUSED, AutoFocusState.PASSIVE_NOT_FOCUSED, AutoFocusState.LOCKED_FOCUSED, AutoFocusState.LOCKED_NOT_FOCUSED));
        awbConvergedStates = Collections.unmodifiableSet(EnumSet.of(AwbState.CONVERGED, AwbState.UNKNOWN));
        AeState converged = AeState.CONVERGED;
        AeState flashRequired = AeState.FLASH_REQUIRED;
        AeState unknown = AeState.UNKNOWN;
        aeConvergedStates = Collections.unmodifiableSet(EnumSet.of(converged, flashRequired, unknown));
        // The strict set copies the loose one and removes FLASH_REQUIRED and UNKNOWN, leaving only
        // CONVERGED.
        EnumSet strictSet = EnumSet.copyOf(aeConvergedStates);
        strictSet.remove(flashRequired);
        strictSet.remove(unknown);
        aeConvergedStatesStrict = Collections.unmodifiableSet(strictSet);
    }

    public static boolean isConverged(CaptureFrameState frameState, boolean strictAe) {
        CaptureResultWrapper afWrapper = frameState.frame.getResult();
        CaptureResult.Key key = CaptureResult.CONTROL_AF_MODE;
        CaptureResult afResult = afWrapper.captureResult;
        Integer num = (Integer) afResult.get(key);
        AutoFocusMode autoFocusMode;
        // CONTROL_AF_MODE 0 (OFF) and 5 (EDOF) run no focus loop, so both map to OFF; 1 and 2 are
        // AUTO and MACRO, and 3 and 4 are the continuous modes.
        if (num != null && (num.intValue() == 0 || num.intValue() == 5)) {
            autoFocusMode = AutoFocusMode.OFF;
        } else if (num != null && (num.intValue() == 1 || num.intValue() == 2)) {
            autoFocusMode = AutoFocusMode.ON_MANUAL_AUTO;
        } else if (num != null && (num.intValue() == 4 || num.intValue() == 3)) {
            autoFocusMode = AutoFocusMode.ON_CONTINUOUS_AUTO;
        } else if (num == null) {
            autoFocusMode = AutoFocusMode.UNKNOWN;
        } else {
            // Unrecognized values also become UNKNOWN.
            if (MediaUtils2.isDebugEnabled("CXCP")) {
                FrameId.value(afResult.getFrameNumber());
            }
            autoFocusMode = AutoFocusMode.UNKNOWN;
        }
        // For example, mode 4 with state PASSIVE_FOCUSED gives true, and mode 1 with a state
        // outside the set gives false.
        boolean afConverged = autoFocusMode == AutoFocusMode.OFF || afConvergedStates.contains(frameState.getAfState());

        CaptureResultWrapper aeWrapper = frameState.frame.getResult();
        CaptureResult.Key aeKey = CaptureResult.CONTROL_AE_MODE;
        CaptureResult aeResult = aeWrapper.captureResult;
        Integer aeNum = (Integer) aeResult.get(aeKey);
        AeMode aeMode;
        // Values 0 to 4 follow the CONTROL_AE_MODE constants in order; anything else, or a missing
        // key, is UNKNOWN.
        if (aeNum != null && aeNum.intValue() == 0) {
            aeMode = AeMode.OFF;
        } else if (aeNum != null && aeNum.intValue() == 1) {
            aeMode = AeMode.ON;
        } else if (aeNum != null && aeNum.intValue() == 2) {
            aeMode = AeMode.ON_AUTO_FLASH;
        } else if (aeNum != null && aeNum.intValue() == 3) {
            aeMode = AeMode.ON_ALWAYS_FLASH;
        } else if (aeNum != null && aeNum.intValue() == 4) {
            aeMode = AeMode.ON_AUTO_FLASH_REDEYE;
        } else if (aeNum == null) {
            aeMode = AeMode.UNKNOWN;
        } else {
            if (MediaUtils2.isDebugEnabled("CXCP")) {
                FrameId.value(aeResult.getFrameNumber());
            }
            aeMode = AeMode.UNKNOWN;
        }
        // FLASH_REQUIRED passes when strictAe is false but fails when it is true.
        Set aeSet = strictAe ? aeConvergedStatesStrict : aeConvergedStates;
        boolean aeConverged = aeMode == AeMode.OFF || aeSet.contains(frameState.getAeState());

        CaptureResultWrapper awbWrapper = frameState.frame.getResult();
        CaptureResult.Key awbKey = CaptureResult.CONTROL_AWB_MODE;
        CaptureResult awbResult = awbWrapper.captureResult;
        Integer awbNum = (Integer) awbResult.get(awbKey);
        AwbMode awbMode;
        // Values 0 to 8 follow the CONTROL_AWB_MODE constants in order.
        if (awbNum != null && awbNum.intValue() == 0) {
            awbMode = AwbMode.OFF;
        } else if (awbNum != null && awbNum.intValue() == 1) {
            awbMode = AwbMode.AUTO;
        } else if (awbNum != null && awbNum.intValue() == 2) {
            awbMode = AwbMode.INCANDESCENT;
        } else if (awbNum != null && awbNum.intValue() == 3) {
            awbMode = AwbMode.FLUORESCENT;
        } else if (awbNum != null && awbNum.intValue() == 4) {
            awbMode = AwbMode.WARM_FLUORESCENT;
        } else if (awbNum != null && awbNum.intValue() == 5) {
            awbMode = AwbMode.DAYLIGHT;
        } else if (awbNum != null && awbNum.intValue() == 6) {
            awbMode = AwbMode.CLOUDY_DAYLIGHT;
        } else if (awbNum != null && awbNum.intValue() == 7) {
            awbMode = AwbMode.TWILIGHT;
        } else if (awbNum != null && awbNum.intValue() == 8) {
            awbMode = AwbMode.SHADE;
        } else if (awbNum == null) {
            awbMode = AwbMode.UNKNOWN;
        } else {
            if (MediaUtils2.isDebugEnabled("CXCP")) {
                FrameId.value(awbResult.getFrameNumber());
            }
            awbMode = AwbMode.UNKNOWN;
        }
        // With white balance OFF, the AWB state is not consulted.
        boolean awbConverged = awbMode == AwbMode.OFF || awbConvergedStates.contains(frameState.getAwbState());

        Objects.toString(frameState.getAeState());
        Objects.toString(frameState.getAfState());
        Objects.toString(frameState.getAwbState());
        MediaUtils2.logDebug("ConvergenceUtils");
        return afConverged && aeConverged && awbConverged;
    }
}
