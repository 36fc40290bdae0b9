/*
 * Forwards audio routing changes to the main executor as a task carrying the host and the routing,
 * but only while the host still holds a listener.
 */
package unnamed;

import android.media.AudioRouting;

public final class RoutingChangeListener implements AudioRouting.OnRoutingChangedListener {
    public final EmojiCompatHelper host;

    public RoutingChangeListener(EmojiCompatHelper emojiCompatHelper) {
        this.host = emojiCompatHelper;
    }

    @Override
    public final void onRoutingChanged(AudioRouting audioRouting) {
        EmojiCompatHelper emojiCompatHelper = this.host;
        if (((RoutingChangeListener) emojiCompatHelper.listener) == null) {
            return;
        }
        ApiRequestHelper.mainExecutor().execute(new DispatchRunnable3(17, emojiCompatHelper, audioRouting));
    }
}
