/*
 * Renders one entry of a quick-filter list inside a box scope by emitting a row layout node and
 * drawing a filter dropdown for the option at the given index. The option's count and current
 * label text come from two maps keyed by the option. A click lambda built from the two stored
 * handlers is remembered across recompositions and rebuilt only when its inputs change.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.List;

public final class ItemsRenderer implements FourArgFunction {
    public final List items;
    public final ThemeWrapper labelMaps;
    public final float availableWidth;
    public final QuickFilterStyle theme;
    public final CalendarDataGuard onItemClick;
    public final ActionInfo onItemSelect;

    public ItemsRenderer(
            List items,
            ThemeWrapper labelMaps,
            float availableWidth,
            QuickFilterStyle theme,
            CalendarDataGuard onItemClick,
            ActionInfo onItemSelect) {
        this.items = items;
        this.labelMaps = labelMaps;
        this.availableWidth = availableWidth;
        this.theme = theme;
        this.onItemClick = onItemClick;
        this.onItemSelect = onItemSelect;
    }

    @Override
    public final Object renderItem(Object box, Object index, Object composer, Object flags) {
        BoxScopeReceiver $receiver = (BoxScopeReceiver) box;
        int index2 = (Integer) index;
        Composer $composer = (Composer) composer;
        int $changed = (Integer) flags;
        $receiver.getClass();
        // bits 0x30 record whether the index changed since the last composition
        if (($changed & 48) == 0) {
            $changed |= ((ComposerImpl) $composer).changed(index2) ? 32 : 16;
        }
        // 145 covers bits 0, 4 and 7, so this is false only when bits 4 and 7 are set and bit 0 is
        // clear. For example, a mask of 144 lets shouldExecute skip, while 160 (index changed)
        // gives true.
        boolean parametersChanged = ($changed & 145) != 144;
        int skipBit = $changed & 1;
        ComposerImpl composerImpl = (ComposerImpl) $composer;
        if (composerImpl.shouldExecute(skipBit, parametersChanged)) {
            RowLayoutMeasurePolicy rowPolicy = ComposeHelpers.rowMeasurePolicy(Arrangements.start, Alignments.top, composerImpl, 0);
            int it = Long.hashCode(composerImpl.compoundKeyHash);
            LocalsMap $composer2 = composerImpl.getCurrentCompositionLocalMap();
            ModifierCompanion companion = ModifierCompanion.INSTANCE;
            Modifier2 modifier = DurationFactory.createModifier(composerImpl, companion);
            ComposeUiNode.Companion.getClass();
            // The node opened here is closed by end(true) after the dropdown is drawn; while
            // inserting a new node is created, otherwise the existing one is reused.
            composerImpl.startReusableNode();
            if (composerImpl.inserting) {
                composerImpl.createNode(LayoutNode.Constructor);
            } else {
                composerImpl.useNode();
            }
            NodeUpdater.set(composerImpl, NodeSetters.setMeasurePolicy, rowPolicy);
            NodeUpdater.set(composerImpl, NodeSetters.setCompositionLocals, $composer2);
            Integer keyHash = it;
            NodeUpdater.set(composerImpl, NodeSetters.setCompositeKeyHash, keyHash);
            NodeUpdater.updateNode(composerImpl);
            NodeUpdater.set(composerImpl, NodeSetters.setModifier, modifier);
            QuickFilterOption item$iv = (QuickFilterOption) this.items.get(index2);
            ThemeWrapper themeWrapper = this.labelMaps;
            // Each option must be present in both maps, because getClass throws
            // NullPointerException when a lookup returns null.
            Object value = ((LinkedHashMap) themeWrapper.counterMap).get(item$iv);
            value.getClass();
            int it6 = ((Counter4) value).getCount();
            Object value2 = ((LinkedHashMap) themeWrapper.stateMap).get(item$iv);
            value2.getClass();
            String item = (String) ((ValueState) value2).getValue();
            // The dropdown gets 76% of the stored width (200 becomes 152), passed to sizeIn
            // together with 0.
            float availableWidth = this.availableWidth * 0.76f;
            Modifier2 modifier2 = DpSizeBuilder.sizeIn(companion, 0.0f, availableWidth, 1);
            RenderConfig quickFilterItem = this.theme.itemStyle;
            CalendarDataGuard calendarDataGuard = this.onItemClick;
            boolean changedClick = composerImpl.changed(calendarDataGuard);
            ActionInfo onItemSelect = this.onItemSelect;
            // The lambda is rebuilt when either handler or the option changed, or when nothing has
            // been remembered yet, so the stored lambda refers to the current option and handlers.
            boolean composer$iv$iv2 = changedClick | composerImpl.changed(onItemSelect) | composerImpl.changed(item$iv);
            Object rememberedValue = composerImpl.rememberedValue();
            if (composer$iv$iv2 || rememberedValue == ComposerEmpty.Empty) {
                rememberedValue = new LambdaDispatcher2(calendarDataGuard, onItemSelect, item$iv, 10);
                composerImpl.updateRememberedValue(rememberedValue);
            }
            NoArgFunction onClick = (NoArgFunction) rememberedValue;
            FilterComposables.INSTANCE.drawFilterDropdown(item$iv, it6, item, modifier2, quickFilterItem, onClick, composerImpl, 1572864);
            composerImpl.end(true);
        } else {
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
