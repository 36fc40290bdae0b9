/*
 * Extends TimelineSource with state, item, key and tag queries, listener registration and range
 * lookups, plus two default methods.
 */
package unnamed;

import android.graphics.Rect;
import android.util.Range;

import java.util.List;
import java.util.Set;
import java.util.concurrent.Executor;

public interface ExtendedTimelineSource extends TimelineSource {
    /**
     * By default the object returns itself as its own implementation.
     */
    default ExtendedTimelineSource getImplementation() {
        return this;
    }
    
    default void setCallback(EmojiCompatHelper listener) {
        listener.getClass();
        // Stores the listener in the static TaskFactory.helper after a null check, so it is shared
        // by all sources and the last call wins.
        TaskFactory.helper = listener;
    }
    
    boolean isEnabled();
    
    MetricsSessionListener getStyle();
    
    ReportState getState();
    
    List getItems();
    
    Set getKeys();
    
    boolean isLoaded();
    
    Set getTags();
    
    boolean isReady();
    
    String getName();
    
    Rect getBounds2();
    
    Object getPayload();
    
    void register(Executor executor, ResultListener listener);
    
    ReportSnapshot getSnapshot();
    
    List getItemsAt(int offset);
    
    Set getNames();
    
    void setListener(ScrollCallback listener);
    
    boolean isActive();
    
    List getItemsInRange(Range range);
}
