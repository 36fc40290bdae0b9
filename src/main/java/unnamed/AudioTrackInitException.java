/*
 * Reports a failed audio track setup. The constructor builds the message from the sample rate,
 * channel config, audio format, buffer size and output attributes, keeps the given cause, and
 * exposes whether the failure is recoverable.
 */
package unnamed;

public final class AudioTrackInitException extends Exception {

    /**
     * Copied from the constructor argument; the message carries the same flag as a "
     * (recoverable)" suffix.
     */
    public final boolean recoverable;

    private static String buildMessage(int sampleRateInHz, int channelConfig, int audioFormat, int bufferSizeInBytes, AudioOutputFormat audioAttributes, boolean recoverable) {
        StringBuilder builder = ObjectUtils.buildIntPairString(sampleRateInHz, channelConfig, "AudioTrack init failed 0 Config(", ", ", ", ");
        StringFormatter.appendIntPair(audioFormat, bufferSizeInBytes, ", ", ") ", builder);
        // Appends the attributes in their string form, then the suffix only when recoverable is
        // true, so an unrecoverable failure ends right after the attributes.
        return builder.append(audioAttributes).append(recoverable ? " (recoverable)" : "").toString();
    }

    public AudioTrackInitException(int sampleRateInHz, int channelConfig, int audioFormat, int bufferSizeInBytes, AudioOutputFormat audioAttributes, boolean recoverable, WrappedException2 wrappedException2) {
        super(buildMessage(sampleRateInHz, channelConfig, audioFormat, bufferSizeInBytes, audioAttributes, recoverable), wrappedException2);
        this.recoverable = recoverable;
    }
}
