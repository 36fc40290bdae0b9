/*
 * Builds two strings once at class load: a part made by repeating "H" ten times, and a line made
 * of part, a newline and part.
 */
package unnamed;

public abstract class TextSeparators
{
    public static final String SEPARATOR_LINE;
    public static final String SEPARATOR_PART;

    static {
        SEPARATOR_PART = StringUtils2.repeat(10, "H");
        SEPARATOR_LINE = ListUtil.concat(TextSeparators.SEPARATOR_PART, "\n", TextSeparators.SEPARATOR_PART);
    }
}
