/*
 * A titled tree node at a given depth, holding a list of children. sequence starts at 7010,
 * selectedIndex at -1 and selected at false, and a negative depth makes isValid false.
 */
package unnamed;

import java.util.ArrayList;

public final class TreeNode {
    public final String title;
    public final String subtitle;
    public final int depth;
    public int sequence;
    public boolean selected;
    public int selectedIndex;
    public final ArrayList children = new ArrayList();
    
    public TreeNode(String title, String subtitle, int depth) {
        this.title = title;
        this.subtitle = subtitle;
        this.depth = depth;
        this.sequence = 7010;
        this.selectedIndex = -1;
    }

    public final boolean isValid() { return depth >= 0; }
}
