/*
 * Tracks a node's links and group, keeping its group field in step with the group's member list.
 */
package unnamed;

import java.util.ArrayList;

public final class ListNode {
    public BaseNode2 owner;
    public OrientationHolder group;
    public NodeLink previous;
    public NodeLink next;
    public boolean selected;
    public int position;

    /**
     * Passing null only detaches the node, and passing its current group moves it to the end of
     * that group's members.
     */
    public final void setGroup(OrientationHolder group) {
        OrientationHolder oldGroup = this.group;
        if (oldGroup != null) {
            oldGroup.getClass();
            ((ArrayList) oldGroup.members).remove(this);
        }
        this.group = group;
        if (group != null) {
            group.getClass();
            ((ArrayList) group.members).add(this);
        }
    }
}
