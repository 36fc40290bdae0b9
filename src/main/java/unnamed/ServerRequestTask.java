/*
 * When run, posts one playback event to the player's track settings, with kind choosing the event.
 * Every branch follows the same path: from the owner's listener holder to its player, then to that
 * player's track settings, then sendEvent with the current event time, a fixed numeric id and a
 * listener event object. The typed constructors fix the kind from their signature and store only
 * the owner, while the generic constructor takes the kind directly.
 */
package unnamed;

public final class ServerRequestTask implements Runnable {
    /**
     * Values 0 to 8 each have their own case; 9 and any other value fall to the default branch.
     */
    public final int kind;
    /**
     * The dispatcher whose listener holder leads to the player that receives the event.
     */
    public final AudioEventDispatcher owner;

    /**
     * Fixes kind 9, which has no case of its own, so run sends id 1009 through the default branch.
     */
    public ServerRequestTask(AudioEventDispatcher owner, MediaFormatInfo format, DecoderReuseInfo reuseInfo) {
        this.kind = 9;
        this.owner = owner;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Branches differ only in the event id and the event object; kind 3, for example, sends
        // 1032 with an AudioListenerEvent built from 18.
        switch (this.kind) {
            case 0:
                AudioEventDispatcher dispatcher = this.owner;
                PlayerListenerHolder playerListenerHolder = dispatcher.listenerHolder;
                String tag = LogTags.TAG;
                MediaTrackSettings mediaTrackSettings = playerListenerHolder.player.trackSettings;
                // The event time is read at the moment of sending, so it reflects when the task
                // runs rather than when it was built.
                mediaTrackSettings.sendEvent(mediaTrackSettings.currentEventTime(), 1029, new Logger6(22));
                return;
            case 1:
                AudioEventDispatcher dispatcher2 = this.owner;
                PlayerListenerHolder playerListenerHolder2 = dispatcher2.listenerHolder;
                String tag2 = LogTags.TAG;
                MediaTrackSettings mediaTrackSettings2 = playerListenerHolder2.player.trackSettings;
                mediaTrackSettings2.sendEvent(mediaTrackSettings2.currentEventTime(), 1011, new AudioListenerEvent(16));
                return;
            case 2:
                AudioEventDispatcher dispatcher3 = this.owner;
                PlayerListenerHolder playerListenerHolder3 = dispatcher3.listenerHolder;
                String tag3 = LogTags.TAG;
                MediaTrackSettings mediaTrackSettings3 = playerListenerHolder3.player.trackSettings;
                mediaTrackSettings3.sendEvent(mediaTrackSettings3.currentEventTime(), 1010, new AudioListenerEvent(17));
                return;
            case 3:
                AudioEventDispatcher dispatcher4 = this.owner;
                PlayerListenerHolder playerListenerHolder4 = dispatcher4.listenerHolder;
                String tag4 = LogTags.TAG;
                MediaTrackSettings mediaTrackSettings4 = playerListenerHolder4.player.trackSettings;
                mediaTrackSettings4.sendEvent(mediaTrackSettings4.currentEventTime(), 1032, new AudioListenerEvent(18));
                return;
            case 4:
                AudioEventDispatcher dispatcher5 = this.owner;
                PlayerListenerHolder playerListenerHolder5 = dispatcher5.listenerHolder;
                String tag5 = LogTags.TAG;
                MediaTrackSettings mediaTrackSettings5 = playerListenerHolder5.player.trackSettings;
                mediaTrackSettings5.sendEvent(mediaTrackSettings5.currentEventTime(), 1008, new Logger6(11));
                return;
            case 5:
                AudioEventDispatcher dispatcher6 = this.owner;
                PlayerListenerHolder playerListenerHolder6 = dispatcher6.listenerHolder;
                String tag6 = LogTags.TAG;
                MediaTrackSettings mediaTrackSettings6 = playerListenerHolder6.player.trackSettings;
                mediaTrackSettings6.sendEvent(mediaTrackSettings6.currentEventTime(), 1012, new AudioListenerEvent(19));
                return;
            case 6:
                AudioEventDispatcher dispatcher7 = this.owner;
                PlayerListenerHolder playerListenerHolder7 = dispatcher7.listenerHolder;
                String tag7 = LogTags.TAG;
                MediaTrackSettings mediaTrackSettings7 = playerListenerHolder7.player.trackSettings;
                mediaTrackSettings7.sendEvent(mediaTrackSettings7.currentEventTime(), 1007, new AudioListenerEvent(0));
                return;
            case 7:
                AudioEventDispatcher dispatcher8 = this.owner;
                PlayerListenerHolder playerListenerHolder8 = dispatcher8.listenerHolder;
                String tag8 = LogTags.TAG;
                MediaTrackSettings mediaTrackSettings8 = playerListenerHolder8.player.trackSettings;
                mediaTrackSettings8.sendEvent(mediaTrackSettings8.currentEventTime(), 1031, new AudioListenerEvent(9));
                return;
            case 8:
                AudioEventDispatcher dispatcher9 = this.owner;
                PlayerListenerHolder playerListenerHolder9 = dispatcher9.listenerHolder;
                String tag9 = LogTags.TAG;
                MediaTrackSettings mediaTrackSettings9 = playerListenerHolder9.player.trackSettings;
                mediaTrackSettings9.sendEvent(mediaTrackSettings9.currentEventTime(), 1014, new AudioListenerEvent(14));
                return;
            default:
                AudioEventDispatcher dispatcher10 = this.owner;
                PlayerListenerHolder playerListenerHolder10 = dispatcher10.listenerHolder;
                String tag10 = LogTags.TAG;
                MediaTrackSettings mediaTrackSettings10 = playerListenerHolder10.player.trackSettings;
                mediaTrackSettings10.sendEvent(mediaTrackSettings10.currentEventTime(), 1009, new AudioListenerEvent(11));
                return;
        }
    }

    /**
     * Fixes kind 2, so run sends id 1010 with an AudioListenerEvent built from 17.
     */
    public ServerRequestTask(AudioEventDispatcher owner, long playoutStartMs) {
        this.kind = 2;
        this.owner = owner;
    }

    /**
     * Fixes kind 1, so run sends id 1011 with an AudioListenerEvent built from 16.
     */
    public ServerRequestTask(AudioEventDispatcher owner, int bufferSize, long bufferSizeMs, long elapsedMs) {
        this.kind = 1;
        this.owner = owner;
    }

    /**
     * Kind is taken as given: 0 to 8 select their own case and any other value sends id 1009
     * through the default branch.
     */
    public ServerRequestTask(AudioEventDispatcher owner, Object argument, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    /**
     * Fixes kind 4, so run sends id 1008 with a Logger6 built from 11.
     */
    public ServerRequestTask(AudioEventDispatcher owner, String decoderName, long initializedMs, long durationMs) {
        this.kind = 4;
        this.owner = owner;
    }
}
