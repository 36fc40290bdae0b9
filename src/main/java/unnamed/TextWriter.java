/*
 * Appends text to an AnnotatedStringBuilder and records the last char written and the running
 * count of chars appended in position. mark is not changed by either method.
 */
package unnamed;

public final class TextWriter {
    public char lastChar;
    public int mark;
    public int position;
    public final AnnotatedStringBuilder output;

    public TextWriter(AnnotatedStringBuilder annotatedStringBuilder) {
        this.output = annotatedStringBuilder;
    }

    public final void appendNewline() {
        StringBuilder sb = this.output.text;
        // The newline goes straight into the builder's text rather than through appendText, and is
        // still counted in position.
        sb.append('\n');
        this.lastChar = '\n';
        this.position++;
    }

    public final void append(String str) {
        str.getClass();
        // An empty string is skipped: it would leave lastChar unchanged, and charAt(length - 1)
        // would throw.
        if (str.length() == 0) {
            return;
        }
        this.output.appendText(str);
        this.lastChar = str.charAt(str.length() - 1);
        this.position += str.length();
    }
}
