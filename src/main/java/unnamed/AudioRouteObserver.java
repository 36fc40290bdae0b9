/*
 * Keeps an audio route current by listening for content changes. Each change notification
 * re-resolves the route from the owning monitor's context, audio attributes and routed device,
 * then hands the result back to that monitor's update method.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.database.ContentObserver;
import android.media.AudioDeviceInfo;
import android.net.Uri;
import android.os.Handler;

public final class AudioRouteObserver extends ContentObserver {
    public final AudioRouteMonitor owner;
    public final ContentResolver resolver;
    public final Uri uri;

    public AudioRouteObserver(AudioRouteMonitor audioRouteMonitor, Handler handler, ContentResolver contentResolver, Uri uri) {
        super(handler);
        this.owner = audioRouteMonitor;
        this.resolver = contentResolver;
        this.uri = uri;
    }

    @Override // android.database.ContentObserver
    public final void onChange(boolean selfChange) {
        AudioRouteMonitor audioRouteMonitor = this.owner;
        // selfChange is ignored. Each notification reads the monitor's current fields afresh, so
        // any change made to them between notifications is picked up.
        audioRouteMonitor.update(AudioRouteResolver.resolve((Context) audioRouteMonitor.context, (DefaultAudioAttributes) audioRouteMonitor.audioAttributes, (AudioDeviceInfo) audioRouteMonitor.routedDevice));
    }
}
