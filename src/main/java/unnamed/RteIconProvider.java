/*
 * Bundles the drawable resource ids for a rich-text editor's toolbar icons into one value object.
 * The no-argument constructor fills every field from R.drawable constants, so every instance
 * carries the same fixed set of ids and there is nothing to configure. equals, hashCode and
 * toString each walk all thirty-seven int fields in declaration order. A field added later must
 * therefore be written into the constructor and into all three methods to keep equality, hashing
 * and the printed form in step.
 */
package unnamed;

import com.zoho.rteditor.R;

public final class RteIconProvider {
    /**
     * Ids for the character-style buttons. Each field holds an int resource id, not a drawable, so
     * it must be resolved through Android resources before anything can be drawn.
     */
    public final int boldIcon;
    public final int italicIcon;
    public final int underlineIcon;
    public final int strikethroughIcon;
    /**
     * Paragraph alignment icons, one for each of left, center, right and justify.
     */
    public final int alignLeftIcon;
    public final int alignCenterIcon;
    public final int alignRightIcon;
    public final int alignJustifyIcon;
    /**
     * Insert-type actions and the overflow entry share this block; tableIcon takes the table_2
     * drawable.
     */
    public final int linkIcon;
    public final int imageIcon;
    public final int tableIcon;
    public final int quoteIcon;
    public final int moreIcon;
    /**
     * Indentation and script-position icons, each field mapped to its own drawable.
     */
    public final int indentIcon;
    public final int outdentIcon;
    public final int subscriptIcon;
    public final int superscriptIcon;
    /**
     * List icons for bullets and numbering, followed by line height and the headings entry.
     */
    public final int bulletIcon;
    public final int numberingIcon;
    public final int lineHeightIcon;
    public final int headingsIcon;
    /**
     * Chevron ids for the right-pointing and bottom-pointing arrows.
     */
    public final int chevronRightIcon;
    public final int chevronBottomIcon;
    /**
     * Text direction icons for left-to-right and right-to-left writing.
     */
    public final int textDirectionLtrIcon;
    public final int textDirectionRtlIcon;
    /**
     * From here on, several tools come as a level 0 and a level 1 variant. Each variant is its own
     * drawable id, and neither is derived from the other.
     */
    public final int horizontalLineLevel0Icon;
    public final int horizontalLineLevel1Icon;
    /**
     * Remove-formatting pair; level 0 and level 1 point to separate drawables.
     */
    public final int removeFormattingLevel0Icon;
    public final int removeFormattingLevel1Icon;
    /**
     * Text color pair, taken from the text_color_1 drawables.
     */
    public final int textColorLevel0Icon;
    public final int textColorLevel1Icon;
    /**
     * Highlight color pair, taken from the highlight_color_1 drawables.
     */
    public final int highlightColorLevel0Icon;
    public final int highlightColorLevel1Icon;
    /**
     * Minus-style and plus-style icons, for removing and for inserting.
     */
    public final int removeOrMinusIcon;
    public final int insertOrAddIcon;
    /**
     * noFillColorIcon and noFillColorLevel0Icon map to two different drawables, no_fill_color and
     * no_fill_color_level_0.
     */
    public final int noFillColorIcon;
    public final int noFillColorLevel0Icon;

    /**
     * Reads only resource constants and needs no Context. The assignment order matches the
     * declaration order, which equals, hashCode and toString also follow.
     */
    public RteIconProvider() {
        this.boldIcon = R.drawable.bold;
        this.italicIcon = R.drawable.italic;
        this.underlineIcon = R.drawable.underline;
        this.strikethroughIcon = R.drawable.strikethrough;
        this.alignLeftIcon = R.drawable.align_left;
        this.alignCenterIcon = R.drawable.align_center;
        this.alignRightIcon = R.drawable.align_right;
        this.alignJustifyIcon = R.drawable.align_justify;
        this.linkIcon = R.drawable.link;
        this.imageIcon = R.drawable.image;
        this.tableIcon = R.drawable.table_2;
        this.quoteIcon = R.drawable.quote;
        this.moreIcon = R.drawable.more;
        this.indentIcon = R.drawable.indent;
        this.outdentIcon = R.drawable.outdent;
        this.subscriptIcon = R.drawable.subscript;
        this.superscriptIcon = R.drawable.superscript;
        this.bulletIcon = R.drawable.bullet;
        this.numberingIcon = R.drawable.numbering;
        this.lineHeightIcon = R.drawable.line_height;
        this.headingsIcon = R.drawable.headings;
        this.chevronRightIcon = R.drawable.chevron_right;
        this.chevronBottomIcon = R.drawable.chevron_bottom;
        this.textDirectionLtrIcon = R.drawable.text_direction_left_to_right;
        this.textDirectionRtlIcon = R.drawable.text_direction_right_to_left;
        this.horizontalLineLevel0Icon = R.drawable.horizontal_line_level_0;
        this.horizontalLineLevel1Icon = R.drawable.horizontal_line_level_1;
        this.removeFormattingLevel0Icon = R.drawable.remove_formatting_level_0;
        // Each resource name here must match its drawable file name exactly, double underscores
        // included, or R has no such field and the build fails.
        this.removeFormattingLevel1Icon = R.drawable.remove_formatting__level_1;
        this.textColorLevel0Icon = R.drawable.text_color_1_level_0;
        this.textColorLevel1Icon = R.drawable.text_color_1_level_1;
        this.highlightColorLevel0Icon = R.drawable.highlight_color_1__level_0_;
        this.highlightColorLevel1Icon = R.drawable.highlight_color_1__level_1_;
        this.removeOrMinusIcon = R.drawable.remove_or_minus;
        this.insertOrAddIcon = R.drawable.insert_or_add;
        this.noFillColorIcon = R.drawable.no_fill_color;
        this.noFillColorLevel0Icon = R.drawable.no_fill_color_level_0;
    }

    /**
     * Compares all thirty-seven ids field by field and returns false at the first mismatch.
     * Because every instance is built from the same constants, any two RteIconProvider objects
     * always compare equal.
     */
    @Override
    public final boolean equals(Object o) {
        // Reference identity short-circuits the comparison; anything that is not an
        // RteIconProvider, null included, is unequal.
        if (this == o) {
            return true;
        } else if (!(o instanceof RteIconProvider)) {
            return false;
        } else {
            RteIconProvider other = (RteIconProvider) o;
            // Checks run in declaration order; that order affects only how soon a mismatch is
            // found, not the result.
            if (this.boldIcon != other.boldIcon) {
                return false;
            } else if (this.italicIcon != other.italicIcon) {
                return false;
            } else if (this.underlineIcon != other.underlineIcon) {
                return false;
            } else if (this.strikethroughIcon != other.strikethroughIcon) {
                return false;
            } else if (this.alignLeftIcon != other.alignLeftIcon) {
                return false;
            } else if (this.alignCenterIcon != other.alignCenterIcon) {
                return false;
            } else if (this.alignRightIcon != other.alignRightIcon) {
                return false;
            } else if (this.alignJustifyIcon != other.alignJustifyIcon) {
                return false;
            } else if (this.linkIcon != other.linkIcon) {
                return false;
            } else if (this.imageIcon != other.imageIcon) {
                return false;
            } else if (this.tableIcon != other.tableIcon) {
                return false;
            } else if (this.quoteIcon != other.quoteIcon) {
                return false;
            } else if (this.moreIcon != other.moreIcon) {
                return false;
            } else if (this.indentIcon != other.indentIcon) {
                return false;
            } else if (this.outdentIcon != other.outdentIcon) {
                return false;
            } else if (this.subscriptIcon != other.subscriptIcon) {
                return false;
            } else if (this.superscriptIcon != other.superscriptIcon) {
                return false;
            } else if (this.bulletIcon != other.bulletIcon) {
                return false;
            } else if (this.numberingIcon != other.numberingIcon) {
                return false;
            } else if (this.lineHeightIcon != other.lineHeightIcon) {
                return false;
            } else if (this.headingsIcon != other.headingsIcon) {
                return false;
            } else if (this.chevronRightIcon != other.chevronRightIcon) {
                return false;
            } else if (this.chevronBottomIcon != other.chevronBottomIcon) {
                return false;
            } else if (this.textDirectionLtrIcon != other.textDirectionLtrIcon) {
                return false;
            } else if (this.textDirectionRtlIcon != other.textDirectionRtlIcon) {
                return false;
            } else if (this.horizontalLineLevel0Icon != other.horizontalLineLevel0Icon) {
                return false;
            } else if (this.horizontalLineLevel1Icon != other.horizontalLineLevel1Icon) {
                return false;
            } else if (this.removeFormattingLevel0Icon != other.removeFormattingLevel0Icon) {
                return false;
            } else if (this.removeFormattingLevel1Icon != other.removeFormattingLevel1Icon) {
                return false;
            } else if (this.textColorLevel0Icon != other.textColorLevel0Icon) {
                return false;
            } else if (this.textColorLevel1Icon != other.textColorLevel1Icon) {
                return false;
            } else if (this.highlightColorLevel0Icon != other.highlightColorLevel0Icon) {
                return false;
            } else if (this.highlightColorLevel1Icon != other.highlightColorLevel1Icon) {
                return false;
            } else if (this.removeOrMinusIcon != other.removeOrMinusIcon) {
                return false;
            } else if (this.insertOrAddIcon != other.insertOrAddIcon) {
                return false;
            } else if (this.noFillColorIcon != other.noFillColorIcon) {
                return false;
            } else {
                // The last field decides the result directly instead of through one more false
                // branch.
                return this.noFillColorLevel0Icon == other.noFillColorLevel0Icon;
            }
        }
    }

    /**
     * Standard rolling hash with multiplier 31, over the same fields that equals compares and in
     * the same order, so equal objects hash equally. Integer.hashCode returns the int itself. With
     * a bold id of 5 and an italic id of 7, the first two steps give 5 and then 5 * 31 + 7 = 162.
     * Later steps overflow and wrap silently, which does no harm in a hash.
     */
    @Override
    public final int hashCode() {
        // The first field seeds the hash directly, without a leading constant.
        int result = Integer.hashCode(this.boldIcon);
        result = result * 31 + Integer.hashCode(this.italicIcon);
        result = result * 31 + Integer.hashCode(this.underlineIcon);
        result = result * 31 + Integer.hashCode(this.strikethroughIcon);
        result = result * 31 + Integer.hashCode(this.alignLeftIcon);
        result = result * 31 + Integer.hashCode(this.alignCenterIcon);
        result = result * 31 + Integer.hashCode(this.alignRightIcon);
        result = result * 31 + Integer.hashCode(this.alignJustifyIcon);
        result = result * 31 + Integer.hashCode(this.linkIcon);
        result = result * 31 + Integer.hashCode(this.imageIcon);
        result = result * 31 + Integer.hashCode(this.tableIcon);
        result = result * 31 + Integer.hashCode(this.quoteIcon);
        result = result * 31 + Integer.hashCode(this.moreIcon);
        result = result * 31 + Integer.hashCode(this.indentIcon);
        result = result * 31 + Integer.hashCode(this.outdentIcon);
        result = result * 31 + Integer.hashCode(this.subscriptIcon);
        result = result * 31 + Integer.hashCode(this.superscriptIcon);
        result = result * 31 + Integer.hashCode(this.bulletIcon);
        result = result * 31 + Integer.hashCode(this.numberingIcon);
        result = result * 31 + Integer.hashCode(this.lineHeightIcon);
        result = result * 31 + Integer.hashCode(this.headingsIcon);
        result = result * 31 + Integer.hashCode(this.chevronRightIcon);
        result = result * 31 + Integer.hashCode(this.chevronBottomIcon);
        result = result * 31 + Integer.hashCode(this.textDirectionLtrIcon);
        result = result * 31 + Integer.hashCode(this.textDirectionRtlIcon);
        result = result * 31 + Integer.hashCode(this.horizontalLineLevel0Icon);
        result = result * 31 + Integer.hashCode(this.horizontalLineLevel1Icon);
        result = result * 31 + Integer.hashCode(this.removeFormattingLevel0Icon);
        result = result * 31 + Integer.hashCode(this.removeFormattingLevel1Icon);
        result = result * 31 + Integer.hashCode(this.textColorLevel0Icon);
        result = result * 31 + Integer.hashCode(this.textColorLevel1Icon);
        result = result * 31 + Integer.hashCode(this.highlightColorLevel0Icon);
        result = result * 31 + Integer.hashCode(this.highlightColorLevel1Icon);
        result = result * 31 + Integer.hashCode(this.removeOrMinusIcon);
        result = result * 31 + Integer.hashCode(this.insertOrAddIcon);
        result = result * 31 + Integer.hashCode(this.noFillColorIcon);
        // The final multiply-and-add is returned directly instead of being stored back.
        return result * 31 + Integer.hashCode(this.noFillColorLevel0Icon);
    }

    /**
     * Prints each field as name=value in declaration order, wrapped in RTEIconProvider( and a
     * closing parenthesis; the values are raw integer ids, not resource names.
     */
    @Override
    public final String toString() {
        // The builder starts with the first label so that the first value can be appended straight
        // after it.
        StringBuilder builder = new StringBuilder("RTEIconProvider(boldIcon=");
        builder.append(this.boldIcon).append(", italicIcon=").append(this.italicIcon).append(", underlineIcon=").append(this.underlineIcon).append(", strikethroughIcon=").append(this.strikethroughIcon).append(", alignLeftIcon=").append(this.alignLeftIcon).append(", alignCenterIcon=").append(this.alignCenterIcon).append(", alignRightIcon=").append(this.alignRightIcon).append(", alignJustifyIcon=").append(this.alignJustifyIcon).append(", linkIcon=").append(this.linkIcon).append(", imageIcon=").append(this.imageIcon).append(", tableIcon=").append(this.tableIcon).append(", quoteIcon=").append(this.quoteIcon).append(", moreIcon=").append(this.moreIcon).append(", indentIcon=").append(this.indentIcon).append(", outdentIcon=").append(this.outdentIcon).append(", subscriptIcon=").append(this.subscriptIcon).append(", superscriptIcon=").append(this.superscriptIcon).append(", bulletIcon=").append(this.bulletIcon).append(", numberingIcon=").append(this.numberingIcon).append(", lineHeightIcon=").append(this.lineHeightIcon).append(", headingsIcon=").append(this.headingsIcon).append(", chevronRightIcon=").append(this.chevronRightIcon).append(", chevronBottomIcon=").append(this.chevronBottomIcon).append(", textDirectionLtrIcon=").append(this.textDirectionLtrIcon).append(", textDirectionRtlIcon=").append(this.textDirectionRtlIcon).append(", horizontalLineLevel0Icon=").append(this.horizontalLineLevel0Icon).append(", horizontalLineLevel1Icon=").append(this.horizontalLineLevel1Icon).append(", removeFormattingLevel0Icon=").append(this.removeFormattingLevel0Icon).append(", removeFormattingLevel1Icon=").append(this.removeFormattingLevel1Icon).append(", textColorLevel0Icon=").append(this.textColorLevel0Icon).append(", textColorLevel1Icon=").append(this.textColorLevel1Icon).append(", highlightColorLevel0Icon=").append(this.highlightColorLevel0Icon).append(", highlightColorLevel1Icon=").append(this.highlightColorLevel1Icon).append(", removeOrMinusIcon=").append(this.removeOrMinusIcon).append(", insertOrAddIcon=").append(this.insertOrAddIcon).append(", noFillColorIcon=").append(this.noFillColorIcon).append(", noFillColorLevel0Icon=");
        // The last field and the closing parenthesis are appended in a second statement, which
        // gives the same text as a single chain would.
        builder.append(this.noFillColorLevel0Icon).append(')');
        return builder.toString();
    }
}
