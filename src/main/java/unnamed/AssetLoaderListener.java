/*
 * Turns player callbacks for a loading asset into LoaderCallback events and updates the shared
 * AnnotationRequest. A timeline change while status is 1 reads window 0. Once that window is no
 * longer loading, it sets status to 2 or 3 and passes the window's default position to onDuration.
 * A track change counts the track types 1 and 2 that are present, then either reports that count
 * and sets a player flag or fails with code 1001. A player error's code is mapped to a constant
 * name and then back to a VideoException code, and runtime failures inside the handlers are
 * reported with code 1000.
 */
package unnamed;

import android.content.Context;

public final class AssetLoaderListener implements PlayerListener {
    /**
     * Shared request: its status gates onTimelineChanged, its player, context and source are read
     * by onTracksChanged, and this listener writes its status.
     */
    public final AnnotationRequest state;
    /**
     * Receives the results this listener produces through onDuration, onTrackCount and onError.
     */
    public final LoaderCallback callback;

    public AssetLoaderListener(AnnotationRequest annotationRequest, LoaderCallback loaderCallback) {
        this.state = annotationRequest;
        this.callback = loaderCallback;
    }

    @Override
    public final void onTimelineChanged(Timeline timeline, int reason) {
        LoaderCallback delegate = this.callback;
        AnnotationRequest request = this.state;
        try {
            // Only status 1 is handled; once this method sets status to 2 or 3, later timeline
            // changes return here without reporting again.
            if (request.status != 1) {
                return;
            }
            TimelineWindow window = new TimelineWindow();
            // Only window index 0 is read, into a freshly created TimelineWindow.
            timeline.getWindow(0, window);
            // While the window is still loading, status stays 1, so a later timeline change can
            // try again.
            if (window.isLoading) {
                return;
            }
            long j = window.windowDefaultPositionUs;
            // Any value above zero gives status 2, and zero or below gives status 3. For example,
            // 5000000 gives 2 and 0 gives 3. In both cases the raw value is what onDuration
            // receives.
            request.status = (j <= 0 || j == -9223372036854775807L) ? 3 : 2;
            delegate.onDuration(j);
        } catch (RuntimeException e) {
            // Any runtime failure in this block, including one thrown by onDuration itself, is
            // reported through onError with code 1000.
            delegate.onError(VideoException.fromCode(1000, e));
        }
    }

    @Override
    public final void onPlayerError(RendererException error) {
        LoaderCallback delegate = this.callback;
        Throwable cause = error.getCause();
        // A timeout whose operation is 1, which the log text describes as a release timing out, is
        // only logged, and the delegate gets no error for it.
        if (cause instanceof PlayerTimeoutException && ((PlayerTimeoutException) cause).operation == 1) {
            LogUtils.error("ExoPlayerAssetLoader", "Releasing the player timed out.", error);
            return;
        }
        int errorCode = error.errorCode;
        String errorName;
        // The numeric code is first turned into its constant name, so that the name can be looked
        // up in VideoException.ERROR_CODES below.
        switch (errorCode) {
            case -110:
                errorName = "ERROR_CODE_CONTENT_ALREADY_PLAYING";
                break;
            case -109:
                errorName = "ERROR_CODE_END_OF_PLAYLIST";
                break;
            case -108:
                errorName = "ERROR_CODE_SETUP_REQUIRED";
                break;
            case -107:
                errorName = "ERROR_CODE_SKIP_LIMIT_REACHED";
                break;
            case -106:
                errorName = "ERROR_CODE_NOT_AVAILABLE_IN_REGION";
                break;
            case -105:
                errorName = "ERROR_CODE_PARENTAL_CONTROL_RESTRICTED";
                break;
            case -104:
                errorName = "ERROR_CODE_CONCURRENT_STREAM_LIMIT";
                break;
            case -103:
                errorName = "ERROR_CODE_PREMIUM_ACCOUNT_REQUIRED";
                break;
            case -102:
                errorName = "ERROR_CODE_AUTHENTICATION_EXPIRED";
                break;
            case -100:
                errorName = "ERROR_CODE_DISCONNECTED";
                break;
            case -6:
                errorName = "ERROR_CODE_NOT_SUPPORTED";
                break;
            case -4:
                errorName = "ERROR_CODE_PERMISSION_DENIED";
                break;
            case -3:
                errorName = "ERROR_CODE_BAD_VALUE";
                break;
            case -2:
                errorName = "ERROR_CODE_INVALID_STATE";
                break;
            case 1000:
                errorName = "ERROR_CODE_UNSPECIFIED";
                break;
            case 1001:
                errorName = "ERROR_CODE_REMOTE_ERROR";
                break;
            case 1002:
                errorName = "ERROR_CODE_BEHIND_LIVE_WINDOW";
                break;
            case 1003:
                errorName = "ERROR_CODE_TIMEOUT";
                break;
            case 1004:
                errorName = "ERROR_CODE_FAILED_RUNTIME_CHECK";
                break;
            case 2000:
                errorName = "ERROR_CODE_IO_UNSPECIFIED";
                break;
            case 2001:
                errorName = "ERROR_CODE_IO_NETWORK_CONNECTION_FAILED";
                break;
            case 2002:
                errorName = "ERROR_CODE_IO_NETWORK_CONNECTION_TIMEOUT";
                break;
            case 2003:
                errorName = "ERROR_CODE_IO_INVALID_HTTP_CONTENT_TYPE";
                break;
            case 2004:
                errorName = "ERROR_CODE_IO_BAD_HTTP_STATUS";
                break;
            case 2005:
                errorName = "ERROR_CODE_IO_FILE_NOT_FOUND";
                break;
            case 2006:
                errorName = "ERROR_CODE_IO_NO_PERMISSION";
                break;
            case 2007:
                errorName = "ERROR_CODE_IO_CLEARTEXT_NOT_PERMITTED";
                break;
            case 2008:
                errorName = "ERROR_CODE_IO_READ_POSITION_OUT_OF_RANGE";
                break;
            case 3001:
                errorName = "ERROR_CODE_PARSING_CONTAINER_MALFORMED";
                break;
            case 3002:
                errorName = "ERROR_CODE_PARSING_MANIFEST_MALFORMED";
                break;
            case 3003:
                errorName = "ERROR_CODE_PARSING_CONTAINER_UNSUPPORTED";
                break;
            case 3004:
                errorName = "ERROR_CODE_PARSING_MANIFEST_UNSUPPORTED";
                break;
            case 4001:
                errorName = "ERROR_CODE_DECODER_INIT_FAILED";
                break;
            case 4002:
                errorName = "ERROR_CODE_DECODER_QUERY_FAILED";
                break;
            case 4003:
                errorName = "ERROR_CODE_DECODING_FAILED";
                break;
            case 4004:
                errorName = "ERROR_CODE_DECODING_FORMAT_EXCEEDS_CAPABILITIES";
                break;
            case 4005:
                errorName = "ERROR_CODE_DECODING_FORMAT_UNSUPPORTED";
                break;
            case 4006:
                errorName = "ERROR_CODE_DECODING_RESOURCES_RECLAIMED";
                break;
            case 5001:
                errorName = "ERROR_CODE_AUDIO_TRACK_INIT_FAILED";
                break;
            case 5002:
                errorName = "ERROR_CODE_AUDIO_TRACK_WRITE_FAILED";
                break;
            case 5003:
                errorName = "ERROR_CODE_AUDIO_TRACK_OFFLOAD_WRITE_FAILED";
                break;
            case 5004:
                errorName = "ERROR_CODE_AUDIO_TRACK_OFFLOAD_INIT_FAILED";
                break;
            case 6000:
                errorName = "ERROR_CODE_DRM_UNSPECIFIED";
                break;
            case 6001:
                errorName = "ERROR_CODE_DRM_SCHEME_UNSUPPORTED";
                break;
            case 6002:
                errorName = "ERROR_CODE_DRM_PROVISIONING_FAILED";
                break;
            case 6003:
                errorName = "ERROR_CODE_DRM_CONTENT_ERROR";
                break;
            case 6004:
                errorName = "ERROR_CODE_DRM_LICENSE_ACQUISITION_FAILED";
                break;
            case 6005:
                errorName = "ERROR_CODE_DRM_DISALLOWED_OPERATION";
                break;
            case 6006:
                errorName = "ERROR_CODE_DRM_SYSTEM_ERROR";
                break;
            case 6007:
                errorName = "ERROR_CODE_DRM_DEVICE_REVOKED";
                break;
            case 6008:
                errorName = "ERROR_CODE_DRM_LICENSE_EXPIRED";
                break;
            case 7000:
                errorName = "ERROR_CODE_VIDEO_FRAME_PROCESSOR_INIT_FAILED";
                break;
            case 7001:
                errorName = "ERROR_CODE_VIDEO_FRAME_PROCESSING_FAILED";
                break;
            default:
                // Codes without a case get one of two generic names: 1000000 and above are
                // labelled custom, and anything else is labelled invalid.
                errorName = errorCode >= 1000000 ? "custom error code" : "invalid error code";
                break;
        }
        ImmutableHashMap immutableHashMap = VideoException.ERROR_CODES;
        // The name is mapped back to a VideoException code, and a name with no entry falls back to
        // 1000. For example, 2001 becomes ERROR_CODE_IO_NETWORK_CONNECTION_FAILED and then
        // whatever integer ERROR_CODES holds for that key. The original error is kept as the
        // cause.
        Integer num = (Integer) immutableHashMap.get(errorName);
        delegate.onError(VideoException.fromCode(num != null ? num.intValue() : 1000, error));
    }

    @Override
    public final void onTracksChanged(TrackSet trackGroups) {
        LoaderCallback delegate = this.callback;
        int trackCount;
        try {
            // trackCount counts how many of the types 1 and 2 are present, so it ranges from 0 to
            // 2 however many groups share a type.
            trackCount = trackGroups.containsType(1) ? 1 : 0;
            if (trackGroups.containsType(2)) {
                trackCount++;
            }
            for (int i = 0; i < trackGroups.groups.size(); i++) {
                int trackType = ((TrackGroupEntry) trackGroups.groups.get(i)).group.trackType;
                if (trackType != 1 && trackType != 2) {
                    ValueFormatter.format(trackType, "Unsupported track type: ");
                }
            }
        } catch (RuntimeException e) {
            // A failure while inspecting the tracks ends the method before any count is reported
            // or any player call is made.
            delegate.onError(VideoException.fromCode(1000, e));
            return;
        }
        AnnotationRequest request = this.state;
        try {
            // With at least one counted type, the count goes to the delegate first, then the
            // request's player has verifyThread called and flag 1 set to true.
            if (trackCount > 0) {
                delegate.onTrackCount(trackCount);
                PlayerControl player = (PlayerControl) request.player;
                player.verifyThread();
                player.setTrackTypeFlag(1, true);
                return;
            }
            // With no counted type the load fails with code 1001; the request's context and media
            // item are used only to choose the message.
            String mimeType = PositionProviderFactory.getMimeType((Context) request.context, ((MediaItemSource) request.source).mediaItem);
            // When the media item's MIME type is an image, the message adds a hint about setting
            // an image duration; a null MIME type gets the plain message.
            String message = (mimeType != null && MimeUtils.isImage(mimeType))
                    ? "The asset loader has no audio or video track to output. Try setting an image duration on input image MediaItems."
                    : "The asset loader has no audio or video track to output.";
            delegate.onError(VideoException.fromCode(1001, new IllegalStateException(message)));
        } catch (RuntimeException e) {
            // Runtime failures here, including ones from the delegate or player calls, are
            // reported as code 1000.
            delegate.onError(VideoException.fromCode(1000, e));
        }
    }
}
