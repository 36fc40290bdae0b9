/*
 * Immutable value holding a font's name, version, custom flag and a revision number, with
 * field-by-field equality, a matching hash and a readable string form.
 */
package unnamed;

public final class FontsTable {
    public final String fontName;
    public final String fontVersion;
    public final boolean isCustomFont;
    public final int mobileChangeRevision;

    public FontsTable(int mobileChangeRevision, String fontName, String fontVersion, boolean isCustomFont) {
        this.fontName = fontName;
        this.fontVersion = fontVersion;
        this.isCustomFont = isCustomFont;
        this.mobileChangeRevision = mobileChangeRevision;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FontsTable)) {
            return false;
        }
        FontsTable fontsTable = (FontsTable) obj;
        // Fields are compared in the order name, version, custom flag, revision, and the method
        // returns false at the first difference.
        if (!Checks.areEqual(this.fontName, fontsTable.fontName)) {
            return false;
        }
        if (!Checks.areEqual(this.fontVersion, fontsTable.fontVersion)) {
            return false;
        }
        if (this.isCustomFont != fontsTable.isCustomFont) {
            return false;
        }
        return this.mobileChangeRevision == fontsTable.mobileChangeRevision;
    }

    @Override
    public final int hashCode() {
        // The hash folds name, version and custom flag through HashUtils with multiplier 31, then
        // adds the revision's hash; fontName is dereferenced directly, so a null name throws
        // NullPointerException here.
        int hash = HashUtils.mixBoolean(HashUtils.mixString(this.fontName.hashCode() * 31, 31, this.fontVersion), 31, this.isCustomFont);
        return Integer.hashCode(this.mobileChangeRevision) + hash;
    }

    @Override
    public final String toString() {
        // The output reads like FontsTable(fontName=Sans, fontVersion=2, isCustomFont=false,
        // mobileChangeRevision=3).
        StringBuilder sb = StringBuilders.builderOf("FontsTable(fontName=", this.fontName, ", fontVersion=", this.fontVersion, ", isCustomFont=");
        sb.append(this.isCustomFont);
        sb.append(", mobileChangeRevision=");
        sb.append(this.mobileChangeRevision);
        sb.append(")");
        return sb.toString();
    }
}
