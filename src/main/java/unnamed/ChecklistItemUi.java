/*
 * Renders Compose rows for an autofilter list. ChecklistRow draws one selectable option with its
 * label, and when the option is selected it adds an accent background and a tinted check mark.
 * ClickableRow hosts a lazy vertical grid whose content is built from a PagerSavedState and its
 * autofilter. ClickableRowDefault null-checks its arguments and forwards to ClickableRow. Each
 * function follows the same composer sequence: open a restart group, fold change bits for each
 * parameter into a mask, skip the body when nothing changed, and register a restart block that
 * calls the function again with the same arguments.
 */
package unnamed;

import com.zoho.creator.ui.base.compose.theme.ZCComposeTheme;
import com.zoho.creator.ui.base.compose.util.ComposeExtensionsM3Kt;
import com.zoho.creator.ui.report.base.R;

public final class ChecklistItemUi {
    public static final ChecklistItemUi INSTANCE = new ChecklistItemUi();

    /**
     * Draws an outer column 48dp high or more, with a clickable rounded row inside it; z is the
     * selected state, and a click calls onToggle.
     */
    public final void ChecklistRow(AutofilterOption option, boolean z, Function0 onToggle, Composer composer, int i) {
        ComposerImpl startRestartGroup = (ComposerImpl) composer;
        startRestartGroup.startRestartGroup(65687937);
        // Each parameter owns a pair of bits, where the higher bit marks a changed value and the
        // lower an unchanged one: option uses 4 or 2, z uses 32 or 16, and onToggle uses 256 or
        // 128.
        int i2 = i | (startRestartGroup.changedInstance(option) ? 4 : 2) | (startRestartGroup.changed(z) ? 32 : 16)
                | (startRestartGroup.changedInstance(onToggle) ? 256 : 128);
        // 146 is the masked value when all three parameters are unchanged (2 + 16 + 128) and bit 1
        // is clear, so the body may be skipped. If option changed, the masked value is 4 + 16 +
        // 128 = 148 and the body runs.
        if (startRestartGroup.shouldExecute(i2 & 1, (i2 & 147) != 146)) {
            ThemeConfig theme = ZCComposeTheme.requireTheme(startRestartGroup);
            ZCColors zcColors = theme.zcColors;
            ModifierCompanion companion = ModifierCompanion.INSTANCE;
            // The column fills the width, has 16dp horizontal padding and a minimum height of
            // 48dp.
            Modifier2 columnModifier = DpSizeBuilder.defaultMinSize(
                    DragCallback.paddingSymmetric(DpSizeBuilder.fillMaxWidth(companion, 1.0f), 16.0f, 0.0f, 2), 0.0f,
                    48.0f, 1);
            ColumnLayoutMeasurePolicy columnPolicy = ColumnLayout.measurePolicy(Arrangement.top, ComposeHelpers.start,
                    startRestartGroup, 0);
            int hashCode = Long.hashCode(startRestartGroup.compositeKeyHash);
            PersistentMap scope = startRestartGroup.currentCompositionLocalScope();
            Modifier2 materialize = ComposeUtils.materialize(startRestartGroup, columnModifier);
            ApplierProps.INSTANCE.getClass();
            startRestartGroup.startReusableNode();
            boolean inserting = startRestartGroup.inserting;
            NodeFactory nodeFactory = LayoutNode.CONSTRUCTOR;
            // On first composition a new layout node is created; on later passes the existing node
            // is reused, so the setters below only update it.
            if (inserting) {
                startRestartGroup.createNode(nodeFactory);
            } else {
                startRestartGroup.useNode();
            }
            // The node gets its measure policy, composition locals, key hash and modifier, in that
            // order, before any child is emitted into it.
            NodeSetter setMeasurePolicy = OfflineFormUtils.setMeasurePolicy;
            Utils.set(startRestartGroup, setMeasurePolicy, columnPolicy);
            NodeSetter setCompositionLocalMap = OfflineFormUtils.setCompositionLocalMap;
            Utils.set(startRestartGroup, setCompositionLocalMap, scope);
            Integer integer = hashCode;
            NodeSetter setCompositeKeyHash = OfflineFormUtils.setCompositeKeyHash;
            Utils.set(startRestartGroup, setCompositeKeyHash, integer);
            Utils.updateCompositeKeyHash(startRestartGroup);
            NodeSetter setModifier = OfflineFormUtils.setModifier;
            Utils.set(startRestartGroup, setModifier, materialize);
            // Selected rows get the accent background, others stay transparent
            Modifier2 h = MiscHelpers.clip(DpSizeBuilder.fillMaxWidth(companion, 1.0f)
                    .then(z ? ColorUtils.background(companion, ColorUtils.color(((ColorSet) zcColors.accentSet).accent),
                            CornerRadius.rounded(12.0f))
                            : ColorUtils.background(companion, Color2.transparent, CornerRadius.rounded(12.0f))),
                    CornerRadius.rounded(12.0f));
            // The interaction source is created on first composition and then reused, so the
            // ripple state survives recomposition.
            Object rememberedValue = startRestartGroup.rememberedValue();
            // The rounded row becomes clickable with a ripple that calls onToggle, then gets 16dp
            // horizontal and 12dp vertical inner padding.
            Modifier2 modifier2 = DragCallback.padding(InsertionAdapterBase.clickable(h,
                    (RequestRouter) (rememberedValue == ComposerEmpty.EMPTY
                            ? ListUtil.rememberInteractionSource(startRestartGroup) : rememberedValue),
                    StrokeSpecFactory.ripple(7, 0L), false, null, onToggle, 28), 16.0f, 12.0f, 16.0f, 12.0f);
            VerticalAlignment centerVertically = ComposeHelpers.centerVertically;
            RowLayoutMeasurePolicy rowPolicy = RememberHelper.measurePolicy(Arrangement.start, centerVertically,
                    startRestartGroup, 48);
            int hashCode2 = Long.hashCode(startRestartGroup.compositeKeyHash);
            PersistentMap scope2 = startRestartGroup.currentCompositionLocalScope();
            Modifier2 materialize2 = ComposeUtils.materialize(startRestartGroup, modifier2);
            startRestartGroup.startReusableNode();
            if (startRestartGroup.inserting) {
                startRestartGroup.createNode(nodeFactory);
            } else {
                startRestartGroup.useNode();
            }
            Utils.set(startRestartGroup, setMeasurePolicy, rowPolicy);
            Utils.set(startRestartGroup, setCompositionLocalMap, scope2);
            ListUtil.applyCompositeKeyHash(hashCode2, startRestartGroup, setCompositeKeyHash, startRestartGroup);
            Utils.set(startRestartGroup, setModifier, materialize2);
            String str = option.label;
            // A null label is shown as an empty string rather than failing.
            String text = str == null ? "" : str;
            long textColor = ColorUtils.color(((ColorPalette2) theme.legacyColors.palette).footerLabel);
            ResolvedTextStyle textStyle = ComposeExtensionsM3Kt.resolveTextStyle(
                    ((ZCTextStyles) theme.typography.zcTextStyles).itemLabel(), startRestartGroup);
            // A weight of 1 lets the label take all the row width left over after the check mark.
            ToolbarButtonBuilder.text(text,
                    WeightModifiers.weight(DragCallback.paddingSymmetric(companion, 0.0f, 2.0f, 1)
                            .then(new VerticalAlignElement(centerVertically)), 1.0f),
                    textColor, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, textStyle, startRestartGroup, 0,
                    0, 131064);
            // The check mark is drawn only for a selected row. The empty group in the else branch
            // keeps the group structure of both branches parallel, so toggling z replaces that
            // group cleanly.
            if (z) {
                startRestartGroup.startReplaceableGroup(-1080083410);
                ParagraphInput p = ComposeHelpers2.painterResource(R.drawable.zc_check_mark, 6, startRestartGroup);
                long checkColor = ColorUtils.color(((ColorSet) zcColors.foregroundSet).accentForeground);
                // The check-mark icon is tinted with the theme's accent foreground colour so it
                // stays visible on the accent background.
                BlendModeColorFilter colorFilter = new BlendModeColorFilter(checkColor, 5);
                AccountMapper.image(p, new VerticalAlignElement(centerVertically), colorFilter, startRestartGroup, 48,
                        56);
                startRestartGroup.endReplaceableGroup(false);
            } else {
                startRestartGroup.startReplaceableGroup(-1079714789);
                startRestartGroup.endReplaceableGroup(false);
            }
            // The first call closes the row node and the second closes the column node, mirroring
            // the two startReusableNode calls.
            startRestartGroup.endReplaceableGroup(true);
            startRestartGroup.endReplaceableGroup(true);
        } else {
            // When nothing changed, the previous output is kept unchanged.
            startRestartGroup.skipToGroupEnd();
        }
        RecomposeScope endRestartGroup = startRestartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            // The restart block calls ChecklistRow again with the same arguments when this scope
            // is invalidated.
            endRestartGroup.block = new ComposeLambda9(this, option, z, onToggle, i, 13);
        }
    }

    /**
     * Emits a lazy vertical grid clipped to its bounds and filling the width; the grid content
     * comes from a builder remembered for the option, its autofilter and onClick.
     */
    public final void ClickableRow(PagerSavedState option, Function0 onClick, Composer composer, int i) {
        ComposerImpl startRestartGroup = (ComposerImpl) composer;
        startRestartGroup.startRestartGroup(726087554);
        int i2 = i | (startRestartGroup.changedInstance(option) ? 4 : 2)
                | (startRestartGroup.changedInstance(onClick) ? 32 : 16);
        boolean z = false;
        if (startRestartGroup.shouldExecute(i2 & 1, (i2 & 19) != 18)) {
            Autofilter autofilter = option.autofilter;
            Modifier2 modifier = MiscHelpers.clipToBounds(DpSizeBuilder.fillMaxWidth(ModifierCompanion.INSTANCE, 1.0f));
            // The builder is rebuilt if option is known to have changed ((i2 & 14) == 4) or its
            // instance differs, if the autofilter instance differs, or if onClick changed ((i2 &
            // 112) == 32).
            boolean changed = ((i2 & 14) == 4 || startRestartGroup.changedInstance(option))
                    | startRestartGroup.changedInstance(autofilter) | ((i2 & 112) == 32 ? true : z);
            Object rememberedValue = startRestartGroup.rememberedValue();
            if (changed || rememberedValue == ComposerEmpty.EMPTY) {
                rememberedValue = new LazyContentBuilder(option, autofilter, onClick, 5);
                startRestartGroup.updateRememberedValue(rememberedValue);
            }
            ListUtils4.lazyVerticalGrid(modifier, null, null, null, null, null, false, null, (Function1) rememberedValue,
                    startRestartGroup, 0, 510);
        } else {
            startRestartGroup.skipToGroupEnd();
        }
        RecomposeScope endRestartGroup = startRestartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.block = new ClickableRowRecompose(this, option, onClick, i, 1);
        }
    }

    /**
     * Throws on a null option or onClick through getClass, then delegates to ClickableRow inside
     * its own restart group.
     */
    public final void ClickableRowDefault(PagerSavedState option, Function0 onClick, Composer composer, int i) {
        option.getClass();
        onClick.getClass();
        ComposerImpl startRestartGroup = (ComposerImpl) composer;
        startRestartGroup.startRestartGroup(-1261837032);
        int i2 = (startRestartGroup.changedInstance(option) ? 4 : 2) | i
                | (startRestartGroup.changedInstance(onClick) ? 32 : 16);
        if (startRestartGroup.shouldExecute(i2 & 1, (i2 & 147) != 146)) {
            // Passes on the caller's change bits for both parameters, plus fixed flag bits, so
            // ClickableRow can reuse the comparison done here.
            ClickableRow(option, onClick, startRestartGroup, i2 & 112 | (i2 & 14 | 8) | 384);
        } else {
            startRestartGroup.skipToGroupEnd();
        }
        RecomposeScope endRestartGroup = startRestartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.block = new ClickableRowRecompose(this, option, onClick, i, 0);
        }
    }
}
