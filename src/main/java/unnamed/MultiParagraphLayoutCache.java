/*
 * Caches the layout of an AnnotatedString so repeated measurement can skip work.
 * getOrCreateParagraph keeps a single BidiCache, rebuilt when the direction changes or it goes
 * stale; layoutParagraph wraps it with width, overflow and line settings; updateLayout either
 * reuses the last TextLayoutInfo or builds a new one. computeHeight separately memoizes the height
 * for one maximum width. setDensity must supply a non-null density before any layout, since each
 * layout path requires it, and a later density change drops every cached result.
 */
package unnamed;

import java.util.List;
import java.util.Objects;

public final class MultiParagraphLayoutCache {
    public AnnotatedString text;
    public FontFamilyResolver style;
    public int maxLines;
    public boolean softWrap;
    public int overflow;
    public int lineLimit;
    public List placeholders;
    public MentionOnboardingHolder fontFamilyResolver;
    public DensityConverter density;
    /**
     * Density and font scale packed into one long, or UNSPECIFIED when no density is set; compared
     * to detect real density changes.
     */
    public long lastSize;
    /**
     * -1 means no height is cached; it pairs with cachedMaxHeight.
     */
    public int cachedMaxWidth;
    public int cachedMaxHeight;
    public BidiCache paragraph;
    public TextDirection layoutDirection;
    public TextLayoutInfo textLayoutResult;
    /**
     * Two bits per event, newest in the lowest bits: 3 for updateLayout and 1 for an invalidating
     * density change.
     */
    public long history;
    /**
     * Used only when lineLimit is above 1, to adjust constraints for the line limit.
     */
    public LayoutCache layoutCache;

    public MultiParagraphLayoutCache(AnnotatedString text, MentionOnboardingHolder fontFamilyResolver, FontFamilyResolver style, int maxLines, boolean softWrap, int overflow, int lineLimit, List placeholders) {
        this.text = text;
        this.style = style;
        this.maxLines = maxLines;
        this.softWrap = softWrap;
        this.overflow = overflow;
        this.lineLimit = lineLimit;
        this.placeholders = placeholders;
        this.lastSize = InlineDensity.UNSPECIFIED;
        this.fontFamilyResolver = fontFamilyResolver;
        this.cachedMaxWidth = -1;
        this.cachedMaxHeight = -1;
    }

    public final int computeHeight(int maxWidth, TextDirection direction) {
        int maxHeight;
        int prevMaxWidth = this.cachedMaxWidth;
        int prevMaxHeight = this.cachedMaxHeight;
        // A hit needs the same width and a filled cache; the -1 check keeps a request for width -1
        // from matching the empty state.
        if (maxWidth == prevMaxWidth && prevMaxWidth != -1) {
            return prevMaxHeight;
        }
        // Width from 0 to maxWidth and unbounded height; the line-limit step may change these.
        long constraints = SizeHelper.createConstraints(0, maxWidth, 0, Integer.MAX_VALUE);
        boolean isMultiLine = this.lineLimit > 1;
        if (isMultiLine) {
            LayoutCache cache = this.layoutCache;
            MentionOnboardingHolder resolver = this.fontFamilyResolver; 
            DensityConverter densityConverter = this.density;
            Objects.requireNonNull(densityConverter);
            var updated = LayoutCacheResolver.resolve(cache, direction, resolver, densityConverter, this.style);
            this.layoutCache = updated;
            constraints = updated.applyLineLimit(this.lineLimit, constraints);
        }
        // The paragraph height is rounded up and raised to the constraints' minimum height, so
        // 41.2 with minimum 0 gives 42.
        int height = FloatMath.ceilToInt(layoutParagraph(constraints, direction).height);
        int minHeight = Constraints2.getMinHeight(constraints);
        if (height < minHeight) {
            maxHeight = minHeight;
        } else {
            maxHeight = height;
        }
        // Only the latest width and its height are kept, so alternating widths lay out again each
        // time.
        this.cachedMaxWidth = maxWidth;
        this.cachedMaxHeight = maxHeight;
        return maxHeight;
    }

    public final ParagraphInfo layoutParagraph(long constraints, TextDirection direction) {
        BidiCache bidi = getOrCreateParagraph(direction);
        boolean softWrap = this.softWrap;
        int maxLines = this.maxLines; 
        long constrainedWidth = DBUtil.constrainWidth(constraints, bidi.getMaxIntrinsicWidth(), maxLines, softWrap);
        int resolvedOverflow;
        boolean shouldBeVisible = false;
        // With soft wrap off and maxLines of 2, 4 or 5, overflow is forced to 1; overflow below 1
        // also becomes 1. So softWrap false, maxLines 4 and overflow 3 yield 1, while softWrap
        // true and overflow 3 keep 3.
        if (!this.softWrap) {
            boolean singleLine = false;
            if (maxLines == 2 || maxLines == 4 || maxLines == 5) {
                singleLine = true;
            }
            if (singleLine) {
                shouldBeVisible = true;
            }
        }
        if (shouldBeVisible || this.overflow < 1) {
            resolvedOverflow = 1;
        } else {
            resolvedOverflow = this.overflow;
        }
        return new ParagraphInfo(bidi, constrainedWidth, resolvedOverflow, maxLines);
    }

    public final boolean updateLayout(long constraints, TextDirection direction) {
        // Pushes 3 into history, so a history of 1 becomes 7.
        history = (history << 2) | 3;
        if (lineLimit > 1) {
            LayoutCache cache = this.layoutCache;
            MentionOnboardingHolder resolver = this.fontFamilyResolver;
            DensityConverter densityConverter = this.density;
            Objects.requireNonNull(densityConverter);
            var updated = LayoutCacheResolver.resolve(cache, direction, resolver, densityConverter, this.style);
            this.layoutCache = updated;
            constraints = updated.applyLineLimit(this.lineLimit, constraints);
        }
        TextLayoutInfo layout2 = textLayoutResult;
        if (layout2 != null) {
            ParagraphInfo layout = layout2.paragraphInfo;
            TextLayoutInput input = layout2.input;
            if (!layout.paragraph.isStale()) {
                TextDirection oldDirection = input.layoutDirection;
                long oldConstraints = input.constraints;
                // The previous result is reused when its paragraph is not stale, the direction
                // matches, and the constraints are equal or share min and max width with enough
                // max height for a layout that did not overflow.
                if (direction == oldDirection && (Constraints2.areEqual(constraints, oldConstraints)
                        || Constraints2.getMaxWidth(constraints) == Constraints2.getMaxWidth(oldConstraints)
                        && Constraints2.getMinWidth(constraints) == Constraints2.getMinWidth(oldConstraints)
                        && !(Constraints2.getMaxHeight(constraints) < layout.height) && !layout.overflowed)) {
                    TextLayoutInfo layout3 = textLayoutResult;
                    // Identical constraints mean nothing changed, reported as false; otherwise
                    // only the result is rebuilt around the existing paragraph and true is
                    // returned.
                    if (Constraints2.areEqual(constraints, layout3.input.constraints)) {
                        return false;
                    }
                    TextLayoutInfo layout4 = textLayoutResult;
                    textLayoutResult = createTextLayoutResult(direction, constraints, layout4.paragraphInfo);
                    return true;
                }
            }
        }
        // Any other case lays out the paragraph again.
        ParagraphInfo paragraph = layoutParagraph(constraints, direction);
        TextLayoutInfo layout5 = createTextLayoutResult(direction, constraints, paragraph);
        textLayoutResult = layout5;
        return true;
    }

    public final void setDensity(DensityConverter density) {
        long size;
        DensityConverter prev = this.density;
        if (density != null) {
            int flags = InlineDensity.FLAGS;
            size = InlineDensity.pack(density.getDensity(), density.getFontScale());
        } else {
            size = InlineDensity.UNSPECIFIED;
        }
        // The first density is stored without invalidating anything. Later, a null density or a
        // different packed value clears the paragraph, the layout result and the height cache and
        // pushes 1 into history; an equal density changes nothing.
        if (prev == null) {
            this.density = density;
            this.lastSize = size;
        } else if (density == null || this.lastSize != size) {
            this.density = density;
            this.lastSize = size;
            this.history = (this.history << 2) | 1;
            this.paragraph = null;
            this.textLayoutResult = null;
            this.cachedMaxHeight = -1;
            this.cachedMaxWidth = -1;
        }
    }

    public final BidiCache getOrCreateParagraph(TextDirection direction) {
        BidiCache cached = this.paragraph;
        // Rebuilt when missing, when the direction differs from the last one used, or when stale;
        // null placeholders become an empty list.
        if (cached == null || direction != this.layoutDirection || cached.isStale()) {
            this.layoutDirection = direction;
            AnnotatedString text = this.text;
            MentionOnboardingHolder resolver = StateFactory.resolveForDirection(this.fontFamilyResolver, direction);
            DensityConverter densityConverter = this.density;
            Objects.requireNonNull(densityConverter);
            FontFamilyResolver style = this.style;
            List activePlaceholder = this.placeholders;
            List placeholders = activePlaceholder == null ? EmptyList.INSTANCE : activePlaceholder;
            boolean softWrap = this.softWrap;
            cached = new BidiCache(text, resolver, placeholders, densityConverter, style, softWrap);
        }
        this.paragraph = cached;
        return cached;
    }

    public final TextLayoutInfo createTextLayoutResult(TextDirection direction, long constraints, ParagraphInfo info) {
        // Width is the smaller of the paragraph's max intrinsic width and the laid-out width. With
        // 120.3 and 200 this rounds up to 121, a height of 40.0 gives 40, and the packed size is
        // then limited by the constraints.
        float min = Math.min(info.paragraph.getMaxIntrinsicWidth(), info.width);
        List placeholderList;
        TextLayoutInput input = new TextLayoutInput(this.text, this.fontFamilyResolver, (placeholderList = this.placeholders) == null ? EmptyList.INSTANCE : placeholderList, this.overflow, this.softWrap, this.maxLines, Objects.requireNonNull(this.density), direction, this.style, constraints);
        // width in the high 32 bits, height in the low 32 bits
        long paint = (((long) FloatMath.ceilToInt(min)) << 32) | (FloatMath.ceilToInt(info.height) & 0xffffffffL);
        long constrained = SizeHelper.constrain(constraints, paint);
        TextLayoutInfo final2 = new TextLayoutInfo(input, info, constrained );
        return final2;
    }

    @Override
    public final String toString() {
        // Reports only whether a result exists, plus the density description, history and the last
        // result's constraints.
        String layoutRes = "null";
        TextLayoutInfo result = this.textLayoutResult;
        if (result != null) {
            layoutRes = "<TextLayoutResult>";
        }
        String density = InlineDensity.describe(this.lastSize);      
        long history = this.history;
        TextLayoutInfo result2 = this.textLayoutResult;
        Object constraints = "null";
        if (result2 != null) {
            TextLayoutInput existingInput = result2.input;
            if (existingInput != null) {
                long obj = existingInput.constraints;
                Constraints2 prev1 = new Constraints2(obj);
                constraints = prev1;
            }
        }
        return ObjectUtils.buildStringQuint("MultiParagraphLayoutCache(textLayoutResult=", layoutRes, ", lastDensity=", density, ", history=").append(history).append(", constraints=").append(constraints).append(")").toString();
    }
}
