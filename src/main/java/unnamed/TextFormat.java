package unnamed;

/**
 * Formatting commands; each constant carries a key string, and the key can differ from the
 * constant name, e.g. BOLD holds "strong".
 */
public enum TextFormat {

    /** Make selected text bold */
    BOLD("strong"),

    /** Make selected text italic */
    ITALIC("em"),

    /** Make selected text underline */
    UNDERLINE("underline"),

    /** Make selected text strikethrough */
    STRIKETHROUGH("strikeThrough"),

    /** Make selected text a link */
    LINK("link"),

    /** Highlight selected text */
    HIGHLIGHT("highlight"),

    /** Align selected text */
    ALIGN("align"),

    /** Set text font */
    FONTFAMILY("fontFamily"),

    /** Set text size */
    FONTSIZE("fontSize"),

    /** Set text color */
    FONTCOLOR("fontColor"),

    /** Format selected text as super script or sub script */
    SCRIPT("script"),

    /** Set line height */
    LINEHEIGHT("lineHeight"),

    /** Set indentation */
    INDENT("indent"),

    /** Set direction of text */
    DIRECTION("direction"),

    /** Make text as headings */
    HEADINGS("headings"),

    /** Clear all text formattings */
    CLEARFORMATING("clearFormatting");
    
    /**
     * Key string for this command, fixed at construction.
     */
    private final String value;
    
    public final String getValue() {
        return this.value;
    }
    
    private TextFormat(String value) {
        this.value = value;
    }
}
