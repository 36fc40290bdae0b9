/*
 * Static helpers for HTML selector matching. They look up an element attribute by key, optionally
 * ignoring case, and resolve abs:-prefixed keys into absolute URLs. They also match attribute
 * values against a query with selector-style operators, test whitespace-separated tokens, and
 * decide whether an element counts as XHTML. A thread-local ScopeContext lets isXhtmlElement reuse
 * a known document for the node it was set for instead of asking for the owner document.
 */
package unnamed;

public abstract class ContextHolder {
    /**
     * Per-thread, so each thread's context affects only the lookups that thread makes.
     */
    public static final ThreadLocal<ScopeContext> contextHolder = new ThreadLocal();
    public static final String[] legacyAttributeNames = {
        "accept", "accept-charset", "align", "alink", "axis", "bgcolor", "charset", "checked",
        "clear", "codetype", "color", "compact", "declare", "defer", "dir", "direction",
        "disabled", "enctype", "face", "frame", "hreflang", "http-equiv", "lang", "language",
        "link", "media", "method", "multiple", "nohref", "noresize", "noshade", "nowrap",
        "readonly", "rel", "rev", "rules", "scope", "scrolling", "selected", "shape", "target",
        "text", "type", "valign", "valuetype", "vlink"
    };

    public static String getAttributeAbs(HtmlAttributeNode element, String attributeKey, boolean ignoreCase) {
        String val = getAttributeValue(element, attributeKey, ignoreCase);
        // Returns the plain lookup unless the key starts with abs: and that lookup gave null or
        // empty; only then is the unprefixed attribute resolved against the element's base URI.
        if (!attributeKey.startsWith("abs:") || (val != null && !val.isEmpty())) {
            return val;
        }
        // For abs:href this looks up href. A relative value resolved against the base URI becomes
        // absolute, and an empty result falls back to the first lookup, which may be null or
        // empty.
        String key = attributeKey.substring(4);
        String val2 = getAttributeValue(element, key, ignoreCase);
        if (val2 == null) {
            return val;
        }
        String base = element.baseUri();
        String abs = TextUtil.resolveUrl(base, val2);
        return !abs.isEmpty() ? abs : val;
    }

    public static boolean isXhtmlElement(HtmlAttributeNode start, HtmlAttributeNode root) {
        if (root instanceof HtmlElement) {
            String uri = ((HtmlElement) root).tag.namespace;
            if (uri.equals("http://www.w3.org/1999/xhtml")) {
                ScopeContext context = contextHolder.get();
                HtmlDocument doc = null;
                // The thread-local context's document is used only when it was recorded for this
                // exact node.
                if (context != null && context.node == start) {
                    doc = context.document;
                } else {
                    doc = start.ownerDocument();
                }
                // A missing document counts as XHTML; otherwise the document's syntax setting must
                // be non-null.
                return doc == null || doc.settings.syntax != null;
            }
        }
        return false;
    }

    /**
     * Compares text against other starting at thisStart, lowercasing each pair of characters with
     * the helper. Callers must ensure other has at least text.length() characters from thisStart.
     */
    public static boolean regionMatchesIgnoreCase(int thisStart, String other, String text) {
        for (int i = 0; i < text.length(); i++) {
            if (SheetDefaults.lowerCaseChar(other.charAt(thisStart + i)) != SheetDefaults.lowerCaseChar(text.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    public static boolean matchesAttribute(String value, String query, AttributeOperator operator, boolean ignoreCase) {
        // NotEquals is the negation of Equals, so a missing attribute (null value) satisfies
        // NotEquals and no other operator.
        if (operator == AttributeOperator.NotEquals) {
            return !matchesAttribute(value, query, AttributeOperator.Equals, ignoreCase);
        }
        if (value == null) {
            return false;
        }
        String value2 = ignoreCase ? SheetDefaults.lowerCase(value) : value;
        String query2 = ignoreCase ? SheetDefaults.lowerCase(query) : query;
        switch (operator) {
            case Equals: {
                return value2.equals(query2);
            }
            case DashMatch:
                // DashMatch: the query en matches en and en-US but not english.
                return value2.equals(query2) || value2.startsWith(query2 + "-");
            case StartsWith:
                // An empty query never matches the prefix, suffix or substring operators.
                return query2.length() != 0 && value2.startsWith(query2);
            case EndsWith:
                return query2.length() != 0 && value2.endsWith(query2);
            case Contains:
                return query2.length() != 0 && value2.contains(query2);
            case ContainsToken:
                // When ignoring case, both strings are already lowercased, so a case-sensitive
                // token test is enough.
                return containsToken(value2, query2, CaseSensitivity.Sensitive);
            default:
                MultiTaskDispatcher.throwIllegalArgumentWithValue(operator, "Unknown attribute operator: ");
                return false;
        }
    }

    public static boolean containsToken(String data, String key, CaseSensitivity caseSensitivity) {
        String str = data;
        String needle = key;
        int textLen = str.length();
        int keyLen = needle.length();
        // An empty key, or a text shorter than the key, cannot contain the token.
        if (keyLen == 0 || textLen < keyLen) {
            return false;
        }
        // Same length means the whole text must be the token, which is impossible if the key
        // itself holds whitespace.
        if (textLen == keyLen) {
            for (int k = 0; k < keyLen; k++) {
                if (TextUtil.isWhitespace(needle.charAt(k))) {
                    return false;
                }
            }
            if (caseSensitivity == CaseSensitivity.Sensitive) {
                return needle.equals(str);
            }
            return caseSensitivity == CaseSensitivity.UnicodeInsensitive ? needle.equalsIgnoreCase(str) : regionMatchesIgnoreCase(0, str, needle);
        }
        boolean caseInsensitive = caseSensitivity == CaseSensitivity.UnicodeInsensitive;
        // Scans token by token: skip whitespace, find the token end j, compare only tokens as long
        // as the key, then continue from j. For data "btn  primary" and key primary, btn is
        // skipped by its length, and the token from index 5 to 12 matches.
        for (int i = 0; i < textLen; i = i) {
            while (i < textLen && TextUtil.isWhitespace(str.charAt(i))) {
                i++;
            }
            if (i == textLen) {
                return false;
            }
            int j = i;
            while (j < textLen && !TextUtil.isWhitespace(str.charAt(j))) {
                j++;
            }
            // AsciiInsensitive uses the lowercase helper; the other two modes use
            // String.regionMatches, with ignoreCase set only for UnicodeInsensitive.
            if (j - i == keyLen && (caseSensitivity == CaseSensitivity.AsciiInsensitive ? regionMatchesIgnoreCase(i, str, needle) : str.regionMatches(caseInsensitive, i, needle, 0, keyLen))) {
                return true;
            }
            i = j;
        }
        return false;
    }

    public static String getAttributeValue(HtmlAttributeNode element, String key, boolean ignoreCase) {
        // Returns null both when the element has no attributes and when no key matches; the first
        // matching attribute wins.
        if (element.attributesSize() == 0) {
            return null;
        }
        AttributeList attributes = element.attributes();
        AttributeIterator iterator = new AttributeIterator(attributes);
        while (iterator.hasNext()) {
            HtmlAttribute attribute = (HtmlAttribute) iterator.next();
            // Case-insensitive key matching only applies to attributes without a prefix
            if (ignoreCase && attribute.prefix().isEmpty() ? SheetDefaults.equalsIgnoreCase(attribute.key, key) : attribute.key.equals(key)) {
                return AttributeList.valueOrEmpty(attribute.value);
            }
        }
        return null;
    }
}
