/*
 * Keeps a list of TreeNode groups, each with FieldInfo children, and serves lookups and loads over
 * them. getAllItems flattens every group's children in group order, findGroup matches a group by
 * subtitle, and findItem returns the first child across groups whose name matches. loadSelected
 * loads around the selected group: loadNeighbors collects that group and its nearest neighbours
 * and hands them to ApiCalls.dispatchRequest. isMultiSelect is always true, and onReset and
 * onClear do nothing.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class CategorizedView extends Report {
    /**
     * Raw list of TreeNode groups; its order decides which neighbours loadNeighbors picks.
     */
    public List groups;
    /**
     * Group that loadSelected loads around; it may be null.
     */
    public TreeNode selected;
    public boolean flag;
    public String text;

    public CategorizedView(AppDetails ap, ComponentType tp, String catId, String catName) {
        super(ap, tp, catId, catName);
        this.text = "";
        this.groups = new ArrayList();
        // Each getClass call throws NullPointerException on a null argument; ap is checked only
        // after super has already received it.
        ap.getClass();
        catId.getClass();
        catName.getClass();
    }

    @Override
    public final void onReset() {
    }

    @Override
    public final ArrayList getAllItems() {
        ArrayList result = new ArrayList();
        Iterator group = this.groups.iterator();

        while (group.hasNext()) {
            TreeNode groupItem = (TreeNode) group.next();
            result.addAll(groupItem.children);
        }

        return result;
    }

    public final void setText(String input) {
        this.text = input;
    }

    @Override
    public final boolean isMultiSelect() {
        return true;
    }

    public final TreeNode findGroup(String title) {
        // A null title returns null without a scan; otherwise every group's subtitle must be
        // non-null, since equals is called on it.
        if (title != null) {
            Iterator iterator = this.groups.iterator();

            while (iterator.hasNext()) {
                TreeNode group = (TreeNode) iterator.next();
                if (group.subtitle.equals(title)) {
                    return group;
                }
            }
        }

        return null;
    }

    @Override
    public final FieldInfo findItem(String fieldName) {
        Iterator group = this.groups.iterator();

        while (true) {
            // result is reset for each group, so the first match ends the search, while an empty
            // or unmatched group moves on to the next.
            FieldInfo result = null;
            boolean hasNext = group.hasNext();
            if (!hasNext) {
                return result;
            }

            TreeNode groupItem = (TreeNode) group.next();
            ArrayList children = groupItem.children;
            // Throws NullPointerException if a group's children list is null.
            children.getClass();
            int i = 0;

            for (int size = children.size(); i < size; ++i) {
                FieldInfo child = (FieldInfo) children.get(i);
                if (MediaUtils2.areEqual(child.name, fieldName)) {
                    result = child;
                    break;
                }
            }

            if (result != null) {
                return result;
            }
        }
    }

    public final void setFlag(boolean value) {
        this.flag = value;
    }

    @Override
    public final void onClear() {
    }

    /**
     * parent is marked not loaded before anything else, so even the early return leaves it
     * unloaded. anchorNode only gates the call: neighbours are always found around this.selected.
     */
    public final Object loadNeighbors(boolean refresh, ViewComponent parent, TreeNode anchorNode, ContinuationImpl2 continuation) {
        super.beginLoad();
        parent.loaded = false;
        if (anchorNode == null) {
            return UnitValue.INSTANCE;
        } else {
            ApiCalls api = ApiCalls.INSTANCE;
            int anchorIndex = ListUtils3.indexOf(this.groups, this.selected);
            ArrayList targetNodes = new ArrayList();
            if (this.selected != null) {
                targetNodes.add(this.selected);
            }

            // collect up to three neighbours on each side of the selected group, four nodes at most
            for (int offset = 1; offset < 4; ++offset) {
                TreeNode previousNode = null;
                int prevIndex = anchorIndex - offset;
                if (prevIndex >= 0) {
                    previousNode = (TreeNode) this.groups.get(prevIndex);
                }

                TreeNode nextNode = null;
                int nextIndex = anchorIndex + offset;
                if (nextIndex < this.groups.size()) {
                    nextNode = (TreeNode) this.groups.get(nextIndex);
                }

                // At each offset the next node is tried before the previous one, and a node gets
                // sequence 7011 even when the cap keeps it out. Example: with the selected group
                // at index 5 of 10, the targets are [5, 6, 4, 7]; node 3 is marked at offset 2,
                // but the loop breaks before adding it.
                if (nextNode != null) {
                    nextNode.sequence = 7011;
                    if (targetNodes.size() >= 4) {
                        break;
                    }

                    targetNodes.add(nextNode);
                }

                if (previousNode != null) {
                    previousNode.sequence = 7011;
                    if (targetNodes.size() >= 4) {
                        break;
                    }

                    targetNodes.add(previousNode);
                }
            }

            return api.dispatchRequest(parent, this, targetNodes, refresh, false, true, false, false, continuation);
        }
    }

    /**
     * A null selected returns UnitValue.INSTANCE without dispatching; continuation must be a
     * ContinuationImpl2 or the cast fails.
     */
    @Override
    public final Object loadSelected(boolean refresh, ViewComponent parent, Continuation continuation) {
        return this.loadNeighbors(refresh, parent, this.selected, (ContinuationImpl2) continuation);
    }

}
