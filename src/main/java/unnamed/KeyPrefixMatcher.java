/*
 * Tests an HTML element's attributes against a key. Kind 0 checks that the named attribute exists,
 * and any other kind checks that some attribute name starts with the key. toString renders the two
 * kinds as "[key]" and "[^key]", and getPriority gives them 2 and 6. Case handling depends on the
 * inherited preserveCase flag and on whether the element is XHTML.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

public final class KeyPrefixMatcher extends ModeSwitchedFilter {
    public final int kind;
    public final String key;

    public KeyPrefixMatcher(String str, int i) {
        super(0);
        kind = i;
        this.key = str;
    }

    @Override
    public final int getPriority() {
        // Kind 0 (presence) returns 2; any other kind returns 6.
        switch (kind) {
            case 0:
                return 2;
            default:
                return 6;
        }
    }

    @Override
    public final boolean matches(HtmlElement htmlElement, HtmlAttributeNode htmlAttributeNode) {
        AttributeList attributes;
        switch (kind) {
            case 0:
                // [key]: the attribute is present
                if (this.preserveCase) {
                    String value;
                    if (this.preserveCase) {
                        // With preserveCase set, the value is looked up together with the
                        // element's XHTML status, and any non-null value counts as present.
                        value = SheetDefaults.getAttributeValue(htmlAttributeNode, this.key, SheetDefaults.isXhtmlElement(htmlElement, htmlAttributeNode));
                    } else {
                        String normalizedKey = NameNormalizer.normalize(this.key);
                        value = htmlAttributeNode.hasAttribute(normalizedKey) ? htmlAttributeNode.getAttributeIgnoreCase(normalizedKey) : null;
                    }
                    if (value != null) {
                        return true;
                    }
                } else if (htmlAttributeNode.hasAttribute(NameNormalizer.normalize(this.key))) {
                    return true;
                }
                return false;
            default:
                // [^prefix]: some attribute key starts with the prefix
                attributes = htmlAttributeNode.attributes();
                // Each non-internal attribute is copied into an entry that carries its key, its
                // value and the list that owns it.
                ArrayList arrayList = new ArrayList(attributes.size);
                for (int i2 = 0; i2 < attributes.size; i2++) {
                    String next = attributes.keys[i2];
                    if (!AttributeList.isInternalKey(next)) {
                        arrayList.add(new AttributeEntry(next, (String) attributes.values[i2], attributes));
                    }
                }
                Iterator it = Collections.unmodifiableList(arrayList).iterator();
                while (it.hasNext()) {
                    AttributeEntry attributeEntry = (AttributeEntry) it.next();
                    // Names are normalized unless preserveCase is set and either the element is
                    // not XHTML or the attribute has a namespace. Example: preserveCase with an
                    // XHTML element and an empty namespace gives (false or false) = false, so
                    // normalize is true.
                    boolean normalize = !(this.preserveCase && (!SheetDefaults.isXhtmlElement(htmlElement, htmlAttributeNode) || !attributeEntry.getNamespace().isEmpty()));
                    String entryKey = normalize ? NameNormalizer.normalize(attributeEntry.key) : attributeEntry.key;
                    String prefix = this.key;
                    // The prefix is normalized under the same rule as the entry key, so both sides
                    // are compared in the same form.
                    if (normalize) {
                        prefix = NameNormalizer.normalize(prefix);
                    }
                    if (entryKey.startsWith(prefix)) {
                        return true;
                    }
                }
                // No attribute name started with the prefix, so the method falls through to false.
                break;
        }
        return false;
    }

    @Override
    public final String toString() {
        switch (kind) {
            case 0:
                return StringFormatter.concatThree("[", this.key, "]");
            default:
                return StringFormatter.concatThree("[^", this.key, "]");
        }
    }
}
