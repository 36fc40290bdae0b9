/*
 * A layout modifier that limits a child's height to sizes derived from a text style's line
 * positions. On attach and on observe, the style is resolved against the layout direction, and
 * observe also resolves the font. The needsUpdate flag means minSize and maxSize must be
 * recomputed by measuring three lines of text, and measure and the intrinsic width methods do this
 * lazily before they use the bounds. measure then coerces the derived sizes into the incoming
 * height constraints and measures the child with those limits.
 */
package unnamed;

public final class StyleSizeModifier extends ModifierNode implements LocalConsumerNode, MeasurePolicy2, DelegateHolder
{
    /**
     * The inputs sizeForLines uses for the lower and upper bound; the lower bound is computed with
     * fallback 1 and the upper with Integer.MAX_VALUE.
     */
    public int minInput;
    public int maxInput;
    /**
     * The style as given; resolvedStyle is this style with defaults filled in for the layout
     * direction. resolvedStyle is null before attach or observe and after reset, and
     * getResolvedStyle throws in that state.
     */
    public MentionOnboardingHolder baseStyle;
    public MentionOnboardingHolder resolvedStyle;
    /**
     * The result of font resolution in onObserve; when it is non-null, onDetach registers another
     * observer.
     */
    public ResolvedFont layoutModifier;
    /**
     * The derived bounds. In measure, -1 leaves the matching constraint unchanged, and
     * updateBounds turns a negative min into 0 and a -1 max into Integer.MAX_VALUE.
     */
    public int minSize;
    public int maxSize;
    /**
     * Set whenever the style, the font or the attachment changes, so the next measurement
     * recomputes both bounds.
     */
    public boolean needsUpdate;

    @Override
    public final void onAttach() {
        this.resolvedStyle = StateFactory.resolveDefaults(this.baseStyle, CurrencyContent.requireLayoutNode(this).layoutDirection);
        this.needsUpdate = true;
        // Requests a remeasure so that the newly resolved style takes effect.
        DrawableLoader.invalidateMeasurement(this);
    }

    @Override
    public final void onDetach() {
        if (this.layoutModifier != null) {
            InsertionAdapterBase.observeReads(this, new FontStateObserver(this, 1));
        }
        this.needsUpdate = true;
        DrawableLoader.invalidateMeasurement(this);
    }

    @Override
    public final boolean canUpdate() {
        return false;
    }

    @Override
    public final void onObserve() {
        final FontFamilyResolver fontFamilyResolver = (FontFamilyResolver)CurrencyContent.currentValueOf(this, DensityLocal.FONT_FAMILY_RESOLVER);
        this.resolvedStyle = StateFactory.resolveDefaults(this.baseStyle, CurrencyContent.requireLayoutNode(this).layoutDirection);
        final FontSource source = this.getResolvedStyle().spanStyle.fontFamily;
        final FontWeight weight = this.getResolvedStyle().spanStyle.fontWeight;
        // A missing weight, style or synthesis falls back to FontWeight.DEFAULT, 0 or 65535 before
        // the font is resolved.
        final FontWeight h = weight == null ? FontWeight.DEFAULT : weight;
        final FontStyleValue fontStyle = this.getResolvedStyle().spanStyle.fontStyle;
        final int style = fontStyle != null ? fontStyle.value : 0;
        final FontSynthesisValue synthesis = this.getResolvedStyle().spanStyle.fontSynthesis;
        final int a = synthesis != null ? synthesis.value : 65535;
        this.layoutModifier = ((FontLoader)fontFamilyResolver).resolve(source, h, style, a);
        InsertionAdapterBase.observeReads(this, new FontStateObserver(this, 0));
        this.needsUpdate = true;
    }

    @Override
    public final void onReset() {
        this.resolvedStyle = null;
        this.layoutModifier = null;
        this.needsUpdate = false;
    }

    public final void resolveSizeBounds(final ViewCreator viewCreator, final MentionOnboardingHolder mentionOnboardingHolder, final FontFamilyResolver fontFamilyResolver) {
        // measures three lines of the style to derive the line-based bounds
        final ReportViewModel result = ParagraphMeasurer.measure(mentionOnboardingHolder, viewCreator, fontFamilyResolver, 3, true);
        final TextLayoutWrapper layout = result.layout;
        // The tops of the three measured lines are the inputs that sizeForLines combines with
        // minInput or maxInput.
        final float top0 = layout.lineTop(0);
        final float top1 = layout.lineTop(1);
        final float top2 = layout.lineTop(2);
        this.minSize = BaseAuthHandler.sizeForLines(top0, top1, top2, this.minInput, 1);
        this.maxSize = BaseAuthHandler.sizeForLines(top0, top1, top2, this.maxInput, Integer.MAX_VALUE);
    }

    public final void updateBounds(final IntrinsicMeasureScope intrinsicMeasureScope) {
        if (this.needsUpdate) {
            // The scope is cast to ViewCreator, so any scope passed in must also be one.
            this.resolveSizeBounds((ViewCreator)intrinsicMeasureScope, this.getResolvedStyle(), (FontFamilyResolver)CurrencyContent.currentValueOf(this, DensityLocal.FONT_FAMILY_RESOLVER));
            this.needsUpdate = false;
        }
        int minSize2;
        // This normalisation runs after any recompute. For example, minSize -1 becomes 0 and
        // maxSize -1 becomes Integer.MAX_VALUE.
        if ((minSize2 = this.minSize) < 0) {
            minSize2 = 0;
        }
        this.minSize = minSize2;
        int maxSize2;
        if ((maxSize2 = this.maxSize) == -1) {
            maxSize2 = Integer.MAX_VALUE;
        }
        this.maxSize = maxSize2;
    }

    public final MentionOnboardingHolder getResolvedStyle() {
        final MentionOnboardingHolder resolvedStyle = this.resolvedStyle;
        if (resolvedStyle == null) {
            throw ChildViews.illegalState("Resolved style is not set.");
        }
        return resolvedStyle;
    }

    @Override
    public final MeasureResult measure(final ViewCreator viewCreator, final Measurable measurable, long constraints) {
        if (this.needsUpdate) {
            this.resolveSizeBounds(viewCreator, this.getResolvedStyle(), (FontFamilyResolver)CurrencyContent.currentValueOf(this, DensityLocal.FONT_FAMILY_RESOLVER));
            this.needsUpdate = false;
        }
        int min = Constraints2.minHeight(constraints);
        int minHeight = min;
        // coerceIn keeps the derived size between the constraint's minimum and maximum height. For
        // example, constraints 0..500 with minSize 600 give minHeight 500, and maxSize -1 leaves
        // maxHeight at 500.
        if (this.minSize != -1) {
            minHeight = ButtonContent.coerceIn(this.minSize, Constraints2.minHeight(constraints), Constraints2.maxHeight(constraints));
        }
        int maxHeight = Constraints2.maxHeight(constraints);
        if (this.maxSize != -1) {
            maxHeight = ButtonContent.coerceIn(this.maxSize, Constraints2.minHeight(constraints), Constraints2.maxHeight(constraints));
        }
        constraints = Constraints2.copy(constraints, 0, 0, minHeight, maxHeight, 3);
        final Dimensions2 placeable = measurable.measure(constraints);
        // The layout takes the child's measured width and height and places the child through the
        // placement lambda.
        return viewCreator.layout(placeable.width, placeable.height, ComposeDefaults.EMPTY_MAP, new PlacementLambdaFactory(placeable, 9));
    }

    @Override
    public final void invalidate() {
        this.needsUpdate = true;
        DrawableLoader.invalidateMeasurement(this);
    }

    @Override
    public final int maxIntrinsicWidth(final IntrinsicMeasureScope intrinsicMeasureScope, final Measurable measurable, final int size) {
        this.updateBounds(intrinsicMeasureScope);
        // When both bounds are equal, that value is returned without asking the child; after
        // updateBounds, neither bound can be -1.
        if (this.minSize == this.maxSize) {
            return this.minSize;
        }
        int a = measurable.maxIntrinsicWidth(size);
        final int minSize = this.minSize;
        final int maxSize = this.maxSize;
        // The child's width is clamped with the minimum checked first and the maximum second. For
        // example, bounds 20..100 turn a child width of 150 into 100 and a width of 5 into 20.
        if (a < minSize) {
            a = minSize;
        }
        if (a > maxSize) {
            return maxSize;
        }
        return a;
    }

    @Override
    public final int minIntrinsicWidth(final IntrinsicMeasureScope intrinsicMeasureScope, final Measurable measurable, final int size) {
        this.updateBounds(intrinsicMeasureScope);
        if (this.minSize == this.maxSize) {
            return this.maxSize;
        }
        int b = measurable.minIntrinsicWidth(size);
        final int minSize = this.minSize;
        final int maxSize = this.maxSize;
        if (b < minSize) {
            b = minSize;
        }
        if (b > maxSize) {
            b = maxSize;
        }
        return b;
    }
}
