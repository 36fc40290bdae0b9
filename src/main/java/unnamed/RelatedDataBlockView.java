/*
 * Compose UI for one related-data block, built as a row. When elementInfo.isDirty, the row holds a
 * weighted box with a tab-style background and the element's name. When a remembered flag is true,
 * it also holds an add icon with a gradient border whose click runs RecordActionLambda. Nodes are
 * emitted through ComposerImpl inside a restart group: the body is skipped when the composer
 * reports no relevant change, and otherwise each node is created or reused and given its measure
 * policy, locals, key hash and modifier. Each optional part sits in its own replace group.
 */
package unnamed;

import android.content.Context;

import com.zoho.creator.ui.base.compose.common.NewThemeUIUtil;
import com.zoho.creator.ui.base.compose.theme.ZCComposeTheme;
import com.zoho.creator.ui.base.compose.util.ComposeExtensionsM3Kt;
import com.zoho.creator.ui.base.contentdescription.AutomationTestTagModifierKt;
import com.zoho.creator.ui.base.contentdescription.testidprovider.ZCTestIdProvider;
import com.zoho.creator.ui.report.base.R;

import java.util.List;

public final class RelatedDataBlockView {
    public final void RelatedDataBlockContent(final RecordScreenController controller, final XmlElementInfo elementInfo, final Modifier2 modifier, Composer composer, final int i) {
        modifier.getClass();
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(1211661035);
        // Change bits per parameter: controller adds 4 if changed, else 2; elementInfo adds 32 if
        // changed, else 16; the caller's bits in i are kept. modifier gets no bits here.
        int dirty = i | (composerImpl.changed(controller) ? 4 : 2) | (composerImpl.changed(elementInfo) ? 32 : 16);
        // The body runs unless dirty & 0x93 equals 146, which means bit 1 is clear and bits 2, 16
        // and 128 are set. Example: both arguments unchanged and i = 128 gives 128|2|16 = 146, so
        // the composer may skip. A changed controller gives 128|4|16 = 148, masked to 144, so the
        // body runs.
        if (composerImpl.shouldExecute(dirty & 1, (dirty & 0x93) != 146)) {
            ThemeHolder themeHolder = ZCComposeTheme.current(composerImpl);
            ActionColorSet colors = themeHolder.actionColors;
            ThemeColors themeColors = themeHolder.themeColors;
            Context context = (Context) composerImpl.consume(AndroidLocals.localContext);
            // The flag is computed only on first composition. Later changes to hasSettings or
            // hasAddAction are not re-read, because nothing keys this remembered state.
            Object value = composerImpl.rememberedValue();
            AppHelper empty = ComposerEmpty.empty;
            if (value == empty) {
                value = StateFactory.mutableStateOf(controller.hasSettings && elementInfo.hasAddAction());
                composerImpl.updateRememberedValue(value);
            }
            ValueHolder3 mutableState = (MutableState) value;

            LayoutContext horizontal = ComposeHelpers.HORIZONTAL_CENTER;
            ArrangementSpec arrangement = Arrangement.start;

            RowLayoutMeasurePolicy rowMeasurePolicy = RememberHelper.rememberValue(arrangement, horizontal, composerImpl, 48);
            int hashCode = Long.hashCode(composerImpl.compoundKeyHash);
            PersistentMap compositionContext = composerImpl.currentLocals();
            Modifier2 currentCompositeKeyHash = DurationFactory.materialize(composerImpl, modifier);
            ApplierProps.defaults.getClass();
            // A node is created only while inserting for the first time; later passes reuse the
            // existing node through useNode.
            composerImpl.startReusableNode();
            boolean inserting = composerImpl.inserting;
            NodeFactory nodeFactory = LayoutNode.factory;
            if (inserting) {
                composerImpl.createNode(nodeFactory);
            } else {
                composerImpl.useNode();
            }
            ComposeKey measurePolicyKey = OfflineFormUtils.twoHelper;
            Utils.emitIfChanged(composerImpl, measurePolicyKey, rowMeasurePolicy);
            ComposeKey compositionContextKey = OfflineFormUtils.oneHelper;
            Utils.emitIfChanged(composerImpl, compositionContextKey, compositionContext);
            Integer hashCodeValue = hashCode;
            ComposeKey hashCodeKey = OfflineFormUtils.threeHelper;
            Utils.emitIfChanged(composerImpl, hashCodeKey, hashCodeValue);
            Utils.emitUnit(composerImpl);
            ComposeKey modifierKey = OfflineFormUtils.zeroHelper;
            Utils.emitIfChanged(composerImpl, modifierKey, currentCompositeKeyHash);

            boolean isDirty = elementInfo.isDirty;
            ModifierCompanion modifier2 = ModifierCompanion.INSTANCE;
            // Each branch opens a replace group with its own key, and the empty branch still opens
            // and closes one, so the slot table stays aligned when isDirty flips.
            if (isDirty) {
                composerImpl.startReplaceGroup(-1411138408);
                // Weight 1 makes the label box take the remaining width of the row.
                Modifier2 weightedModifier = ChildViews.alignWith(horizontal, WeightModifier.applyWeight(modifier2, 1.0f));
                MeasurePolicy measurePolicy = LayoutPolicies.boxMeasurePolicy(ComposeHelpers.TOP_START, false);
                int hashCode2 = Long.hashCode(composerImpl.compoundKeyHash);
                PersistentMap compositionContext2 = composerImpl.currentLocals();
                Modifier2 materializedModifier = DurationFactory.materialize(composerImpl, weightedModifier);
                composerImpl.startReusableNode();
                if (composerImpl.inserting) {
                    composerImpl.createNode(nodeFactory);
                } else {
                    composerImpl.useNode();
                }
                Utils.emitIfChanged(composerImpl, measurePolicyKey, measurePolicy);
                Utils.emitIfChanged(composerImpl, compositionContextKey, compositionContext2);
                ListUtil.setCompositeKeyHash(hashCode2, composerImpl, hashCodeKey, composerImpl);
                Utils.emitIfChanged(composerImpl, modifierKey, materializedModifier);
                VerticalAlignment verticalAlignment = ComposeHelpers.CENTER_START;
                RowScope rowScope = RowScope.INSTANCE;
                Modifier2 modifier21 = rowScope.align(modifier2, verticalAlignment);
                // Tab background of size 38, aligned center-start in the box; the padded label row
                // emitted after it is drawn over it.
                NewThemeUIUtil.INSTANCE.SelectedTabBackground(modifier21, 38.0f, 0L, composerImpl, 3120, 4);
                Modifier2 paddedModifier = DragCallback.padding(rowScope.align(modifier2, verticalAlignment), 5.0f, 0.0f, 0.0f, 0.0f, 14);
                RowLayoutMeasurePolicy rowMeasurePolicy2 = RememberHelper.rememberValue(arrangement, ComposeHelpers.HORIZONTAL_START, composerImpl, 0);
                int hashCode3 = Long.hashCode(composerImpl.compoundKeyHash);
                PersistentMap compositionContext3 = composerImpl.currentLocals();
                Modifier2 materializedModifier2 = DurationFactory.materialize(composerImpl, paddedModifier);
                composerImpl.startReusableNode();
                if (composerImpl.inserting) {
                    composerImpl.createNode(nodeFactory);
                } else {
                    composerImpl.useNode();
                }
                Utils.emitIfChanged(composerImpl, measurePolicyKey, rowMeasurePolicy2);
                Utils.emitIfChanged(composerImpl, compositionContextKey, compositionContext3);
                ListUtil.setCompositeKeyHash(hashCode3, composerImpl, hashCodeKey, composerImpl);
                Utils.emitIfChanged(composerImpl, modifierKey, materializedModifier2);
                String name = elementInfo.name;
                Modifier2 textModifier = ChildViews.alignWith(horizontal, DragCallback.padding(modifier2, 9.0f, 0.0f, 0.0f, 0.0f, 14));
                TextStyle style = ComposeExtensionsM3Kt.toTextStyle(((TextStyles) themeHolder.typography.styles).bodyStyle(), composerImpl);
                ToolbarButtonBuilder.text(name, textModifier, ColorUtils.resolveColor(((ColorPalette2) themeColors.textPalette).labelColor), 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, style, composerImpl, 0, 0, 131064);
                StringFormatter.endNodes(composerImpl, true, true, false);
            } else {
                composerImpl.startReplaceGroup(-1410212965);
                composerImpl.end(false);
            }

            if ((Boolean) mutableState.getValue()) {
                composerImpl.startReplaceGroup(-1410132892);
                ParagraphInput iconPainter = SerializerLookup.painterResource(R.drawable.ic_report_related_data_block_add_icon, 6, composerImpl);
                Modifier2 sizedModifier = DpSizeBuilder.size(modifier2, 40.0f);
                Color2[] colorArr = new Color2[2];
                long primary = ColorUtils.resolveColor(((ColorPalette2) themeColors.primaryPalette).accentColor);

                colorArr[0] = new Color2(primary);
                long secondary = ColorUtils.resolveColor(((ColorScheme) colors.primaryColors).baseColor);

                colorArr[1] = new Color2(secondary);
                List colorList = ListUtils4.listOf(colorArr);
                // The bits 2139095040 are the IEEE 754 pattern for positive infinity. Each offset
                // packs two floats, with the first in the high 32 bits, so the gradient runs from
                // (0, +Infinity) to (+Infinity, 0).
                float intBitsToFloat = Float.intBitsToFloat(2139095040);
                long offsetMin = (long) Float.floatToRawIntBits(0.0f) << 32
                        | Float.floatToRawIntBits(intBitsToFloat) & 0xffffffffL;
                long offsetMax = (long) Float.floatToRawIntBits(Float.intBitsToFloat(2139095040)) << 32
                        | Float.floatToRawIntBits(0.0f) & 0xffffffffL;
                GradientBrush brush = new GradientBrush(0, offsetMin, offsetMax, colorList, null);
                Modifier2 borderedModifier = ColorUtils.border(sizedModifier, brush, CornerRadius.rounded(8.0f), 4);

                // (dirty & 14) == 4 means the controller was already flagged as changed; otherwise
                // the composer is asked. The non-short-circuit | runs the elementInfo check every
                // time. The click lambda is rebuilt when either argument changed, so it never
                // holds an old controller or element.
                boolean changed = (dirty & 14) == 4 || composerImpl.changed(controller);

                boolean changedCondition = composerImpl.changed(elementInfo) | changed;

                Object rememberedValue = composerImpl.rememberedValue();
                if (changedCondition || rememberedValue == empty) {
                    rememberedValue = new RecordActionLambda(controller, elementInfo, 1);
                    composerImpl.updateRememberedValue(rememberedValue);
                }
                Function0 function0 = (Function0) rememberedValue;
                // The clickable wraps the sized, bordered box, and the result is then wrapped to
                // its content size and centered.
                Modifier2 clickableModifier = DpSizeBuilder.wrapContentSize(InsertionAdapterBase.clickable(15, function0, borderedModifier, null, false), ComposeHelpers.CENTER_ALIGN, 2);
                ZCTestIdProvider zCTestIdProvider = AppDatabase2.testIdProvider;
                AutomationKey automationKey = AutomationKey.ADD_RECORD;
                automationKey.getClass();
                // Adds the scoped ADD_RECORD test id to the button.
                Modifier2 modifierAutomationTestTag = AutomationTestTagModifierKt.automationTestTag(clickableModifier, zCTestIdProvider.buildScopedTestId(null, automationKey));
                long contentColor = ColorUtils.resolveColor(((ColorScheme) colors.contentColors).iconTint);

                BlendModeColorFilter colorFilter = new BlendModeColorFilter(contentColor, 5);
                AccountMapper.icon(iconPainter, modifierAutomationTestTag, colorFilter, composerImpl, 48, 56);
                composerImpl.end(false);
            } else {
                composerImpl.startReplaceGroup(-1408665445);
                composerImpl.end(false);
            }
            // Closes the outer row node opened before the isDirty branch.
            composerImpl.end(true);
        } else {
            // Nothing relevant changed, so the previous output of this group is kept as it is.
            composerImpl.skipToGroupEnd();
        }
        // A scope is returned only when this group can recompose; its block calls the function
        // again with the same controller, elementInfo, modifier and i.
        RecomposeScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            scope.block = new ComposeLambdaDispatcher(this, controller, elementInfo, modifier, i, 18);
        }
    }
}
