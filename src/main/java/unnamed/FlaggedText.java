/*
 * An immutable value holding a text string with two flags, multiline and required, all fixed at
 * construction.
 */
package unnamed;

public final class FlaggedText {
    public final String text;
    public final boolean multiline;
    public final boolean required;

    public FlaggedText(String text, boolean multiline, boolean required) {
        this.text = text;
        this.multiline = multiline;
        this.required = required;
    }
}
