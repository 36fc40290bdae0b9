/*
 * Mutable record of text formatting values (style flags, link, alignment, font family and size,
 * direction, line height, heading, colours, script, list) plus table, undo and redo flags. The
 * constructor fills fixed defaults; equals, hashCode and toString each cover all 18 fields, so two
 * states compare equal only when every field matches.
 */
package unnamed;

public final class ToolbarState {

    /**
     * Public mutable fields: changing any of them changes equals and hashCode, so a state must not
     * be mutated while it serves as a key in a hash-based collection.
     */
    public boolean isBold;
    public boolean isItalic;
    public boolean isUnderline;
    public boolean isStrikeThrough;
    /**
     * Null by default; hashCode counts a null link as 0.
     */
    public LinkInfo link;
    public MiscHelpers alignment;
    public String fontFamily;
    public String fontSize;
    public TextDirection textDirection;
    public float lineHeight;
    public String heading;
    public String fontColor;
    public String highlightColor;
    public ScriptType script;
    public ListType list;
    public boolean isTableNode;
    public boolean undo;
    public boolean redo;

    public ToolbarState() {
        // Local defaults: left alignment, the Ltl direction, no script and a list type built from
        // two "none" strings.
        Alignment alignment = Alignment.LEFT;
        TextDirection textDirection = TextDirection.Ltl;
        ScriptType scriptType = ScriptType.None;
        ListType listType = new ListType("none", "none");
        this.isBold = false;
        this.isItalic = false;
        this.isUnderline = false;
        this.isStrikeThrough = false;
        this.link = null;
        this.alignment = alignment;
        // String defaults make font family, size, heading and both colours start non-null; both
        // colours start as the same rgba string.
        this.fontFamily = "Open sans";
        this.fontSize = "10pt";
        this.textDirection = textDirection;
        // Default line height is 1.2, compared in equals with Float.compare.
        this.lineHeight = 1.2f;
        this.heading = "p";
        this.fontColor = "rgba(0, 0, 0)";
        this.highlightColor = "rgba(0, 0, 0)";
        this.script = scriptType;
        this.list = listType;
        this.isTableNode = false;
        this.undo = false;
        this.redo = false;
    }

    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof ToolbarState)) return false;
        ToolbarState that = (ToolbarState) obj;
        if (this.isBold != that.isBold) return false;
        if (this.isItalic != that.isItalic) return false;
        if (this.isUnderline != that.isUnderline) return false;
        if (this.isStrikeThrough != that.isStrikeThrough) return false;
        if (!MediaUtils2.areEqual(this.link, that.link)) return false;
        if (!MediaUtils2.areEqual(this.alignment, that.alignment)) return false;
        if (!MediaUtils2.areEqual(this.fontFamily, that.fontFamily)) return false;
        if (!MediaUtils2.areEqual(this.fontSize, that.fontSize)) return false;
        // Direction and script are compared by reference, not with equals.
        if (this.textDirection != that.textDirection) return false;
        // Float.compare rather than == makes NaN equal to itself and 0.0f differ from -0.0f.
        if (Float.compare(this.lineHeight, that.lineHeight) != 0) return false;
        if (!MediaUtils2.areEqual(this.heading, that.heading)) return false;
        if (!MediaUtils2.areEqual(this.fontColor, that.fontColor)) return false;
        if (!MediaUtils2.areEqual(this.highlightColor, that.highlightColor)) return false;
        if (this.script != that.script) return false;
        if (!MediaUtils2.areEqual(this.list, that.list)) return false;
        if (this.isTableNode != that.isTableNode) return false;
        if (this.undo != that.undo) return false;
        return this.redo == that.redo;
    }

    public final int hashCode() {
        // Running hash with multiplier 31: each inline step adds one field's hash and multiplies
        // by 31, and the ViewAndMathUtils helpers are handed the running value, the 31 and the
        // next field.
        int i1 = Boolean.hashCode(this.isBold) * 31;
        int h1 = ViewAndMathUtils.hashMixBoolean(i1, 31, isItalic);
        int i2 = ViewAndMathUtils.hashMixBoolean(h1, 31, isUnderline);
        int i3 = ViewAndMathUtils.hashMixBoolean(i2, 31, isStrikeThrough);
        LinkInfo linkInfo = this.link;
        int i4 = (i3 + (linkInfo == null ? 0 : linkInfo.hashCode())) * 31;
        // alignment, textDirection, script and list are hashed by calling hashCode directly, so
        // hashCode needs them non-null, unlike link.
        int i5 = (i4 + alignment.hashCode()) * 31;
        int familyHash = ViewAndMathUtils.hashMixString(i5, 31, fontFamily);
        int i6 = ViewAndMathUtils.hashMixString(familyHash, 31, fontSize);
        int i7 = (i6 + textDirection.hashCode()) * 31;
        int i8 = ViewAndMathUtils.hashMixFloat(i7, lineHeight, 31);
        int i9 = ViewAndMathUtils.hashMixString(i8, 31, heading);
        int i10 = ViewAndMathUtils.hashMixString(i9, 31, fontColor);
        int i11 = ViewAndMathUtils.hashMixString(i10, 31, highlightColor);
        int i12 = script.hashCode();
        int i13 = (i11 + i12) * 31;
        int i14 = (i13 + list.hashCode()) * 31;
        int i15 = ViewAndMathUtils.hashMixBoolean(i14, 31, isTableNode);
        int i16 = ViewAndMathUtils.hashMixBoolean(i15, 31, undo);
        // redo is added without a final multiply, ending the chain.
        return i16 + Boolean.hashCode(redo);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("ToolbarState(isBold=");
        sb.append(this.isBold);
        sb.append(", isItalic=");
        sb.append(isItalic);
        sb.append(", isUnderline=");
        sb.append(isUnderline);
        sb.append(", isStrikeThrough=");
        sb.append(isStrikeThrough);
        sb.append(", link=");
        sb.append(link);
        sb.append(", alignment=");
        sb.append(alignment);
        sb.append(", fontFamily=");
        sb.append(fontFamily);
        sb.append(", fontSize=");
        sb.append(fontSize);
        sb.append(", textDirection=");
        sb.append(textDirection);
        sb.append(", lineHeight=");
        sb.append(lineHeight);
        sb.append(", heading=");
        sb.append(heading);
        sb.append(", fontColor=");
        sb.append(fontColor);
        sb.append(", highlightColor=");
        sb.append(highlightColor);
        sb.append(", script=");
        sb.append(script);
        sb.append(", list=");
        sb.append(list);
        sb.append(", isTableNode=");
        sb.append(isTableNode);
        sb.append(", undo=");
        sb.append(undo);
        sb.append(", redo=");
        // redo and the closing ')' are passed to the helper, whose result is the returned string.
        return ViewAndMathUtils.appendBooleanAndChar(sb, redo, ')');
    }
}
