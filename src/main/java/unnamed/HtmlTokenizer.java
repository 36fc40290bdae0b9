package unnamed;

import java.util.ArrayList;

/**
 * Pull tokenizer over an HTML string; each read returns the next token type and fills tagName,
 * attribute lists and data builders, which are reused between calls.
 */
public final class HtmlTokenizer {
    public final StringBuilder attrNameBuilder;
    public final StringBuilder attrValueBuilder;
    /**
     * Attribute lists are reused across tags and may hold stale entries past attrCount; only the
     * first attrCount entries belong to the current tag.
     */
    public final ArrayList attrNames;
    public final ArrayList attrValues;
    public int attrCount;
    public final StringBuilder dataBuilder;
    public final CharSequence input;
    public final int length;
    public int pos;
    public XmlTokenType state;
    public String tagName;
    public final StringBuilder tagNameBuilder;

    public HtmlTokenizer(String input) {
        this.input = input;
        this.state = XmlTokenType.EOF;
        this.tagName = "";
        this.length = input.length();
        this.tagNameBuilder = new StringBuilder(16);
        this.attrNameBuilder = new StringBuilder(16);
        this.attrValueBuilder = new StringBuilder(32);
        this.dataBuilder = new StringBuilder(64);
        this.attrNames = new ArrayList(4);
        this.attrValues = new ArrayList(4);
    }

    /**
     * Collects text up to a tag-like '<' or the end, decoding entities; returns null if decoding
     * yields neither match kind.
     */
    public final XmlTokenType readData() {
        StringBuilder dataBuilder = this.dataBuilder;
        StringBuilderUtil.clear(dataBuilder);
        while (true) {
            int pos = this.pos;
            int length = this.length;
            if (pos >= length) {
                break;
            }
            CharSequence charSequence = this.input;
            char ch = charSequence.charAt(pos);
            if (ch == '<') {
                int next = this.pos + 1;
                if (next < length) {
                    char cCharAt = charSequence.charAt(next);
                    // A '<' counts as markup only before '!', '/' or an ASCII letter; '{' and '['
                    // follow 'z' and 'Z', so these are letter range bounds.
                    if (cCharAt == '!' || cCharAt == '/' || 'a' <= cCharAt && cCharAt < '{'
                            || 'A' <= cCharAt && cCharAt < '[') {
                        break;
                    }
                }
            }
            if (ch == '&') {
                EntityMatch entity = EntityDecoder.decodeEntity(this.pos, charSequence);
                if (entity instanceof NamedEntity) {
                    NamedEntity namedEntity = (NamedEntity) entity;
                    dataBuilder.append(namedEntity.value);
                    this.pos = namedEntity.endIndex;
                    continue;
                }
                if (entity instanceof UnmatchedEntity) {
                    dataBuilder.append('&');
                    this.pos++;
                    continue;
                }
                ErrorLogger.logError();
                return null;
            }
            dataBuilder.append(ch);
            this.pos++;
        }
        return this.state = XmlTokenType.TEXT;
    }

    public final void skipWhitespace() {
        while (true) {
            int pos = this.pos;
            if (pos >= this.length || !isWhitespace(this.input.charAt(pos))) {
                return;
            }
            this.pos++;
        }
    }

    /**
     * Comments, declarations and empty end tags are skipped by recursing, so deep runs of them
     * grow the stack.
     */
    public final XmlTokenType read() {
        int pos = this.pos;
        int length = this.length;
        if (pos >= length) {
            return this.state = XmlTokenType.EOF;
        }
        CharSequence charSequence = this.input;
        if (charSequence.charAt(pos) == '<') {
            int next = this.pos + 1;
            if (next < length) {
                char cCharAt = charSequence.charAt(next);
                if (cCharAt == '!' || cCharAt == '/' || 'a' <= cCharAt && cCharAt < '{' || 'A' <= cCharAt && cCharAt < '[') {
                    char tagStart = charSequence.charAt(this.pos + 1);
                    if (tagStart == '!') {
                        int start = this.pos;
                        if (start + 3 < length) {
                            start += 2;
                            if (charSequence.charAt(start) == '-' && charSequence.charAt(this.pos + 3) == '-') {
                                // comment: skip everything up to the closing "-->"
                                this.pos += 4;
                                while (true) {
                                    int index = this.pos;
                                    if (index >= length) {
                                        break;
                                    }
                                    if (index + 2 < length && charSequence.charAt(index) == '-' && charSequence.charAt(this.pos + 1) == '-'
                                            && charSequence.charAt(this.pos + 2) == '>') {
                                        this.pos += 3;
                                        return read();
                                    }
                                    this.pos++;
                                }
                                // An unterminated comment consumes the rest of the input, and the
                                // recursive call returns EOF.
                                this.pos = length;
                                return read();
                            }
                        }
                        // other declarations are skipped up to '>'
                        this.pos += 2;
                        while (true) {
                            int index = this.pos;
                            if (index >= length || charSequence.charAt(index) == '>') {
                                break;
                            }
                            this.pos++;
                        }
                        int index = this.pos;
                        if (index < length) {
                            this.pos = index + 1;
                        }
                        return read();
                    }
                    StringBuilder tagNameBuilder = this.tagNameBuilder;
                    if (tagStart == '/') {
                        this.pos += 2;
                        StringBuilderUtil.clear(tagNameBuilder);
                        while (true) {
                            int index = this.pos;
                            if (index >= length) {
                                break;
                            }
                            char ch = charSequence.charAt(index);
                            if (ch == '>' || isWhitespace(ch) || ch == '/') {
                                break;
                            }
                            tagNameBuilder.append(Character.toLowerCase(ch));
                            this.pos++;
                        }
                        while (true) {
                            int index = this.pos;
                            if (index >= length || charSequence.charAt(index) == '>') {
                                break;
                            }
                            this.pos++;
                        }
                        int index = this.pos;
                        if (index < length) {
                            this.pos = index + 1;
                        }
                        if (tagNameBuilder.length() == 0) {
                            return read();
                        }
                        this.tagName = TagNames.normalize(tagNameBuilder);
                        this.attrCount = 0;
                        return this.state = XmlTokenType.END_TAG;
                    }
                    if ('a' <= tagStart && tagStart < '{' || 'A' <= tagStart && tagStart < '[') {
                        this.pos++;
                        StringBuilderUtil.clear(tagNameBuilder);
                        while (true) {
                            int index = this.pos;
                            if (index >= length) {
                                break;
                            }
                            char ch = charSequence.charAt(index);
                            if (ch == '>' || ch == '/' || isWhitespace(ch)) {
                                break;
                            }
                            tagNameBuilder.append(Character.toLowerCase(ch));
                            this.pos++;
                        }
                        // A start tag with no name yields a text token of just '<'.
                        if (tagNameBuilder.length() == 0) {
                            StringBuilder dataBuilder = this.dataBuilder;
                            StringBuilderUtil.clear(dataBuilder);
                            dataBuilder.append('<');
                            return this.state = XmlTokenType.TEXT;
                        }
                        this.attrCount = 0;
                        int selfClosing = 0;
                        while (this.pos < length) {
                            skipWhitespace();
                            int index = this.pos;
                            if (index >= length) {
                                break;
                            }
                            char ch = charSequence.charAt(index);
                            if (ch == '>') {
                                this.pos++;
                                break;
                            }
                            if (ch == '/') {
                                this.pos++;
                                selfClosing = 1;
                                continue;
                            }
                            StringBuilder attrNameBuilder = this.attrNameBuilder;
                            StringBuilderUtil.clear(attrNameBuilder);
                            while (true) {
                                int nameIndex = this.pos;
                                if (nameIndex >= length) {
                                    break;
                                }
                                char nameChar = charSequence.charAt(nameIndex);
                                if (nameChar == '=' || nameChar == '>' || nameChar == '/' || isWhitespace(nameChar)) {
                                    break;
                                }
                                attrNameBuilder.append(Character.toLowerCase(nameChar));
                                this.pos++;
                            }
                            // A stray character that cannot start a name is skipped so the loop
                            // always advances.
                            if (attrNameBuilder.length() == 0) {
                                this.pos++;
                                continue;
                            }
                            skipWhitespace();
                            int valueStart = this.pos;
                            String value = "";
                            if (valueStart < length && charSequence.charAt(valueStart) == '=') {
                                this.pos++;
                                skipWhitespace();
                                if (this.pos < length) {
                                    StringBuilder attrValueBuilder = this.attrValueBuilder;
                                    StringBuilderUtil.clear(attrValueBuilder);
                                    char quote = charSequence.charAt(this.pos);
                                    if (quote != '"' && quote != '\'') {
                                        while (true) {
                                            int charIndex = this.pos;
                                            if (charIndex >= length) {
                                                break;
                                            }
                                            char valueChar = charSequence.charAt(charIndex);
                                            if (valueChar == '>' || isWhitespace(valueChar)) {
                                                break;
                                            }
                                            if (valueChar == '&') {
                                                EntityMatch entity = EntityDecoder.decodeEntity(this.pos, charSequence);
                                                if (entity instanceof NamedEntity) {
                                                    NamedEntity namedEntity = (NamedEntity) entity;
                                                    attrValueBuilder.append(namedEntity.value);
                                                    this.pos = namedEntity.endIndex;
                                                    continue;
                                                }
                                                if (entity instanceof UnmatchedEntity) {
                                                    attrValueBuilder.append('&');
                                                    this.pos++;
                                                    continue;
                                                }
                                                ErrorLogger.logError();
                                                return null;
                                            }
                                            attrValueBuilder.append(valueChar);
                                            this.pos++;
                                        }
                                    } else {
                                        this.pos++;
                                        while (true) {
                                            int charIndex = this.pos;
                                            if (charIndex >= length || charSequence.charAt(charIndex) == quote) {
                                                break;
                                            }
                                            char valueChar = charSequence.charAt(this.pos);
                                            if (valueChar == '&') {
                                                EntityMatch entity = EntityDecoder.decodeEntity(this.pos, charSequence);
                                                if (entity instanceof NamedEntity) {
                                                    NamedEntity namedEntity = (NamedEntity) entity;
                                                    attrValueBuilder.append(namedEntity.value);
                                                    this.pos = namedEntity.endIndex;
                                                    continue;
                                                }
                                                if (entity instanceof UnmatchedEntity) {
                                                    attrValueBuilder.append('&');
                                                    this.pos++;
                                                    continue;
                                                }
                                                ErrorLogger.logError();
                                                return null;
                                            }
                                            attrValueBuilder.append(valueChar);
                                            this.pos++;
                                        }
                                        int charIndex = this.pos;
                                        if (charIndex < length) {
                                            charIndex++;
                                            this.pos = charIndex;
                                        }
                                    }
                                    value = attrValueBuilder.toString();
                                }
                            }
                            int nameSlot = this.attrCount;
                            String name = attrNameBuilder.toString();
                            ArrayList attrNames = this.attrNames;
                            // Slots are overwritten before growing so the lists do not shrink or
                            // reallocate per tag.
                            if (nameSlot < attrNames.size()) {
                                attrNames.set(nameSlot, name);
                            } else {
                                attrNames.add(name);
                            }
                            int valueSlot = this.attrCount;
                            ArrayList attrValues = this.attrValues;
                            if (valueSlot < attrValues.size()) {
                                attrValues.set(valueSlot, value);
                            } else {
                                attrValues.add(value);
                            }
                            this.attrCount++;
                        }
                        String normalized = this.tagName = TagNames.normalize(tagNameBuilder);
                        // A trailing slash or a name in the self-closing set makes the tag
                        // self-closing.
                        if (selfClosing == 0 && !TagNames.SELF_CLOSING_TAGS.contains(normalized)) {
                            this.state = XmlTokenType.START_TAG;
                        } else {
                            this.state = XmlTokenType.SELF_CLOSING_TAG;
                        }
                        // raw text elements: skip their content up to the matching closing tag
                        if (this.state == XmlTokenType.START_TAG && (MediaUtils2.areEqual(this.tagName, "script") || MediaUtils2.areEqual(this.tagName, "style"))) {
                            String rawTag = this.tagName;
                            while (true) {
                                int index = this.pos;
                                if (index >= length) {
                                    break;
                                }
                                if (charSequence.charAt(index) == '<') {
                                    int slashIndex = this.pos + 1;
                                    if (slashIndex < length && charSequence.charAt(slashIndex) == '/') {
                                        int i = this.pos + 2;
                                        int j = 0;
                                        for (; i < length && j < rawTag.length()
                                                && Character.toLowerCase(charSequence.charAt(i)) == rawTag.charAt(j); i++, j++) {}
                                        if (j == rawTag.length()) {
                                            for (; i < length && charSequence.charAt(i) != '>'; i++) {}
                                            this.pos = this.pos;
                                            break;
                                        }
                                    }
                                }
                                this.pos++;
                            }
                        }
                        return this.state;
                    }
                    return readData();
                }
            }
        }
        return readData();
    }

    /**
     * Only ASCII space, tab, newline, carriage return and form feed count.
     */
    public static boolean isWhitespace(char c) {
        return c == ' ' || c == '\t' || c == '\n' || c == '\r' || c == '\f';
    }
}
