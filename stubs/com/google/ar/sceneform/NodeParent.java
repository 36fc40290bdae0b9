// Stand-in for the Sceneform fork's base of everything that holds nodes (com.google.ar.sceneform, not served by
// any registry here), written from the tree's callers: keeps the children in order.
package com.google.ar.sceneform;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class NodeParent {
    private final ArrayList<Node> children = new ArrayList<>();

    public final List<Node> getChildren() {
        return Collections.unmodifiableList(children);
    }

    public final void addChild(Node child) {
        child.setParent(this);
    }

    public final void removeChild(Node child) {
        if (children.contains(child)) {
            child.setParent(null);
        }
    }

    void attachChild(Node child) {
        children.add(child);
    }

    void detachChild(Node child) {
        children.remove(child);
    }
}
