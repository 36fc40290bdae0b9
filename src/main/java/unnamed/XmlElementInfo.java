/*
 * Describes one parsed XML element: its identifying strings, its place in a tree through index and
 * parent index, a child list, an optional DOM node, and a map of action lists keyed by integer.
 * hasAddAction looks only at the action list stored under key 8.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.w3c.dom.Node;

public final class XmlElementInfo {
    public String name;
    public String label;
    public String prefix;
    public String componentType;
    public int index;
    public int parentIndex;
    public HashMap actions;
    public ArrayList children;
    public Node node;
    public String text;
    public String path;
    public String value;
    public boolean selected;

    /**
     * The field defaults are assigned first and then mostly overwritten by the arguments. text,
     * path and value stay empty, children stays an empty list, and node stays null.
     */
    public XmlElementInfo(String name, String label, String prefix, String suffix, String componentTypeNode, int parentIndex, int index, HashMap<Integer, ActionList> actions) {
        this.name = "";
        this.label = "";
        this.prefix = "";
        this.componentType = "-1";
        this.index = -1;
        this.parentIndex = -1;
        this.actions = new HashMap<>();
        this.children = new ArrayList();
        this.text = "";
        this.path = "";
        this.value = "";
        this.name = name;
        this.label = label;
        this.prefix = prefix;
        this.componentType = componentTypeNode;
        this.parentIndex = parentIndex;
        this.index = index;
        this.actions = actions;
    }

    public final Node getNode() {
        return this.node;
    }

    public final boolean hasAddAction() {
        boolean z;
        // Returns true only when key 8 maps to a non-empty list whose first item has type ADD. A
        // missing key or an empty list gives false.
        ActionList actionList = (ActionList) this.actions.get(8);
        if (actionList != null) {
            List items = actionList.items;
            boolean isEmpty = items.isEmpty();
            z = false;
            if (!isEmpty && ((ActionInfo) items.get(0)).type == ActionType.ADD) {
                z = true;
            }
            if (!z) {
                return false;
            }
            return z;
        }
        return false;
    }
}
