/*
 * Base class for renderers that write an HTML tag's output into a SpannableStringBuilder.
 * Subclasses must implement render for a start and end position, may override apply (a no-op by
 * default), and share the HtmlSpanRenderer set through setParent.
 */
package unnamed;

import android.text.SpannableStringBuilder;

public abstract class SpannableRenderer {
    public HtmlSpanRenderer parent;

    public void apply(HtmlTagNode tag, SpannableStringBuilder builder, RenderState node) {
    }

    public final void appendLineBreak(SpannableStringBuilder builder) {
        builder.length();
        // parent.getClass() throws NullPointerException when setParent has not been called, before
        // the newline is appended.
        parent.getClass();
        builder.append("\n");
    }

    public boolean isSpanOwner() {
        return this instanceof SpanOwner;
    }

    public void setParent(HtmlSpanRenderer parent) {
        this.parent = parent;
    }

    public abstract void render(HtmlTagNode tag, SpannableStringBuilder builder, int start, int end, RenderState node);
}
