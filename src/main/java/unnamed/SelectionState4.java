/*
 * Mutable holder for selection state over HtmlTagNode objects: four node references, two flags
 * that start false, and several collections that start empty. selectedItems starts null.
 * visitedItems is the only collection that can be replaced. Transient fields are skipped by Java
 * serialization.
 */
package unnamed;

import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Stack;
import java.util.TreeSet;

public final class SelectionState4 {
    public HtmlTagNode startNode;
    public HtmlTagNode endNode;
    public HtmlTagNode anchorNode;
    public HtmlTagNode focusNode;

    public boolean isActive = false;
    public boolean isComplete = false;

    public final LinkedHashSet orderedItems = new LinkedHashSet();
    public final TreeSet sortedItems = new TreeSet();
    public transient final Stack nodeStack = new Stack();
    public HashSet visitedItems = new HashSet();
    public final HashSet processedItems = new HashSet();
    public transient final Stack markerStack = new Stack();
    public transient final HashMap nodeMap = new HashMap();

    public HashSet selectedItems;
}
