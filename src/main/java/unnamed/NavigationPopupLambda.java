/*
 * Two composable callbacks share this three-argument class, and the kind field set by each
 * constructor picks between them. Kind 0 is a measure block for a popup. It measures the content
 * and places it beside an anchor's bounds or a custom position, within the window's maximum
 * constraints. It then computes a transform origin and writes it into stateHolder. Kind 1 draws a
 * signature pad: a bordered box three times wider than tall, with a pointer handler and a canvas
 * that share the drawn path in stateHolder, a hint until isSigned turns true, and an effect keyed
 * on the current path.
 */
package unnamed;

import android.util.Log;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

import com.zoho.creator.ui.form.R;

public final class NavigationPopupLambda implements TriArgCallback {
    /**
     * The anchor StateHolder5 for kind 0, or the ThemeHolder for kind 1.
     */
    public final Object primary;
    /**
     * A scale factor multiplied into kind 0's padding (16) and nudges (5 and 10), and handed to
     * the draw callbacks in kind 1.
     */
    public final float offset;
    /**
     * For kind 0, an optional ColorScheme whose packed position overrides the anchor center; for
     * kind 1, the onAction callback.
     */
    public final Object secondary;
    /**
     * For kind 0, the layout TextDirection; for kind 1, the isSigned MutableState.
     */
    public final Object tertiary;
    /**
     * Kind 0 writes the computed transform origin here; kind 1 keeps the drawn path here.
     */
    public final MutableState stateHolder;
    /**
     * Picks the branch in invoke: 0 runs the popup layout, and any other value runs the signature
     * pad.
     */
    public final int kind;

    public NavigationPopupLambda(StateHolder5 primary, float offset, ColorScheme secondary, TextDirection tertiary, MutableState stateHolder) {
        this.kind = 0;
        this.primary = primary;
        this.offset = offset;
        this.secondary = secondary;
        this.tertiary = tertiary;
        this.stateHolder = stateHolder;
    }

    /**
     * Watch the argument order: the fourth argument becomes stateHolder (the path) and the fifth
     * becomes tertiary (isSigned).
     */
    public NavigationPopupLambda(ThemeHolder primary, float offset, UnaryFunction secondary, MutableState stateHolder, MutableState tertiary) {
        this.kind = 1;
        this.primary = primary;
        this.offset = offset;
        this.secondary = secondary;
        this.stateHolder = stateHolder;
        this.tertiary = tertiary;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        int kind = this.kind;
        Object tertiary = this.tertiary;
        Object secondary = this.secondary;
        Object primary = this.primary;
        switch (kind) {
            case 0: {
                StateHolder5 anchor = (StateHolder5) primary;
                ColorScheme customPosition = (ColorScheme) secondary;
                TextDirection layoutDirection = (TextDirection) tertiary;
                MeasureScope measureScope = (MeasureScope) obj;
                Measurable measurable = (Measurable) obj2;
                Constraints constraints = (Constraints) obj3;
                // These getClass() calls make a null scope or measurable fail fast.
                measureScope.getClass();
                measurable.getClass();
                // Content is measured with the incoming constraints unchanged, so it may grow as
                // large as the window allows.
                Placeable placeable = measurable.measure(constraints.value);
                long constraintsValue = constraints.value;
                float maxWidth = Constraints.getMaxWidth(constraintsValue);
                float maxHeight = Constraints.getMaxHeight(constraintsValue);
                // Packs two floats into one long, with width bits in the high 32 and height bits
                // in the low 32. placeableSize uses the same layout, and both are unpacked below
                // with >> 32 and & 0xffffffffL.
                long maxSize = (long) Float.floatToRawIntBits(maxWidth) << 32 | Float.floatToRawIntBits(maxHeight) & 0xffffffffL;
                float placeableWidth = placeable.width;
                float placeableHeight = placeable.height;
                long packedWidth = Float.floatToRawIntBits(placeableWidth);
                long placeableSize = Float.floatToRawIntBits(placeableHeight) & 0xffffffffL | packedWidth << 32;
                float offset = this.offset;
                // Edge margin kept from the window border; for example, offset 2.0 gives 32 units
                // of padding.
                float padding = 16.0F * offset;
                ViewBounds bounds = (ViewBounds) anchor.bounds;
                int[] location = (int[]) bounds.location;
                float left = location[0];
                // The anchor center is its window location plus half its size; for example, left
                // 100 and width 200 give centerX 200.
                float centerX = bounds.width / 2.0F + left;
                float top = location[1];
                float originY = bounds.height / 2.0F + top;
                float originX;
                // A custom position supplies originX from its high 32 bits; without one, the
                // anchor's horizontal center is used.
                if (customPosition != null) {
                    originX = Float.intBitsToFloat((int) (customPosition.position >> 32));
                } else {
                    originX = centerX;
                    centerX = originX;
                }
                // Keep the popup inside the window: prefer the right of the origin, then the left, then a fallback
                int widthBits = (int) (placeableSize >> 32);
                float right = Float.intBitsToFloat(widthBits) + originX + padding;
                int maxWidthBits = (int) (maxSize >> 32);
                float x;
                // Worked example: window 1080, popup 400, padding 32, origin 700. The right edge
                // would be 1132, past 1080. The left test gives 700-400-32=268, which is at least
                // 0, so x becomes 300.
                if (right <= Float.intBitsToFloat(maxWidthBits)) {
                    x = originX;
                } else if (originX - Float.intBitsToFloat(widthBits) - padding >= 0.0F) {
                    x = originX - Float.intBitsToFloat(widthBits);
                } else if (customPosition != null) {
                    // With a custom position and no room on either side, the popup is pinned at
                    // the left padding.
                    x = padding;
                } else {
                    // Without a custom position, x = max - w - (max - w)/2, which centers the
                    // popup; for example, window 1080 and popup 1000 give 80 free and x 40.
                    float freeWidth = Float.intBitsToFloat(maxWidthBits) - Float.intBitsToFloat(widthBits);
                    x = Float.intBitsToFloat(maxWidthBits) - Float.intBitsToFloat(widthBits) - freeWidth / 2.0F;
                }
                if (customPosition != null) {
                    // The vertical origin comes from the custom position's low 32 bits; otherwise
                    // the anchor's vertical center stays.
                    originY = Float.intBitsToFloat((int) (customPosition.position & 0xffffffffL));
                }
                int heightBits = (int) (placeableSize & 0xffffffffL);
                float bottom = Float.intBitsToFloat(heightBits) + originY + padding;
                int maxHeightBits = (int) (maxSize & 0xffffffffL);
                float y;
                // Vertically the rules match the horizontal ones: below the origin if it fits,
                // else above, else centered for anchors or at the padding for custom positions.
                if (bottom <= Float.intBitsToFloat(maxHeightBits)) {
                    y = originY;
                } else if (originY - Float.intBitsToFloat(heightBits) - padding >= 0.0F) {
                    y = originY - Float.intBitsToFloat(heightBits);
                } else if (customPosition == null) {
                    float freeHeight = Float.intBitsToFloat(maxHeightBits) - Float.intBitsToFloat(heightBits);
                    y = Float.intBitsToFloat(maxHeightBits) - Float.intBitsToFloat(heightBits) - freeHeight / 2.0F;
                } else {
                    y = padding;
                }
                // Only anchor-based placement gets this nudge, applied after the fit checks. For
                // example, offset 2 moves the popup 10 right and 20 down.
                if (customPosition == null) {
                    x = 5.0F * offset + x;
                    y += 10.0F * offset;
                }
                // In right-to-left layouts x is mirrored across the window; for example, window
                // 1080, popup 400 and x 300 give 380.
                if (layoutDirection == TextDirection.Rtl) {
                    x = Float.intBitsToFloat(maxWidthBits) - x - Float.intBitsToFloat(widthBits);
                }
                // The distance is taken as a fraction of the size and then clamped to 0..1. For
                // example, an origin 300 px right of x in a 600 px popup gives 0.5, and anything
                // past 600 px gives 1.
                float fractionX = NumberRanges.coerceIn((originX - x) / Float.intBitsToFloat(widthBits), 0.0F, 1.0F);
                // When the popup sits above the origin, y is originY minus the height, so the
                // fraction is 1 and scaling starts from the popup's bottom edge. Below the origin,
                // the fraction is 0, or clamps to 0 after the nudge.
                float fractionY = NumberRanges.coerceIn((originY - y) / Float.intBitsToFloat(heightBits), 0.0F, 1.0F);
                // Logs the anchor center, x, the popup width and both fractions at error level on
                // every measure pass.
                Log.e("NavigationPopupUI",
                        centerX + ", " + x + ", " + Float.intBitsToFloat(widthBits) + ", Transform Origin X: " + fractionX + ", Y: "
                        + fractionY);
                int roundedX = MathHelpers.roundToInt(x);
                int roundedY = MathHelpers.roundToInt(y);
                // Combines both fractions into one long transform-origin value that the placement
                // and the state both use.
                long transformOrigin = TransformOrigins.of(fractionX, fractionY);
                PopupPlacement placement = new PopupPlacement(roundedX, roundedY, transformOrigin);
                TransformOriginValue originValue = new TransformOriginValue(transformOrigin);
                // The origin is also written to stateHolder, so readers of that state see the
                // value from this measure pass.
                this.stateHolder.setValue(originValue);
                int width = placeable.width;
                int height = placeable.height;
                NavigationDrawer1 placementBlock = new NavigationDrawer1(14, placeable, placement);
                // The layout reports the placeable's own size, not the window size; the block
                // built from placeable and placement does the positioning.
                return measureScope.layout(width, height, EmptyMap.INSTANCE, placementBlock);
            }

            default: {
                ThemeColorSets themeColors = ((ThemeHolder) primary).colors;
                UnaryFunction onAction = (UnaryFunction) secondary;
                MutableState isSigned = (MutableState) tertiary;
                BoxWithConstraintsScopeImpl boxWithConstraints = (BoxWithConstraintsScopeImpl) obj;
                Composer composer = (Composer) obj2;
                int changed = (Integer) obj3;
                boxWithConstraints.getClass();
                // Bits 1–2 of changed describe the scope argument. When they are 0 (unknown), they
                // are set to 4 if the composer reports a change and 2 otherwise.
                if ((changed & 6) == 0) {
                    changed |= ((ComposerImpl) composer).changed(boxWithConstraints) ? 4 : 2;
                }
                // The body is skipped only when changed & 0x13 equals 18: the argument is marked
                // unchanged (2), bit 16 is set, and force bit 1 is clear.
                boolean parametersChanged = (changed & 0x13) != 18;
                int force = changed & 1;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                boolean shouldExecute = composerImpl.shouldExecute(force, parametersChanged);
                Unit unit = Unit.INSTANCE;
                if (shouldExecute) {
                    float width = Constraints.getMaxWidth(boxWithConstraints.constraints);
                    // The pad is a third as tall as it is wide; for example, a max width of 900 px
                    // gives 300 px. Both are then converted to dp through the local density.
                    float height = width / 3.0F;
                    NullableValueFactory localDensity = PlatformLocals.localDensity;
                    float heightDp = ((Density) composerImpl.consume(localDensity)).toDp(height);
                    float widthDp = ((Density) composerImpl.consume(localDensity)).toDp(width);
                    ModifierCompanion modifier = ModifierCompanion.INSTANCE;
                    // The size is applied first, then a clip to 9-unit rounded corners, a 1-unit
                    // border in the theme outline color, and a background of color int -1.
                    Modifier3 sizedModifier = FieldUtils.clip(DpSizeBuilder.height(DpSizeBuilder.width(modifier, widthDp), heightDp), RoundedCornerShapeBuilder.roundedCorner(9.0F));
                    Modifier3 backgroundModifier = ColorUtils.background(BorderModifiers.border(1.0F, ColorUtils.intToColorLong(((ColorSet) themeColors.outline).borderColor), sizedModifier, RoundedCornerShapeBuilder.roundedCorner(9.0F)), ColorUtils.intToColorLong(-1), ShapeDefaults.RECTANGLE);
                    // The pointer handler is remembered without keys, so one instance keeps
                    // tracking the same path and isSigned state across recompositions.
                    Object pointerHandler = composerImpl.rememberedValue();
                    MutableState path = this.stateHolder;
                    EmptyMarker empty = ComposerCompanion.EMPTY;
                    if (pointerHandler == empty) {
                        pointerHandler = new PointerInputHandler2(path, isSigned, 1);
                        composerImpl.updateRememberedValue(pointerHandler);
                    }
                    Modifier3 inputModifier = PointerInputs.pointerInput(backgroundModifier, unit, (PointerInputEventHandler) pointerHandler);
                    MeasurePolicy measurePolicy = BoxLayouts.measurePolicy(Alignments.TOP_START, false);
                    int keyHash = Long.hashCode(composerImpl.compoundKeyHash);
                    CompositionLocalMap localMap = composerImpl.currentCompositionLocalMap();
                    Modifier3 materialized = ModifierMaterializer.materialize(composerImpl, inputModifier);
                    UiNodeCompanion.INSTANCE.getClass();
                    // An inline Box node: it is created while inserting and reused otherwise, then
                    // gets its measure policy, locals, key hash and modifier. The end(true) below
                    // closes it.
                    composerImpl.startReusableNode();
                    if (composerImpl.inserting) {
                        composerImpl.createNode(UiNodeFactories.CONSTRUCTOR);
                    } else {
                        composerImpl.useNode();
                    }
                    Updaters.set(composerImpl, UiNodeSetters.SET_MEASURE_POLICY, measurePolicy);
                    Updaters.set(composerImpl, UiNodeSetters.SET_RESOLVED_LOCALS, localMap);
                    Integer keyHashValue = keyHash;
                    Updaters.set(composerImpl, UiNodeSetters.SET_COMPOSITE_KEY_HASH, keyHashValue);
                    Updaters.syncCompositeKeyHash(composerImpl);
                    Updaters.set(composerImpl, UiNodeSetters.SET_MODIFIER, materialized);
                    BoxScopeInstance boxScope = BoxScopeInstance.INSTANCE;
                    Modifier3 canvasModifier = boxScope.matchParentSize();
                    float offset = this.offset;
                    boolean offsetChanged = composerImpl.changed(offset);
                    // The draw callback is rebuilt when offset changes, so the canvas always uses
                    // the current scale.
                    Object onDraw = composerImpl.rememberedValue();
                    if (offsetChanged || onDraw == empty) {
                        onDraw = new OffsetCallback(offset, path, 1);
                        composerImpl.updateRememberedValue(onDraw);
                    }
                    CanvasComposables.Canvas(canvasModifier, (UnaryFunction) onDraw, composerImpl, 0);
                    // Hint text is shown until something has been drawn
                    if (!(Boolean) isSigned.getValue()) {
                        // Each branch opens its own replace group with a distinct key, so showing
                        // or hiding the hint does not shift the slots around it.
                        composerImpl.startReplaceGroup(1442511674);
                        String hint = StringResources.stringResource(R.string.form_label_drawsignhere, composerImpl);
                        long hintColor = ColorUtils.intToColorLong(((ColorSet) themeColors.text).hintTextColor);
                        long fontSize = TextUnits.sp(16);
                        TextComposables.Text(hint, DragCallback.padding(boxScope.align(modifier, Alignments.CENTER), 16.0F), hintColor, fontSize, null, null, 0L, null, new TextStyleProvider(3), 0L, 0,
                                false, 0, 0, null, null, composerImpl, 24576, 0, 261096);
                        composerImpl.end(false);
                    } else {
                        composerImpl.startReplaceGroup(1442982285);
                        composerImpl.end(false);
                    }
                    composerImpl.end(true);
                    DrawnPath currentPath = (DrawnPath) path.getValue();
                    // The single | makes every changed() call run, keeping the composer's slot
                    // reads in order. The action is rebuilt whenever size, offset or onAction
                    // change.
                    boolean invalid = composerImpl.changed(width) | composerImpl.changed(height) | composerImpl.changed(offset) | composerImpl.changed(onAction);
                    Object effect = composerImpl.rememberedValue();
                    if (invalid || effect == empty) {
                        DrawScopeAction drawAction = new DrawScopeAction(width, height, onAction, isSigned, offset, path, null);
                        composerImpl.updateRememberedValue(drawAction);
                        effect = drawAction;
                    }
                    // The effect receives the current path value as its key, alongside the
                    // remembered action.
                    Effects.launchedEffect(composerImpl, (TwoArgFunction) effect, currentPath);
                } else {
                    // When nothing changed, the whole group is skipped and the previous output
                    // stays.
                    composerImpl.skipToGroupEnd();
                }
                return unit;
            }
        }
    }
}
