/*
 * Compose UI for a list of offline form entries: a section header, an entry row showing a
 * component's name and a count message, and a 44 dp embedded Android view for the entry's actions.
 * Each function opens a restart group and builds a dirty bitmask recording which arguments
 * changed. It runs its body only when something changed or skipping is not allowed. On exit it
 * registers a restart block that re-invokes it with the same arguments. The row and the header
 * each have two layouts: one styled from a ThemeHolder's typography and colors, and one built from
 * Android color and size resources, used when themeHolder is null.
 */
package unnamed;

import android.content.Context;
import android.util.TypedValue;

import com.zoho.creator.app.R;
import com.zoho.creator.ui.base.compose.typography.TypographyManager;
import com.zoho.creator.ui.base.compose.util.ComposeExtensionsM3Kt;

public abstract class OfflineEntryComposables {
    /**
     * Hosts an Android view sized 44 dp. Its factory is created once, and its update callback
     * captures the view component, toolbar options and theme. Each argument takes three bits of
     * changed and dirty, at offsets 1, 4 and 7.
     */
    public static final void OfflineEntriesActions(ViewComponent viewComponent, ToolbarOptions toolbarOptions, ThemeHolder themeHolder, Composer composer, int changed) {
        int dirty;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(-230433717);
        // Bits 1-2 of changed are zero when the caller did not say whether viewComponent changed,
        // so the composer checks it itself: 4 means a different instance, 2 means the same
        // instance as last time.
        if ((changed & 6) == 0) {
            dirty = (composerImpl.changedInstance(viewComponent) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 48) == 0) {
            dirty |= composerImpl.changedInstance(toolbarOptions) ? 32 : 16;
        }
        if ((changed & 384) == 0) {
            dirty |= composerImpl.changedInstance(themeHolder) ? 256 : 128;
        }
        // Bit 0 and the 146 test are handed to shouldExecute. 146 is 2|16|128, the value when all
        // three arguments are reported unchanged, which is the case in which the body may be
        // skipped.
        if (composerImpl.shouldExecute(dirty & 1, (dirty & 147) != 146)) {
            Modifier2 sizeModifier = DpSizeBuilder.size(ModifierCompanion.INSTANCE, 44.0f);
            // The view factory depends on no argument, so it is built only while the slot is still
            // empty, on first composition.
            Object rememberedFactory = composerImpl.rememberedValue();
            AppHelper appHelper = ComposerEmpty.Empty;
            if (rememberedFactory == appHelper) {
                rememberedFactory = new IndexedLambda(1);
                composerImpl.updateRememberedValue(rememberedFactory);
            }
            UnaryFunction factory = (UnaryFunction) rememberedFactory;
            // The update callback is rebuilt whenever any captured argument is a different
            // instance, so the hosted view is not updated with stale values. Using | rather than
            // || makes all three comparisons run every time.
            boolean inputsChanged = composerImpl.changedInstance(themeHolder) | composerImpl.changedInstance(toolbarOptions) | composerImpl.changedInstance(viewComponent);
            Object rememberedUpdate = composerImpl.rememberedValue();
            if (inputsChanged || rememberedUpdate == appHelper) {
                rememberedUpdate = new TaggedLambda(themeHolder, toolbarOptions, viewComponent, 27);
                composerImpl.updateRememberedValue(rememberedUpdate);
            }
            AndroidViewInterop.androidView(factory, sizeModifier, (UnaryFunction) rememberedUpdate, composerImpl, 54, 0);
        } else {
            composerImpl.skipToGroupEnd();
        }
        // When a scope is returned, the block stored on it lets the composer rerun this function
        // alone, with the same arguments and the original changed flags.
        RecomposeScope recomposeScope = composerImpl.endRestartGroup();
        if (recomposeScope != null) {
            recomposeScope.updateBlock = new ComposeLambda5(viewComponent, toolbarOptions, themeHolder, changed, 3);
        }
    }

    /**
     * Draws one entry row: a title taken from the component's display name with HTML stripped, and
     * a message built from offlineEntryCount and from whether the entries failed. highlightFailure
     * only switches the message color, and function0 runs when the row is clicked. The seven
     * arguments occupy bit groups at offsets 1, 4, 7, 10, 13, 16 and 19 of changed and dirty.
     */
    public static final void OfflineEntryItem(ViewComponent viewComponent, ToolbarOptions toolbarOptions, boolean isFailed, boolean highlightFailure, ThemeHolder themeHolder, Function0 function0, Modifier2 modifier2, Composer composer, int changed) {
        ComposeKey composeKey = OfflineFormUtils.zeroHelper;
        ComposeKey composeKey2 = OfflineFormUtils.threeHelper;
        ComposeKey composeKey3 = OfflineFormUtils.oneHelper;
        ComposeKey composeKey4 = OfflineFormUtils.twoHelper;
        LayoutContext layoutContext = ComposeHelpers.HORIZONTAL_CENTER;
        DpValue dpValue = ComposeHelpers.VERTICAL_TOP;
        // getClass is called only for its side effect: it throws NullPointerException at once if
        // viewComponent or function0 is null.
        viewComponent.getClass();
        function0.getClass();
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(-1258632749);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composerImpl.changedInstance(viewComponent) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 48) == 0) {
            dirty |= composerImpl.changedInstance(toolbarOptions) ? 32 : 16;
        }
        if ((changed & 384) == 0) {
            // Booleans are compared by value with changed, while the object arguments above use
            // changedInstance, which compares references.
            dirty |= composerImpl.changed(isFailed) ? 256 : 128;
        }
        if ((changed & 3072) == 0) {
            dirty |= composerImpl.changed(highlightFailure) ? 2048 : 1024;
        }
        if ((changed & 24576) == 0) {
            dirty |= composerImpl.changedInstance(themeHolder) ? 16384 : 8192;
        }
        if ((196608 & changed) == 0) {
            dirty |= composerImpl.changedInstance(function0) ? 131072 : 65536;
        }
        if ((changed & 1572864) == 0) {
            // The modifier is compared with changed rather than changedInstance, so an equal but
            // newly built modifier chain does not count as a change.
            dirty |= composerImpl.changed(modifier2) ? 1048576 : 524288;
        }
        // 599186 is the sum of the unchanged code of each of the seven arguments (2, 16, 128,
        // 1024, 8192, 65536 and 524288). The mask 599187 also includes bit 0.
        if (composerImpl.shouldExecute(dirty & 1, (599187 & dirty) != 599186)) {
            // The stripped title is cached in the slot table. It is recomputed only on first
            // composition or when viewComponent compares unequal to its previous value.
            boolean componentChanged = composerImpl.changed(viewComponent);
            Object rememberedTitle = composerImpl.rememberedValue();
            AppHelper appHelper = ComposerEmpty.Empty;
            if (componentChanged || rememberedTitle == appHelper) {
                rememberedTitle = FormComposables.stripHtml(viewComponent.displayName);
                composerImpl.updateRememberedValue(rememberedTitle);
            }
            String title = (String) rememberedTitle;
            // The count picks the message. 1 gives the singular text. Any other nonzero count is
            // prefixed, so 3 failed entries read as "3 " followed by the failed-entries text. 0
            // leaves message null, so no message line is drawn.
            int entryCount = viewComponent.offlineEntryCount;
            String message = null;
            if (isFailed) {
                // Every branch, including the empty zero-count ones, opens and closes its own
                // keyed replace group. Switching branches across recompositions then replaces that
                // group's content instead of misreading slots written by the other branch.
                composerImpl.startReplaceGroup(515938521);
                if (entryCount == 1) {
                    composerImpl.startReplaceGroup(-1091734298);
                    message = StringResources_androidKt.stringResource(R.string.offline_form_message_onefailedentry, composerImpl);
                    composerImpl.end(false);
                } else if (entryCount != 0) {
                    composerImpl.startReplaceGroup(-1091731490);
                    message = entryCount + " " + StringResources_androidKt.stringResource(R.string.offline_form_message_entriedfailed, composerImpl);
                    composerImpl.end(false);
                } else {
                    composerImpl.startReplaceGroup(516163859);
                    composerImpl.end(false);
                }
                composerImpl.end(false);
            } else {
                composerImpl.startReplaceGroup(516197340);
                if (entryCount == 1) {
                    composerImpl.startReplaceGroup(-1091725949);
                    message = StringResources_androidKt.stringResource(R.string.offline_form_message_onenewentry, composerImpl);
                    composerImpl.end(false);
                } else if (entryCount != 0) {
                    composerImpl.startReplaceGroup(-1091723234);
                    message = entryCount + " " + StringResources_androidKt.stringResource(R.string.offline_form_message_entriessubmit, composerImpl);
                    composerImpl.end(false);
                } else {
                    composerImpl.startReplaceGroup(516419795);
                    composerImpl.end(false);
                }
                composerImpl.end(false);
            }
            ModifierCompanion modifierCompanion = ModifierCompanion.INSTANCE;
            HorizontalArrangement horizontalArrangement = Arrangement.Start;
            CacheConfig cacheConfig = LayoutNode.Constructor;
            VerticalArrangement verticalArrangement = Arrangement.Top;
            // With a ThemeHolder the row uses its typography and colors and adds the actions view
            // and a divider. Without one it falls back to Android resources and shows an icon
            // glyph instead of the actions view.
            if (themeHolder != null) {
                AppSummary appSummary = themeHolder.typography;
                ThemeColors themeColors = themeHolder.colors;
                ColorPalette2 colorPalette2 = (ColorPalette2) themeColors.textColors;
                composerImpl.startReplaceGroup(-863226914);
                Modifier2 fullWidth = DpSizeBuilder.fillMaxWidth(modifier2, 1.0f);
                // 458752 is 7 << 16, the three bits of function0. They equal 131072 only when
                // function0 was reported changed, either by the caller's flags or by the check
                // above, and only then is the click action rebuilt.
                boolean onClickChanged = (458752 & dirty) == 131072;
                Object rememberedClick = composerImpl.rememberedValue();
                if (onClickChanged || rememberedClick == appHelper) {
                    rememberedClick = new ActionLambda(12, function0);
                    composerImpl.updateRememberedValue(rememberedClick);
                }
                // Click handling wraps the caller's modifier after it is widened to full width, so
                // the outer column, the row and the divider all sit inside the clickable area.
                Modifier2 clickableModifier = InsertionAdapterBase.clickable(15, (Function0) rememberedClick, fullWidth, null, false);
                // Each layout node follows the same sequence. First remember its measure policy,
                // capture the composite key hash and the current composition locals, and
                // materialize the modifier. Then start a reusable node, creating it when inserting
                // or reusing the existing one, and set the policy, locals, key hash and modifier
                // on it. The node stays open until its matching end(true).
                ColumnLayoutMeasurePolicy outerColumnPolicy = ComposeStateDefaults.rememberPair(verticalArrangement, dpValue, composerImpl, 0);
                int keyHash = Long.hashCode(composerImpl.compositeKeyHash);
                CompositionContext localMap = composerImpl.currentCompositionLocalMap();
                Modifier2 materialized = ComposeUtils.materializeModifier(composerImpl, clickableModifier);
                ApplierProps.Companion.getClass();
                composerImpl.startReusableNode();
                if (composerImpl.inserting) {
                    composerImpl.createNode(cacheConfig);
                } else {
                    composerImpl.useNode();
                }
                Utils.emitIfChanged(composerImpl, composeKey4, outerColumnPolicy);
                Utils.emitIfChanged(composerImpl, composeKey3, localMap);
                ListUtil.setCompositeKeyHash(keyHash, composerImpl, composeKey2, composerImpl);
                Utils.emitIfChanged(composerImpl, composeKey, materialized);
                // The inner row is stretched to full width and padded by 16, 12, 16 and 10 dp. It
                // holds the actions view, a 12 dp spacer and the text column.
                Modifier2 rowModifier = ColorResources.padding(DpSizeBuilder.fillMaxWidth(modifierCompanion, 1.0f), 16.0f, 12.0f, 16.0f, 10.0f);
                RowLayoutMeasurePolicy rowPolicy = RememberHelper.rememberValue(horizontalArrangement, layoutContext, composerImpl, 48);
                int rowKeyHash = Long.hashCode(composerImpl.compositeKeyHash);
                CompositionContext rowLocalMap = composerImpl.currentCompositionLocalMap();
                Modifier2 rowMaterialized = ComposeUtils.materializeModifier(composerImpl, rowModifier);
                composerImpl.startReusableNode();
                if (composerImpl.inserting) {
                    composerImpl.createNode(cacheConfig);
                } else {
                    composerImpl.useNode();
                }
                Utils.emitIfChanged(composerImpl, composeKey4, rowPolicy);
                Utils.emitIfChanged(composerImpl, composeKey3, rowLocalMap);
                ListUtil.setCompositeKeyHash(rowKeyHash, composerImpl, composeKey2, composerImpl);
                Utils.emitIfChanged(composerImpl, composeKey, rowMaterialized);
                // Flags for the actions view are remapped. dirty & 126 keeps the bits of
                // viewComponent and toolbarOptions, which sit at the same offsets in both
                // functions. (dirty >> 6) & 896 moves themeHolder's bits down by six, so 16384
                // (changed) becomes 256, the changed code that OfflineEntriesActions expects.
                OfflineEntriesActions(viewComponent, toolbarOptions, themeHolder, composerImpl, (dirty & 126) | ((dirty >> 6) & 896));
                IconPainterBuilder.spacer(composerImpl, DpSizeBuilder.width(modifierCompanion, 12.0f));
                // Weight 1 with fill true makes the text column take all the width left after the
                // actions view and the spacer.
                WeightElement weightElement = new WeightElement(1.0f, true);
                ColumnLayoutMeasurePolicy textColumnPolicy = ComposeStateDefaults.rememberPair(verticalArrangement, dpValue, composerImpl, 0);
                int textKeyHash = Long.hashCode(composerImpl.compositeKeyHash);
                CompositionContext textLocalMap = composerImpl.currentCompositionLocalMap();
                Modifier2 textMaterialized = ComposeUtils.materializeModifier(composerImpl, weightElement);
                composerImpl.startReusableNode();
                if (composerImpl.inserting) {
                    composerImpl.createNode(cacheConfig);
                } else {
                    composerImpl.useNode();
                }
                Utils.emitIfChanged(composerImpl, composeKey4, textColumnPolicy);
                Utils.emitIfChanged(composerImpl, composeKey3, textLocalMap);
                ListUtil.setCompositeKeyHash(textKeyHash, composerImpl, composeKey2, composerImpl);
                Utils.emitIfChanged(composerImpl, composeKey, textMaterialized);
                MentionOnboardingHolder titleTextStyle = ComposeExtensionsM3Kt.toTextStyle(((TextStyles) appSummary.titleStyles).titleStyle(), composerImpl);
                ToolbarButtonBuilder.text(title, null, ColorUtils.toColor(colorPalette2.primaryText), 0L, null, null, 0L, null, null, 0L, 2, false, 1, 0, null, titleTextStyle, composerImpl, 0, 24960, 110586);
                if (message != null) {
                    composerImpl.startReplaceGroup(993946784);
                    MentionOnboardingHolder messageTextStyle = ComposeExtensionsM3Kt.toTextStyle(((TextStyles) appSummary.bodyStyles).bodyStyle(), composerImpl);
                    // The error status color marks failures only when highlightFailure is set.
                    // isFailed alone changes the wording but not the color.
                    long messageColor = highlightFailure ? ColorUtils.toColor(((PositionFlags) themeHolder.statusColors.value).errorColor) : ColorUtils.toColor(colorPalette2.secondaryText);
                    ToolbarButtonBuilder.text(message, ColorResources.paddingWithDefaults(modifierCompanion, 0.0f, 2.0f, 0.0f, 0.0f, 13), messageColor, 0L, null, null, 0L, null, null, 0L, 2, false, 1, 0, null, messageTextStyle, composerImpl, 48, 24960, 110584);
                    composerImpl.end(false);
                } else {
                    composerImpl.startReplaceGroup(994895012);
                    composerImpl.end(false);
                }
                // Closes the text column node and then the row node, the reverse of their opening
                // order.
                composerImpl.end(true);
                composerImpl.end(true);
                // The divider sits under the row inside the outer column, with 72 dp padding and
                // the theme's divider color. The outer column node and this branch's replace group
                // close after it.
                Modifier2 dividerModifier = ColorResources.paddingWithDefaults(modifierCompanion, 72.0f, 0.0f, 0.0f, 0.0f, 14);
                ListUtils.divider(1.0f, 54, 0, ColorUtils.toColor(((ColorPalette2) themeColors.dividerColors).divider), composerImpl, dividerModifier);
                composerImpl.end(true);
                composerImpl.end(false);
            } else {
                composerImpl.startReplaceGroup(-860906192);
                Modifier2 fullWidth = DpSizeBuilder.fillMaxWidth(modifier2, 1.0f);
                boolean onClickChanged = (458752 & dirty) == 131072;
                Object rememberedClick = composerImpl.rememberedValue();
                if (onClickChanged || rememberedClick == appHelper) {
                    rememberedClick = new ActionLambda(13, function0);
                    composerImpl.updateRememberedValue(rememberedClick);
                }
                // Here the row itself carries both the click action and padding of 15, 10, 10 and
                // 10 dp. This layout has no outer column and no divider.
                Modifier2 rowModifier = ColorResources.padding(InsertionAdapterBase.clickable(15, (Function0) rememberedClick, fullWidth, null, false), 15.0f, 10.0f, 10.0f, 10.0f);
                RowLayoutMeasurePolicy rowPolicy = RememberHelper.rememberValue(horizontalArrangement, layoutContext, composerImpl, 48);
                int rowKeyHash = Long.hashCode(composerImpl.compositeKeyHash);
                CompositionContext rowLocalMap = composerImpl.currentCompositionLocalMap();
                Modifier2 rowMaterialized = ComposeUtils.materializeModifier(composerImpl, rowModifier);
                ApplierProps.Companion.getClass();
                composerImpl.startReusableNode();
                if (composerImpl.inserting) {
                    composerImpl.createNode(cacheConfig);
                } else {
                    composerImpl.useNode();
                }
                Utils.emitIfChanged(composerImpl, composeKey4, rowPolicy);
                Utils.emitIfChanged(composerImpl, composeKey3, rowLocalMap);
                ListUtil.setCompositeKeyHash(rowKeyHash, composerImpl, composeKey2, composerImpl);
                Utils.emitIfChanged(composerImpl, composeKey, rowMaterialized);
                // The form icon is a string resource drawn as text in the icon font at 20 sp, in
                // the configured icon color.
                String iconText = StringResources_androidKt.stringResource(R.string.icon_form, composerImpl);
                TypographyManager typographyManager = TypographyManager.INSTANCE;
                FontSource iconFont = TypographyManager.getIconFontFamily();
                long iconSize = SyncUtils.sp(20);
                ToolbarButtonBuilder.text(iconText, null, ColorResources.colorResource(R.color.settings_offline_entries_item_icon_color, composerImpl), iconSize, null, iconFont, 0L, null, null, 0L, 0, false, 0, 0, null, null, composerImpl, 24576, 0, 261994);
                Modifier2 columnModifier = DpSizeBuilder.fillMaxWidth(modifierCompanion, 1.0f);
                ColumnLayoutMeasurePolicy columnPolicy = ComposeStateDefaults.rememberPair(verticalArrangement, dpValue, composerImpl, 0);
                int columnKeyHash = Long.hashCode(composerImpl.compositeKeyHash);
                CompositionContext columnLocalMap = composerImpl.currentCompositionLocalMap();
                Modifier2 columnMaterialized = ComposeUtils.materializeModifier(composerImpl, columnModifier);
                composerImpl.startReusableNode();
                if (composerImpl.inserting) {
                    composerImpl.createNode(cacheConfig);
                } else {
                    composerImpl.useNode();
                }
                Utils.emitIfChanged(composerImpl, composeKey4, columnPolicy);
                Utils.emitIfChanged(composerImpl, composeKey3, columnLocalMap);
                ListUtil.setCompositeKeyHash(columnKeyHash, composerImpl, composeKey2, composerImpl);
                Utils.emitIfChanged(composerImpl, composeKey, columnMaterialized);
                long titleSize = SyncUtils.sp(18);
                long titleColor = ColorResources.colorResource(R.color.settings_offline_entries_item_primary_text_color, composerImpl);
                ToolbarButtonBuilder.text(title, ColorResources.paddingWithDefaults(modifierCompanion, 15.0f, 0.0f, 0.0f, 0.0f, 14), titleColor, titleSize, null, null, 0L, null, null, 0L, 2, false, 1, 0, null, null, composerImpl, 24624, 24960, 241640);
                if (message != null) {
                    composerImpl.startReplaceGroup(286405836);
                    int subtitleTextSizeOfflineEntry = R.dimen.subtitle_textsize_offline_entry;
                    // The message size comes from a dimension resource read through TypedValue.
                    // complexToFloat returns its number without unit conversion, so a dimension of
                    // 13 sp yields 13.0, which is then packed with a fixed type tag.
                    TypedValue value = new TypedValue();
                    ((Context) composerImpl.consume(CompositionLocals.LocalContext)).getResources().getValue(subtitleTextSizeOfflineEntry, value, true);
                    long messageSize = SyncUtils.pack(4294967296L, TypedValue.complexToFloat(value.data));
                    long messageColor;
                    // The failed-count color replaces the secondary text color only when
                    // highlightFailure is set.
                    if (highlightFailure) {
                        composerImpl.startReplaceGroup(286579405);
                        messageColor = ColorResources.colorResource(R.color.settings_offline_entries_item_failed_count_text_color, composerImpl);
                        composerImpl.end(false);
                    } else {
                        composerImpl.startReplaceGroup(286716208);
                        messageColor = ColorResources.colorResource(R.color.settings_offline_entries_item_secondary_text_color, composerImpl);
                        composerImpl.end(false);
                    }
                    ToolbarButtonBuilder.text(message, ColorResources.paddingWithDefaults(modifierCompanion, 15.0f, 0.0f, 0.0f, 0.0f, 14), messageColor, messageSize, null, null, 0L, null, null, 0L, 2, false, 1, 0, null, null, composerImpl, 48, 24960, 241640);
                    composerImpl.end(false);
                } else {
                    composerImpl.startReplaceGroup(287043537);
                    composerImpl.end(false);
                }
                // The true, true, false arguments match what is still open at this point: the
                // column node, the row node and the replace group.
                StringFormatter.endGroups(composerImpl, true, true, false);
            }
        } else {
            // skipToGroupEnd leaves the previously emitted nodes in place when the body is
            // skipped.
            composerImpl.skipToGroupEnd();
        }
        RecomposeScope recomposeScope = composerImpl.endRestartGroup();
        if (recomposeScope != null) {
            // As in the other two functions, the restart block receives the caller's original
            // changed flags rather than dirty.
            recomposeScope.updateBlock = new OfflineEntryItemBlock(viewComponent, toolbarOptions, isFailed, highlightFailure, themeHolder, function0, modifier2, changed);
        }
    }

    /**
     * Draws a section header from str, showing only the part before the first "_split_" marker;
     * "Orders_split_7" shows "Orders". The three arguments use bit groups at offsets 1, 4 and 7.
     * str is compared with changed, so an equal string does not count as changed.
     */
    public static final void OfflineEntryHeader(String str, ThemeHolder themeHolder, Modifier2 modifier2, Composer composer, int changed) {
        ComposeKey composeKey = OfflineFormUtils.zeroHelper;
        ComposeKey composeKey2 = OfflineFormUtils.threeHelper;
        ComposeKey composeKey3 = OfflineFormUtils.oneHelper;
        ComposeKey composeKey4 = OfflineFormUtils.twoHelper;
        ColorValue2 colorValue2 = CreatorUtils.RectangleShape;
        DpValue dpValue = ComposeHelpers.VERTICAL_TOP;
        str.getClass();
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(361090178);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composerImpl.changed(str) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 48) == 0) {
            dirty |= composerImpl.changedInstance(themeHolder) ? 32 : 16;
        }
        if ((changed & 384) == 0) {
            dirty |= composerImpl.changed(modifier2) ? 256 : 128;
        }
        if (composerImpl.shouldExecute(dirty & 1, (dirty & 147) != 146)) {
            Object rememberedHeader = composerImpl.rememberedValue();
            // (dirty & 14) == 4 means str was reported changed, so the split is redone only then
            // or on first composition.
            if ((dirty & 14) == 4 || rememberedHeader == ComposerEmpty.Empty) {
                rememberedHeader = (String) ListUtils3.first(StringUtils.split(str, new String[]{"_split_"}, 0, 6));
                composerImpl.updateRememberedValue(rememberedHeader);
            }
            String header = (String) rememberedHeader;
            CacheConfig cacheConfig = LayoutNode.Constructor;
            VerticalArrangement verticalArrangement = Arrangement.Top;
            // With a ThemeHolder the header is a padded column on the dashboard background color,
            // using the theme's title style. Without one it uses resource colors, a background
            // that depends on dark theme, 14 sp text and a thin divider.
            if (themeHolder != null) {
                composerImpl.startReplaceGroup(-1655226033);
                Modifier2 columnModifier = ColorResources.padding(ColorUtils.background(DpSizeBuilder.fillMaxWidth(modifier2, 1.0f), ColorResources.colorResource(R.color.dashboard_screen_bg_color, composerImpl), colorValue2), 16.0f, 10.0f, 16.0f, 10.0f);
                ColumnLayoutMeasurePolicy columnPolicy = ComposeStateDefaults.rememberPair(verticalArrangement, dpValue, composerImpl, 0);
                int keyHash = Long.hashCode(composerImpl.compositeKeyHash);
                CompositionContext localMap = composerImpl.currentCompositionLocalMap();
                Modifier2 materialized = ComposeUtils.materializeModifier(composerImpl, columnModifier);
                ApplierProps.Companion.getClass();
                composerImpl.startReusableNode();
                if (composerImpl.inserting) {
                    composerImpl.createNode(cacheConfig);
                } else {
                    composerImpl.useNode();
                }
                Utils.emitIfChanged(composerImpl, composeKey4, columnPolicy);
                Utils.emitIfChanged(composerImpl, composeKey3, localMap);
                Utils.emitIfChanged(composerImpl, composeKey2, keyHash);
                Utils.emitUnit(composerImpl);
                Utils.emitIfChanged(composerImpl, composeKey, materialized);
                MentionOnboardingHolder headerTextStyle = ComposeExtensionsM3Kt.toTextStyle(((TextStyles) themeHolder.typography.titleStyles).titleStyle(), composerImpl);
                ToolbarButtonBuilder.text(header, null, ColorUtils.toColor(((ColorPalette2) themeHolder.colors.textColors).primaryText), 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, headerTextStyle, composerImpl, 0, 0, 131066);
                composerImpl.end(true);
                composerImpl.end(false);
            } else {
                composerImpl.startReplaceGroup(-1654620448);
                long backgroundColor;
                // In dark theme the background uses the five_percent_white color resource;
                // otherwise it uses the header background resource.
                if (ColorUtils3.isDarkTheme(composerImpl)) {
                    composerImpl.startReplaceGroup(-1654596609);
                    backgroundColor = ColorResources.colorResource(R.color.five_percent_white, composerImpl);
                    composerImpl.end(false);
                } else {
                    composerImpl.startReplaceGroup(-1654525340);
                    backgroundColor = ColorResources.colorResource(R.color.settings_offline_entries_item_header_bg_color, composerImpl);
                    composerImpl.end(false);
                }
                Modifier2 columnModifier = ColorUtils.background(DpSizeBuilder.fillMaxWidth(modifier2, 1.0f), backgroundColor, colorValue2);
                ColumnLayoutMeasurePolicy columnPolicy = ComposeStateDefaults.rememberPair(verticalArrangement, dpValue, composerImpl, 0);
                int keyHash = Long.hashCode(composerImpl.compositeKeyHash);
                CompositionContext localMap = composerImpl.currentCompositionLocalMap();
                Modifier2 materialized = ComposeUtils.materializeModifier(composerImpl, columnModifier);
                ApplierProps.Companion.getClass();
                composerImpl.startReusableNode();
                if (composerImpl.inserting) {
                    composerImpl.createNode(cacheConfig);
                } else {
                    composerImpl.useNode();
                }
                Utils.emitIfChanged(composerImpl, composeKey4, columnPolicy);
                Utils.emitIfChanged(composerImpl, composeKey3, localMap);
                Utils.emitIfChanged(composerImpl, composeKey2, keyHash);
                Utils.emitUnit(composerImpl);
                Utils.emitIfChanged(composerImpl, composeKey, materialized);
                long headerColor = ColorResources.colorResource(R.color.settings_offline_entries_item_header_text_color, composerImpl);
                long headerSize = SyncUtils.sp(14);
                FontWeight fontWeight = FontWeight.k;
                // The header text spans the full width, with its height bounded through heightIn
                // at 25 dp and padding of 15, 8, 0 and 8 dp.
                ToolbarButtonBuilder.text(header, ColorResources.paddingWithDefaults(DpSizeBuilder.heightIn(DpSizeBuilder.fillMaxWidth(ModifierCompanion.INSTANCE, 1.0f), 25.0f, 0.0f, 2), 15.0f, 8.0f, 0.0f, 8.0f, 4), headerColor, headerSize, fontWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composerImpl, 1597488, 0, 262056);
                // A 0.5 dp divider follows the text inside the same column node.
                ListUtils.divider(0.5f, 48, 1, ColorResources.colorResource(R.color.settings_offline_entries_item_divider_color, composerImpl), composerImpl, null);
                composerImpl.end(true);
                composerImpl.end(false);
            }
        } else {
            composerImpl.skipToGroupEnd();
        }
        RecomposeScope recomposeScope = composerImpl.endRestartGroup();
        if (recomposeScope != null) {
            recomposeScope.updateBlock = new ComposeLambda5(str, themeHolder, modifier2, changed, 4);
        }
    }
}
