/*
 * Holds the data for one action: an enum type, a name, a string action type, display texts (title,
 * subtitle, icon and link URLs, footer, tooltip, hint), a handled flag, a timestamp and a request
 * code. The three-argument constructor rejects null arguments and sets every other string to
 * empty. The four-argument constructor also sets a timestamp. Setters change fields in place, and
 * clone returns a shallow copy.
 */
package unnamed;

import com.zoho.creator.jframework.ActionType;

import java.util.ArrayList;
import java.util.HashMap;

public final class ActionInfo implements Cloneable {
    public boolean isHandled;
    public ActionType type;
    public String name;
    public String description;
    public String actionType;
    public long timestamp;
    public int requestCode;
    public String title;
    public String subtitle;
    public String iconUrl;
    public String linkUrl;
    public String footer;
    public String tooltip;
    public String hintText;

    public ActionInfo(ActionType actionType, String name, String actionType2) {
        // Each getClass() call throws NullPointerException on a null argument before any field is
        // written.
        actionType.getClass();
        name.getClass();
        actionType2.getClass();
        // Defaults are assigned first, then type, name and actionType are overwritten with the
        // arguments at the end.
        this.type = ActionType.UNKNOWN;
        this.name = "";
        this.description = "";
        this.actionType = "";
        // These collections are allocated but not kept.
        new HashMap<>();
        // -1 marks the timestamp and request code as unset until a caller or the four-argument
        // constructor sets them.
        this.timestamp = -1L;
        new ArrayList<>();
        new ArrayList<>();
        this.requestCode = -1;
        this.title = "";
        this.subtitle = "";
        this.iconUrl = "";
        this.linkUrl = "";
        this.footer = "";
        this.tooltip = "";
        this.hintText = "";
        this.type = actionType;
        this.name = name;
        this.actionType = actionType2;
    }

    public final void setDescription(String description) {
        this.description = description;
    }

    @Override
    public final Object clone() throws CloneNotSupportedException {
        // Shallow copy: the String fields and the ActionType reference are shared with the
        // original.
        return super.clone();
    }

    public ActionInfo(ActionType actionType, String name, String actionType2, long timestamp) {
        // Delegating keeps the null checks and defaults, then replaces the -1 timestamp.
        this(actionType, name, actionType2);
        this.timestamp = timestamp;
    }

    public final void setFooter(String footer) {
        this.footer = footer;
    }

    public final void setHandled(boolean isHandled) {
        this.isHandled = isHandled;
    }

    public final void setHintText(String hintText) {
        this.hintText = hintText;
    }

    public final void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public final void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public final void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public final void setTooltip(String tooltip) {
        this.tooltip = tooltip;
    }

    @Override
    public final String toString() {
        ActionType actionType = this.type;
        String actionType2 = this.actionType;
        // Only the string action type and the enum type are printed, e.g. "Action Type: open -
        // type: UNKNOWN". Name and display texts are left out.
        return "Action Type: " + actionType2 + " - type: " + actionType;
    }
}
