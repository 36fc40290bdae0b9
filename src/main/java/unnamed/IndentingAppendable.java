/*
 * Forwards text to a delegate Appendable and puts the indent before the first character of every
 * line. atLineStart carries across calls whether the last character written was a newline, so the
 * indent for a new line is held back until something is written after it.
 */
package unnamed;

import java.io.IOException;

/**
 * An Appendable that indents each line with 2 spaces.
 */
public final class IndentingAppendable implements Appendable {
    public final Appendable delegate;
    public boolean atLineStart = true;

    public IndentingAppendable(Appendable appendable) {
        this.delegate = appendable;
    }

    @Override
    public final Appendable append(CharSequence csq) throws IOException {
        if (csq == null) {
            csq = "";
        }
        return append(csq, 0, csq.length());
    }

    @Override
    public final Appendable append(CharSequence csq, int start, int end) throws IOException {
        if (csq == null) {
            csq = "";
        }
        if (atLineStart) {
            atLineStart = false;
            delegate.append("  ");
        }
        // Example: appending "a\nb\n" from line start writes "  a\n  b\n" and leaves atLineStart
        // true. The loop stops before end-1, so a trailing newline adds no indent now and the next
        // append supplies it.
        atLineStart = end > start && csq.charAt(end - 1) == '\n';
        int lineStart = start;
        for (int i = start; i < end - 1; i++) {
            if (csq.charAt(i) == '\n') {
                delegate.append(csq, lineStart, i + 1);
                delegate.append("  ");
                lineStart = i + 1;
            }
        }
        delegate.append(csq, lineStart, end);
        return this;
    }

    @Override
    public final Appendable append(char c) throws IOException {
        if (atLineStart) {
            atLineStart = false;
            delegate.append("  ");
        }
        atLineStart = c == '\n';
        delegate.append(c);
        return this;
    }
}
