/*
 * Immutable snapshot of a video capture screen: recording and pause flags, duration text, flash
 * presence and state, whether switching is possible, preview aspect ratio, zoom stops and zoom
 * display ratio. Changes are made by copying through copy$default, which takes a bitmask of fields
 * to keep. Value equality, hash and toString cover all nine fields.
 */
package unnamed;

import java.util.List;

public final class VideoUiState {
    public final boolean canSwitch;
    public final String durationText;
    public final boolean hasFlashUnit;
    public final boolean isFlashOn;
    public final boolean isPaused;
    public final boolean isRecording;
    public final float previewAspectRatio;
    public final float zoomDisplayRatio;
    public final List zoomStops;

    public VideoUiState(boolean isRecording, boolean isPaused, String durationText, boolean isFlashOn, boolean hasFlashUnit, boolean canSwitch, float previewAspectRatio, List zoomStops, float zoomDisplayRatio) {
        this.isRecording = isRecording;
        this.isPaused = isPaused;
        this.durationText = durationText;
        this.isFlashOn = isFlashOn;
        this.hasFlashUnit = hasFlashUnit;
        this.canSwitch = canSwitch;
        this.previewAspectRatio = previewAspectRatio;
        this.zoomStops = zoomStops;
        this.zoomDisplayRatio = zoomDisplayRatio;
    }

    /**
     * Each set bit in mask keeps the field from videoUiState and ignores the matching argument; a
     * clear bit takes the argument. The bits run 1, 2, 4 up to 256 in constructor order. For
     * example, mask 509 (all bits except 2) keeps every field except isPaused, which comes from
     * the argument.
     */
    public static VideoUiState copy$default(VideoUiState videoUiState, boolean isRecording, boolean isPaused, String durationText, boolean isFlashOn, boolean hasFlashUnit, boolean canSwitch, float previewAspectRatio, List zoomStops, float zoomDisplayRatio, int mask) {
        boolean newIsRecording = (mask & 1) != 0 ? videoUiState.isRecording : isRecording;
        boolean newIsPaused = (mask & 2) != 0 ? videoUiState.isPaused : isPaused;
        String newDurationText = (mask & 4) != 0 ? videoUiState.durationText : durationText;
        boolean newIsFlashOn = (mask & 8) != 0 ? videoUiState.isFlashOn : isFlashOn;
        boolean newHasFlashUnit = (mask & 16) != 0 ? videoUiState.hasFlashUnit : hasFlashUnit;
        boolean newCanSwitch = (mask & 32) != 0 ? videoUiState.canSwitch : canSwitch;
        float newPreviewAspectRatio = (mask & 64) != 0 ? videoUiState.previewAspectRatio : previewAspectRatio;
        List newZoomStops = (mask & 128) != 0 ? videoUiState.zoomStops : zoomStops;
        float newZoomDisplayRatio = (mask & 256) != 0 ? videoUiState.zoomDisplayRatio : zoomDisplayRatio;
        videoUiState.getClass();
        return new VideoUiState(newIsRecording, newIsPaused, newDurationText, newIsFlashOn, newHasFlashUnit, newCanSwitch, newPreviewAspectRatio, newZoomStops, newZoomDisplayRatio);
    }

    /**
     * Booleans are compared directly, durationText with String.equals, zoomStops through
     * CommonUtils.areEqual, and the two floats with Float.compare. As a result, NaN equals NaN,
     * while 0.0f and -0.0f count as different.
     */
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof VideoUiState)) {
            return false;
        }
        VideoUiState videoUiState = (VideoUiState) obj;
        return this.isRecording == videoUiState.isRecording && this.isPaused == videoUiState.isPaused && this.durationText.equals(videoUiState.durationText) && this.isFlashOn == videoUiState.isFlashOn && this.hasFlashUnit == videoUiState.hasFlashUnit && this.canSwitch == videoUiState.canSwitch && Float.compare(this.previewAspectRatio, videoUiState.previewAspectRatio) == 0 && CommonUtils.areEqual(this.zoomStops, videoUiState.zoomStops) && Float.compare(this.zoomDisplayRatio, videoUiState.zoomDisplayRatio) == 0;
    }

    /**
     * Starts from Boolean.hashCode(isRecording) * 31 and folds in seven fields with multiplier 31,
     * innermost first: isPaused, durationText, isFlashOn, hasFlashUnit, canSwitch,
     * previewAspectRatio, zoomStops. Float.hashCode(zoomDisplayRatio) is added last; like
     * Float.compare, it tells 0.0f from -0.0f.
     */
    public final int hashCode() {
        return Float.hashCode(this.zoomDisplayRatio) + ObjectUtils.hashTimes(ViewAndMathUtils.hashMixFloat(ViewAndMathUtils.hashMixBoolean(ViewAndMathUtils.hashMixBoolean(ViewAndMathUtils.hashMixBoolean(ViewAndMathUtils.hashMixString(ViewAndMathUtils.hashMixBoolean(Boolean.hashCode(this.isRecording) * 31, 31, this.isPaused), 31, this.durationText), 31, this.isFlashOn), 31, this.hasFlashUnit), 31, this.canSwitch), this.previewAspectRatio, 31), 31, this.zoomStops);
    }

    /**
     * Produces text such as VideoUiState(isRecording=true, isPaused=false, durationText=00:12,
     * ...), ending with zoomDisplayRatio and a closing parenthesis.
     */
    public final String toString() {
        StringBuilder sb = new StringBuilder("VideoUiState(isRecording=");
        sb.append(this.isRecording);
        sb.append(", isPaused=");
        sb.append(this.isPaused);
        sb.append(", durationText=");
        sb.append(this.durationText);
        sb.append(", isFlashOn=");
        sb.append(this.isFlashOn);
        sb.append(", hasFlashUnit=");
        sb.append(this.hasFlashUnit);
        sb.append(", canSwitch=");
        sb.append(this.canSwitch);
        sb.append(", previewAspectRatio=");
        sb.append(this.previewAspectRatio);
        sb.append(", zoomStops=");
        sb.append(this.zoomStops);
        sb.append(", zoomDisplayRatio=");
        return ObjectUtils.appendFloatAndString(this.zoomDisplayRatio, ")", sb);
    }
}
