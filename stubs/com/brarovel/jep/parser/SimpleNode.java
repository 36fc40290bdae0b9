/* Stand-in for the outside Jep core (not served by any registry): base class of the tree nodes,
   written from how this project's code calls it. */
package com.brarovel.jep.parser;

import com.brarovel.jep.JepException;
import com.brarovel.jep.ParserVisitor;

public abstract class SimpleNode implements Node {

    protected Node parent;
    protected Node[] children;
    protected int id;
    private boolean isScalar = true;

    public SimpleNode(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public void jjtOpen() {
    }

    public void jjtClose() {
    }

    public void jjtSetParent(Node n) {
        parent = n;
    }

    public Node jjtGetParent() {
        return parent;
    }

    public void jjtAddChild(Node n, int i) {
        if (children == null) {
            children = new Node[i + 1];
        } else if (i >= children.length) {
            Node[] c = new Node[i + 1];
            System.arraycopy(children, 0, c, 0, children.length);
            children = c;
        }
        children[i] = n;
    }

    public Node jjtGetChild(int i) {
        return children[i];
    }

    public int jjtGetNumChildren() {
        return (children == null) ? 0 : children.length;
    }

    public boolean isScalar() {
        return isScalar;
    }

    public void setIsScalar(boolean isScalar) {
        this.isScalar = isScalar;
    }

    public abstract Object jjtAccept(ParserVisitor visitor, Object data) throws JepException;

    /** Two nodes are equal when they are of the same class and their children are equal in order. */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || obj.getClass() != this.getClass()) {
            return false;
        }
        SimpleNode other = (SimpleNode) obj;
        int n = jjtGetNumChildren();
        if (n != other.jjtGetNumChildren()) {
            return false;
        }
        for (int i = 0; i < n; i++) {
            Node a = jjtGetChild(i), b = other.jjtGetChild(i);
            if (a == null ? b != null : !a.equals(b)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        int hc = getClass().getName().hashCode();
        for (int i = 0; i < jjtGetNumChildren(); i++) {
            Node c = jjtGetChild(i);
            hc = hc * 31 + (c == null ? 0 : c.hashCode());
        }
        return hc;
    }
}
