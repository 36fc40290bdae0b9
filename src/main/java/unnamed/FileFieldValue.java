/*
 * Mutable holder for a file field: a value, its definition, JSON, flags, progress, a timestamp, an
 * attachment and a set of text fields that all start as empty strings. toString shows text, or
 * label when text is empty.
 */
package unnamed;

import org.json.JSONObject;

public final class FileFieldValue extends ItemContext {
    public Object value;
    public FileFieldDefinition definition;
    public JSONObject json;
    public boolean checked;
    public ListDecoration decoration;
    public float progress;
    public long timestamp;
    public Object extra;
    public boolean expanded;
    public FileFieldAttachment attachment;
    public String title = "";
    public String subtitle = "";
    public String text = "";
    public String author = "";
    public String url = "";
    public String date = "";
    public String description = "";
    public String category = "";
    public String source = "";
    public String label = "";
    public String note = "";
    public String tag = "";

    public FileFieldValue() {
        super(1);
    }

    @Override
    public final String toString() {
        String str = this.text;
        // For example, text "" and label "Size" gives "Size". Because every string field starts as
        // "", the result is never null unless a field was set to null.
        return str.length() == 0 ? this.label : str;
    }
}
