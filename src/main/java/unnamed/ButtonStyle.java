/*
 * Holds an optional border, background and text style for a button. Equality, hashing and toString
 * all cover these three fields.
 */
package unnamed;

@SerializedAnnotation
public final class ButtonStyle {
    public final BorderStyle border;
    public final BackgroundStyle background;
    public final ButtonTextStyle text;
    public static final ButtonStyleCompanion Companion = new ButtonStyleCompanion();

    /**
     * Bits of seen1 decide which arguments are kept: bit 0 for border, bit 1 for background and
     * bit 2 for text. A field whose bit is clear becomes null, whatever was passed for it. For
     * example, seen1 of 5 keeps border and text and leaves background null.
     */
    public ButtonStyle(int seen1, BorderStyle border, BackgroundStyle background, ButtonTextStyle text) {
        if ((seen1 & 1) == 0) {
            this.border = null;
        } else {
            this.border = border;
        }
        if ((seen1 & 2) == 0) {
            this.background = null;
        } else {
            this.background = background;
        }
        if ((seen1 & 4) == 0) {
            this.text = null;
        } else {
            this.text = text;
        }
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else {
            if (!(other instanceof ButtonStyle)) {
                return false;
            } else {
                ButtonStyle that = (ButtonStyle) other;
                if (!MediaUtils2.areEqual(this.border, that.border)) {
                    return false;
                } else if (!MediaUtils2.areEqual(this.background, that.background)) {
                    return false;
                } else if (!MediaUtils2.areEqual(this.text, that.text)) {
                    return false;
                } else {
                    return true;
                }
            }
        }
    }

    public final int hashCode() {
        // Combines the hashes as (border*31 + background)*31 + text, with a null field counting as
        // 0, so a style with all three fields null hashes to 0.
        int borderHash = (this.border == null ? 0 : this.border.hashCode()) * 31;
        int backgroundHash = (this.background == null ? 0 : this.background.hashCode());
        return (borderHash + backgroundHash) * 31 + (this.text == null ? 0 : this.text.hashCode());
    }

    public final String toString() {
        return "ButtonStyle(border=" + this.border
                + ", background=" + this.background
                + ", text=" + this.text
                + ")";
    }
}
