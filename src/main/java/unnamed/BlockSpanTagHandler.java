/*
 * Renders an HTML-like tag node into a SpannableStringBuilder in one of two modes chosen by kind.
 * Kind 1 resolves a ParagraphStyle for the node through the SeiReader and adds top and bottom
 * block margins as BlockMarginSpan ranges. It also pushes a SpanScope onto the reader's span stack
 * so the style can cover the element's text. Kind 0 forwards render and setParent to a TagRenderer
 * held in delegate and follows its output with appendLineBreak. render takes n as the element's
 * start offset and the builder's current length as its end.
 */
package unnamed;

import android.text.SpannableStringBuilder;

import java.util.Stack;

public class BlockSpanTagHandler extends SpannableRenderer
{
    public final int kind;
    /**
     * Holds a ParagraphStyle for kind 1 and a TagRenderer for kind 0; the int constructor leaves
     * it null for any kind other than 1.
     */
    public Object delegate;

    public BlockSpanTagHandler(final int kind) {
        super();
        this.kind = kind;
        switch (kind) {
            case 1: {
                this.delegate = new ParagraphStyle();
                return;
            }
            default: {
                return;
            }
        }
    }

    public BlockSpanTagHandler(final ParagraphStyle paragraphStyle) {
        super();
        this.kind = 1;
        this.delegate = paragraphStyle;
    }

    @Override
    public void apply(final HtmlTagNode htmlTagNode, final SpannableStringBuilder spannableStringBuilder, final SeiReader seiReader) {
        switch (this.kind) {
            case 1: {
                final ParagraphStyle paragraphStyle = seiReader.apply(htmlTagNode, this.getParagraphStyle());
                // The newline keeps a block element from starting on the same line as earlier
                // text; it is skipped on an empty builder or when the text already ends in a
                // newline.
                if (spannableStringBuilder.length() > 0 && paragraphStyle.display == LayoutMode.BLOCK && spannableStringBuilder.charAt(spannableStringBuilder.length() - 1) != '\n') {
                    spannableStringBuilder.append('\n');
                }
                // A margin triple holds an Integer pixel size, a Float size and a SizeUnit. PX
                // uses the Integer and any other unit the Float, and only positive values add a
                // span: (8, 0.0f, PX) adds an 8-pixel margin, while (0, 1.5f, PX) adds none.
                final ObjectTriple regularMargin = paragraphStyle.marginTop;
                if (regularMargin == null) {
                    break;
                }
                final SizeUnit sizeUnit = (SizeUnit)regularMargin.third;
                final Integer n = (Integer)regularMargin.first;
                final Float n2 = (Float)regularMargin.second;
                if (sizeUnit == SizeUnit.PX) {
                    if (n > 0) {
                        appendLineBreak(spannableStringBuilder);
                        // The margin span covers only the builder's final character, from length -
                        // 1 to length, right after appendLineBreak.
                        seiReader.referUiNode(spannableStringBuilder.length() - 1, spannableStringBuilder.length(), new BlockMarginSpan(n));
                        return;
                    }
                    break;
                }
                else {
                    if (n2 > 0.0f) {
                        appendLineBreak(spannableStringBuilder);
                        seiReader.referUiNode(spannableStringBuilder.length() - 1, spannableStringBuilder.length(), new BlockMarginSpan(n2));
                    }
                    break;
                }
            }
            default: {
                break;
            }
        }
    }

    @Override
    public final void render(final HtmlTagNode htmlTagNode, final SpannableStringBuilder spannableStringBuilder, final int n, final int n2, final SeiReader seiReader) {
        switch (this.kind) {
            case 0: {
                ((TagRenderer)this.delegate).render(htmlTagNode, spannableStringBuilder, n, n2, seiReader);
                appendLineBreak(spannableStringBuilder);
                return;
            }
            default: {
                this.pushSpanScope(htmlTagNode, spannableStringBuilder, n, n2, seiReader.apply(htmlTagNode, this.getParagraphStyle()), seiReader);
                return;
            }
        }
    }

    @Override
    public void setParent(final HtmlSpanRenderer parent) {
        switch (this.kind) {
            case 0: {
                // Kind 0 sets the parent both on this handler and on the delegate TagRenderer;
                // other kinds use the inherited setParent.
                this.parent = parent;
                ((TagRenderer)this.delegate).setParent(parent);
                return;
            }
            default: {
                super.setParent(parent);
                return;
            }
        }
    }

    /**
     * Only valid while delegate holds a ParagraphStyle; once a kind 0 delegate holds a
     * TagRenderer, this cast throws ClassCastException.
     */
    public ParagraphStyle getParagraphStyle() {
        return (ParagraphStyle)this.delegate;
    }

    public void pushSpanScope(final HtmlTagNode htmlTagNode, final SpannableStringBuilder spannableStringBuilder, final int n, final int n2, final ParagraphStyle paragraphStyle, final SeiReader seiReader) {
        // Bottom margins apply only to BLOCK display and follow the same Integer-for-PX,
        // Float-otherwise rule as the top margin in apply.
        if (paragraphStyle.display == LayoutMode.BLOCK) {
            final ObjectTriple regularMargin = paragraphStyle.marginBottom;
            if (regularMargin != null) {
                final SizeUnit sizeUnit = (SizeUnit)regularMargin.third;
                final Integer n3 = (Integer)regularMargin.first;
                final Float n4 = (Float)regularMargin.second;
                if (sizeUnit == SizeUnit.PX) {
                    if (n3 > 0) {
                        seiReader.referUiNode(spannableStringBuilder.length() - 1, spannableStringBuilder.length(), new BlockMarginSpan(n3));
                    }
                }
                else if (n4 > 0.0f) {
                    seiReader.referUiNode(spannableStringBuilder.length() - 1, spannableStringBuilder.length(), new BlockMarginSpan(n4));
                }
            }
        }
        // A scope is pushed only when the element produced text: with n = 5 and length 9 the scope
        // covers 5 to 9, and with length 5 nothing is pushed.
        if (spannableStringBuilder.length() > n) {
            // The owner is read through parent, so setParent must have run before render.
            final SpanOwner owner = (SpanOwner)((ActionCallback2)this.parent.host).spanOwner;
            final int length = spannableStringBuilder.length();
            final SpanScope spanScope = new SpanScope();
            spanScope.owner = owner;
            spanScope.style = paragraphStyle;
            spanScope.start = n;
            spanScope.end = length;
            ((Stack)seiReader.spanStack).push(spanScope);
            return;
        }
        spannableStringBuilder.length();
    }
}
