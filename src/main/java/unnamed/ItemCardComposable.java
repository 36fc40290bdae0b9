/*
 * Compose lambda that draws one card for the index it receives: it picks an item by index and
 * emits a layout node holding the title, an 8-wide spacer and the subtitle, skipping the work when
 * the composer reports nothing changed. Text color and base font size are captured at
 * construction.
 */
package unnamed;

import java.util.List;

public final class ItemCardComposable implements Function4 {
    public final List<ItemData> $items;
    public final long $textColor;
    public final long $fontSize;

    public ItemCardComposable(List<ItemData> items, long textColor, long fontSize) {
        $items = items;
        $textColor = textColor;
        $fontSize = fontSize;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        int iIntValue = (Integer) obj2;
        Composer composer = (Composer) obj3;
        int iIntValue2 = (Integer) obj4;
        // Bits 48 hold the index's change state; when neither is set the composer is asked whether
        // the index changed, and 32 or 16 is recorded.
        if ((iIntValue2 & 48) == 0) {
            iIntValue2 |= ((ComposerImpl) composer).changed(iIntValue) ? 32 : 16;
        }
        // Any masked value other than 144 counts as changed; shouldExecute weighs that with bit 1
        // and either runs the body or skips to the group end.
        boolean changed = (iIntValue2 & 145) != 144;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        if (composerImpl.shouldExecute(iIntValue2 & 1, changed)) {
            List<ItemData> list = $items;
            // The index wraps around the list, e.g. index 7 with 3 items shows item 1; an empty
            // list throws ArithmeticException.
            ItemData itemData = (ItemData) list.get(iIntValue % list.size());
            Modifier2 modifierWithSize = DragCallback.withSize(DpSizeBuilder.SIZE, 24.0f);
            DpValue alignment = ComposeHelpers.VERTICAL_CENTER;
            ArrangementVerticalSpacer2 arrangementVerticalSpacer2 = Arrangement.Top;
            ColumnLayoutMeasurePolicy cmVarRememberPair = ComposeStateDefaults.rememberPair(arrangementVerticalSpacer2, alignment, composerImpl, 54);
            int compositeKeyHash = Long.hashCode(composerImpl.compositeKeyHash);
            CompositionContext compositionContext = composerImpl.getCompositionContext();
            Modifier2 modifierMaterializeModifier = DurationFactory.materializeModifier(composerImpl, modifierWithSize);
            ApplierProps.INSTANCE.getClass();
            composerImpl.startNode();
            // A node is created on first insertion and reused afterwards; the emitIfChanged calls
            // then push policy, context, key hash and modifier, and endNode must close what
            // startNode opened.
            if (composerImpl.inserting) {
                composerImpl.createNode(LayoutNode.CONSTRUCTOR);
            } else {
                composerImpl.useNode();
            }
            Utils.emitIfChanged(composerImpl, OfflineFormUtils.twoHelper, cmVarRememberPair);
            Utils.emitIfChanged(composerImpl, OfflineFormUtils.oneHelper, compositionContext);
            Utils.emitIfChanged(composerImpl, OfflineFormUtils.threeHelper, Integer.valueOf(compositeKeyHash));
            Utils.emitUnit(composerImpl);
            Utils.emitIfChanged(composerImpl, OfflineFormUtils.zeroHelper, modifierMaterializeModifier);
            long fontSize = this.$fontSize;
            // Title size is the base value plus 6, e.g. 14 gives 20, repacked with the unit
            // argument passed to pack.
            long titleFontSize = SyncUtils.pack(4294967296L, TextUnit.getValue(fontSize) + 6.0f);
            long textColor = this.$textColor;
            ToolbarButtonBuilder.renderText(itemData.title, (Modifier2) null, 0L, 0L, (FontStyle) null, (FontWeight) null, 0L, (TextDecoration) null, null, 0L, 0, false, 0, 0, (Function1) null, new MentionOnboardingHolder(textColor, titleFontSize, FontWeight.Normal, (FontFamily) null, 0L, 0L, 3, 0L, (TextDecoration) null, 16744440), composerImpl, 0, 0, 131070);
            IconPainterBuilder.renderSpacer(composerImpl, DpSizeBuilder.width(ModifierCompanion.INSTANCE, 8.0f));
            // The subtitle keeps the base size and uses the text color at 70% alpha.
            ToolbarButtonBuilder.renderText(itemData.subtitle, (Modifier2) null, 0L, 0L, (FontStyle) null, (FontWeight) null, 0L, (TextDecoration) null, null, 0L, 0, false, 0, 0, (Function1) null, new MentionOnboardingHolder(Color2.withAlpha(textColor, 0.7f), fontSize, (FontWeight) null, (FontFamily) null, 0L, 0L, 3, 0L, (TextDecoration) null, 16744444), composerImpl, 0, 0, 131070);
            composerImpl.endNode(true);
        } else {
            composerImpl.skipToGroupEnd();
        }
        return UnitValue.INSTANCE;
    }
}
