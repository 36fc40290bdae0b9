/*
 * Places the measured pieces of one layout inside a PlacementScope, and moves the title between
 * two positions as fraction changes. The constructor only stores the pieces, the layout size and
 * the spec; invoke does all the work. It places pieces in order: background, leading, title,
 * leading secondary, content, overlay, trailing secondary, trailing, then bottom. Every piece
 * except the bottom one is positioned within a band equal to the layout height minus the bottom
 * piece's height. The bottom piece sits directly under that band.
 */
package unnamed;

public final class ConstraintPlacement implements UnaryFunction {
    public final ConstraintSpec spec;
    public final int layoutHeight;
    public final int layoutWidth;

    public final Dimensions2 leadingPlaceable;
    public final Dimensions2 trailingPlaceable;
    public final Dimensions2 leadingSecondaryPlaceable;
    public final Dimensions2 trailingSecondaryPlaceable;
    public final Dimensions2 contentPlaceable;

    /**
     * value is read when invoke runs, not at construction, and may be null; in that case no title
     * is placed.
     */
    public final ResultHolder2 titleHolder;
    public final Dimensions2 overlayPlaceable;
    public final Dimensions2 backgroundPlaceable;
    public final Dimensions2 bottomPlaceable;
    public final ViewCreator measureScope;

    /**
     * fraction blends the title between its start and end positions in invoke, and the code does
     * not clamp it.
     */
    public final float fraction;

    public ConstraintPlacement(final ConstraintSpec spec, final int layoutHeight, final int layoutWidth, final Dimensions2 leadingPlaceable, final Dimensions2 trailingPlaceable, final Dimensions2 leadingSecondaryPlaceable, final Dimensions2 trailingSecondaryPlaceable, final Dimensions2 contentPlaceable, final ResultHolder2 titleHolder, final Dimensions2 overlayPlaceable, final Dimensions2 backgroundPlaceable, final Dimensions2 bottomPlaceable, final ViewCreator measureScope, final float fraction) {
        super();
        this.spec = spec;
        this.layoutHeight = layoutHeight;
        this.layoutWidth = layoutWidth;
        this.leadingPlaceable = leadingPlaceable;
        this.trailingPlaceable = trailingPlaceable;
        this.leadingSecondaryPlaceable = leadingSecondaryPlaceable;
        this.trailingSecondaryPlaceable = trailingSecondaryPlaceable;
        this.contentPlaceable = contentPlaceable;
        this.titleHolder = titleHolder;
        this.overlayPlaceable = overlayPlaceable;
        this.backgroundPlaceable = backgroundPlaceable;
        this.bottomPlaceable = bottomPlaceable;
        this.measureScope = measureScope;
        this.fraction = fraction;
    }

	@Override
    public final Object invoke(final Object o) {
        final PlacementScope placementScope = (PlacementScope)o;
        final Dimensions2 title = (Dimensions2) this.titleHolder.value;
        final ConstraintSpec spec = this.spec;
        final FloatSupplierAdapter primaryAlpha = spec.primaryAlpha;
        final FloatSupplierAdapter secondaryAlpha = spec.secondaryAlpha;
        final float density = placementScope.getDensity();
        final TextDirection layoutDirection = this.measureScope.getLayoutDirection();
        final float padding = spec.horizontalPadding;
        // Scaled by density into pixels, the same way the insets are scaled below.
        final float paddingPx = placementScope.getDensity() * padding;
        final CutoutConfig alignment = spec.alignment;
        final MeasureProvider insets = spec.insets;
        // The background goes first and at the origin, ahead of every other piece.
        placementScope.place(this.backgroundPlaceable, 0, 0, 0.0f);
        final Dimensions2 bottom = this.bottomPlaceable;
        int bottomHeight;
        if (bottom != null) {
            bottomHeight = bottom.height;
        }
        else {
            bottomHeight = 0;
        }
        // The side pieces are centered in this band rather than in the full height, which keeps
        // them above the bottom piece. For example, layoutHeight 120 with a 56 px bottom piece
        // gives contentHeight 64.
        final int contentHeight = this.layoutHeight - bottomHeight;
        final int topInset = DiffCallbackBase.roundToInt(insets.topInset() * density);
        final Dimensions2 leading = this.leadingPlaceable;
        if (leading != null) {
            // Centered in the band: with contentHeight 64 and a piece 24 px tall, y = round(40 /
            // 2) = 20.
            PlacementScope.placeRelative(placementScope, leading, 0, Math.round((contentHeight - leading.height) / 2.0f * 1.0f));
        }
        final int width = this.layoutWidth;
        final Dimensions2 trailing = this.trailingPlaceable;
        if (title != null) {
            int titleTop;
            if (spec.centerVertically) {
                titleTop = Math.round((contentHeight - title.height) / 2.0f * 1.0f);
            }
            else {
                titleTop = topInset;
            }
            // lerpInt blends titleTop with minus half the title height using fraction, the same
            // fraction that drives the horizontal position below.
            final int titleY = StyleResolver.lerpInt(titleTop, this.fraction, -(title.height / 2));
            float leftSpace = DragCallback.leftInset(insets, layoutDirection) * density;
            final float rightInset = DragCallback.rightInset(insets, layoutDirection) * density;
            float leftInset;
            if (leading == null) {
                leftInset = leftSpace;
            }
            else {
                // leftInset keeps the raw scaled inset. leftSpace becomes the leading piece's
                // width plus any inset left over after the padding, and is never less than that
                // width. With width 48, inset 16 px and padding 4 px this gives 48 + 12 = 60; an
                // inset of 2 px gives 48 + 0.
                leftInset = leftSpace;
                final float leadingWidth = leading.width;
                final float remaining = leftInset - paddingPx;
                float extra;
                if (remaining < 0.0f) {
                    extra = 0.0f;
                }
                else {
                    extra = remaining;
                }
                leftSpace = leadingWidth + extra;
            }
            float rightSpace;
            if (trailing == null) {
                rightSpace = rightInset;
            }
            else {
                final float trailingWidth = trailing.width;
                final float remaining = rightInset - paddingPx;
                float extra;
                if (remaining < 0.0f) {
                    extra = 0.0f;
                }
                else {
                    extra = remaining;
                }
                // The right side follows the same rule: trailing width plus the inset beyond the
                // padding, with the extra clamped at zero.
                rightSpace = trailingWidth + extra;
            }
            float endOffset;
            if (layoutDirection == TextDirection.Ltr) {
                // Both offsets take the left-side value in left-to-right layouts and the
                // right-side value otherwise.
                endOffset = leftInset;
            }
            else {
                endOffset = rightInset;
            }
            float startOffset;
            if (layoutDirection == TextDirection.Ltr) {
                startOffset = leftSpace;
            }
            else {
                startOffset = rightSpace;
            }
            final DpValue fromAlignment = AppConfig2.startAlignment(alignment);
            final int fromWidth = title.width;
            final int occupied = DiffCallbackBase.roundToInt(leftSpace + rightSpace);
            // Start position: the title is aligned inside the width left after both side spaces,
            // then shifted past the start side space. With width 360, leftSpace 60 and rightSpace
            // 48, it is aligned in 252 px and then 60 is added in left-to-right.
            final float fromX = ((HorizontalAligner) fromAlignment).align(fromWidth, width - occupied, layoutDirection) + startOffset;
            final DpValue toAlignment = AppConfig2.endAlignment(alignment);
            final int toWidth = title.width;
            final int insetTotal = DiffCallbackBase.roundToInt(leftInset + rightInset);
            // The end position subtracts only the raw insets, so the title may use the area over
            // the side pieces. lerpFloat blends the start and end x by fraction, and the result is
            // rounded to whole pixels. This x already accounts for layoutDirection and is passed
            // to place rather than placeRelative.
            placementScope.place(title, DiffCallbackBase.roundToInt(StyleResolver.lerpFloat(fromX, ((HorizontalAligner) toAlignment).align(toWidth, width - insetTotal, layoutDirection) + endOffset, this.fraction)), titleY, 0.0f);
        }
        final Dimensions2 leadingSecondary = this.leadingSecondaryPlaceable;
        if (leadingSecondary != null) {
            int leadingX;
            if (leading != null) {
                // This piece sits right after the leading piece, or at the start edge when there
                // is none, and its layer uses secondaryAlpha.
                leadingX = leading.width;
            }
            else {
                leadingX = 0;
            }
            PlacementScope.placeWithLayer(placementScope, leadingSecondary, leadingX, ConstraintSpec.verticalPosition(0, spec, contentHeight, topInset, title, leadingSecondary), new AlignmentOffset(secondaryAlpha, 0), 4);
        }
        int leadingWidth;
        if (leading != null) {
            leadingWidth = leading.width;
        }
        else {
            leadingWidth = 0;
        }
        int secondaryWidth;
        if (leadingSecondary != null) {
            secondaryWidth = leadingSecondary.width;
        }
        else {
            secondaryWidth = 0;
        }
        // Content and overlay both begin after the leading and leading-secondary widths, for
        // example 48 + 32 = 80.
        final int contentX = secondaryWidth + leadingWidth;
        final Dimensions2 content = this.contentPlaceable;
        // contentPlaceable is placed without the null check the optional pieces get. Its y, like
        // that of the other middle pieces, comes from ConstraintSpec.verticalPosition using the
        // band height, top inset and title.
        PlacementScope.placeRelative(placementScope, content, contentX, ConstraintSpec.verticalPosition(0, spec, contentHeight, topInset, title, content));
        final Dimensions2 overlay = this.overlayPlaceable;
        if (overlay != null) {
            // The overlay shares the content's x and is placed after it, with a layer driven by
            // primaryAlpha instead of secondaryAlpha.
            PlacementScope.placeWithLayer(placementScope, overlay, contentX, ConstraintSpec.verticalPosition(0, spec, contentHeight, topInset, title, overlay), new AlignmentOffset(primaryAlpha, 1), 4);
        }
        final Dimensions2 trailingSecondary = this.trailingSecondaryPlaceable;
        if (trailingSecondary != null) {
            // This piece ends where the trailing piece begins: x = width - trailing width - its
            // own width, for example 360 - 48 - 32 = 280.
            PlacementScope.placeWithLayer(placementScope, trailingSecondary, width - (trailing != null ? trailing.width : 0) - trailingSecondary.width, ConstraintSpec.verticalPosition(0, spec, contentHeight, topInset, title, trailingSecondary), new AlignmentOffset(secondaryAlpha, 2), 4);
        }
        if (trailing != null) {
            PlacementScope.placeRelative(placementScope, trailing, width - trailing.width, Math.round((contentHeight - trailing.height) / 2.0f * 1.0f));
        }
        if (bottom != null) {
            // The bottom piece is placed at x 0 and y = contentHeight, directly under the band.
            PlacementScope.placeRelative(placementScope, bottom, 0, contentHeight);
        }
        return UnitValue.INSTANCE;
    }
}
