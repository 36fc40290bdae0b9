/*
 * Immutable serialisable style for a file attachment. It holds border, corner radius, icon colour,
 * background and file-name text, each of which may be null. Value equality and hashing cover the
 * same five fields in the same order, so equal styles hash alike.
 */
package unnamed;

@SerialModel
public final class FileAttachmentStyle {
    public static final FileAttachmentStyleCompanion Companion = new FileAttachmentStyleCompanion();
    public final BorderStyle4 border;
    public final CornerRadiusStyle cornerRadius;
    public final String iconColor;
    public final BackgroundStyle background;
    public final TitleTextStyle fileNameText;

    /**
     * mask is a presence bitset, and a clear bit stores null even when an argument is given. The
     * bits follow field order (0x1 border, 0x2 cornerRadius, 0x4 iconColor, 0x8 background, 0x10
     * fileNameText), not parameter order. For example, mask 0x5 keeps only border and iconColor.
     */
    public FileAttachmentStyle(int mask, BackgroundStyle background, BorderStyle4 border, CornerRadiusStyle cornerRadius, TitleTextStyle fileNameText, String iconColor) {
        if ((mask & 0x1) == 0) {
            this.border = null;
        } else {
            this.border = border;
        }

        if ((mask & 0x2) == 0) {
            this.cornerRadius = null;
        } else {
            this.cornerRadius = cornerRadius;
        }

        if ((mask & 0x4) == 0) {
            this.iconColor = null;
        } else {
            this.iconColor = iconColor;
        }

        if ((mask & 0x8) == 0) {
            this.background = null;
        } else {
            this.background = background;
        }

        if ((mask & 0x10) == 0) {
            this.fileNameText = null;
        } else {
            this.fileNameText = fileNameText;
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (!(obj instanceof FileAttachmentStyle)) {
            return false;
        }

        FileAttachmentStyle fileAttachmentStyle = (FileAttachmentStyle) obj;

        // Fields are compared in declaration order through MediaUtils2.areEqual, and the first
        // mismatch returns false.
        if (!MediaUtils2.areEqual(this.border, fileAttachmentStyle.border)) {
            return false;
        } else if (!MediaUtils2.areEqual(this.cornerRadius, fileAttachmentStyle.cornerRadius)) {
            return false;
        } else if (!MediaUtils2.areEqual(this.iconColor, fileAttachmentStyle.iconColor)) {
            return false;
        } else if (!MediaUtils2.areEqual(this.background, fileAttachmentStyle.background)) {
            return false;
        } else if (!MediaUtils2.areEqual(this.fileNameText, fileAttachmentStyle.fileNameText)) {
            return false;
        } else {
            return true;
        }
    }

    @Override
    public final int hashCode() {
        // Uses the usual 31-multiplier chain with null hashing as 0. When every field is null the
        // result is 0. When only fileNameText is set, the result is its own hash.
        int borderHash;
        if (this.border == null) {
            borderHash = 0;
        } else {
            borderHash = this.border.hashCode();
        }
        int afterBorder = borderHash * 0x1f;

        int cornerRadiusHash;
        if (this.cornerRadius == null) {
            cornerRadiusHash = 0;
        } else {
            cornerRadiusHash = this.cornerRadius.hashCode();
        }
        int afterCornerRadius = (cornerRadiusHash + afterBorder) * 0x1f;

        int iconColorHash;
        if (this.iconColor == null) {
            iconColorHash = 0;
        } else {
            iconColorHash = this.iconColor.hashCode();
        }
        int afterIconColor = (iconColorHash + afterCornerRadius) * 0x1f;

        int backgroundHash;
        if (this.background == null) {
            backgroundHash = 0;
        } else {
            backgroundHash = this.background.hashCode();
        }
        int afterBackground = (backgroundHash + afterIconColor) * 0x1f;

        int fileNameTextHash;
        if (this.fileNameText == null) {
            fileNameTextHash = 0;
        } else {
            fileNameTextHash = this.fileNameText.hashCode();
        }

        // The last field is added without a further multiply, which matches the common data-class
        // hash layout.
        return afterBackground + fileNameTextHash;
    }

    @Override
    public final String toString() {
        return "FileAttachmentStyle(border=" + this.border + ", cornerRadius=" + this.cornerRadius + ", iconColor=" + this.iconColor + ", background=" + this.background + ", fileNameText=" + this.fileNameText + ")";
    }
}
