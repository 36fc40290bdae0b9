/*
 * Renders the child nodes as text, one per line separated by the platform line separator, each
 * given the caller's prefix plus a tab.
 */
package unnamed;

import java.util.ArrayList;

public class NodeListRenderer implements NodeGroup {
    public static final String LINE_SEPARATOR = System.getProperty("line.separator");
    public final ArrayList children = new ArrayList();

    public String render(String prefix) {
        // null counts as an empty prefix, so toString indents children by one tab, and an empty
        // list renders as an empty string.
        if (prefix == null) {
            prefix = "";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < this.children.size(); i++) {
            if (i > 0) {
                sb.append(LINE_SEPARATOR);
            }
            sb.append(((RenderableNode) this.children.get(i)).render(prefix.concat("\t")));
        }
        return sb.toString();
    }

    @Override
    public final String toString() {
        return render(null);
    }
}
