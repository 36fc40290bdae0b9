/*
 * Computes an opacity for a moment in time from a start time, a fade-in duration and an optional
 * fade-out window.
 */
package unnamed;

public final class FadeAnimationState {
    public int fadeInDelay;
    public int fadeInDuration;
    public float startAlpha;
    public float endAlpha;
    public long startTime;
    public long endTime;
    public float fadeOutAlpha;
    public int fadeOutDuration;
    public long fadeOutStartTime;

    public final float getAlpha(long currentTimeMillis) {
        long startTime = this.startTime;
        if (currentTimeMillis < startTime) {
            return 0.0f;
        }
        long fadeOutStartTime = this.fadeOutStartTime;
        // A negative fade-out start means the fade-out has not begun
        if (fadeOutStartTime >= 0 && currentTimeMillis >= fadeOutStartTime) {
            float f = this.fadeOutAlpha;
            // During fade-out the result rises from 1 − fadeOutAlpha to 1; a fadeOutAlpha of 0.4
            // gives 0.6 when the fade-out starts.
            return AutoScroller.clamp((float) (currentTimeMillis - fadeOutStartTime) / this.fadeOutDuration, 0.0f, 1.0f) * f + (1.0f - f);
        }
        // Fade-in tops out at half opacity: start 1000, duration 200 and time 1100 give 0.5 × 0.5
        // = 0.25.
        return AutoScroller.clamp((float) (currentTimeMillis - startTime) / this.fadeInDuration, 0.0f, 1.0f) * 0.5f;
    }
}
