/*
 * Holds mutable text formatting values and turns the bold and italic flags into a font family with
 * a matching style.
 */
package unnamed;

public class TextStyleSpec {

    public FontFamily fontFamily;
    public boolean bold;
    public boolean italic;
    public boolean underline;
    public boolean strikethrough;
    public int fontSize;
    public int color;

    public TextStyleSpec(TextStyleSpec other) {
        this();
        other.getClass();
        this.fontFamily = other.fontFamily;
        this.bold = other.bold;
        this.italic = other.italic;
        this.underline = other.underline;
        this.strikethrough = other.strikethrough;
        this.fontSize = other.fontSize;
        this.color = other.color;
    }

    /**
     * this() runs first, so the family and color keep their defaults and only the size is
     * replaced.
     */
    public TextStyleSpec(int fontSize) {
        this();
        this.fontSize = fontSize;
    }

    /**
     * Defaults are the DEFAULT family, the mapped size for FontSize.THREE and the color -16777216,
     * which is 0xFF000000; all style flags stay false.
     */
    public TextStyleSpec() {
        fontFamily = FontFamily.DEFAULT;
        FontSizes mapping = FontSize.FontSizeMapping;
        FontSize size = FontSize.THREE;
        mapping.getClass();
        this.fontSize = FontSizes.getSize(size);
        this.color = -16777216;
    }


    public final FontFamilySpec createFont() {
        // Only bold and italic affect the style: both together give BOLD_ITALIC, one alone gives
        // BOLD or ITALIC, and neither gives REGULAR; underline and strikethrough are ignored here.
        return new FontFamilySpec(this.fontFamily, this.bold && this.italic ? FontStyle.BOLD_ITALIC : (this.bold ? FontStyle.BOLD : (this.italic ? FontStyle.ITALIC : FontStyle.REGULAR)));
    }

}
