package unnamed;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * Follows the whole process's lifecycle for the app holder: the app is in the foreground from the
 * first activity's start until shortly after the last one stops (the process lifecycle delays the
 * stop, so a screen rotation does not flip the flag).
 */
public final class AppLifecycleObserver implements DefaultLifecycleObserver {
    private final HtmlRenderer holder;

    public AppLifecycleObserver(HtmlRenderer holder) {
        this.holder = holder;
    }

    @Override
    public void onStart(LifecycleOwner owner) {
        holder.isAppInForeground = true;
    }

    @Override
    public void onStop(LifecycleOwner owner) {
        holder.isAppInForeground = false;
    }
}
