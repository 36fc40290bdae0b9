/*
 * One class with two modes chosen by the constructor. Type 0 owns a private lock and keeps
 * ConfiguredOutput entries, which add, completeMatching and cancelAll all guard with that lock.
 * Type 1 wraps a non-null object that also serves as the lock, collects key=value strings through
 * addField and prints them in toString.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class PendingCallbackList implements CallbackList {
    public final int type;
    public final Object lock;
    /**
     * Holds ConfiguredOutput objects in type 0 and strings in type 1. The casts in each method
     * rely on this split.
     */
    public final ArrayList entries;

    public PendingCallbackList() {
        this.type = 0;
        this.lock = new Object();
        this.entries = new ArrayList();
    }

    public PendingCallbackList(Object key) {
        this.type = 1;
        Checks.requireNonNull(key);
        this.lock = key;
        this.entries = new ArrayList();
    }

    @Override
    public void completeMatching(ConfigBase2 deferrableSurface) {
        synchronized (this.lock) {
            Iterator iterator = this.entries.iterator();

            while (iterator.hasNext()) {
                ConfiguredOutput entry = (ConfiguredOutput) iterator.next();
                // Each matching entry decrements the passed surface once, and the entries stay in
                // the list.
                if (MediaUtils2.areEqual(entry.deferrableSurface, deferrableSurface)) {
                    deferrableSurface.decrement();
                }
            }
        }
    }

    @Override
    public void cancelAll() {
        synchronized (this.lock) {
            for (ConfiguredOutput entry : (ArrayList<ConfiguredOutput>) this.entries) {
                // Each stream is removed from its graph before its surface is decremented. The
                // list is cleared only after every entry is handled.
                entry.graph.removeStream(entry.streamId, null);
                entry.deferrableSurface.decrement();
            }
            entries.clear();
        }
    }

    @Override
    public void add(int streamId, ConfigBase2 deferrableSurface, CameraGraph graph) {
        synchronized (this.lock) {
            this.entries.add(new ConfiguredOutput(streamId, deferrableSurface, graph));
        }
    }

    /**
     * Unlike add, completeMatching and cancelAll, this method does not take the lock.
     */
    public final void addField(Object value, String key) {
        StringBuilder builder = new StringBuilder(key.length() + 1 + String.valueOf(value).length());
        this.entries.add(StringFormatter.joinParts(builder, key, "=", String.valueOf(value)));
    }

    @Override
    public String toString() {
        switch (this.type) {
            case 1:
                StringBuilder sb = new StringBuilder(100);
                // type 1 names the wrapped object, not this list
                sb.append(this.lock.getClass().getSimpleName()).append('{');
                List items = this.entries;
                int index = 0;
                Iterator iterator = items.iterator();

                while (true) {
                    if (!iterator.hasNext()) {
                        sb.append('}');
                        return sb.toString();
                    }

                    String entry = (String) iterator.next();
                    int i = index++;
                    sb.append(entry);
                    // The separator is added only between entries. For example, entries "x=3" and
                    // "y=true" on a wrapped Foo give Foo{x=3, y=true}, and no entries give Foo{}.
                    if (i < items.size() - 1) {
                        sb.append(", ");
                    }
                }
            default:
                return super.toString();
        }
    }
}
