/*
 * Captures every argument of a text-content call so it can be replayed later as a two-argument
 * function of a Composer and an Integer. classId records which constructor built it: 0 holds a
 * TextStyleProvider in style and replays ToolbarButtonBuilder.content, while 1 holds a FontWeight
 * there and replays TextBuilder.content. Each replay passes the arguments back in that callee's
 * own order. The Integer argument is only null-checked; the bit masks forwarded come from the
 * captured changedBits and defaultBits instead.
 */
package unnamed;

import java.util.Map;

public final class ComposableFunction2 implements TwoArgFunction {
    public final int classId;
    public final AnnotatedString context;
    /**
     * Typed Object because it holds a TextStyleProvider for classId 0 and a FontWeight for classId
     * 1; invoke casts it according to classId.
     */
    public final Object style;
    public final Modifier2 textStyle;
    public final Map inlineContent;
    public final long start;
    public final long end;
    public final long lineHeight;
    public final long letterSpacing;
    public final int maxLines;
    public final boolean softWrap;
    public final int minLines;
    public final int overflow;
    public final UnaryFunction onTextLayout;
    public final MentionOnboardingHolder holder;
    /**
     * Before each replay this goes through ComposeUtils.updateChangedFlags with its low bit forced
     * on; defaultBits goes through the same call unchanged, and flags is forwarded as is.
     */
    public final int changedBits;
    public final int defaultBits;
    public final int flags;

    /**
     * Builds variant 0. Its parameter order puts lineHeight before the style provider, mirroring
     * ToolbarButtonBuilder.content.
     */
    public ComposableFunction2( AnnotatedString context, Modifier2 modifier2, long j, long j2, long lineHeight, TextStyleProvider style, long letterSpacing, int maxLines, boolean softWrap, int minLines, int overflow, Map inlineContent, UnaryFunction onTextLayout, MentionOnboardingHolder holder, int i, int i2, int i3 ) {
        this.classId = 0;
        this.context = context;
        this.textStyle = modifier2;
        this.start = j;
        this.end = j2;
        this.style = style;
        this.lineHeight = lineHeight;
        this.letterSpacing = letterSpacing;
        this.maxLines = maxLines;
        this.softWrap = softWrap;
        this.minLines = minLines;
        this.overflow = overflow;
        this.inlineContent = inlineContent;
        this.onTextLayout = onTextLayout;
        this.holder = holder;
        this.changedBits = i;
        this.defaultBits = i2;
        this.flags = i3;
    }

    @Override
    public final Object invoke( Object obj, Object obj2 ) {
        int i = this.classId;
        UnitValue unitValue = UnitValue.INSTANCE;
        int i2 = this.defaultBits;
        int i3 = this.changedBits;
        Object obj3 = this.style;
        switch( i ) {
            case 0:
                TextStyleProvider styleProvider = (TextStyleProvider) obj3;
                Composer composer = (Composer) obj;
                ( (Integer) obj2 ).getClass();
                // For example, changedBits 6 becomes 7 before updateChangedFlags, because the low
                // bit is OR-ed in.
                int v0 = ComposeUtils.updateChangedFlags( i3 | 1 );
                int v02 = ComposeUtils.updateChangedFlags( i2 );
                AnnotatedString annotatedString = this.context;
                ToolbarButtonBuilder.content( annotatedString, this.textStyle, this.start, this.end, this.lineHeight, styleProvider, this.letterSpacing, this.maxLines, this.softWrap, this.minLines, this.overflow, this.inlineContent, this.onTextLayout, this.holder, composer, v0, v02, this.flags );
                return unitValue;
            default:
                FontWeight fontWeight = (FontWeight) obj3;
                Composer composer2 = (Composer) obj;
                ( (Integer) obj2 ).getClass();
                int v03 = ComposeUtils.updateChangedFlags( i3 | 1 );
                int v04 = ComposeUtils.updateChangedFlags( i2 );
                AnnotatedString annotatedString2 = this.context;
                TextBuilder.content( annotatedString2, this.textStyle, this.start, this.end, fontWeight, this.lineHeight, this.letterSpacing, this.maxLines, this.softWrap, this.minLines, this.overflow, this.inlineContent, this.onTextLayout, this.holder, composer2, v03, v04, this.flags );
                return unitValue;
        }
    }

    /**
     * Builds variant 1. Here the FontWeight sits after start and end and before lineHeight,
     * matching TextBuilder.content.
     */
    public ComposableFunction2( AnnotatedString context, Modifier2 text, long b, long b2, FontWeight fontWeight, long lineHeight, long letterSpacing, int maxLines, boolean softWrap, int minLines, int overflow, Map inlineContent, UnaryFunction onTextLayout, MentionOnboardingHolder holder, int i, int i2, int i3 ) {
        this.classId = 1;
        this.context = context;
        this.textStyle = text;
        this.start = b;
        this.end = b2;
        this.style = fontWeight;
        this.lineHeight = lineHeight;
        this.letterSpacing = letterSpacing;
        this.maxLines = maxLines;
        this.softWrap = softWrap;
        this.minLines = minLines;
        this.overflow = overflow;
        this.inlineContent = inlineContent;
        this.onTextLayout = onTextLayout;
        this.holder = holder;
        this.changedBits = i;
        this.defaultBits = i2;
        this.flags = i3;
    }
}
