/*
 * Collects audio and video MIME types, an id and a bitrate, then builds a MediaFormat from them.
 */
package unnamed;

public final class MediaFormatBuilder {

    public String audioMimeType;
    public String videoMimeType;
    public int bitrate;
    public int id;

    public MediaFormat build() {
        // The constructor takes id before bitrate.
        return new MediaFormat(audioMimeType, videoMimeType, id, bitrate);
    }

    public void setAudioMimeType(String mimeType) {
        String normalizedMimeType = MimeTypes.normalize(mimeType);
        // The check's condition holds for a null normalized type or an audio one; the field takes
        // the normalized value, so a null result clears it.
        ColorUtils3.checkArgument(
                normalizedMimeType,
                "Not an audio MIME type: %s",
                normalizedMimeType == null || MimeTypes.isAudio(normalizedMimeType));
        this.audioMimeType = normalizedMimeType;
    }

    public void setVideoMimeType(String mimeType) {
        String normalizedMimeType = MimeTypes.normalize(mimeType);
        ColorUtils3.checkArgument(
                normalizedMimeType,
                "Not a video MIME type: %s",
                normalizedMimeType == null || MimeTypes.isVideo(normalizedMimeType));
        this.videoMimeType = normalizedMimeType;
    }
}
