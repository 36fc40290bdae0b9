/*
 * Emits the content of a choice-picking sheet: a drag handle, a header with the filter action bar,
 * and a content box whose body depends on the load status of the choices. The typed invoke drives
 * the composer by hand. For each column or box it opens a reusable node, sets its measure policy,
 * local map, key hash and modifier, emits the children and closes it. Callbacks and builders are
 * kept with rememberedValue and rebuilt only when their key inputs change. A remembered
 * footer-height state links the footer's placement to the list's bottom padding.
 */
package unnamed;

import android.content.Context;

import com.zoho.creator.ui.base.R;
import com.zoho.creator.ui.base.common.ResourceStatus;
import com.zoho.creator.ui.base.compose.util.ComposeExtensionsM3Kt;
import com.zoho.creator.ui.page.FilterScreenComposables;

import java.util.WeakHashMap;

public final class ChoiceListContent implements TriArgCallback {
    /**
     * Key for the remembered dismiss, apply and footer actions, so a new instance rebuilds all
     * three.
     */
    public final NoArgFunction $onDismiss;
    /**
     * Compared by instance, not by equality, when deciding whether the dismiss, apply and footer
     * actions must be rebuilt.
     */
    public final CoroutineScope2 $viewModel;
    /**
     * Passed straight to the filter action bar; nothing else in the layout reads it.
     */
    public final boolean $readOnly;
    /**
     * Attached with nestedScroll to the content box that holds the list.
     */
    public final NestedScrollHandler $onSelect;
    public final ThemeHolder styleHolder;
    /**
     * Key for almost every remembered value: the size block, the dismiss and apply actions, the
     * item builder, the offset block and the footer action. A change rebuilds each of them.
     */
    public final FlowConfig pageState;
    /**
     * Supplies the load status that picks the body and gates the footer; it is also handed to the
     * apply and footer actions.
     */
    public final SelectedItemSet choicesState;
    /**
     * Given to the apply action together with choicesState.
     */
    public final UnaryFunction onChoiceSelected;
    public final ChoiceList choices;
    public final TriArgCallback itemContent;
    /**
     * Scroll state handed to the lazy column; it is owned by whoever built this object, not by a
     * remembered slot.
     */
    public final FlowState listState;
    public final UnaryFunction onLoadMore;
    /**
     * Compared by instance when deciding whether to rebuild the item builder.
     */
    public final PaginationState pagination;
    /**
     * Key and argument for the footer's offset block.
     */
    public final float spacing;
    /**
     * Compared by instance; it is given only to the footer action.
     */
    public final Context context;
    /**
     * Handed with the choices to the item builder; a change rebuilds that builder.
     */
    public final int maxCount;
    /**
     * The three texts are inputs and keys of the footer action only.
     */
    public final String primaryText;
    public final String secondaryText;
    public final String helperText;
    /**
     * The footer is shown only when this is above 0 and the choices have loaded with SUCCESS.
     */
    public final int extraCount;
    /**
     * Given only to the footer action.
     */
    public final UnaryFunction onInfo;

    public ChoiceListContent(final FlowConfig pageState, final ThemeHolder styleHolder, final ScrollConnection $onSelect, final boolean readOnly, final CoroutineScope2 viewModel, final NoArgFunction onDismiss,
                             final SelectedItemSet choicesState, final UnaryFunction onChoiceSelected, final ChoiceList choices, final FlowState listState, final int maxCount, final PaginationState pagination, final UnaryFunction onLoadMore, final TriArgCallback itemContent, final int extraCount, final float spacing, final Context context, final String primaryText, final String secondaryText, final String helperText, final UnaryFunction onInfo) {
        this.pageState = pageState;
        this.styleHolder = styleHolder;
        this.$onSelect = $onSelect;
        this.$readOnly = readOnly;
        this.$viewModel = viewModel;
        this.$onDismiss = onDismiss;
        this.choicesState = choicesState;
        this.onChoiceSelected = onChoiceSelected;
        this.choices = choices;
        this.listState = listState;
        this.maxCount = maxCount;
        this.pagination = pagination;
        this.onLoadMore = onLoadMore;
        this.itemContent = itemContent;
        this.extraCount = extraCount;
        this.spacing = spacing;
        this.context = context;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.helperText = helperText;
        this.onInfo = onInfo;
    }

    /**
     * Generic entry point that casts the three arguments and delegates; wrong argument types throw
     * ClassCastException. The typed overload returns nothing, so UnitValue.INSTANCE is returned
     * instead.
     */
    @Override
    public final Object invoke(final Object o, final Object o2, final Object o3) {
        this.invoke((FullWeightModifiers) o, (UiComposer) o2, (Integer) o3);
        return UnitValue.INSTANCE;
    }

    public final void invoke(final FullWeightModifiers sheetContainer, final UiComposer composer, final int changedFlags) {
        // shouldRender is false only when bit 0x10 is set and bit 0x01 is clear. Flags of 16 give
        // false; flags of 0 or 17 give true.
        final boolean shouldRender = (changedFlags & 0x11) != 16;
        final int skipFlag = changedFlags & 1;
        final UiComposerImpl composerImpl = (UiComposerImpl) composer;
        if (composerImpl.shouldExecute(skipFlag, shouldRender)) {
            final FillScope fillMaxSize = DpSizeBuilder.FILL_MAX_SIZE;
            final FlowConfig pageState = this.pageState;
            final boolean pageStateChanged = composerImpl.changed(pageState);
            Object sizeBuilder = composerImpl.rememberedValue();
            final EmptyMarker empty = ComposerDefaults.EMPTY;
            // The size block is rebuilt only when pageState changed or the slot holds the empty
            // marker, as on the first run; otherwise the stored block is reused. Every remembered
            // value below is guarded by the same test.
            if (pageStateChanged || sizeBuilder == empty) {
                sizeBuilder = new SpringScaleAnimator(pageState, 2);
                composerImpl.updateRememberedValue(sizeBuilder);
            }
            final UiModifier outer = DiffCallbackBase.withBlock(fillMaxSize, (UnaryFunction) sizeBuilder);
            final HorizontalAlignment startAlignment = ComposeHelpers.HORIZONTAL_START;
            final VerticalArrangement arrangement = Arrangements.TOP;
            // The outer column stacks the handle, header and content from the top, aligned to the
            // start edge.
            final ColumnPolicy columnPolicy = ComposeStateDefaults.rememberPair(arrangement, startAlignment, composerImpl, 0);
            final int keyHash = Long.hashCode(composerImpl.compoundKeyHash);
            final LocalValueMap localMap = composerImpl.currentLocalMap();
            final UiModifier materialized = DurationFactory.materialize(composerImpl, outer);
            // Every node follows the same steps: start a reusable node, create it while inserting
            // or reuse the existing one, set the four properties, emit children, then call
            // end(true). Each startReusableNode here is matched by one end(true).
            composerImpl.startReusableNode();
            final boolean inserting = composerImpl.inserting;
            final NodeConstructor nodeConstructor = UiNodeFactory.CONSTRUCTOR;
            if (inserting) {
                composerImpl.createNode(nodeConstructor);
            } else {
                composerImpl.useNode();
            }
            final NodeSetter setPolicy = NodeSetters.SET_MEASURE_POLICY;
            Utils.set(composerImpl, setPolicy, columnPolicy);
            final NodeSetter setLocalMap = NodeSetters.SET_LOCAL_MAP;
            Utils.set(composerImpl, setLocalMap, localMap);
            final Integer keyHashValue = keyHash;
            final NodeSetter setKeyHash = NodeSetters.SET_KEY_HASH;
            Utils.set(composerImpl, setKeyHash, keyHashValue);
            Utils.commitKeyHash(composerImpl);
            final NodeSetter setModifier = NodeSetters.SET_MODIFIER;
            Utils.set(composerImpl, setModifier, materialized);

            // Drag handle above the sheet
            final ModifierCompanion matchParentWidth = ModifierCompanion.INSTANCE;
            // Full-width row that centers the drag handle.
            final UiModifier handleRow = ColorResources.padding(DpSizeBuilder.fillMaxWidth(matchParentWidth, 1.0f), 0.0f, 8.0f, 0.0f, 8.0f, 5);
            final BoxAlignment centerAlignment = ComposeHelpers.CENTER_ALIGN;
            final BoxPolicy handlePolicy = LayoutPolicies.boxPolicy(centerAlignment, false);
            final int handleKeyHash = Long.hashCode(composerImpl.compoundKeyHash);
            final LocalValueMap handleLocalMap = composerImpl.currentLocalMap();
            final UiModifier handleModifier = DurationFactory.materialize(composerImpl, handleRow);
            composerImpl.startReusableNode();
            if (composerImpl.inserting) {
                composerImpl.createNode(nodeConstructor);
            } else {
                composerImpl.useNode();
            }
            Utils.set(composerImpl, setPolicy, handlePolicy);
            Utils.set(composerImpl, setLocalMap, handleLocalMap);
            ComposerUpdate.setKeyHash(handleKeyHash, composerImpl, setKeyHash, composerImpl);
            Utils.set(composerImpl, setModifier, handleModifier);
            // The handle is a bar 60 dp wide and 4 dp high, filled with handleColor and rounded by
            // 2 dp.
            final UiModifier handleSize = DpSizeBuilder.height(DpSizeBuilder.width(matchParentWidth, 60.0f), 4.0f);
            final ThemeHolder styleHolder = this.styleHolder;
            final PaletteSet colors = styleHolder.colors;
            final TypographySet typography = (TypographySet) styleHolder.typography.styles;
            final ColorPalette surfacePalette = (ColorPalette) colors.surfacePalette;
            LayoutPolicies.box(ColorUtils.background(handleSize, ColorUtils.toColor(surfacePalette.handleColor), CornerRadius.rounded(2.0f)), composerImpl, 0);
            // Closes the handle row.
            composerImpl.end(true);

            // Header with the action bar
            final UiModifier headerWidth = DpSizeBuilder.fillMaxWidth(matchParentWidth, 1.0f);
            final int textColor = ((ColorPalette) colors.contentPalette).textColor;
            // The header background uses headerBackground, with 16 dp on the first two corner
            // arguments and 0 on the others.
            final UiModifier headerBackground = ColorUtils.background(headerWidth, ColorUtils.toColor(surfacePalette.headerBackground), CornerRadius.roundedCorners(16.0f, 16.0f, 0.0f, 0.0f, 12));
            final ColumnPolicy headerPolicy = ComposeStateDefaults.rememberPair(arrangement, ComposeHelpers.HORIZONTAL_CENTER, composerImpl, 48);
            final int headerKeyHash = Long.hashCode(composerImpl.compoundKeyHash);
            final LocalValueMap headerLocalMap = composerImpl.currentLocalMap();
            final UiModifier headerModifier = DurationFactory.materialize(composerImpl, headerBackground);
            composerImpl.startReusableNode();
            if (composerImpl.inserting) {
                composerImpl.createNode(nodeConstructor);
            } else {
                composerImpl.useNode();
            }
            Utils.set(composerImpl, setPolicy, headerPolicy);
            Utils.set(composerImpl, setLocalMap, headerLocalMap);
            ComposerUpdate.setKeyHash(headerKeyHash, composerImpl, setKeyHash, composerImpl);
            Utils.set(composerImpl, setModifier, headerModifier);
            final CoroutineScope2 viewModel = this.$viewModel;
            // The dismiss action is rebuilt when viewModel (compared by instance), pageState or
            // onDismiss changes.
            final boolean dismissChanged = composerImpl.changedInstance(viewModel) | composerImpl.changed(pageState);
            final NoArgFunction onDismiss = this.$onDismiss;
            final boolean dismissKeysChanged = dismissChanged | composerImpl.changed(onDismiss);
            Object dismissAction = composerImpl.rememberedValue();
            if (dismissKeysChanged || dismissAction == empty) {
                dismissAction = new SheetDismissAction(viewModel, pageState, onDismiss, 2);
                composerImpl.updateRememberedValue(dismissAction);
            }
            final NoArgFunction dismiss = (NoArgFunction) dismissAction;
            final SelectedItemSet choicesState = this.choicesState;
            final boolean choicesChanged = composerImpl.changed(choicesState);
            final UnaryFunction onChoiceSelected = this.onChoiceSelected;
            // The checks are joined with | rather than ||, so every one of them runs on each pass
            // even after an earlier one returns true. The apply action is keyed on choicesState,
            // onChoiceSelected, viewModel, pageState and onDismiss.
            final boolean applyKeysChanged = choicesChanged | composerImpl.changed(onChoiceSelected) | composerImpl.changedInstance(viewModel) | composerImpl.changed(pageState) | composerImpl.changed(onDismiss);
            Object applyAction = composerImpl.rememberedValue();
            if (applyKeysChanged || applyAction == empty) {
                applyAction = new SelectionApplyAction(choicesState, onChoiceSelected, viewModel, pageState, onDismiss, 0);
                composerImpl.updateRememberedValue(applyAction);
            }
            final NoArgFunction apply = (NoArgFunction) applyAction;
            // The action bar receives the read-only flag, the theme and the two remembered
            // actions.
            FilterScreenComposables.FilterActionBar(this.$readOnly, styleHolder, dismiss, apply, composerImpl, 0);
            composerImpl.end(true);

            // Scrollable content area
            final UiModifier contentArea = NestedScrollModifiers.nestedScroll(ColorUtils.background(fillMaxSize, ColorUtils.toColor(surfacePalette.bodyBackground), Shapes.RECTANGLE), this.$onSelect, null);
            final BoxPolicy contentPolicy = LayoutPolicies.boxPolicy(ComposeHelpers.TOP_START, false);
            final int contentKeyHash = Long.hashCode(composerImpl.compoundKeyHash);
            final LocalValueMap contentLocalMap = composerImpl.currentLocalMap();
            final UiModifier contentModifier = DurationFactory.materialize(composerImpl, contentArea);
            composerImpl.startReusableNode();
            if (composerImpl.inserting) {
                composerImpl.createNode(nodeConstructor);
            } else {
                composerImpl.useNode();
            }
            Utils.set(composerImpl, setPolicy, contentPolicy);
            Utils.set(composerImpl, setLocalMap, contentLocalMap);
            ComposerUpdate.setKeyHash(contentKeyHash, composerImpl, setKeyHash, composerImpl);
            Utils.set(composerImpl, setModifier, contentModifier);
            // Density is read once and shared by the progress content and the footer's measure
            // callback.
            final DensityConverter density = (DensityConverter) composerImpl.consume(CompositionLocalKeys.LOCAL_DENSITY);
            Object heightHolder = composerImpl.rememberedValue();
            // Remembered with no key, so the footer height survives every rerun; it stays at 0 dp
            // until the footer has been placed.
            if (heightHolder == empty) {
                heightHolder = StateFactory.mutableStateOf(new DpValue(0.0f));
                composerImpl.updateRememberedValue(heightHolder);
            }
            final MutableValue footerHeight = (MutableValue) heightHolder;
            // The ordinal picks the body: 2 shows progress, 1 shows an error message, and 0 shows
            // the list or an empty message. Any other ordinal throws.
            final ResourceStatus status = (ResourceStatus) choicesState.resourceState.getValue();
            final int statusIndex = status.ordinal();
            final ChoiceList choices = this.choices;
            switch (statusIndex) {
                case 2:
                    // Each branch opens its own replace group and closes it with end(false), so
                    // every status produces one balanced group.
                    composerImpl.startReplaceGroup(1231336575);
                    BoxLayouts.contentBox(fillMaxSize, null, false, ComposeUtils.composableLambda(-525385432, new ProgressContent(pageState, density, 0), composerImpl), composerImpl, 3078, 6);
                    composerImpl.end(false);
                    break;
                case 1: {
                    composerImpl.startReplaceGroup(1232215642);
                    // Full-width message box, centered, with 24 dp padding on all sides; the
                    // empty-list branch below builds the same box.
                    final UiModifier messageArea = ColorResources.paddingAll(DpSizeBuilder.fillMaxWidth(matchParentWidth, 1.0f), 24.0f);
                    final BoxPolicy messagePolicy = LayoutPolicies.boxPolicy(centerAlignment, false);
                    final int messageKeyHash = Long.hashCode(composerImpl.compoundKeyHash);
                    final LocalValueMap messageLocalMap = composerImpl.currentLocalMap();
                    final UiModifier messageModifier = DurationFactory.materialize(composerImpl, messageArea);
                    composerImpl.startReusableNode();
                    if (composerImpl.inserting) {
                        composerImpl.createNode(nodeConstructor);
                    } else {
                        composerImpl.useNode();
                    }
                    Utils.set(composerImpl, setPolicy, messagePolicy);
                    Utils.set(composerImpl, setLocalMap, messageLocalMap);
                    ComposerUpdate.setKeyHash(messageKeyHash, composerImpl, setKeyHash, composerImpl);
                    Utils.set(composerImpl, setModifier, messageModifier);
                    // The error text comes from a string resource, so it follows the device
                    // locale; the empty-list text below is a fixed literal.
                    final String errorMessage = StringResources.getString(R.string.commonerror_erroroccured, composerImpl);
                    final TextStyleSpec textStyle = ComposeExtensionsM3Kt.toTextStyle(typography.bodyStyle(), composerImpl);
                    TextComposables.text(errorMessage, null, ColorUtils.toColor(textColor), 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, textStyle, composerImpl, 0,
                            0, 131066);
                    composerImpl.end(true);
                    // end(true) closes the message node, and end(false) closes the replace group.
                    composerImpl.end(false);
                    break;
                }
                case 0:
                    composerImpl.startReplaceGroup(1233027253);
                    // An empty list gets a message instead of the lazy column, inside a nested
                    // replace group.
                    if (choices.isEmpty()) {
                        composerImpl.startReplaceGroup(1232996377);
                        final UiModifier messageArea = ColorResources.paddingAll(DpSizeBuilder.fillMaxWidth(matchParentWidth, 1.0f), 24.0f);
                        final BoxPolicy messagePolicy = LayoutPolicies.boxPolicy(centerAlignment, false);
                        final int messageKeyHash = Long.hashCode(composerImpl.compoundKeyHash);
                        final LocalValueMap messageLocalMap = composerImpl.currentLocalMap();
                        final UiModifier messageModifier = DurationFactory.materialize(composerImpl, messageArea);
                        composerImpl.startReusableNode();
                        if (composerImpl.inserting) {
                            composerImpl.createNode(nodeConstructor);
                        } else {
                            composerImpl.useNode();
                        }
                        Utils.set(composerImpl, setPolicy, messagePolicy);
                        Utils.set(composerImpl, setLocalMap, messageLocalMap);
                        ComposerUpdate.setKeyHash(messageKeyHash, composerImpl, setKeyHash, composerImpl);
                        Utils.set(composerImpl, setModifier, messageModifier);
                        final TextStyleSpec textStyle = ComposeExtensionsM3Kt.toTextStyle(typography.bodyStyle(), composerImpl);
                        TextComposables.text("No choices to be displayed", null, ColorUtils.toColor(textColor), 0L, null, null, 0L, null, null, 0L, 0,
                                false, 0, 0, null, textStyle, composerImpl, 6, 0, 131066);
                        composerImpl.end(true);
                        composerImpl.end(false);
                    } else {
                        composerImpl.startReplaceGroup(1233743477);
                        final WeakHashMap insetsHolders = InsetsHolder.HOLDERS;
                        final float bottomInset = InsetsPadding.asPadding(WindowInsetsProvider.current(composerImpl).navigationBars, composerImpl).bottom();
                        // The bottom padding is the larger of footer height + 16 and the
                        // navigation-bar inset + 16. With a 56 dp footer and a 24 dp inset this
                        // gives max(72, 40) = 72 dp. Before the footer is measured (0 dp) it gives
                        // max(16, 40) = 40 dp.
                        final float footerPadding = ((DpValue) footerHeight.getValue()).value + 16.0f;
                        // Bottom padding keeps the last items clear of the footer or the navigation bar
                        final PaddingSpec listPadding = ColorResources.paddingValues(0.0f, 8.0f, 0.0f, ((DpValue) ComposeUtils.maxOf(new DpValue(footerPadding), new DpValue(bottomInset + 16.0f))).value, 5);
                        final boolean choicesListChanged = composerImpl.changed(choices);
                        final int maxCount = this.maxCount;
                        // The item builder is rebuilt when the choices, maxCount, theme,
                        // pageState, pagination, onLoadMore or itemContent change. The theme,
                        // pagination and itemContent are compared by instance.
                        final boolean itemKeysChanged = choicesListChanged | composerImpl.changedInt(maxCount) | composerImpl.changedFloat(200.0f) | composerImpl.changedInstance(styleHolder) | composerImpl.changed(pageState);
                        final PaginationState pagination = this.pagination;
                        final boolean paginationChanged = itemKeysChanged | composerImpl.changedInstance(pagination);
                        final UnaryFunction onLoadMore = this.onLoadMore;
                        final boolean loadMoreChanged = paginationChanged | composerImpl.changed(onLoadMore);
                        final TriArgCallback itemContent = this.itemContent;
                        final boolean itemContentChanged = loadMoreChanged | composerImpl.changedInstance(itemContent);
                        Object itemsBuilder = composerImpl.rememberedValue();
                        if (itemContentChanged || itemsBuilder == empty) {
                            final ChoiceItemsBuilder builder = new ChoiceItemsBuilder(choices, maxCount, styleHolder, pageState, pagination, onLoadMore, itemContent);
                            composerImpl.updateRememberedValue(builder);
                            itemsBuilder = builder;
                        }
                        final UnaryFunction listContent = (UnaryFunction) itemsBuilder;
                        // The remembered builder supplies the rows; listState and the computed
                        // padding come from outside this branch.
                        LazyLists.lazyColumn(fillMaxSize, this.listState, listPadding, null, null, null, false, null, listContent, composerImpl, 6, 504);
                        composerImpl.end(false);
                    }
                    composerImpl.end(false);
                    break;
                default:
                    // Reached only when ResourceStatus yields an ordinal other than 0, 1 or 2.
                    throw ComposeErrors.unexpectedBranch(composerImpl, 455364480, false);
            }
            // Footer is shown only once the choices are loaded and there is something extra to show
            if (this.extraCount > 0 && (ResourceStatus) choicesState.resourceState.getValue() == ResourceStatus.SUCCESS) {
                composerImpl.startReplaceGroup(1236333434);
                final BoxAlignment bottomCenter = ComposeHelpers.BOTTOM_CENTER;
                // Aligned to the bottom center of the content box at full width, so the footer
                // lies over the list rather than below it.
                final UiModifier footerArea = DpSizeBuilder.fillMaxWidth(BoxScopeImpl.INSTANCE.align(matchParentWidth, bottomCenter), 1.0f);
                final boolean densityChanged = composerImpl.changed(density);
                Object measureCallback = composerImpl.rememberedValue();
                if (densityChanged || measureCallback == empty) {
                    // The measure callback receives density and the height state, linking the
                    // footer's placement to the list padding above. It is rebuilt only when
                    // density changes.
                    measureCallback = new HeightMeasureCallback(density, footerHeight, 1);
                    composerImpl.updateRememberedValue(measureCallback);
                }
                final UiModifier measuredFooter = ApiRequestHelper.onPlaced(footerArea, (UnaryFunction) measureCallback);
                final boolean offsetChanged = composerImpl.changed(pageState);
                final float spacing = this.spacing;
                final boolean offsetKeysChanged = offsetChanged | composerImpl.changedFloat(spacing);
                Object offsetBlock = composerImpl.rememberedValue();
                if (offsetKeysChanged || offsetBlock == empty) {
                    // The offset block depends on pageState and spacing, and it is applied after
                    // the placement callback in the modifier chain.
                    offsetBlock = new OffsetModifierBlock(pageState, spacing, 1);
                    composerImpl.updateRememberedValue(offsetBlock);
                }
                final UiModifier footerModifier = MediaUtils2.transform(measuredFooter, (UnaryFunction) offsetBlock);
                final Context context = this.context;
                final boolean contextChanged = composerImpl.changedInstance(context);
                final String primaryText = this.primaryText;
                final boolean primaryChanged = contextChanged | composerImpl.changed(primaryText);
                final String secondaryText = this.secondaryText;
                final boolean secondaryChanged = primaryChanged | composerImpl.changed(secondaryText);
                final String helperText = this.helperText;
                final boolean helperChanged = secondaryChanged | composerImpl.changed(helperText) | composerImpl.changed(choices) | composerImpl.changed(choicesState);
                final UnaryFunction onInfo = this.onInfo;
                // The footer action is rebuilt when any of its ten inputs changes; context and
                // viewModel are compared by instance, the others with changed.
                final boolean footerKeysChanged = helperChanged | composerImpl.changed(onInfo) | composerImpl.changedInstance(viewModel) | composerImpl.changed(pageState) | composerImpl.changed(onDismiss);
                Object footerAction = composerImpl.rememberedValue();
                if (footerKeysChanged || footerAction == empty) {
                    final FooterConfirmAction action = new FooterConfirmAction(context, primaryText, secondaryText, helperText, choices, choicesState, onInfo, viewModel, pageState, onDismiss);
                    composerImpl.updateRememberedValue(action);
                    footerAction = action;
                }
                // ChoiceFooter receives the remembered action, the measured and offset modifier,
                // and the theme.
                FilterScreenComposables.ChoiceFooter(0, composerImpl, (NoArgFunction) footerAction, footerModifier, styleHolder);
                composerImpl.end(false);
            } else {
                // An empty replace group stands in for the hidden footer, so both branches open
                // and close exactly one group.
                composerImpl.startReplaceGroup(1238564876);
                composerImpl.end(false);
            }
            // Closes the content box; the following end closes the outer column.
            composerImpl.end(true);
            composerImpl.end(true);
        } else {
            // Nothing relevant changed and skipping is allowed, so the previous output of this
            // group is kept as is.
            composerImpl.skipToGroupEnd();
        }
    }
}
