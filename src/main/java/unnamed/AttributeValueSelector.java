/*
 * Checks an element's attribute against a pattern and prints itself back as selector text. The
 * inherited matchesAttrMode flag picks the lookup path in testPair and the output syntax in
 * toString.
 */
package unnamed;

/**
 * Matches an attribute value against a pattern; written as
 * [<tt>name</tt>~=<tt>regex</tt>] or [<tt>:matchesAttr(name, regex)</tt>].
 */
public final class AttributeValueSelector extends ModeSwitchedFilter {
    public final String attributeName;
    public final Pattern2 valuePattern;

    public AttributeValueSelector(String key, Pattern2 pattern) {
        super(0);
        // The key is normalized once here, so testPair and toString both see only the normalized
        // name.
        attributeName = TextUtil.normalize(key);
        valuePattern = pattern;
    }

    @Override
    public final int cost() {
        return 8;
    }

    @Override
    public final boolean testPair(HtmlElement element, HtmlAttributeNode node) {
        boolean matchesAttr = this.matchesAttrMode;
        String key = attributeName;
        String value;
        if (matchesAttr) {
            value = ContextHolder.evaluate(node, key, ContextHolder.contextFor(element, node));
        } else {
            // In plain mode the node is queried with a second, sheet-level normalization of the
            // stored key.
            String lookupKey = SheetDefaults.normalizeKey(key);
            value = node.hasKey(lookupKey) ? node.getValue(lookupKey) : null;
        }
        // A missing key or a null evaluated value fails the test before the pattern is consulted.
        return value != null && valuePattern.matcher(value).find();
    }

    @Override
    public final String toString() {
        boolean matchesAttr = this.matchesAttrMode;
        Pattern2 pattern = valuePattern;
        String key = attributeName;
        if (matchesAttr) {
            String pattern0 = pattern.toString();
            // If TextUtil.isSpecialChar flags the first character, the pattern is prefixed with
            // the empty group (?:), which matches the same strings but no longer starts with that
            // character.
            if (!pattern0.isEmpty() && TextUtil.isSpecialChar(pattern0.charAt(0))) {
                pattern0 = "(?:)".concat(pattern0);
            }
            return StringFormatter.concatFive(":matchesAttr(", StringEscaper.escape(key), ", ", pattern0, ")");
        }
        return String.format("[%s~=%s]", key, pattern);
    }
}
