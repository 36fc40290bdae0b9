/*
 * Two constants naming where audio comes from: ORIGINAL or RECORDED_AUDIO.
 */
package unnamed;

public enum AudioSource {
    ORIGINAL,
    RECORDED_AUDIO
}
