/*
 * Packs up to three captured values and an integer kind into one two-argument function, so many
 * different Compose content blocks, layout measurers and UI callbacks can share a single class.
 * Each constructor stores its arguments into firstArg, secondArg and thirdArg in an order fixed by
 * that constructor, and invoke later reads them back with the casts its kind expects. For most
 * kinds the two invoke arguments are a composer and a boxed changed-flags integer, and the call
 * forwards to a composable with a fixed flags constant. Other kinds receive a measure scope and
 * constraints, two slider floats, a selection list with an argument, or an action with a colour
 * set. All fields are final, so an instance holds no mutable state between calls.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import com.zoho.creator.app.R;
import com.zoho.creator.app.compose.activities.ManageUsersActivity;
import com.zoho.creator.app.compose.activities.ManageUsersFilterActivity;
import com.zoho.creator.ui.base.EnvironmentUserSwitchBottomSheetContentUI;
import com.zoho.creator.ui.base.Group;
import com.zoho.creator.ui.base.common.Resource;
import com.zoho.creator.ui.base.compose.common.ToolbarUtil;
import com.zoho.creator.ui.base.compose.common.ZCThemeUtil;
import com.zoho.creator.ui.base.compose.util.ComposeUtil;
import com.zoho.creator.ui.base.connection.ConnectionDelegate;
import com.zoho.creator.ui.base.connection.ConnectionUtil;
import com.zoho.creator.ui.base.connection.IntegrationDelegateProvider;
import com.zoho.creator.ui.base.connection.PaymentGatewayComposeUIKt;
import com.zoho.creator.ui.base.connection.PaymentGatewayViewModel;
import com.zoho.creator.ui.base.views.ZCPopupWindow;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Each instance is bound to one kind at construction, and kind alone selects the branch in invoke.
 * Cases 0 through 28 are explicit; any other value, including a negative one, falls through to the
 * payment gateway list in the default branch.
 */
public final class ComposeLambda11 implements TwoArgFunction {
    /**
     * Branch selector read once at the top of invoke; it never changes after construction.
     */
    public final int kind;
    /**
     * The meaning of the captured values depends on kind. Invoke casts them, so an instance built
     * with the wrong types for its kind fails with a ClassCastException when it is invoked, not
     * when it is constructed.
     */
    public final Object firstArg;
    public final Object secondArg;
    public final Object thirdArg;

    /**
     * Stores the three values in the order given; matching them to what the chosen kind reads is
     * left to the caller.
     */
    public ComposeLambda11(Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.firstArg = first;
        this.secondArg = second;
        this.thirdArg = third;
    }

    /**
     * The mask parameter is accepted but not stored, so instances that differ only in mask behave
     * the same.
     */
    public ComposeLambda11(Object first, Object second, Object third, int mask, int kind) {
        this.kind = kind;
        this.firstArg = first;
        this.secondArg = second;
        this.thirdArg = third;
    }

    /**
     * Fixes kind 22 and swaps the usual order: the text goes into secondArg and the content into
     * firstArg, which is where case 22 reads them. The mask is not stored.
     */
    public ComposeLambda11(String text, ComposableLambda3 content, NoArgFunction callback, int mask) {
        this.kind = 22;
        this.secondArg = text;
        this.firstArg = content;
        this.thirdArg = callback;
    }

    /**
     * The modifier goes into thirdArg while the other two values keep their positions. Cases such
     * as 5, 15 and 21 read the modifier from thirdValue, which matches this layout. The mask is
     * not stored.
     */
    public ComposeLambda11(Modifier2 modifier, Object first, Object second, int mask, int kind) {
        this.kind = kind;
        this.thirdArg = modifier;
        this.firstArg = first;
        this.secondArg = second;
    }

    /**
     * Fixes kind 21. The scroll position lands in firstArg, the content in secondArg and the
     * modifier in thirdArg, matching the reads in case 21.
     */
    public ComposeLambda11(Modifier2 modifier, ScrollPosition scrollPosition, ComposableLambda3 content) {
        this.kind = 21;
        this.thirdArg = modifier;
        this.firstArg = scrollPosition;
        this.secondArg = content;
    }

    // Dispatches to the composable or callback selected by kind.
    @Override
    public final Object invoke(Object input, Object extra) {
        int kind = this.kind;
        // These shared values are read once before the switch, but only some branches use them:
        // the node factory and the column arrangement in the hand-built layouts of cases 18 and
        // 21, and the modifier companion in cases 18 and 26.
        CacheConfig cacheConfig = ComposeConstants.NODE_FACTORY;
        ArrangementSpec arrangementSpec = LayoutArrangements.COLUMN_DEFAULT;
        ModifierCompanion modifierCompanion = ModifierCompanion.INSTANCE;
        // Stays null unless case 25 finds a popup window in thirdArg.
        Dialog dialog = null;
        // Set only by cases 16 and 26, from the changed flags.
        boolean parametersChanged = false;
        // Every branch that completes returns this unit value, apart from case 2, which returns a
        // layout result.
        UnitResult unit = UnitResult.INSTANCE;
        Object thirdValue = this.thirdArg;
        Object secondValue = this.secondArg;
        Object firstValue = this.firstArg;
        // Each case casts firstValue, secondValue and thirdValue to the types its constructor call
        // stored. Input and extra are cast per case as well.
        switch (kind) {
            case 0: {
                ChatAgentTableComponents chatAgentTableComponents = (ChatAgentTableComponents) firstValue;
                String str = (String) secondValue;
                Modifier2 modifier = (Modifier2) thirdValue;
                ComposeContext composer = (ComposeContext) input;
                ((Integer) extra).getClass();
                // Forwards the string and modifier to the failure-message composable. The string
                // is passed last, after the flags and composer.
                chatAgentTableComponents.renderFailureMessage(ComposeUtils.updateChangedFlags(433), composer, modifier, str);
                return unit;
            }
            case 1: {
                ChatAgentComponents chatAgentComponents = (ChatAgentComponents) firstValue;
                List list = (List) secondValue;
                List otherList = (List) thirdValue;
                ComposeContext composer = (ComposeContext) input;
                ((Integer) extra).getClass();
                // Passes both lists to the bullet-list composable in the order they were captured.
                chatAgentComponents.bulletList(list, otherList, composer, ComposeUtils.updateChangedFlags(385));
                return unit;
            }
            case 2: {
                // Measures one line of items along a single axis. When not all items fit, it also
                // builds an overflow indicator that takes the place of trailing items. Input is
                // the measure scope and extra holds the incoming constraints.
                IndexHolder indexHolder = (IndexHolder) firstValue;
                FlowOptions flowOptions = (FlowOptions) secondValue;
                FourArgFunction indicatorContent = (FourArgFunction) thirdValue;
                Measurer measurer = (Measurer) input;
                Constraints2 constraints = (Constraints2) extra;
                measurer.getClass();
                int count = indexHolder.count;
                ComposeDefaults composeDefaults = ComposeDefaults.INSTANCE;
                // With no items, the layout takes the minimum width and height the constraints
                // allow and skips all measuring.
                if (count == 0) {
                    return measurer.layout(Constraints2.minWidth(constraints.value), Constraints2.minHeight(constraints.value), composeDefaults, new SwitchFunction2(2));
                }
                // Main and cross limits are picked by orientation, so the rest of the branch works
                // in axis terms. For a vertical flow, main is height and cross is width.
                boolean horizontal = flowOptions.isHorizontal();
                int mainMax = horizontal ? Constraints2.maxWidth(constraints.value) : Constraints2.maxHeight(constraints.value);
                int mainMin = horizontal ? Constraints2.minWidth(constraints.value) : Constraints2.minHeight(constraints.value);
                int crossMax = horizontal ? Constraints2.maxHeight(constraints.value) : Constraints2.maxWidth(constraints.value);
                int crossMin = horizontal ? Constraints2.minHeight(constraints.value) : Constraints2.minWidth(constraints.value);
                // The spacing is taken from the gap along the main axis and is rounded to whole
                // pixels once, here.
                int spacing = measurer.roundToPx(horizontal ? flowOptions.horizontalSpacing : flowOptions.verticalSpacing);
                // Horizontal flows measure items against an unbounded cross limit. Vertical flows
                // cap the cross limit at the maximum width.
                int crossLimit = horizontal ? Integer.MAX_VALUE : Constraints2.maxWidth(constraints.value);
                ComposableLambda3 itemTarget = indexHolder.target;
                ArrayList items = new ArrayList();
                int index = 0;
                // usedSpace holds the main-axis total of the accepted items, including the gaps
                // between them.
                int usedSpace = 0;
                // Measure items until the main axis runs out of space.
                while (true) {
                    // The loop ends with index equal to count when every item was tried, or at the
                    // first item that did not fit. Later steps treat an index below count as
                    // overflow.
                    if (index >= count) {
                        index = count;
                        break;
                    }
                    // Each item is subcomposed under its own key built from its index, so the
                    // composition slot for an item stays tied to its position.
                    String key = StringFormatter.indexed(index, "item_");
                    SwitchedLambda itemLambda = new SwitchedLambda(itemTarget, index, 0);
                    List measurables = measurer.subcompose(new ComposableLambda3(-1553194730, true, itemLambda), key);
                    // An index that yields no measurable, or no measured item, adds no space, yet
                    // index still advances. As a result, index can exceed the number of accepted
                    // items.
                    if (!measurables.isEmpty()) {
                        MeasuredItem measuredItem = (MeasuredItem) CollectionHelpers.firstOrNull(ComposeUtils.toMeasuredItems(measurables));
                        if (measuredItem != null) {
                            FlexItemConfig flexItemConfig = measuredItem.config;
                            // The item's own configuration sets the main and cross ranges it may
                            // take within the constraints.
                            SizeRange mainRange = ComposeUtils.mainAxisRange(flexItemConfig, horizontal, constraints.value);
                            SizeRange crossRange = ComposeUtils.crossAxisRange(flexItemConfig, horizontal, constraints.value, crossLimit, 0, false);
                            PlacedNode placed = measuredItem.measurable.measure(ComposeUtils.toConstraints(horizontal, mainRange, crossRange));
                            measuredItem.placeable = placed;
                            measuredItem.mainSize = horizontal ? placed.width : placed.height;
                            measuredItem.crossSize = horizontal ? placed.height : placed.width;
                            measuredItem.measuredMainSize = measuredItem.mainSize;
                            // The first item gets no leading gap. The fit test applies only when
                            // the main axis is bounded and at least one item has been accepted, so
                            // the first item is always accepted even if it is wider than mainMax.
                            // Example: with mainMax 100, spacing 8 and sizes 40, 40, 40, the first
                            // item uses 40, the second brings the total to 40 + 8 + 40 = 88, and
                            // the third would need 88 + 8 + 40 = 136, so the loop breaks with
                            // index 2.
                            int gap = items.isEmpty() ? 0 : spacing;
                            if (mainMax != Integer.MAX_VALUE && !items.isEmpty() && (usedSpace + gap) + measuredItem.mainSize > mainMax) {
                                break;
                            }
                            items.add(measuredItem);
                            usedSpace += gap + measuredItem.mainSize;
                        }
                    }
                    index++;
                }
                // The visible count lives in a mutable holder because the probe lambda receives
                // this same holder and the trimming loop below lowers its value.
                CounterHolder counterHolder = new CounterHolder(0);
                counterHolder.value = index;
                PlacedNode indicator = null;
                // An indicator is built only when some items were left out and indicator content
                // was supplied. Otherwise indicator stays null and every accepted item is shown.
                if (index < count && indicatorContent != null) {
                    // The indicator's bounds use mainMax and crossMax, ordered by orientation,
                    // with zero minimums.
                    long indicatorConstraints = ConstraintsFactory.create(0, horizontal ? mainMax : crossMax, 0, horizontal ? crossMax : mainMax, 5);
                    ProbeLambda probeLambda = new ProbeLambda(indicatorContent, count, counterHolder, 9);
                    // A probe composition is measured first to learn the indicator's main-axis
                    // size before the final hidden count is known. With no probe, the size is
                    // taken as zero.
                    MeasurableNode probe = (MeasurableNode) CollectionHelpers.firstOrNull(measurer.subcompose(new ComposableLambda3(-985522086, true, probeLambda), "indicator_probe"));
                    int indicatorSize;
                    if (probe != null) {
                        PlacedNode probePlaced = probe.measure(indicatorConstraints);
                        indicatorSize = horizontal ? probePlaced.width : probePlaced.height;
                    } else {
                        indicatorSize = 0;
                    }
                    // Drop trailing items until the overflow indicator fits.
                    int shown;
                    while (true) {
                        shown = counterHolder.value;
                        // The loop stops when nothing is left to remove, when the main axis is
                        // unbounded, or when the accepted space plus a gap plus the indicator
                        // fits. Continuing the example with an indicator of 20: 88 + 8 + 20 = 116
                        // exceeds 100, so the second item is dropped and 88 - 40 - 8 leaves 40.
                        // Then 40 + 8 + 20 = 68 fits, and one item stays visible.
                        if (shown <= 0 || mainMax == Integer.MAX_VALUE || (usedSpace + spacing) + indicatorSize <= mainMax) {
                            break;
                        }
                        shown--;
                        counterHolder.value = shown;
                        // Space is given back only for indices that were actually accepted. The
                        // gap is removed only while an item remains before the dropped one,
                        // because the first item never had a leading gap.
                        if (shown < items.size()) {
                            usedSpace -= ((MeasuredItem) items.get(shown)).mainSize;
                            if (counterHolder.value > 0) {
                                usedSpace -= spacing;
                            }
                        }
                    }
                    // The final indicator is composed with the number of hidden items, count minus
                    // shown, under a key separate from the probe's. In the example it receives 3 -
                    // 1 = 2.
                    SwitchedLambda indicatorLambda = new SwitchedLambda(indicatorContent, count - shown, 1);
                    MeasurableNode indicatorMeasurable = (MeasurableNode) CollectionHelpers.firstOrNull(measurer.subcompose(new ComposableLambda3(1957243182, true, indicatorLambda), "indicator_final"));
                    if (indicatorMeasurable != null) {
                        indicator = indicatorMeasurable.measure(indicatorConstraints);
                    }
                }
                // Clamped to the number of accepted items, because skipped indices are counted in
                // index but never added to items.
                int visibleCount = counterHolder.value;
                int size = items.size();
                if (visibleCount > size) {
                    visibleCount = size;
                }
                List visibleItems = items.subList(0, visibleCount);
                // The line's extent is rebuilt from the visible items only, adding spacing before
                // every item except the first.
                ItemBuilder itemBuilder = new ItemBuilder();
                Iterator iterator = visibleItems.iterator();
                while (iterator.hasNext()) {
                    MeasuredItem visibleItem = (MeasuredItem) iterator.next();
                    int gap = !itemBuilder.items.isEmpty() ? spacing : 0;
                    itemBuilder.extent += visibleItem.mainSize + gap;
                    itemBuilder.items.add(visibleItem);
                }
                MeasuredItem indicatorItem = null;
                // The indicator is appended as one more item in the line. It reuses the first
                // measured item's measurable, with a fresh default configuration and the
                // indicator's own placed node and sizes. When no item was measured at all, the
                // indicator is measured but not placed.
                if (indicator != null) {
                    MeasuredItem firstItem = (MeasuredItem) CollectionHelpers.firstOrNull(items);
                    if (firstItem != null) {
                        MeasurableNode firstMeasurable = firstItem.measurable;
                        FlexItemConfig indicatorConfig = new FlexItemConfig();
                        int indicatorMain = horizontal ? indicator.width : indicator.height;
                        int indicatorCross = horizontal ? indicator.height : indicator.width;
                        indicatorItem = new MeasuredItem(firstMeasurable, indicatorConfig, indicatorMain, indicatorCross, indicator, horizontal ? indicator.width : indicator.height, 16096);
                        int gap = itemBuilder.items.isEmpty() ? 0 : spacing;
                        itemBuilder.extent += indicatorItem.mainSize + gap;
                        itemBuilder.items.add(indicatorItem);
                    }
                }
                // The cross size is taken before arrange and again after it, each time at least
                // crossMin, so the stored size reflects the state arrange leaves the line in.
                itemBuilder.size = Math.max(ComposeUtils.crossAxisSize(itemBuilder), crossMin);
                ComposeUtils.arrange(itemBuilder, flowOptions);
                itemBuilder.size = Math.max(ComposeUtils.crossAxisSize(itemBuilder), crossMin);
                itemBuilder.offset = 0;
                // The main size is computed from this single line using mainMax, mainMin and
                // spacing. The cross size is at least crossMin and is clipped to crossMax when
                // that limit is bounded.
                int lineMainSize = ComposeUtils.mainAxisSize(ListUtils4.listOf(itemBuilder), mainMax, mainMin, spacing);
                int lineCrossSize = Math.max(itemBuilder.size, crossMin);
                if (crossMax != Integer.MAX_VALUE && lineCrossSize > crossMax) {
                    lineCrossSize = crossMax;
                }
                // Width and height are mapped back from axis terms by orientation. FlowPlacement
                // receives the line, its main size, the options, the spacing and any indicator
                // item for the placement pass.
                return measurer.layout(horizontal ? lineMainSize : lineCrossSize, horizontal ? lineCrossSize : lineMainSize, composeDefaults, new FlowPlacement(itemBuilder, lineMainSize, flowOptions, spacing, indicatorItem, horizontal));
            }
            case 3: {
                ComposeUtil composeUtil = (ComposeUtil) firstValue;
                String str = (String) secondValue;
                NoArgFunction callback = (NoArgFunction) thirdValue;
                ComposeContext composer = (ComposeContext) input;
                ((Integer) extra).getClass();
                // Forwards the caption text and callback to the composable held in firstArg, with
                // a fixed flags constant.
                composeUtil.caption(str, callback, composer, ComposeUtils.updateChangedFlags(385));
                return unit;
            }
            case 4: {
                ProvidedValues providedValues = (ProvidedValues) firstValue;
                UrlOpener urlOpener = (UrlOpener) secondValue;
                ComposableLambda3 content = (ComposableLambda3) thirdValue;
                ComposeContext composer = (ComposeContext) input;
                ((Integer) extra).getClass();
                // Provides the captured values and the URL opener around the content, passing
                // flags constant 1.
                DensityLocal.provide(providedValues, urlOpener, content, composer, ComposeUtils.updateChangedFlags(1));
                return unit;
            }
            case 5: {
                // The modifier is read from thirdArg, matching constructors that place a modifier
                // there, while the state sits in firstArg and the content in secondArg.
                Modifier2 modifier = (Modifier2) thirdValue;
                EditorState editorState = (EditorState) firstValue;
                ComposableLambda3 content = (ComposableLambda3) secondValue;
                ComposeContext composer = (ComposeContext) input;
                ((Integer) extra).getClass();
                ListUtils.editorContainer(modifier, editorState, content, composer, ComposeUtils.updateChangedFlags(385));
                return unit;
            }
            case 6: {
                EventEmitterFour eventEmitterFour = (EventEmitterFour) firstValue;
                DpValueElement dpValueElement = (DpValueElement) secondValue;
                NoArgFunction callback = (NoArgFunction) thirdValue;
                ComposeContext composer = (ComposeContext) input;
                ((Integer) extra).getClass();
                // Renders the element through the emitter in firstArg, handing over the callback
                // from thirdArg.
                eventEmitterFour.render(dpValueElement, callback, composer, ComposeUtils.updateChangedFlags(385));
                return unit;
            }
            case 7: {
                // Here the callback is in firstArg and the value holder in secondArg, unlike most
                // composer cases, where a callback sits in thirdArg.
                NoArgFunction callback = (NoArgFunction) firstValue;
                ValueHolder3 valueHolder = (ValueHolder3) secondValue;
                ComposableLambda3 content = (ComposableLambda3) thirdValue;
                ComposeContext composer = (ComposeContext) input;
                ((Integer) extra).getClass();
                AccountMapper.section(callback, valueHolder, content, composer, ComposeUtils.updateChangedFlags(25015));
                return unit;
            }
            case 8: {
                ThemeComposables themeComposables = (ThemeComposables) firstValue;
                AppDetails appDetails = (AppDetails) secondValue;
                ComposableLambda3 content = (ComposableLambda3) thirdValue;
                ComposeContext composer = (ComposeContext) input;
                ((Integer) extra).getClass();
                // Wraps the content in the theme built from the app details.
                themeComposables.themed(appDetails, content, composer, ComposeUtils.updateChangedFlags(433));
                return unit;
            }
            case 9: {
                DetailViewComposables detailViewComposables = (DetailViewComposables) firstValue;
                RecordScreenController recordScreenController = (RecordScreenController) secondValue;
                Modifier2 modifier = (Modifier2) thirdValue;
                ComposeContext composer = (ComposeContext) input;
                ((Integer) extra).getClass();
                detailViewComposables.content(recordScreenController, modifier, composer, ComposeUtils.updateChangedFlags(385));
                return unit;
            }
            // Uses the same receiver and controller as case 9, but the third value is XML element
            // information, and the XML content composable is called instead of the plain one.
            case 10: {
                DetailViewComposables detailViewComposables = (DetailViewComposables) firstValue;
                RecordScreenController recordScreenController = (RecordScreenController) secondValue;
                XmlElementInfo xmlElementInfo = (XmlElementInfo) thirdValue;
                ComposeContext composer = (ComposeContext) input;
                ((Integer) extra).getClass();
                detailViewComposables.xmlContent(recordScreenController, xmlElementInfo, composer, ComposeUtils.updateChangedFlags(3465));
                return unit;
            }
            case 11: {
                ItemsState itemsState = (ItemsState) firstValue;
                UnaryFunction unaryFunction = (UnaryFunction) secondValue;
                NoArgFunction callback = (NoArgFunction) thirdValue;
                ComposeContext composer = (ComposeContext) input;
                ((Integer) extra).getClass();
                // Passes the items state, the mapping function and the callback to the shared
                // items container.
                ListUtils.itemsContainer(itemsState, unaryFunction, callback, composer, ComposeUtils.updateChangedFlags(433));
                return unit;
            }
            case 12: {
                ComposeHelpers composeHelpers = (ComposeHelpers) firstValue;
                RecordScreenController recordScreenController = (RecordScreenController) secondValue;
                Modifier2 modifier = (Modifier2) thirdValue;
                ComposeContext composer = (ComposeContext) input;
                ((Integer) extra).getClass();
                // Same shape as case 9, but the record content comes from the helper object in
                // firstArg.
                composeHelpers.recordContent(recordScreenController, modifier, composer, ComposeUtils.updateChangedFlags(385));
                return unit;
            }
            case 13: {
                OfflineFormUtils offlineFormUtils = (OfflineFormUtils) firstValue;
                RecordScreenController recordScreenController = (RecordScreenController) secondValue;
                Modifier2 modifier = (Modifier2) thirdValue;
                ComposeContext composer = (ComposeContext) input;
                ((Integer) extra).getClass();
                // The offline form gets flags constant 9 instead of the 385 used by the similar
                // record cases.
                offlineFormUtils.offlineForm(recordScreenController, modifier, composer, ComposeUtils.updateChangedFlags(9));
                return unit;
            }
            case 14: {
                EnvironmentUserSwitchBottomSheetContentUI environmentUserSwitchBottomSheetContentUI = (EnvironmentUserSwitchBottomSheetContentUI) firstValue;
                Group group = (Group) secondValue;
                Modifier2 modifier = (Modifier2) thirdValue;
                ComposeContext composer = (ComposeContext) input;
                ((Integer) extra).getClass();
                // Renders one group's content inside the environment user switch sheet.
                environmentUserSwitchBottomSheetContentUI.groupContent(group, modifier, composer, ComposeUtils.updateChangedFlags(385));
                return unit;
            }
            case 15: {
                Modifier2 modifier = (Modifier2) thirdValue;
                // Content is in firstArg, the layout policy in secondArg and the modifier in
                // thirdArg.
                ComposableLambda3 content = (ComposableLambda3) firstValue;
                LayoutPolicy layoutPolicy = (LayoutPolicy) secondValue;
                ComposeContext composer = (ComposeContext) input;
                ((Integer) extra).getClass();
                ButtonContent.layout(modifier, content, layoutPolicy, composer, ComposeUtils.updateChangedFlags(49));
                return unit;
            }
            case 16: {
                AppDetails appDetails = (AppDetails) firstValue;
                ManageUsersActivity manageUsersActivity = (ManageUsersActivity) secondValue;
                ManageUsersToolbarListener manageUsersToolbarListener = (ManageUsersToolbarListener) thirdValue;
                ComposeContext composer = (ComposeContext) input;
                int intValue = ((Integer) extra).intValue();
                int defaultValue = ManageUsersActivity.DEFAULT_VALUE;
                // When the low two flag bits equal 2, the caller reports no change; any other
                // value forces composition. Bit 0 is passed on together with that result, and
                // shouldCompose decides whether to emit or skip.
                if ((intValue & 3) != 2) {
                    parametersChanged = true;
                }
                intValue &= 1;
                ComposeContextImpl composerImpl = (ComposeContextImpl) composer;
                // When composing, the toolbar is drawn from the activity's view model, which must
                // be set by this point.
                if (composerImpl.shouldCompose(intValue, parametersChanged)) {
                    DeleteItemViewModel deleteItemViewModel = manageUsersActivity.viewModel;
                    if (deleteItemViewModel != null) {
                        ComposeComponents.INSTANCE.Toolbar(appDetails, deleteItemViewModel, manageUsersToolbarListener, composerImpl, 3136);
                        // The effect object is remembered. It is re-created only when the activity
                        // instance changes or when nothing is stored yet, as marked by the empty
                        // sentinel. launchEffect is keyed on the unit value.
                        boolean activityChanged = composerImpl.changed(manageUsersActivity);
                        Object remembered = composerImpl.rememberedValue();
                        if (activityChanged || remembered == ComposerEmpty.INSTANCE) {
                            remembered = new ActivityEffect(manageUsersActivity, null);
                            composerImpl.updateRememberedValue(remembered);
                        }
                        ErrorDataHolder.launchEffect(composerImpl, (TwoArgFunction) remembered, unit);
                        return unit;
                    }
                    // Reports an unset view model. The throw null after it raises a
                    // NullPointerException if the helper returns.
                    MediaUtils2.throwUninitializedProperty("viewModel");
                    throw null;
                }
                // Skipping leaves the previous output of this group in place.
                composerImpl.skipToGroupEnd();
                return unit;
            }
            case 17: {
                AppDetails appDetails = (AppDetails) firstValue;
                ManageUsersFilterToolbarListener manageUsersFilterToolbarListener = (ManageUsersFilterToolbarListener) secondValue;
                CrmAccessCallbackWrapper crmAccessCallbackWrapper = (CrmAccessCallbackWrapper) thirdValue;
                ComposeContext composer = (ComposeContext) input;
                int intValue = ((Integer) extra).intValue();
                int defaultValue = ManageUsersFilterActivity.DEFAULT_VALUE;
                boolean changed = (intValue & 3) != 2;
                intValue &= 1;
                ComposeContextImpl composerImpl = (ComposeContextImpl) composer;
                // Uses the same flag test as case 16. It either composes the filter toolbar from
                // the three captured values or skips the group.
                if (composerImpl.shouldCompose(intValue, changed)) {
                    ManageUsersFilterComposables.INSTANCE.ManageUsersToolbar(appDetails, manageUsersFilterToolbarListener, crmAccessCallbackWrapper, composerImpl, 3584);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return unit;
            }
            case 18: {
                ValueHolder3 valueHolder = (ValueHolder3) firstValue;
                BitmapHolder bitmapHolder = (BitmapHolder) secondValue;
                Item4 item = (Item4) thirdValue;
                ComposeContext composer = (ComposeContext) input;
                int intValue = ((Integer) extra).intValue();
                boolean changed = (intValue & 3) != 2;
                intValue &= 1;
                ComposeContextImpl composerImpl = (ComposeContextImpl) composer;
                if (composerImpl.shouldCompose(intValue, changed)) {
                    // The row is padded vertically by 15. It is drawn at full opacity only when
                    // the holder's value is 1; any other value dims it to half alpha.
                    Modifier2 rowModifier = DragCallback.paddingSymmetric(modifierCompanion, 0.0f, 15.0f, 1).then(((Number) valueHolder.getValue()).intValue() == 1 ? modifierCompanion : ColorUtils3.alpha(modifierCompanion, 0.5f));
                    RowLayoutMeasurePolicy rowPolicy = RememberHelper.rowMeasurePolicy(LayoutArrangements.ROW_DEFAULT, ComposeHelpers.HORIZONTAL_START, composerImpl, 0);
                    // The row node is emitted by hand. The key hash, locals and materialized
                    // modifier are read before the node starts; then the node is created when
                    // inserting or reused otherwise. Only after that are the measure policy,
                    // locals, key hash and modifier written, in that order.
                    int keyHash = Long.hashCode(composerImpl.compoundKeyHash);
                    LocalValueMap locals = composerImpl.currentLocals();
                    Modifier2 materialized = DurationFactory.materialize(composerImpl, rowModifier);
                    ApplierProps.COMPANION.getClass();
                    composerImpl.startReusableNode();
                    if (composerImpl.inserting) {
                        composerImpl.createNode(cacheConfig);
                    } else {
                        composerImpl.useNode();
                    }
                    Integer keyHashValue = Integer.valueOf(keyHash);
                    Utils.set(composerImpl, OfflineFormUtils.SET_MEASURE_POLICY, rowPolicy);
                    Utils.set(composerImpl, OfflineFormUtils.SET_LOCALS, locals);
                    Utils.set(composerImpl, OfflineFormUtils.SET_KEY_HASH, keyHashValue);
                    Utils.updateKeyHash(composerImpl);
                    Utils.set(composerImpl, OfflineFormUtils.SET_MODIFIER, materialized);
                    // The user image is padded by 20 on one side, centred within its wrapped size,
                    // sized 42 and clipped to a 42 rounded shape.
                    AccountMapper.image(bitmapHolder, "User Image", MiscHelpers.clip(DpSizeBuilder.size(DpSizeBuilder.wrapContentSize(DragCallback.padding(modifierCompanion, DragCallback.paddingValues(20.0f, 0.0f, 0.0f, 0.0f, 14)).then(new SizeLayoutModifier(ComposeHelpers.HORIZONTAL_CENTER))), 42.0f), CornerRadius.roundedShape(42.0f)), null, composerImpl, 48, 248);
                    // A nested column inside the row holds the name and email. It is emitted with
                    // the same start, create-or-reuse and set sequence as the row.
                    ColumnLayoutMeasurePolicy columnPolicy = ComposeStateDefaults.columnMeasurePolicy(arrangementSpec, ComposeHelpers.VERTICAL_TOP, composerImpl, 0);
                    int columnKeyHash = Long.hashCode(composerImpl.compoundKeyHash);
                    LocalValueMap columnLocals = composerImpl.currentLocals();
                    Modifier2 columnModifier = DurationFactory.materialize(composerImpl, modifierCompanion);
                    composerImpl.startReusableNode();
                    if (composerImpl.inserting) {
                        composerImpl.createNode(cacheConfig);
                    } else {
                        composerImpl.useNode();
                    }
                    Utils.set(composerImpl, OfflineFormUtils.SET_MEASURE_POLICY, columnPolicy);
                    Utils.set(composerImpl, OfflineFormUtils.SET_LOCALS, columnLocals);
                    CompositeKeyHelper.setKeyHash(columnKeyHash, composerImpl, OfflineFormUtils.SET_KEY_HASH, composerImpl);
                    Utils.set(composerImpl, OfflineFormUtils.SET_MODIFIER, columnModifier);
                    // The name and email are both set at 14 sp, each with its own colour resource
                    // and padding.
                    TextComposable.text(item.name, DragCallback.padding(modifierCompanion, DragCallback.paddingAxes(2, 20.0f, 0.0f)), DragCallback.colorResource(R.color.dashboard_manage_users_name_text_color, composerImpl), CoroutineUtils.sp(14), null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composerImpl, 24624, 0, 262120);
                    TextComposable.text(item.email, DragCallback.padding(modifierCompanion, DragCallback.paddingValues(20.0f, 0.0f, 20.0f, 0.0f, 10)), DragCallback.colorResource(R.color.dashboard_manage_users_email_id_text_color, composerImpl), CoroutineUtils.sp(14), null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composerImpl, 24624, 0, 262120);
                    // The two end calls close the column and then the row, the reverse of their
                    // opening order.
                    composerImpl.end(true);
                    composerImpl.end(true);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return unit;
            }
            case 19: {
                ToolbarUtil.ToolbarListener toolbarListener = (ToolbarUtil.ToolbarListener) firstValue;
                Activity activity = (Activity) secondValue;
                ValueHolder3 valueHolder = (ValueHolder3) thirdValue;
                ComposeContext composer = (ComposeContext) input;
                int intValue = ((Integer) extra).intValue();
                boolean changed = (intValue & 3) != 2;
                intValue &= 1;
                ComposeContextImpl composerImpl = (ComposeContextImpl) composer;
                // Uses the same flag test. When composing, it passes the localized title and a
                // remembered actions lambda, which captures the activity and the value holder, to
                // the titled toolbar.
                if (composerImpl.shouldCompose(intValue, changed)) {
                    String title = SectionContent.stringResource(R.string.creatordashboard_settings_label_manageusers, composerImpl);
                    ComposableLambda3 actions = ComposableLambdaFactory.rememberComposableLambda(-1890163401, new ComposableLambdaImpl2(14, activity, valueHolder), composerImpl);
                    ToolbarUtil.INSTANCE.showTitledToolbar(title, null, null, toolbarListener, actions, composerImpl, 14155824, 44);
                    return unit;
                }
                composerImpl.skipToGroupEnd();
                return unit;
            }
            case 20: {
                ComposeComponents composeComponents = (ComposeComponents) firstValue;
                DeleteItemViewModel deleteItemViewModel = (DeleteItemViewModel) secondValue;
                Resource resource = (Resource) thirdValue;
                ComposeContext composer = (ComposeContext) input;
                ((Integer) extra).getClass();
                // Renders the users content from the view model and the current resource state.
                composeComponents.usersContent(deleteItemViewModel, resource, composer, ComposeUtils.updateChangedFlags(457));
                return unit;
            }
            case 21: {
                Modifier2 modifier = (Modifier2) thirdValue;
                ScrollPosition scrollPosition = (ScrollPosition) firstValue;
                ComposableLambda3 content = (ComposableLambda3) secondValue;
                ComposeContext composer = (ComposeContext) input;
                int intValue = ((Integer) extra).intValue();
                boolean changed = (intValue & 3) != 2;
                intValue &= 1;
                ComposeContextImpl composerImpl = (ComposeContextImpl) composer;
                if (composerImpl.shouldCompose(intValue, changed)) {
                    // The modifier is padded vertically by the menu padding, given maximum height
                    // and made vertically scrollable from the captured scroll position.
                    Modifier2 scrolled = UiUtils.verticalScroll(CoroutineLauncher.height(DragCallback.paddingSymmetric(modifier, 0.0f, MenuDefaults.VERTICAL_PADDING, 1), ConversationKey.Max), scrollPosition, true);
                    ColumnLayoutMeasurePolicy columnPolicy = ComposeStateDefaults.columnMeasurePolicy(arrangementSpec, ComposeHelpers.VERTICAL_TOP, composerImpl, 0);
                    int keyHash = Long.hashCode(composerImpl.compoundKeyHash);
                    LocalValueMap locals = composerImpl.currentLocals();
                    Modifier2 materialized = DurationFactory.materialize(composerImpl, scrolled);
                    ApplierProps.COMPANION.getClass();
                    composerImpl.startReusableNode();
                    if (composerImpl.inserting) {
                        composerImpl.createNode(cacheConfig);
                    } else {
                        composerImpl.useNode();
                    }
                    Integer keyHashValue = Integer.valueOf(keyHash);
                    Utils.set(composerImpl, OfflineFormUtils.SET_MEASURE_POLICY, columnPolicy);
                    Utils.set(composerImpl, OfflineFormUtils.SET_LOCALS, locals);
                    Utils.set(composerImpl, OfflineFormUtils.SET_KEY_HASH, keyHashValue);
                    Utils.updateKeyHash(composerImpl);
                    Utils.set(composerImpl, OfflineFormUtils.SET_MODIFIER, materialized);
                    // The content runs inside the column node, between its setup and end(true),
                    // and receives the column scope object.
                    content.invoke(FullWeightModifiers.instance, composerImpl, 6);
                    composerImpl.end(true);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return unit;
            }
            case 22: {
                String str = (String) secondValue;
                ComposableLambda3 content = (ComposableLambda3) firstValue;
                NoArgFunction callback = (NoArgFunction) thirdValue;
                ComposeContext composer = (ComposeContext) input;
                ((Integer) extra).getClass();
                // Reads the text from secondArg and the content from firstArg, as the kind-22
                // constructor stored them.
                TitledSection.render(str, content, callback, composer, ComposeUtils.updateChangedFlags(55));
                return unit;
            }
            case 23: {
                StateHolder stateHolder = (StateHolder) firstValue;
                ComposeRenderer composeRenderer = (ComposeRenderer) secondValue;
                ComposableLambda3 content = (ComposableLambda3) thirdValue;
                ComposeContext composer = (ComposeContext) input;
                ((Integer) extra).getClass();
                // Renders the content with the state holder and the renderer in firstArg and
                // secondArg.
                CurrencyContent.render(stateHolder, composeRenderer, content, composer, ComposeUtils.updateChangedFlags(385));
                return unit;
            }
            case 24: {
                CoroutineScope2 coroutineScope = (CoroutineScope2) firstValue;
                SliderPosition sliderPosition = (SliderPosition) secondValue;
                StateHolder stateHolder = (StateHolder) thirdValue;
                // Here invoke receives two floats instead of a composer. The first is the new
                // value; the second is only checked to be a Float. A coroutine is launched on the
                // captured scope to apply the value to the slider position and the state holder.
                float floatValue = ((Float) input).floatValue();
                ((Float) extra).getClass();
                CoroutineLauncher.launch(coroutineScope, null, null, new ScaleTextSuspendLambda(floatValue, sliderPosition, stateHolder, null), 3);
                return unit;
            }
            case 25: {
                ExportRequest exportRequest = (ExportRequest) firstValue;
                Dialog popupDialog = (ZCPopupWindow) secondValue;
                // Receives an action and a colour set. The action is handled first. For any type
                // other than export, the primary popup is dismissed, and so is thirdArg when it is
                // a popup window. An export leaves both open.
                ActionInfo actionInfo = (ActionInfo) input;
                ColorSet colorSet = (ColorSet) extra;
                actionInfo.getClass();
                exportRequest.handleAction(actionInfo, popupDialog, colorSet);
                if (actionInfo.type != ActionType.EXPORT) {
                    popupDialog.dismiss();
                    if (thirdValue instanceof ZCPopupWindow) {
                        dialog = (ZCPopupWindow) thirdValue;
                    }
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                }
                return unit;
            }
            case 26: {
                SectionBuilder sectionBuilder = (SectionBuilder) firstValue;
                DensityScope densityScope = (DensityScope) secondValue;
                ThemeColors themeColors = ((ThemeHolder) thirdValue).colors;
                ComposeContext composer = (ComposeContext) input;
                int intValue = ((Integer) extra).intValue();
                if ((intValue & 3) != 2) {
                    parametersChanged = true;
                }
                intValue &= 1;
                ComposeContextImpl composerImpl = (ComposeContextImpl) composer;
                // When composing, the dialog content is wrapped with padding 8, width 240 and
                // shadow 1. It then gets a surface-coloured background, is clipped, and receives a
                // 1-wide outline-coloured border; densityScope is passed to each of these steps.
                if (composerImpl.shouldCompose(intValue, parametersChanged)) {
                    FormApiClient formApiClient = FormApiClient.TYPE_6;
                    Modifier2 padded = DragCallback.paddingAll(modifierCompanion, 8.0f);
                    Modifier2 shadowed = DiagnosticLogs.shadow(DpSizeBuilder.width(padded, 240.0f), 1.0f, densityScope, false, 0L, 0L, 28);
                    Modifier2 clipped = MiscHelpers.clip(ColorUtils.background(shadowed, ColorUtils.toColor(((ColorPalette2) themeColors.primary).surface), densityScope), densityScope);
                    formApiClient.renderDialog(sectionBuilder, BorderModifiers.border(1.0f, ColorUtils.toColor(((ColorPalette2) themeColors.secondary).outline), clipped, densityScope), composerImpl, 392);
                    return unit;
                }
                composerImpl.skipToGroupEnd();
                return unit;
            }
            case 27: {
                ConnectionRequest connectionRequest = (ConnectionRequest) firstValue;
                androidx.fragment.app.Fragment fragment = (androidx.fragment.app.Fragment) secondValue;
                Context context = (Context) thirdValue;
                ArrayList selected = (ArrayList) input;
                Argument argument = (Argument) extra;
                selected.getClass();
                argument.getClass();
                // The delegate path needs exactly one selected entry, request code 9750 and a
                // fragment that provides an integration delegate. Any other combination, including
                // an empty or multiple selection, opens the connection by the argument's name.
                // When the fragment yields a null delegate, nothing else happens.
                if (selected.size() == 1 && connectionRequest.code == 9750 && (fragment instanceof IntegrationDelegateProvider)) {
                    ConnectionDelegate connectionDelegate = ((IntegrationDelegateProvider) fragment).getConnectionDelegate();
                    if (connectionDelegate != null) {
                        Object firstSelected = selected.get(0);
                        // The entry is checked for null and cast to ExpandableListing before the
                        // delegate receives it.
                        firstSelected.getClass();
                        connectionDelegate.onConnectionSelected((ExpandableListing) firstSelected);
                    }
                } else {
                    ConnectionUtil.openConnection(context, argument.name, null, fragment, argument, true, false, 384);
                }
                return unit;
            }
            case 28: {
                AppDetails appDetails = (AppDetails) firstValue;
                ThemeInfo themeInfo = (ThemeInfo) secondValue;
                NotificationPreferencesSheet notificationPreferencesSheet = (NotificationPreferencesSheet) thirdValue;
                ComposeContext composer = (ComposeContext) input;
                int intValue = ((Integer) extra).intValue();
                boolean changed = (intValue & 3) != 2;
                intValue &= 1;
                ComposeContextImpl composerImpl = (ComposeContextImpl) composer;
                if (composerImpl.shouldCompose(intValue, changed)) {
                    ZCThemeUtil zCThemeUtil = ZCThemeUtil.instance;
                    // App details take priority over the theme info. Each branch has its own
                    // replace-group key, so switching branches replaces the group instead of
                    // reusing it. Both branches hand the sheet to SheetLambda, with selector 0 or
                    // 1.
                    if (appDetails != null) {
                        composerImpl.startReplaceGroup(1461508642);
                        zCThemeUtil.applyAppTheme(appDetails, ComposableLambdaFactory.rememberComposableLambda(-1669761948, new SheetLambda(notificationPreferencesSheet, 0), composerImpl), composerImpl, 432);
                        composerImpl.end(false);
                        return unit;
                    }
                    composerImpl.startReplaceGroup(1462535827);
                    zCThemeUtil.applyTheme(themeInfo, null, 0, null, ComposableLambdaFactory.rememberComposableLambda(1670047600, new SheetLambda(notificationPreferencesSheet, 1), composerImpl), composerImpl, 221184, 14);
                    composerImpl.end(false);
                    return unit;
                }
                composerImpl.skipToGroupEnd();
                return unit;
            }
            default: {
                // Any kind outside 0 to 28 lands here, including negative values, and renders the
                // payment gateway list.
                PaymentGatewayViewModel paymentGatewayViewModel = (PaymentGatewayViewModel) firstValue;
                ArrayList gateways = (ArrayList) secondValue;
                NoArgFunction callback = (NoArgFunction) thirdValue;
                ComposeContext composer = (ComposeContext) input;
                ((Integer) extra).getClass();
                PaymentGatewayComposeUIKt.gatewayList(paymentGatewayViewModel, gateways, callback, composer, ComposeUtils.updateChangedFlags(9));
                return unit;
            }
        }
    }
}
