/*
 * Composes one item of a grouped detail page as a vertical column, padded and adjusted for the
 * first and last slot of a group. Render either draws a header through DetailViewComposables or
 * hands a ContentCacheKey to RenderCard. RenderCard wraps the entry in a bordered, coloured box
 * whose corners round only at the group's outer edges, and delegates the entry itself to
 * headerRenderer. Both methods start a restart group, compute change flags, emit a layout node or
 * skip, then register a restart block.
 */
package unnamed;

import com.zoho.creator.ui.base.compose.util.ComposeExtensionsKt;
import com.zoho.creator.ui.report.base.R;

public final class CardRenderer {
    public final ComposeItemRenderer headerRenderer;
    public final RecordScreenController theme;

    public CardRenderer(RecordScreenController theme) {
        this.theme = theme;
        this.headerRenderer = new ComposeItemRenderer(theme);
    }

    /**
     * The low bits of i carry caller flags; the change checks below add two bits per argument, the
     * higher bit meaning that argument changed.
     */
    public final void Render(Modifier2 modifier, CachedItem cachedItem, PageSlotState pageSlotState, UiComposer composer, final int i) {
        cachedItem.getClass();
        ItemContent content = cachedItem.content;
        pageSlotState.getClass();
        UiComposerImpl composerImpl = (UiComposerImpl) composer;
        composerImpl.startRestartGroup(294232129);
        // Each argument gets a pair: modifier 2/4, cachedItem 16/32, pageSlotState 128/256, this
        // 1024/2048, the higher value when the composer reports a change.
        int i2 = i | (composerImpl.changed(modifier) ? 4 : 2) | (composerImpl.changedInstance(cachedItem) ? 32 : 16) | (composerImpl.changedInstance(pageSlotState) ? 256 : 128) | (composerImpl.changedInstance(this) ? 2048 : 1024);
        // Masking with 1171 keeps bit 0 and the low bit of every pair; the result is 1170 only
        // when all four arguments reported no change and bit 0 is clear, the one case passing
        // false.
        if (composerImpl.shouldExecute(i2 & 1, (i2 & 1171) != 1170)) {
            ValueHolder3 slotState = pageSlotState.observe(composerImpl);
            Modifier2 paddedModifier = ColorResources.padding(modifier, 2.5f, 0.0f, 2);
            boolean isFirst = ((PageSlotState) slotState.getValue()).getPosition().isFirst();
            // Remembered slots are read in call order, so the first and last blocks must be
            // fetched in this sequence; EMPTY marks an unfilled slot, and only then is the block
            // created.
            Object firstBlock = composerImpl.rememberedValue();
            AppHelper empty = ComposerEmpty.EMPTY;
            if (firstBlock == empty) {
                firstBlock = new SwitchFunction2(24);
                composerImpl.updateRememberedValue(firstBlock);
            }
            // thenIf applies the remembered block only when the item is first in its group; the
            // last-item block is then chained onto that result.
            Modifier2 firstModifier = ComposeExtensionsKt.thenIf(paddedModifier, isFirst, (UnaryFunction) firstBlock);
            boolean isLast = ((PageSlotState) slotState.getValue()).getPosition().isLast();
            Object lastBlock = composerImpl.rememberedValue();
            if (lastBlock == empty) {
                lastBlock = new SwitchFunction2(25);
                composerImpl.updateRememberedValue(lastBlock);
            }
            Modifier2 lastModifier = ComposeExtensionsKt.thenIf(firstModifier, isLast, (UnaryFunction) lastBlock);
            ColumnLayoutMeasurePolicy columnPolicy = ComposeStateDefaults.rememberPair(LayoutArrangement.TOP, ComposeHelpers.VERTICAL_TOP, composerImpl, 0);
            int keyHash = Long.hashCode(composerImpl.compoundKeyHash);
            LocalValueMap localMap = composerImpl.currentLocalMap();
            Modifier2 materialized = DurationFactory.materializeModifier(composerImpl, lastModifier);
            UiNodeFactory.COMPANION.getClass();
            // While inserting, a new layout node is created; on recomposition the existing node is
            // reused.
            composerImpl.startReusableNode();
            if (composerImpl.inserting) {
                composerImpl.createNode(NodeConstructors.LAYOUT_NODE);
            } else {
                composerImpl.useNode();
            }
            // Measure policy, locals, key hash and modifier are written to the current node before
            // its children are composed.
            ApplierProps.set(composerImpl, NodeSetters.SET_MEASURE_POLICY, columnPolicy);
            ApplierProps.set(composerImpl, NodeSetters.SET_LOCALS, localMap);
            Integer keyHashValue = keyHash;
            ApplierProps.set(composerImpl, NodeSetters.SET_KEY_HASH, keyHashValue);
            ApplierProps.updateKeyHash(composerImpl);
            ApplierProps.set(composerImpl, NodeSetters.SET_MODIFIER, materialized);
            // Header content and ContentCacheKey content use separate replace groups, so a change
            // of content type replaces the subtree instead of updating it.
            boolean isHeader = content instanceof HeaderContent;
            ModifierCompanion modifierCompanion = ModifierCompanion.INSTANCE;
            if (isHeader) {
                composerImpl.startReplaceGroup(-213947453);
                XmlElementInfo fields = cachedItem.element;
                DetailViewComposables.INSTANCE.renderHeader(this.theme, fields, modifierCompanion, composerImpl, 3464);
                composerImpl.end(false);
            } else {
                if (!(content instanceof ContentCacheKey)) {
                    throw ComposeErrors.noWhenBranch(composerImpl, 1932759044, false);
                }
                composerImpl.startReplaceGroup(-213729678);
                // 4678 is 4096|512|64|6: the 6 tells RenderCard not to test the modifier, and 64,
                // 512 and 4096 select instance comparison for content, slot state and renderer;
                // the renderer's changed bits come from i2 & 7168.
                RenderCard(DpSizeBuilder.fillMaxWidth(modifierCompanion, 1.0f), (ContentCacheKey) content, (PageSlotState) slotState.getValue(), composerImpl, (i2 & 7168) | 4678);
                composerImpl.end(false);
            }
            composerImpl.end(true);
        } else {
            composerImpl.skipToGroupEnd();
        }
        // A non-null scope gets a block holding this renderer and the original arguments, so this
        // group can be recomposed on its own later.
        RestartScope restartScope = composerImpl.endRestartGroup();
        if (restartScope != null) {
            restartScope.block = new ComposeLambdaDispatcher(this, modifier, cachedItem, pageSlotState, i, 19);
        }
    }

    /**
     * Same flag scheme as Render, but a caller can pre-set bits: when a pair is already non-zero
     * its check is skipped, and bits 64, 512 and 4096 switch the check from changed to
     * changedInstance.
     */
    public final void RenderCard(Modifier2 modifier2, ContentCacheKey cachedItem, PageSlotState pageSlotState, UiComposer composer, final int i) {
        UiComposerImpl composerImpl = (UiComposerImpl) composer;
        composerImpl.startRestartGroup(-988330255);
        int i2;
        if ((i & 6) == 0) {
            i2 = (composerImpl.changed(modifier2) ? 4 : 2) | i;
        } else {
            i2 = i;
        }
        if ((i & 48) == 0) {
            i2 |= ((i & 64) == 0 ? composerImpl.changed(cachedItem) : composerImpl.changedInstance(cachedItem)) ? 32 : 16;
        }
        if ((i & 384) == 0) {
            i2 |= ((i & 512) == 0 ? composerImpl.changed(pageSlotState) : composerImpl.changedInstance(pageSlotState)) ? 256 : 128;
        }
        if ((i & 3072) == 0) {
            i2 |= ((i & 4096) == 0 ? composerImpl.changed(this) : composerImpl.changedInstance(this)) ? 2048 : 1024;
        }
        if (composerImpl.shouldExecute(i2 & 1, (i2 & 1171) != 1170)) {
            ValueHolder3 slotState = pageSlotState.observe(composerImpl);
            GroupPosition position = ((PageSlotState) slotState.getValue()).getPosition();
            GroupPosition groupPosition = GroupPosition.TOP;
            // Corner radii follow group position: TOP rounds both top corners by 5, BOTTOM both
            // bottom ones, SINGLE all four, and any other position leaves a square card.
            float topStart = (position == groupPosition || position == GroupPosition.SINGLE) ? 5.0f : 0.0f;
            float topEnd = (position == groupPosition || position == GroupPosition.SINGLE) ? 5.0f : 0.0f;
            GroupPosition groupPosition2 = GroupPosition.BOTTOM;
            float bottomStart = (position == groupPosition2 || position == GroupPosition.SINGLE) ? 5.0f : 0.0f;
            RoundedShape shape = RoundedShapes.of(topStart, topEnd, (position == groupPosition2 || position == GroupPosition.SINGLE) ? 5.0f : 0.0f, bottomStart);
            boolean isSingle = position == GroupPosition.SINGLE;
            Object singleBlock = composerImpl.rememberedValue();
            AppHelper empty = ComposerEmpty.EMPTY;
            if (singleBlock == empty) {
                singleBlock = new SwitchFunction2(21);
                composerImpl.updateRememberedValue(singleBlock);
            }
            // The three remembered blocks chain onto one another, each applied only when its
            // position test holds; their slot order must stay single, first, last.
            Modifier2 singleModifier = ComposeExtensionsKt.thenIf(modifier2, isSingle, (UnaryFunction) singleBlock);
            boolean isFirst = ((PageSlotState) slotState.getValue()).getPosition().isFirst();
            Object firstBlock = composerImpl.rememberedValue();
            if (firstBlock == empty) {
                firstBlock = new SwitchFunction2(22);
                composerImpl.updateRememberedValue(firstBlock);
            }
            Modifier2 firstModifier = ComposeExtensionsKt.thenIf(singleModifier, isFirst, (UnaryFunction) firstBlock);
            boolean isLast = ((PageSlotState) slotState.getValue()).getPosition().isLast();
            Object lastBlock = composerImpl.rememberedValue();
            if (lastBlock == empty) {
                lastBlock = new SwitchFunction2(23);
                composerImpl.updateRememberedValue(lastBlock);
            }
            Modifier2 lastModifier = ComposeExtensionsKt.thenIf(firstModifier, isLast, (UnaryFunction) lastBlock);
            // Adds a border to the chained modifier, then the card background colour from
            // resources drawn in the position-dependent shape.
            Modifier2 cardModifier = ColorUtils.background(DiagnosticLogs.applyBorder(lastModifier, 4.0f, null, false, 0L, 0L, 30), ColorResources.colorResource(R.color.detail_view_card_bg_color, composerImpl), shape);
            BoxMeasurePolicy boxPolicy = LayoutPolicies.boxPolicy(ComposeHelpers.TOP_START, false);
            int keyHash = Long.hashCode(composerImpl.compoundKeyHash);
            LocalValueMap localMap = composerImpl.currentLocalMap();
            Modifier2 materialized = DurationFactory.materializeModifier(composerImpl, cardModifier);
            UiNodeFactory.COMPANION.getClass();
            composerImpl.startReusableNode();
            if (composerImpl.inserting) {
                composerImpl.createNode(NodeConstructors.LAYOUT_NODE);
            } else {
                composerImpl.useNode();
            }
            ApplierProps.set(composerImpl, NodeSetters.SET_MEASURE_POLICY, boxPolicy);
            ApplierProps.set(composerImpl, NodeSetters.SET_LOCALS, localMap);
            Integer keyHashValue = keyHash;
            ApplierProps.set(composerImpl, NodeSetters.SET_KEY_HASH, keyHashValue);
            ApplierProps.updateKeyHash(composerImpl);
            ApplierProps.set(composerImpl, NodeSetters.SET_MODIFIER, materialized);
            Modifier2 fullWidth = DpSizeBuilder.fillMaxWidth(ModifierCompanion.INSTANCE, 1.0f);
            XmlElementInfo source = cachedItem.source;
            CardKeyProvider keyProvider = cachedItem.keyProvider;
            PageSlotState value = (PageSlotState) slotState.getValue();
            // The entry fills the card's width and receives the cached source, key provider and
            // current slot state.
            this.headerRenderer.renderEntry(fullWidth, source, keyProvider, value, composerImpl, 36870);
            composerImpl.end(true);
        } else {
            composerImpl.skipToGroupEnd();
        }
        RestartScope restartScope = composerImpl.endRestartGroup();
        if (restartScope != null) {
            restartScope.block = new RestartLambda(this, modifier2, cachedItem, pageSlotState, i, 15);
        }
    }
}
