/*
 * Mutable record of an entry's text fields, timestamp, owner and enabled flag, plus a list of
 * items. collectItemValues returns, in list order, the value of each item that is a
 * ChildComponent.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

public final class MediaEntryInfo {
    public String title = "";
    /**
     * Set to -1 until a real timestamp is assigned.
     */
    public long timestamp = -1L;
    public String subtitle = "";
    public String description = "";
    public String source;
    public String target;
    /**
     * Every element must be a StringHolder, or collectItemValues throws ClassCastException.
     */
    public final ArrayList entries = new ArrayList(1);
    public NameValueEntry owner;
    public boolean enabled;

    public final ArrayList collectItemValues() {
        ArrayList values = new ArrayList();
        Iterator iterator = this.entries.iterator();

        while(iterator.hasNext()) {
            StringHolder item = (StringHolder)iterator.next();
            if (item instanceof ChildComponent) {
                values.add(((ChildComponent)item).value);
            }
        }

        return values;
    }

    public final boolean isEnabled() {
        return this.enabled;
    }
}
