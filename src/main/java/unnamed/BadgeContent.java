/*
 * Renders one row of a composition: a clickable, full-width row at least ChipMinWidth wide,
 * painted with containerColor and padded by ChipHorizontalPadding. The row holds an optional
 * rounded image box, an optional outlined icon and a weighted column with the title and an
 * optional label. The composer calls invoke with the scope, the composer and the change flags.
 * When the body runs, it emits nested layout nodes in the order row, image box, icon, column,
 * opening each with startReusableNode and closing it with end(true). uiState decides which
 * optional parts appear, bitmap fills the box, label fills the second text line and content runs
 * on click.
 */
package unnamed;

import android.graphics.Bitmap;

/**
 * Row content with an optional image, an optional icon, a title and an optional label.
 */
public final class BadgeContent implements TriArgCallback {
    /**
     * Background colour of the whole row, drawn with the rectangle shape beneath the click area
     * and the padding.
     */
    public final long containerColor;
    /**
     * Action handed to clickable, so a tap anywhere on the row runs it.
     */
    public final Function0 content;
    /**
     * Supplies hasBitmap, hasIcon and title, and is read once per invoke into a local.
     */
    public final SubformSummary uiState;
    public final Bitmap bitmap;
    public final String label;

    public BadgeContent(long containerColor, Function0 content, SubformSummary uiState, Bitmap bitmap, String label) {
        this.containerColor = containerColor;
        this.content = content;
        this.uiState = uiState;
        this.bitmap = bitmap;
        this.label = label;
    }

    @Override
    public final Object invoke(Object scope, Object composerArg, Object changedArg) {
        Composer composerParam = (Composer) composerArg;
        int changedFlags = (Integer) changedArg;
        // Only bits 0 and 4 are tested, and masked flags of exactly 16 give changed = false. For
        // example, flags 0x10 give false, while 0x11 and 0 give true. Bit 0 is passed on
        // separately, and shouldExecute decides whether the body runs.
        boolean changed = (changedFlags & 0x11) != 16;
        int changedBit = changedFlags & 1;
        ComposerImpl composer = (ComposerImpl) composerParam;
        if (composer.shouldExecute(changedBit, changed)) {
            EmptyModifier baseModifier = EmptyModifier.INSTANCE;
            // Fills the width and enforces ChipMinWidth as the minimum width.
            Modifier2 minSized = SizeModifier.defaultMinSize(SizeModifier.fillMaxWidth(baseModifier, 1.0F), FormFieldRenderer.ChipMinWidth, 0.0F, 2);
            ShapeSpec rectangle = ShapeDefaults.rectangle;
            Modifier2 withBackground = BackgroundModifier.background(minSized, this.containerColor, rectangle);
            // The modifiers wrap in the order size, background, clickable, then horizontal
            // padding. The padding therefore sits inside the coloured, clickable area.
            Modifier2 rowModifier = PaddingModifier.paddingSymmetric(ClickableModifier.clickable(15, content, withBackground, null, false), FormFieldRenderer.ChipHorizontalPadding, 0.0F, 2);
            VerticalAlignment rowAlignment = AlignmentDefaults.ROW_ALIGNMENT;
            RowLayoutMeasurePolicy rowPolicy = RememberHelper.rememberHelper(Arrangements.ROW_ARRANGEMENT, rowAlignment, composer, 48);
            // The key hash, composition locals and materialized modifier are captured before the
            // node starts, then set on it below. The box and column nodes repeat this same
            // sequence.
            int rowKeyHash = Long.hashCode(composer.compoundKeyHash);
            CompositionContext rowLocals = composer.getCurrentCompositionLocalMap();
            Modifier2 rowMaterialized = ModifierMaterializer.materialize(composer, rowModifier);
            composer.startReusableNode();
            boolean inserting = composer.inserting;
            NodeFactory constructor = LayoutNodes.CONSTRUCTOR;
            // createNode runs on the first composition and useNode when an existing node is
            // recomposed. The box and column nodes make the same choice.
            if (inserting) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            NodeUpdater setMeasurePolicy = NodeSetters.SET_MEASURE_POLICY;
            NodeUpdates.set(composer, setMeasurePolicy, rowPolicy);
            NodeUpdater setLocals = NodeSetters.SET_RESOLVED_COMPOSITION_LOCALS;
            NodeUpdates.set(composer, setLocals, rowLocals);
            Integer rowKey = rowKeyHash;
            NodeUpdater setKeyHash = NodeSetters.SET_COMPOSITE_KEY_HASH;
            NodeUpdates.set(composer, setKeyHash, rowKey);
            NodeUpdates.commitKeyHash(composer);
            NodeUpdater setModifier = NodeSetters.SET_MODIFIER;
            NodeUpdates.set(composer, setModifier, rowMaterialized);
            SubformSummary state = this.uiState;
            // The image box is emitted only when hasBitmap is set. The else branch still opens and
            // closes its own group, so both paths leave a group at this position.
            if (state.hasBitmap) {
                composer.startReplaceableGroup(-1255981401);
                // A tinted 40-unit box clipped to 6-unit rounded corners and filled with
                // BackgroundTint, so it shows even with no bitmap inside.
                Modifier2 boxModifier = BackgroundModifier.background(MiscHelpers.clip(SizeModifier.size(PaddingModifier.paddingEdges(baseModifier, 0.0F, 0.0F, 15.0F, 0.0F, 11), 40.0F), RoundedShapes.rounded(6.0F)), FormFieldRenderer.BackgroundTint, rectangle);
                MeasurePolicy boxPolicy = BoxMeasurePolicies.boxMeasurePolicy(AlignmentDefaults.BOX_ALIGNMENT, false);
                int boxKeyHash = Long.hashCode(composer.compoundKeyHash);
                CompositionContext boxLocals = composer.getCurrentCompositionLocalMap();
                Modifier2 boxMaterialized = ModifierMaterializer.materialize(composer, boxModifier);
                composer.startReusableNode();
                if (composer.inserting) {
                    composer.createNode(constructor);
                } else {
                    composer.useNode();
                }
                NodeUpdates.set(composer, setMeasurePolicy, boxPolicy);
                NodeUpdates.set(composer, setLocals, boxLocals);
                CommonHelpers.applyKeyHash(boxKeyHash, composer, setKeyHash, composer);
                NodeUpdates.set(composer, setModifier, boxMaterialized);
                Bitmap image = this.bitmap;
                // A null bitmap leaves the box empty but still tinted; only hasBitmap decides
                // whether the box exists.
                if (image == null) {
                    composer.startReplaceableGroup(1018821824);
                    composer.end(false);
                } else {
                    composer.startReplaceableGroup(1018821825);
                    AccountMapper.AnimatedImage(new BitmapHolder(image), null, SizeModifier.size(baseModifier, 40.0F), DrawingDefaults.roundBrushFactory, composer, 25008, 232);
                    composer.end(false);
                }
                // Closes the box node first, then the replaceable group opened for the hasBitmap
                // branch. Reversing the two would unbalance the groups.
                composer.end(true);
                composer.end(false);
            } else {
                composer.startReplaceableGroup(-1255328882);
                composer.end(false);
            }
            // The icon is a fixed outlined image tinted BorderTint at 30 units, and only hasIcon
            // controls whether it appears.
            if (state.hasIcon) {
                composer.startReplaceableGroup(-1255267936);
                ActionHandler7.AnimatedIcon(MiscHelpers.getOutlinedImage(), null, SizeModifier.size(PaddingModifier.paddingEdges(baseModifier, 0.0F, 0.0F, 5.0F, 0.0F, 11), 30.0F), FormFieldRenderer.BorderTint, composer, 3504, 0);
                composer.end(false);
            } else {
                composer.startReplaceableGroup(-1254946962);
                composer.end(false);
            }
            // Weight 1 with fill lets the text column take the width left over after the box and
            // the icon.
            WeightElement weightElement = new WeightElement(1.0F, true);
            ColumnLayoutMeasurePolicy columnPolicy = ComposeStateDefaults.rememberPair(Arrangements.COLUMN_ARRANGEMENT, AlignmentDefaults.COLUMN_ALIGNMENT, composer, 0);
            int columnKeyHash = Long.hashCode(composer.compoundKeyHash);
            CompositionContext columnLocals = composer.getCurrentCompositionLocalMap();
            Modifier2 columnMaterialized = ModifierMaterializer.materialize(composer, weightElement);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            NodeUpdates.set(composer, setMeasurePolicy, columnPolicy);
            NodeUpdates.set(composer, setLocals, columnLocals);
            CommonHelpers.applyKeyHash(columnKeyHash, composer, setKeyHash, composer);
            NodeUpdates.set(composer, setModifier, columnMaterialized);
            // Title in TitleTint at 14 sp. The label below uses the same text settings apart from
            // colour and size.
            ToolbarButtonBuilder.AnimatedText(state.title, null, 0L, 0L, null, null, 0L, null, null, 0L, 2, false, 1, 0, null,
                    new MentionOnboardingHolder(FormFieldRenderer.TitleTint, TextUnits.toSp(14), null, null, 0L, 0L, 0, 0L, null, 16777212), composer, 0, 12607872, 110590);
            String text = this.label;
            // label must not be null, because length() would throw; an empty label draws no second
            // line.
            if (text.length() > 0) {
                composer.startReplaceableGroup(-925166438);
                ToolbarButtonBuilder.AnimatedText(text, null, 0L, 0L, null, null, 0L, null, null, 0L, 2, false, 1, 0, null,
                        new MentionOnboardingHolder(FormFieldRenderer.HintTint, TextUnits.toSp(12), null, null, 0L, 0L, 0, 0L, null, 16777212), composer, 0, 12607872, 110590);
                composer.end(false);
            } else {
                composer.startReplaceableGroup(-924904488);
                composer.end(false);
            }
            // The first end(true) closes the column node and the second closes the row node.
            composer.end(true);
            composer.end(true);
        } else {
            // When shouldExecute declines, the composer skips to the end of this group without
            // emitting anything.
            composer.skipToGroupEnd();
        }
        return UnitValue.INSTANCE;
    }
}
