/*
 * Models a leaf tree node whose text starts as a bare string and is upgraded only when needed. The
 * value field takes one of three shapes: a plain String, a TextHolder pairing that text with an
 * Attributes span store, or a full XmlDocument keyed by the node name. Reads such as getText,
 * getAttribute and peekAttributes work on any shape. The methods attribute, hasAttribute,
 * getDocument and setAttribute first call materialize, which switches to the document shape and
 * moves any span store into it. The node never has children, and cloning copies whichever holder
 * is present.
 */
package unnamed;

import java.util.List;

public abstract class DocumentTypeNode extends TreeNode {
    /**
     * Holds a String, a TextHolder or an XmlDocument; requireAttributes and materialize replace
     * it, so its shape changes over the node's life.
     */
    public Object value;

    public DocumentTypeNode(String str) {
        DBUtil.checkNotNull(str);
        this.value = str;
    }

    @Override // unnamed.TreeNode
    public final Attributes requireAttributes() {
        Object obj = this.value;
        if (obj instanceof TextHolder) {
            return ((TextHolder) obj).attributes;
        }
        if (obj instanceof XmlDocument) {
            return ((XmlDocument) obj).getAttributes();
        }
        // A plain String is wrapped into a TextHolder with a fresh empty store, so later calls
        // return that same store instead of creating another.
        Attributes attributes = new Attributes();
        this.value = new TextHolder((String) obj, attributes);
        return attributes;
    }

    @Override // unnamed.TreeNode
    public final Attributes peekAttributes() {
        Object obj = this.value;
        if (obj instanceof TextHolder) {
            TextHolder textHolder = (TextHolder) obj;
            return textHolder.attributes;
        }
        // The plain-String and document shapes fall back to the base class answer without creating
        // a store.
        return super.peekAttributes();
    }

    @Override // unnamed.TreeNode
    public String getAttribute(String str) {
        if (!(this.value instanceof XmlDocument)) {
            // Without a document, the only attribute this node answers is its own name, mapped to
            // its text; any other key gives an empty string.
            return nodeName().equals(str) ? getText() : "";
        }
        return super.getAttribute(str);
    }

    @Override // unnamed.TreeNode
    public final boolean hasAttributes() {
        // Reports true only once materialize has run; a TextHolder with span data still gives
        // false.
        return this.value instanceof XmlDocument;
    }

    @Override // unnamed.TreeNode
    public final TreeNode cloneWithParent(TreeNode treeNode) {
        DocumentTypeNode documentTypeNode = (DocumentTypeNode) super.cloneWithParent(treeNode);
        Object obj = this.value;
        // Document and span holders are copied so the clone and the original do not share mutable
        // attributes; a plain String needs no copy.
        if (obj instanceof XmlDocument) {
            documentTypeNode.value = ((XmlDocument) obj).clone();
        } else if (obj instanceof TextHolder) {
            TextHolder textHolder2 = (TextHolder) obj;
            documentTypeNode.value = new TextHolder(textHolder2.text, textHolder2.attributes.copy());
        }
        return documentTypeNode;
    }

    @Override // unnamed.TreeNode
    public final String attribute(String str) {
        materialize();
        return super.attribute(str);
    }

    @Override // unnamed.TreeNode
    public final boolean hasAttribute(String str) {
        materialize();
        return super.hasAttribute(str);
    }

    @Override // unnamed.TreeNode
    public final XmlDocument getDocument() {
        materialize();
        // materialize leaves value as an XmlDocument, so this cast cannot fail.
        return (XmlDocument) this.value;
    }

    @Override // unnamed.TreeNode
    public final XmlNode getParent() {
        return this.parent;
    }

    @Override // unnamed.TreeNode
    public final String baseText() {
        XmlNode xmlNode = this.parent;
        // A node with no parent has no base text and returns an empty string.
        return xmlNode != null ? xmlNode.baseText() : "";
    }

    @Override // unnamed.TreeNode
    public final void setAttribute(String str, String str2) {
        materialize();
        // The value is stored under the key passed in.
        super.setAttribute(str, str2);
    }

    // Replaces the plain text value by a document, carrying over any span data kept so far
    public final void materialize() {
        if (!(this.value instanceof XmlDocument)) {
            // Text and span store are read before value is overwritten, since getText and
            // peekAttributes both look at the current shape.
            String text = getText();
            Attributes attributes = peekAttributes();
            XmlDocument xmlDocument = newDocument(text);
            this.value = xmlDocument;
            if (attributes != null) {
                // If the new document already keeps a store under the span key, that store's data
                // is handed over and its index array cloned when it has any indexes, and this
                // node's store then takes its slot; otherwise this node's store is added as user
                // data under that key.
                int index = xmlDocument.indexOfKey("/jsoup.spans");
                if (index != -1) {
                    Attributes attributes2 = (Attributes) xmlDocument.values[index];
                    if (attributes2.indexes.length != 0) {
                        attributes.setData(attributes2.data);
                        attributes.indexes = (int[]) attributes2.indexes.clone();
                    }
                    xmlDocument.values[index] = attributes;
                    return;
                }
                xmlDocument.putUserData(attributes, "/jsoup.spans");
            }
        }
    }

    @Override // unnamed.TreeNode
    public String nodeValue() {
        return getText();
    }

    public XmlDocument newDocument(String str) {
        XmlDocument xmlDocument = new XmlDocument();
        // The text is stored under the node name, which is the key getText reads back from the
        // document shape.
        xmlDocument.add(nodeName(), str);
        return xmlDocument;
    }

    @Override // unnamed.TreeNode
    public final int childCount() {
        // A leaf always reports zero children and the shared empty list, never null.
        return 0;
    }

    @Override // unnamed.TreeNode
    public final List children() {
        return TreeNode.EMPTY_NODES;
    }

    public final String getText() {
        Object ob = this.value;
        // Reads the text from whichever of the three shapes value holds right now.
        return ob instanceof XmlDocument ? ((XmlDocument) ob).get(nodeName()) : ob instanceof TextHolder ? ((TextHolder) ob).text : (String) ob;
    }
}
