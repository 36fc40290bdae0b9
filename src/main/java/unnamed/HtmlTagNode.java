/*
 * An HTML tag node that holds an insertion-ordered attribute map, a child list and an optional
 * name-sorted map of extras. Attribute keys are stored trimmed, and lowercased depending on
 * caseSensitive and lowercaseKeys; the first value stored for a key is kept. Lookups ignore case
 * through a lowercased copy or a scan, while removal matches the lowercased name only. Lists of
 * children are flattened on insert, and tag-node children get their parent set, which
 * removeFromParent depends on.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public class HtmlTagNode extends HtmlTagToken {

    public final LinkedHashMap attributes = new LinkedHashMap();
    public final boolean allowEmptyBody;
    public final ArrayList children = new ArrayList();
    public ArrayList nodeList;
    public transient boolean dirty;
    public boolean processed;
    public boolean emptyTag;
    public boolean caseSensitive;
    /**
     * When true and caseSensitive is false, putAttribute lowercases keys and setAttributes copies
     * the given map unchanged.
     */
    public boolean lowercaseKeys = false;
    /**
     * When true, putAttribute trims values and replaces control characters with spaces.
     */
    public boolean trimValues = true;
    public TreeMap sortedExtras;

    public HtmlTagNode(String tagName, boolean allowEmptyBody) {
        super(tagName);
        this.allowEmptyBody = allowEmptyBody;
    }

    public final void addChild(Object value) {
        // Null is ignored, and lists are added element by element, recursing into nested lists.
        if (value != null) {
            if (value instanceof List) {
                Iterator iterator = ((List) value).iterator();

                while (iterator.hasNext()) {
                    Object child = iterator.next();
                    this.addChild(child);
                }
            } else if (value instanceof ChildNode) {
                ChildNode cn = (ChildNode) value;
                // The ChildNode's key, or its fallbackKey when key is null, is stored instead of
                // the ChildNode itself.
                Object keyToUse = cn.key == null ? cn.fallbackKey : cn.key;
                this.children.add(keyToUse);

            } else {
                if (!(value instanceof HtmlToken)) {
                    // Any other type is passed to this helper with its class, and nothing is
                    // added.
                    ThrowingFactory.throwRuntimeWithMessage(value.getClass(), "Attempted to add invalid child object to TagNode; class=");
                    return;
                }

                this.children.add(value);
                // Only tag nodes get a parent link; text nodes and other tokens do not.
                if (value instanceof HtmlTagNode) {
                    ((HtmlTagNode) value).parent = this;
                }
            }
        }
    }

    public final void putExtra(String name, String value) {
        if (this.sortedExtras == null) {
            // Created on first use; a TreeMap keeps the names sorted.
            this.sortedExtras = new TreeMap();
        }

        this.sortedExtras.put(name, value);
    }

    @Override
    public final void putAttribute(String key, String value) {
        if (key != null) {
            String keyToUse = key.trim();
            if (!this.caseSensitive && this.lowercaseKeys) {
                keyToUse = keyToUse.toLowerCase();
            }
            String valueToUse;
            if (value == null) {
                valueToUse = "";
            } else if (this.trimValues) {
                // For example, a value of " a", tab, "b " becomes "a b": the ends are trimmed,
                // then the inner tab becomes a space.
                valueToUse = value.trim().replaceAll("\\p{Cntrl}", " ");
            } else {
                valueToUse = value;
            }

            // Empty keys are dropped and an existing key is never overwritten, so the first value
            // for a key wins.
            if (keyToUse.length() != 0 && !this.attributes.containsKey(keyToUse)) {
                this.attributes.put(keyToUse, valueToUse);
            }
        }
    }

    @Override
    public final String getName() {
        if (this.caseSensitive) {
            return this.name;
        } else {
            // Unless caseSensitive is set, the name is returned lowercased; a null name stays
            // null.
            return this.name == null ? null : this.name.toLowerCase();
        }
    }

    public final String getAttribute(String attribute) {
        // Builds a fresh lowercased copy of all attributes on every call; the argument must not be
        // null.
        return (String) this.getLowerCaseAttributes().get(attribute.toLowerCase());
    }

    public final LinkedHashMap copyAttributes() {
        return new LinkedHashMap(this.attributes);
    }

    public final LinkedHashMap getLowerCaseAttributes() {
        LinkedHashMap lowerCaseAttributes = new LinkedHashMap();
        LinkedHashMap attributes = this.attributes;

        for (Map.Entry entry : (Set<Map.Entry>) attributes.entrySet()) {
            String key = (String) entry.getKey();
            // When two keys differ only by case, such as "ID" followed by "id", the earlier key's
            // value is kept.
            if (!lowerCaseAttributes.containsKey(key.toLowerCase())) {
                lowerCaseAttributes.put(key.toLowerCase(), attributes.get(key));
            }
        }

        return lowerCaseAttributes;
    }

    public final boolean hasAttribute(String attribute) {

        for (Iterator i = this.attributes.keySet().iterator(); i.hasNext(); ) {
            String k = (String) i.next();
            if (k.equalsIgnoreCase(attribute)) {
                return true;
            }
        }

        return false;
    }

    public final boolean isEmptyTree() {
        // A node flagged emptyTag counts as empty whatever its children are. Otherwise only direct
        // children are checked, and a node with no children counts as empty.
        if (!this.emptyTag) {
            Iterator iterator = this.children.iterator();

            while (iterator.hasNext()) {
                Object child = iterator.next();
                if (child instanceof HtmlTagNode) {
                    if (!((HtmlTagNode) child).emptyTag) {
                        return false;
                    }
                } else if (!(child instanceof HtmlTextNode) || !((HtmlTextNode) child).empty) {
                    return false;
                }
            }
        }

        return true;
    }

    public final void removeAttribute(String attribute) {
        if (!"".equals(attribute.trim())) {
            // Matches only the lowercase spelling: removing "Href" deletes a stored "href" but not
            // a stored "Href". Blank names are ignored.
            this.attributes.remove(attribute.toLowerCase());
        }
    }

    public void removeFromParent() {
        HtmlTagNode parent = this.parent;
        if (parent != null) {
            // The node's parent field keeps its value after the node is removed.
            parent.children.remove(this);
        }
    }

    public final void setAttributes(Map attributeMap) {
        // With lowercaseKeys set, the given map replaces the attributes as it is, with no trimming
        // and no merging of keys that differ by case.
        if (this.lowercaseKeys) {
            this.attributes.clear();
            this.attributes.putAll(attributeMap);
            return;
        }

        LinkedHashMap attributesToUse = new LinkedHashMap();
        for (Map.Entry entry : (Set<Map.Entry>) attributeMap.entrySet()) {
            String currentAttribute = (String) entry.getKey();
            // An interrupt stops the copy before the existing attributes are cleared, so they stay
            // unchanged.
            if (Thread.currentThread().isInterrupted()) {
                return;
            }

            String value = (String) attributeMap.get(currentAttribute);
            if (!this.lowercaseKeys) {
                // Reuse the spelling of an existing key that matches ignoring case.
                String actualAttributeName = currentAttribute;
                Iterator k2 = this.attributes.keySet().iterator();
                while (k2.hasNext()) {
                    String key2 = (String) k2.next();
                    if (key2.equalsIgnoreCase(currentAttribute)) {
                        actualAttributeName = key2;
                    }
                }
                currentAttribute = actualAttributeName;
            }

            // When two incoming keys resolve to the same spelling, the first one's value is kept.
            if (!attributesToUse.containsKey(currentAttribute)) {
                attributesToUse.put(currentAttribute, value);
            }
        }

        // The old attributes are replaced only after the whole map has been processed.
        this.attributes.clear();
        this.attributes.putAll(attributesToUse);
    }
}
