/*
 * Compose content callback that draws a filter bottom sheet inside a column. A header row holds a
 * close button, a centred title and an apply button. Below it, a body box shows contents chosen by
 * selectedItemSet.status: a Renderer container, an error message, a no-options message or a lazy
 * list of items, plus an optional clear-filters footer pinned to the bottom. All inputs are
 * captured as final fields at construction. Each click action and helper is kept in a composer
 * slot and rebuilt only when its inputs change, and the footer's measure callback shares a height
 * state with the list's bottom padding.
 */
package unnamed;

import android.content.Context;

import com.zoho.creator.ui.base.R;
import com.zoho.creator.ui.base.common.ResourceStatus;
import com.zoho.creator.ui.base.contentdescription.AutomationTestTagModifierKt;
import com.zoho.creator.ui.base.contentdescription.testidprovider.TestIdToken;
import com.zoho.creator.ui.page.PageSpecs;

import java.util.WeakHashMap;

public final class FilterSheetContent implements TriArgCallback {
    /**
     * Passed into the clip, close, apply, list, offset and clear-filters helpers and used as a
     * rebuild key for each, so a new instance recreates all of them.
     */
    public final FlowConfig $modifier;
    /**
     * Nested-scroll connection attached to the body box's modifier.
     */
    public final SwipeableNestedScrollConnection $colors;
    /**
     * Coroutine scope handed to the close, apply and clear-filters actions and compared by
     * instance when deciding whether to rebuild them.
     */
    public final CoroutineScope2 $filterState;
    /**
     * Passed to the close, apply and clear-filters actions and used as a rebuild key for each.
     */
    public final Function0 $onClose;
    /**
     * Holds the status that picks the body branch and gates the footer; it is also given to the
     * apply and clear-filters actions.
     */
    public final SelectedItemSet $filterData;
    /**
     * Given to FilterActionHelper, which becomes the apply button's click action.
     */
    public final UnaryFunction $onApply;
    /**
     * Passed as the apply button's third argument and to the TitleRenderer that draws that
     * button's content.
     */
    public final boolean $showHeader;
    public final DataSourceAdapter $listItems;
    /**
     * FlowState handed to the lazy column together with the computed content padding.
     */
    public final FlowState $emptyMessage;
    public final int $maxItems;
    /**
     * Colour used by ListRenderer and by the clear-filters label text.
     */
    public final long $headerColor;
    public final long $titleColor;
    /**
     * Colour of the error and no-options messages; it is also given to ListRenderer.
     */
    public final long $errorColor;
    /**
     * PaginationState given to ListRenderer and compared by instance when deciding whether to
     * rebuild it.
     */
    public final PaginationState $onSelect;
    public final UnaryFunction $onReset;
    /**
     * Item content callback forwarded to ListRenderer.
     */
    public final TriArgCallback $content;
    public final int $filterCount;
    /**
     * Given together with $modifier to Renderer2, which supplies the footer's offset.
     */
    public final float $cornerRadius;
    /**
     * The context, both strings and $onClearAll are captured only for the clear-filters action.
     */
    public final Context $context;
    public final String $searchQuery;
    public final String $sortOrder;
    public final UnaryFunction $onClearAll;

    public FilterSheetContent(FlowConfig flowConfig, SheetScrollConnection sheetScrollConnection, CoroutineScope2 coroutineScope2, Function0 function0, SelectedItemSet selectedItemSet, UnaryFunction unaryFunction, boolean z, DataSourceAdapter dataSourceAdapter, FlowState flowState, int i, long j, long j2, long j3, PaginationState paginationState, UnaryFunction unaryFunction2, TriArgCallback triArgCallback, int i2, float f, Context context, String str, String str2, UnaryFunction unaryFunction3) {
        this.$modifier = flowConfig;
        this.$colors = sheetScrollConnection;
        this.$filterState = coroutineScope2;
        this.$onClose = function0;
        this.$filterData = selectedItemSet;
        this.$onApply = unaryFunction;
        this.$showHeader = z;
        this.$listItems = dataSourceAdapter;
        this.$emptyMessage = flowState;
        this.$maxItems = i;
        this.$headerColor = j;
        this.$titleColor = j2;
        this.$errorColor = j3;
        this.$onSelect = paginationState;
        this.$onReset = unaryFunction2;
        this.$content = triArgCallback;
        this.$filterCount = i2;
        this.$cornerRadius = f;
        this.$context = context;
        this.$searchQuery = str;
        this.$sortOrder = str2;
        this.$onClearAll = unaryFunction3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        FullWeightModifiers fullWeightModifiers = (FullWeightModifiers) obj;
        Composer composer = (Composer) obj2;
        int intValue = (Integer) obj3;
        BoxAlignment centerAlignment = ComposeHelpers.CENTER_ALIGN;
        fullWeightModifiers.getClass();
        // z2 depends on bits 0 and 4 of the changed mask: 16 gives false, while 17 or 0 give true.
        // Together with bit 0 (i), the composer decides whether the body runs or is skipped.
        boolean z2 = (intValue & 17) != 16;
        int i = intValue & 1;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        if (composerImpl.shouldExecute(i, z2)) {
            FillElement fillElement = DpSizeBuilder.FILL_MAX_SIZE;
            FlowConfig flowConfig = this.$modifier;
            boolean changed = composerImpl.changed(flowConfig);
            // Slots are read in a fixed order on every pass. A new value is built when a key
            // changed or when the slot still holds the EMPTY marker from a first composition.
            Object nextSlot = composerImpl.rememberedValue();
            SlotMarker empty = ComposerEmpty.EMPTY;
            if (changed || nextSlot == empty) {
                nextSlot = new SpringScaleAnimator(flowConfig, 1);
                composerImpl.updateRememberedValue(nextSlot);
            }
            // The whole sheet fills the available size and is clipped through a
            // SpringScaleAnimator function remembered against $modifier.
            Modifier2 clipped = FloatRounding.clip(fillElement, (UnaryFunction) nextSlot);
            DpValue startAlignment = ComposeHelpers.START;
            HorizontalArrangement topArrangement = Arrangement.TOP;
            // Outer column stacks the header row and the body box from the top, aligned to the
            // start.
            ColumnLayoutMeasurePolicy columnPolicy = ComposeStateDefaults.columnMeasurePolicy(topArrangement, startAlignment, composerImpl, 0);
            // The current group's compound key hash, folded to an int, becomes the node's key-hash
            // property.
            int keyHash = Long.hashCode(composerImpl.compoundKeyHash);
            LocalValuesMap locals = composerImpl.getCurrentCompositionLocalMap();
            Modifier2 resolveElements = ComposeUtils.resolveModifier(composerImpl, clipped);
            ApplierProps.INSTANCE.getClass();
            // Each layout node follows the same sequence. It starts a reusable node, creates it on
            // first insertion or reuses the existing one, then pushes the measure policy,
            // composition locals, key hash and modifier.
            composerImpl.startReusableNode();
            boolean z3 = composerImpl.inserting;
            ClientConfig clientConfig = ComposeConstants.NODE_FACTORY;
            if (z3) {
                composerImpl.createNode(clientConfig);
            } else {
                composerImpl.useNode();
            }
            ComposeKey composeKey = OfflineFormUtils.twoHelper;
            Utils.emitIfChanged(composerImpl, composeKey, columnPolicy);
            ComposeKey composeKey2 = OfflineFormUtils.oneHelper;
            Utils.emitIfChanged(composerImpl, composeKey2, locals);
            Integer keyHashValue = keyHash;
            ComposeKey composeKey3 = OfflineFormUtils.threeHelper;
            Utils.emitIfChanged(composerImpl, composeKey3, keyHashValue);
            // For the column, the key hash is pushed and then applied in two steps; later nodes do
            // both through ComposerUpdate.update.
            Utils.applyKeyHash(composerImpl);
            ComposeKey composeKey4 = OfflineFormUtils.zeroHelper;
            Utils.emitIfChanged(composerImpl, composeKey4, resolveElements);
            ModifierCompanion modifierCompanion = ModifierCompanion.INSTANCE;
            // Header row spans the full width with symmetric padding values of 8 and 4 and centres
            // its children vertically.
            Modifier2 composed = ColorResources.paddingSymmetric(DpSizeBuilder.fillMaxWidth(modifierCompanion, 1.0f), 8.0f, 4.0f);
            VerticalAlignment centerVertically = ComposeHelpers.CENTER_VERTICALLY;
            RowLayoutMeasurePolicy rowPolicy = RowLayoutHelper.rowMeasurePolicy(Arrangement.START, centerVertically, composerImpl, 48);
            int keyHash2 = Long.hashCode(composerImpl.compoundKeyHash);
            LocalValuesMap locals2 = composerImpl.getCurrentCompositionLocalMap();
            Modifier2 resolveElements2 = ComposeUtils.resolveModifier(composerImpl, composed);
            composerImpl.startReusableNode();
            if (composerImpl.inserting) {
                composerImpl.createNode(clientConfig);
            } else {
                composerImpl.useNode();
            }
            Utils.emitIfChanged(composerImpl, composeKey, rowPolicy);
            Utils.emitIfChanged(composerImpl, composeKey2, locals2);
            ComposerUpdate.update(keyHash2, composerImpl, composeKey3, composerImpl);
            Utils.emitIfChanged(composerImpl, composeKey4, resolveElements2);
            CoroutineScope2 coroutineScope2 = this.$filterState;
            // The close action is rebuilt when the scope instance, $modifier or $onClose changes.
            boolean changedInstance = composerImpl.changedInstance(coroutineScope2) | composerImpl.changed(flowConfig);
            Function0 function0 = this.$onClose;
            boolean changedInstance2 = changedInstance | composerImpl.changed(function0);
            Object nextSlot2 = composerImpl.rememberedValue();
            if (changedInstance2 || nextSlot2 == empty) {
                nextSlot2 = new SheetDismissAction(coroutineScope2, flowConfig, function0, 3);
                composerImpl.updateRememberedValue(nextSlot2);
            }
            Function0 function02 = (Function0) nextSlot2;
            TestIdToken testIdToken = PageTestIds.CHART_FILTER_CLOSE;
            testIdToken.getClass();
            // The test tag is "page_" followed by the token key, so automated tests can find the
            // close button; PageSpecs.CLOSE_ICON supplies its content.
            IconResources.iconButton(function02, AutomationTestTagModifierKt.automationTestTag(modifierCompanion, "page_" + testIdToken.getKey()), false, null, null,
                    PageSpecs.CLOSE_ICON, composerImpl, 1572864, 60);
            // Equal-weight spacers on both sides of the title split the leftover row width evenly,
            // which places the title in the middle of the space between the two buttons.
            ButtonUtils.spacer(composerImpl, RowWeights.weight(modifierCompanion, 1.0f));
            String u = ComposableLambdas.stringResource(R.string.filter_by, composerImpl);
            NullableValueFactory nullableValueFactory = ThemeLocals.LOCAL_THEME;
            // Title style comes from the theme's headerStyle, read through the LOCAL_THEME
            // composition local, and the text colour comes from bottom_sheet_header_textcolor.
            TypographyStyle headerStyle = ((ThemeValues) composerImpl.consume(nullableValueFactory)).typography.headerStyle;
            TextWeight headerWeight = TextWeight.HEADER;
            TextComposable.text(u, null, ColorResources.colorResource(com.zoho.creator.ui.page.R.color.bottom_sheet_header_textcolor, composerImpl), 0L, headerWeight, null, 0L,
                    null, null, 0L, 0, false, 0, 0, null, headerStyle, composerImpl, 1572864, 0, 131002);
            ButtonUtils.spacer(composerImpl, RowWeights.weight(modifierCompanion, 1.0f));
            TestIdToken testIdToken2 = PageTestIds.CHART_FILTER_APPLY;
            testIdToken2.getClass();
            Modifier2 applyModifier = AutomationTestTagModifierKt.automationTestTag(modifierCompanion, "page_" + testIdToken2.getKey());
            SelectedItemSet selectedItemSet = this.$filterData;
            boolean changedData = composerImpl.changed(selectedItemSet);
            UnaryFunction unaryFunction = this.$onApply;
            // Apply action keys are the item set, $onApply, the scope instance, $modifier and
            // $onClose; a change in any of them rebuilds the FilterActionHelper.
            boolean changed2 = changedData | composerImpl.changed(unaryFunction) | composerImpl.changedInstance(coroutineScope2) | composerImpl.changed(flowConfig) | composerImpl.changed(function0);
            Object nextSlot3 = composerImpl.rememberedValue();
            if (changed2 || nextSlot3 == empty) {
                FilterActionHelper filterActionHelper = new FilterActionHelper(selectedItemSet, unaryFunction, coroutineScope2, flowConfig, function0, 1);
                composerImpl.updateRememberedValue(filterActionHelper);
                nextSlot3 = filterActionHelper;
            }
            Function0 function04 = (Function0) nextSlot3;
            boolean z5 = this.$showHeader;
            // The button content is a composable lambda with a fixed key, so its identity stays
            // stable across passes.
            IconResources.iconButton(function04, applyModifier, z5, null, null, ComposableLambdaFactory.composableLambda(760784004, new TitleRenderer(z5, 3), composerImpl), composerImpl, 1572864, 56);
            // Closes the header row node; the column stays open for the body.
            composerImpl.end(true);
            // Body box fills the size, joins nested scrolling through $colors and paints
            // filter_screen_bg behind corner values 12, 12, 0 and 0.
            Modifier2 sheetModifier = ColorUtils.background(ComposeContentLambda.nestedScroll(fillElement, this.$colors, null), ColorResources.colorResource(com.zoho.creator.ui.page.R.color.filter_screen_bg, composerImpl),
                    CornerRadius.roundedCorners(12.0f, 12.0f, 0.0f, 0.0f, 12));
            LayoutPolicy boxPolicy = ColumnPolicies.boxPolicy(ComposeHelpers.TOP_START, false);
            int keyHash3 = Long.hashCode(composerImpl.compoundKeyHash);
            LocalValuesMap locals3 = composerImpl.getCurrentCompositionLocalMap();
            Modifier2 resolveElements3 = ComposeUtils.resolveModifier(composerImpl, sheetModifier);
            composerImpl.startReusableNode();
            if (composerImpl.inserting) {
                composerImpl.createNode(clientConfig);
            } else {
                composerImpl.useNode();
            }
            Utils.emitIfChanged(composerImpl, composeKey, boxPolicy);
            Utils.emitIfChanged(composerImpl, composeKey2, locals3);
            ComposerUpdate.update(keyHash3, composerImpl, composeKey3, composerImpl);
            Utils.emitIfChanged(composerImpl, composeKey4, resolveElements3);
            // Icon resources are read from a composition local; they go to the Renderer container
            // and key the footer's measure callback.
            IconRes iconRes = (IconRes) composerImpl.consume(CompositionLocals.LOCAL_ICON_RES);
            Object nextSlot4 = composerImpl.rememberedValue();
            // With no keys, the height state is created once, survives recompositions and starts
            // at 0.
            if (nextSlot4 == empty) {
                nextSlot4 = StateFactory.mutableStateOf(new Dp(0.0f));
                composerImpl.updateRememberedValue(nextSlot4);
            }
            MutableState heightState = (MutableState) nextSlot4;
            // The status ordinal picks the body: 2 draws a Renderer container, 1 an error message
            // and 0 either a message or the list; any other ordinal throws.
            ResourceStatus value = (ResourceStatus) selectedItemSet.status.getValue();
            int ordinal = value.ordinal();
            DataSourceAdapter dataSourceAdapter = this.$listItems;
            long headerColor = this.$headerColor;
            switch (ordinal) {
                case 2:
                    composerImpl.startReplaceGroup(1838786500);
                    // The container fills the box and draws its content through a Renderer built
                    // from $modifier and the icon resources.
                    ChatContentParser.container(fillElement, null, false, ComposableLambdaFactory.composableLambda(693879903, new Renderer(flowConfig, iconRes, 1), composerImpl), composerImpl, 3078, 6);
                    composerImpl.end(false);
                    break;
                default: {
                    long errorColor = this.$errorColor;
                    // Every ordinal except 2 arrives here, so this inner switch handles 1, 0 and
                    // any invalid value.
                    switch (ordinal) {
                        case 1: {
                            composerImpl.startReplaceGroup(1839665908);
                            // Message box spans the full width with padding 24 and centres its
                            // single text.
                            Modifier2 messageModifier = ColorResources.paddingAll(DpSizeBuilder.fillMaxWidth(modifierCompanion, 1.0f), 24.0f);
                            LayoutPolicy messagePolicy = ColumnPolicies.boxPolicy(centerAlignment, false);
                            int keyHash4 = Long.hashCode(composerImpl.compoundKeyHash);
                            LocalValuesMap locals4 = composerImpl.getCurrentCompositionLocalMap();
                            Modifier2 resolveElements4 = ComposeUtils.resolveModifier(composerImpl, messageModifier);
                            composerImpl.startReusableNode();
                            if (composerImpl.inserting) {
                                composerImpl.createNode(clientConfig);
                            } else {
                                composerImpl.useNode();
                            }
                            Utils.emitIfChanged(composerImpl, composeKey, messagePolicy);
                            Utils.emitIfChanged(composerImpl, composeKey2, locals4);
                            ComposerUpdate.update(keyHash4, composerImpl, composeKey3, composerImpl);
                            Utils.emitIfChanged(composerImpl, composeKey4, resolveElements4);
                            // Error text uses $errorColor and the theme's bodyStyle.
                            TextComposable.text(ComposableLambdas.stringResource(R.string.commonerror_erroroccured, composerImpl), null, errorColor, 0L, null, null, 0L,
                                    null, null, 0L, 0, false, 0, 0, null, ((ThemeValues) composerImpl.consume(nullableValueFactory)).typography.bodyStyle, composerImpl, 0, 0, 131066);
                            composerImpl.end(true);
                            // end(true) closes the message node and end(false) closes the replace
                            // group opened for this case; these pairs must stay balanced.
                            composerImpl.end(false);
                            break;
                        }
                        case 0:
                            composerImpl.startReplaceGroup(1840493608);
                            // An empty adapter shows the no-options text instead of a list, using
                            // the same centred box as the error case.
                            if (dataSourceAdapter.isEmpty()) {
                                composerImpl.startReplaceGroup(1840456067);
                                Modifier2 messageModifier = ColorResources.paddingAll(DpSizeBuilder.fillMaxWidth(modifierCompanion, 1.0f), 24.0f);
                                LayoutPolicy messagePolicy = ColumnPolicies.boxPolicy(centerAlignment, false);
                                int keyHash4 = Long.hashCode(composerImpl.compoundKeyHash);
                                LocalValuesMap locals4 = composerImpl.getCurrentCompositionLocalMap();
                                Modifier2 resolveElements4 = ComposeUtils.resolveModifier(composerImpl, messageModifier);
                                composerImpl.startReusableNode();
                                if (composerImpl.inserting) {
                                    composerImpl.createNode(clientConfig);
                                } else {
                                    composerImpl.useNode();
                                }
                                Utils.emitIfChanged(composerImpl, composeKey, messagePolicy);
                                Utils.emitIfChanged(composerImpl, composeKey2, locals4);
                                ComposerUpdate.update(keyHash4, composerImpl, composeKey3, composerImpl);
                                Utils.emitIfChanged(composerImpl, composeKey4, resolveElements4);
                                TextComposable.text(ComposableLambdas.stringResource(com.zoho.creator.ui.page.R.string.ui_label_nooptiontoselect, composerImpl), null,
                                        errorColor, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                                        ((ThemeValues) composerImpl.consume(nullableValueFactory)).typography.bodyStyle, composerImpl, 0, 0, 131066);
                                composerImpl.end(true);
                                composerImpl.end(false);
                            } else {
                                composerImpl.startReplaceGroup(1841174275);
                                WeakHashMap weakHashMap = ListUtil.viewMap;
                                // Bottom inset of the navigation bars, used as a lower bound for
                                // the list's bottom padding.
                                float floatValue = ComposerCompanion.asPadding(InsetsProvider.current(composerImpl).navigationBars, composerImpl).bottom();
                                float f2 = ((Dp) heightState.getValue()).value + 8.0f;
                                // Bottom padding is the larger of footer height plus 8 and nav-bar
                                // inset plus 8. For example, height 48 and inset 24 give max(56,
                                // 32) = 56, while a height still at 0 gives the inset plus 8.
                                FloatPaddingValues contentPadding = ColorResources.paddingValues(0.0f, 13.0f, 0.0f,
                                        ((Dp) ComposableLambdaFactory.maxOf(new Dp(f2), new Dp(floatValue + 8.0f))).value, 5);
                                boolean changedItems = composerImpl.changed(dataSourceAdapter);
                                int i5 = this.$maxItems;
                                // The constant 200 and the three colours join the keys, which
                                // cover every ListRenderer constructor input, so a change in any
                                // of them recreates it.
                                boolean changedList = changedItems | composerImpl.changed(i5) | composerImpl.changed(200.0f) | composerImpl.changed(headerColor);
                                long titleColor = this.$titleColor;
                                boolean changedList2 = composerImpl.changed(titleColor) | changedList | composerImpl.changed(errorColor) | composerImpl.changed(flowConfig);
                                PaginationState paginationState = this.$onSelect;
                                boolean changedList3 = changedList2 | composerImpl.changedInstance(paginationState);
                                UnaryFunction unaryFunction2 = this.$onReset;
                                boolean changedList4 = changedList3 | composerImpl.changed(unaryFunction2);
                                TriArgCallback triArgCallback = this.$content;
                                boolean changed3 = changedList4 | composerImpl.changedInstance(triArgCallback);
                                Object nextSlot5 = composerImpl.rememberedValue();
                                if (changed3 || nextSlot5 == empty) {
                                    nextSlot5 = new ListRenderer(dataSourceAdapter, i5, headerColor, titleColor, errorColor, flowConfig, paginationState, unaryFunction2, triArgCallback);
                                    composerImpl.updateRememberedValue(nextSlot5);
                                }
                                UnaryFunction itemContent = (UnaryFunction) nextSlot5;
                                // The lazy column fills the box and draws items through the
                                // remembered ListRenderer.
                                ToolbarButtonBuilder.lazyColumn(fillElement, this.$emptyMessage, contentPadding, null, null, null, false, null, itemContent, composerImpl, 6, 504);
                                composerImpl.end(false);
                            }
                            // Ends the case-0 replace group opened before the empty check.
                            composerImpl.end(false);
                            break;
                        default:
                            throw StringFormatter.invalidBranch(composerImpl, 613507160, false);
                    }
                    break;
                }
            }
            // For example, $filterCount 3 with status SUCCESS adds the footer, while $filterCount
            // 0 or any other status takes the empty group below.
            if (this.$filterCount > 0 && (ResourceStatus) selectedItemSet.status.getValue() == ResourceStatus.SUCCESS) {
                composerImpl.startReplaceGroup(1843990284);
                BoxAlignment bottomCenter = ComposeHelpers.BOTTOM_CENTER;
                // The footer is aligned to the bottom centre of the body box and spans its width.
                Modifier2 d2 = DpSizeBuilder.fillMaxWidth(BoxScopes.INSTANCE.align(modifierCompanion, bottomCenter), 1.0f);
                boolean changedConfig = composerImpl.changed(flowConfig);
                float f5 = this.$cornerRadius;
                boolean changed4 = changedConfig | composerImpl.changed(f5);
                Object nextSlot6 = composerImpl.rememberedValue();
                if (changed4 || nextSlot6 == empty) {
                    // Offset function built from $modifier and $cornerRadius, rebuilt when either
                    // changes.
                    nextSlot6 = new Renderer2(flowConfig, f5, 2);
                    composerImpl.updateRememberedValue(nextSlot6);
                }
                Modifier2 offsetModifier = SharedUtils.offsetBy(d2, (UnaryFunction) nextSlot6);
                boolean changed5 = composerImpl.changed(iconRes);
                Object nextSlot7 = composerImpl.rememberedValue();
                if (changed5 || nextSlot7 == empty) {
                    // The measure callback receives the shared height state that the list's bottom
                    // padding reads. It is keyed only on iconRes because the remembered state
                    // stays the same object across passes.
                    nextSlot7 = new ValueProvider2(iconRes, heightState, 2);
                    composerImpl.updateRememberedValue(nextSlot7);
                }
                // The footer paints clear_filter_bg and clips to ColorValues.DEFAULT_SHAPE around
                // the offset, measured modifier.
                Modifier2 footerModifier = ClipModifiers.clipped(ColorUtils.background(MediaUtils.onMeasured(offsetModifier, (UnaryFunction) nextSlot7),
                        ColorResources.colorResource(com.zoho.creator.ui.page.R.color.clear_filter_bg, composerImpl), ColorValues.DEFAULT_SHAPE));
                Context context = this.$context;
                boolean changedInstance3 = composerImpl.changedInstance(context);
                String str = this.$searchQuery;
                boolean z6 = changedInstance3 | composerImpl.changed(str);
                String str2 = this.$sortOrder;
                boolean z7 = z6 | composerImpl.changed(str2) | composerImpl.changed(dataSourceAdapter) | composerImpl.changed(selectedItemSet);
                UnaryFunction unaryFunction3 = this.$onClearAll;
                // Clear-filters action keys cover all nine constructor inputs, so a change in any
                // of them rebuilds ShowAlertDialogAction.
                boolean changed7 = z7 | composerImpl.changed(unaryFunction3) | composerImpl.changedInstance(coroutineScope2) | composerImpl.changed(flowConfig) | composerImpl.changed(function0);
                Object nextSlot8 = composerImpl.rememberedValue();
                if (changed7 || nextSlot8 == empty) {
                    ShowAlertDialogAction showAlertDialogAction = new ShowAlertDialogAction(context, str, str2, dataSourceAdapter, selectedItemSet, unaryFunction3, coroutineScope2, flowConfig, function0);
                    composerImpl.updateRememberedValue(showAlertDialogAction);
                    nextSlot8 = showAlertDialogAction;
                }
                // The whole footer column is the click target for that action.
                Modifier2 clickableFooter = ClickModifiers.clickable(15, (Function0) nextSlot8, footerModifier, null, false);
                ColumnLayoutMeasurePolicy columnPolicy2 = ComposeStateDefaults.columnMeasurePolicy(topArrangement, startAlignment, composerImpl, 0);
                int keyHash5 = Long.hashCode(composerImpl.compoundKeyHash);
                LocalValuesMap locals5 = composerImpl.getCurrentCompositionLocalMap();
                Modifier2 resolveElements5 = ComposeUtils.resolveModifier(composerImpl, clickableFooter);
                composerImpl.startReusableNode();
                if (composerImpl.inserting) {
                    composerImpl.createNode(clientConfig);
                } else {
                    composerImpl.useNode();
                }
                Utils.emitIfChanged(composerImpl, composeKey, columnPolicy2);
                Utils.emitIfChanged(composerImpl, composeKey2, locals5);
                ComposerUpdate.update(keyHash5, composerImpl, composeKey3, composerImpl);
                Utils.emitIfChanged(composerImpl, composeKey4, resolveElements5);
                // A divider of thickness 1 in bottom_sheet_divider_color comes first in the footer
                // column.
                ListUtils.divider(1.0f, 48, 1, ColorResources.colorResource(com.zoho.creator.ui.page.R.color.bottom_sheet_divider_color, composerImpl), composerImpl, null);
                String u2 = ComposableLambdas.stringResource(com.zoho.creator.ui.page.R.string.ui_label_clearfilters, composerImpl);
                long fontSize = ColorUtilsHelper.sp(16);
                TextWeight actionWeight = TextWeight.ACTION;
                DpValue centerHorizontally = ComposeHelpers.CENTER_HORIZONTALLY;
                // Clear-filters label is 16 sp, uses ACTION weight and $headerColor, and is
                // centred horizontally with padding values 0, 12, 0 and 13.
                TextComposable.text(u2, ColorResources.paddingSides(new DpValueElement(centerHorizontally), 0.0f, 12.0f, 0.0f, 13.0f, 5), headerColor, fontSize, actionWeight, null, 0L, null, null, 0L, 0, false,
                        0, 0, null, null, composerImpl, 1597440, 0, 262056);
                composerImpl.end(true);
                composerImpl.end(false);
            } else {
                // An empty replace group on the other path keeps the slot layout of both branches
                // in step.
                composerImpl.startReplaceGroup(1846824273);
                composerImpl.end(false);
            }
            // These close the body box and then the outer column, matching the two node starts
            // still open.
            composerImpl.end(true);
            composerImpl.end(true);
        } else {
            // When shouldExecute returns false, the whole group is skipped and its earlier output
            // is kept.
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
