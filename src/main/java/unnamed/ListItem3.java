/*
 * Mutable record for one list entry, with text, icon, position, field type and an enabled flag.
 */
package unnamed;

import com.zoho.creator.framework.model.components.form.ZCFieldType;

public final class ListItem3 {
    public String subtitle;
    public String iconUrl;
    public int position;
    public FilterOperator thumbnail;
    public boolean enabled;
    public ZCFieldType state;
    public String tooltip;
    public int index;
    public String id;
    public String title;
    public String description;

    /**
     * Sets the defaults enabled, ZCFieldType.UNKNOWN, an empty tooltip and index -1; the
     * no-argument constructor skips them, leaving false, null and 0.
     */
    public ListItem3(String str, String str2, String str3) {
        enabled = true;
        state = ZCFieldType.UNKNOWN;
        tooltip = "";
        index = -1;
        this.id = str;
        this.title = str2;
        this.description = str3;
    }

    public final void setEnabled(boolean z) {
        this.enabled = z;
    }

    public ListItem3() {
    }
}
