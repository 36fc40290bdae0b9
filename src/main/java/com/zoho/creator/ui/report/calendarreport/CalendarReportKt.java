/*
 * Draws a calendar report's date-picker screen as composable functions: a header over a week pager
 * and a day pager, and inside a day either a compact event card or an expanded detail panel.
 * renderCalendarPanels stacks the header over renderDatePickers, which reads the view model's
 * selected date, pager base dates, event map and hour range, keeps both pagers aligned with the
 * selection through launched effects, and hands page content to lambdas. renderDayContent chooses
 * between a loading placeholder, an empty card, renderDayCell (which wraps renderDayContainer),
 * renderDayEvents and renderDayDetails from its flags and the event list. Each function opens a
 * restart group under its own key, folds the caller's change bits into a dirty mask, skips its
 * body when nothing changed, caches objects in the composer's positional slots, and installs a
 * restart lambda that re-invokes it with the same arguments.
 */
package com.zoho.creator.ui.report.calendarreport;

import android.text.format.DateFormat;

import com.zoho.creator.ui.base.compose.theme.ZCComposeTheme;
import com.zoho.creator.ui.base.compose.util.ComposeExtensionsM3Kt;
import com.zoho.creator.ui.base.util.extensions.CalendarExtensionsKt;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import unnamed.AccentColors;
import unnamed.AccentShades;
import unnamed.Alignment;
import unnamed.AlignmentCompanion;
import unnamed.AnimateAsState;
import unnamed.AnimationSpec;
import unnamed.AnimationSpecFactory;
import unnamed.ApplierProps;
import unnamed.Arrangement;
import unnamed.BitmapUtil;
import unnamed.BlendModeColorFilter;
import unnamed.BoxLayouts;
import unnamed.BreadCrumbListDataBridge;
import unnamed.CalendarReportModel;
import unnamed.CellRestartLambda;
import unnamed.ChartColors;
import unnamed.ClickBlock;
import unnamed.ClickableModifiers;
import unnamed.ClipModifier;
import unnamed.ClockColors;
import unnamed.ClockPane;
import unnamed.CloseableUtils;
import unnamed.ColorResources;
import unnamed.ColumnLayoutMeasurePolicy;
import unnamed.ComposableLambda3;
import unnamed.ComposableLambdas;
import unnamed.ComposeConstants;
import unnamed.ComposeLambdaDispatcher;
import unnamed.ComposeNodeFactories;
import unnamed.ComposeNodeSetter;
import unnamed.ComposeShortcuts;
import unnamed.ComposeStateDefaults;
import unnamed.ComposeUtilities;
import unnamed.ComposeUtils;
import unnamed.Composer;
import unnamed.ComposerCompanion;
import unnamed.ComposerEmpty;
import unnamed.ComposerImpl;
import unnamed.ComposerScope;
import unnamed.CompositionContext;
import unnamed.CompositionLocals;
import unnamed.CornerRadius;
import unnamed.CreateAppFactory;
import unnamed.CursorUtils;
import unnamed.DateClickLambda;
import unnamed.DatePickerViewModel;
import unnamed.DayContainerRestartLambda;
import unnamed.DayContentRestartLambda;
import unnamed.DayDetailsRestartLambda;
import unnamed.DayEventsContent;
import unnamed.DayPageContent;
import unnamed.DayPagerScrollEffect;
import unnamed.DensityConverter;
import unnamed.DrawModifierNode;
import unnamed.EventsRestartLambda;
import unnamed.FillModifier;
import unnamed.Function0;
import unnamed.Function1;
import unnamed.Function2;
import unnamed.Function3;
import unnamed.IconComposable;
import unnamed.IntHolder;
import unnamed.InteractionSource;
import unnamed.LazyValue;
import unnamed.ListItemClickHandler;
import unnamed.ListItemsHolder;
import unnamed.ListSelector;
import unnamed.ListStateAdapter;
import unnamed.ListStateBuilder;
import unnamed.ListStateHolder;
import unnamed.MeasurePolicy;
import unnamed.MiscHelpers;
import unnamed.Modifier3;
import unnamed.ModifierCompanion;
import unnamed.MultiCaseLambda3;
import unnamed.MutableIntState;
import unnamed.MutableState;
import unnamed.NodeFactory;
import unnamed.NodeHelpers;
import unnamed.NodeSetter;
import unnamed.OverscrollModifiers;
import unnamed.PageCountLambda;
import unnamed.PagerPageEffect;
import unnamed.PagerState;
import unnamed.PagerStateEffect;
import unnamed.PagerStateFactory;
import unnamed.Painter;
import unnamed.PainterResources;
import unnamed.PanelComposables;
import unnamed.PopupProperties;
import unnamed.RowLayoutHelper;
import unnamed.RowLayoutMeasurePolicy;
import unnamed.RowScope;
import unnamed.ScaleLayerLambda;
import unnamed.ScrollConnectionLambda;
import unnamed.ScrollConnections;
import unnamed.ScrollModifiers;
import unnamed.ScrollState;
import unnamed.Shapes;
import unnamed.SizeModifiers;
import unnamed.State;
import unnamed.StateFactory;
import unnamed.SwitchDispatchLambda;
import unnamed.TextComposable;
import unnamed.TextStyleHolder;
import unnamed.TextStyleProvider;
import unnamed.TextStyleSet;
import unnamed.ThemeColors;
import unnamed.ThemeConfig;
import unnamed.TimeRange;
import unnamed.TitleRestartLambda;
import unnamed.TripleRestartLambda;
import unnamed.TypographySpec;
import unnamed.TypographyTheme;
import unnamed.Unit;
import unnamed.ValueFlow;
import unnamed.ValuePair;
import unnamed.ViewModelRestartLambda;
import unnamed.WeekPageContent;
import unnamed.WeekPagerScrollEffect;
import unnamed.WeightElement;

public abstract class CalendarReportKt {

    /**
     * Draws a day's events inside a rounded card in the theme's card colour, with a content lambda
     * built from the arguments and measured by a remembered policy that shares state with that
     * lambda. Change bits use one 3-bit slot per parameter above bit 0: date in 0x0e, list in
     * 0x70, content in 0x380, function3 in 0x1c00; the bits in changed come from the caller, and
     * the function fills in any slot the caller left at zero.
     */
    public static final void renderDayEvents(Date date, List list, Function2 content, Function3 function3, Composer composer, int changed) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        // The integer key identifies this call site in the composer's slot table and must stay
        // distinct from the other keys here; every group started below is matched by an end,
        // skipToGroupEnd or endRestartGroup before return, or the table goes out of balance.
        composerImpl.startRestartGroup(907554189);
        int dirty;
        // When the caller left the date slot blank (bits 0x6 clear), the date is compared against
        // the value saved on the last pass: 4 marks it changed, 2 unchanged; when the caller
        // already filled the slot its bits are kept as they are.
        if ((changed & 6) == 0) {
            dirty = (composerImpl.changedInstance(date) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            // Bit 0x40 marks the list as compared by identity through changedInstance; without it
            // changed compares by equality, so an equal but newly built list counts as unchanged.
            dirty |= ((changed & 0x40) == 0 ? composerImpl.changed(list) : composerImpl.changedInstance(list)) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composerImpl.changedInstance(content) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= composerImpl.changedInstance(function3) ? 2048 : 1024;
        }
        // The body runs if bit 0 forces it or any slot is not "unchanged". If all four slots
        // report 2 the masked value is 0x492 = 1170 and the body is skipped; a changed date sets 4
        // instead of 2, which clears bit 1, gives 0x490 and runs the body.
        if (composerImpl.shouldExecute(dirty & 1, (dirty & 0x493) != 1170)) {
            ThemeConfig theme = ZCComposeTheme.requireTheme(composerImpl);
            // Card modifier: full width, wrapped height, heightIn given 48 with mask 1 leaving its
            // first bound at the default, a bottom padding of 8 (mask 7 leaves the other three
            // sides at their defaults), then the card's primary background clipped to 12-radius
            // corners.
            Modifier3 modifier = ClipModifier.background(ColorResources.paddingWithDefaults(SizeModifiers.heightIn(SizeModifiers.wrapContentHeight(SizeModifiers.fillMaxWidth(ModifierCompanion.INSTANCE, 1.0F), 3), 0.0F, 48.0F, 1), 0.0F, 0.0F, 0.0F, 8.0F, 7),
                    ClipModifier.toColor(((ThemeColors) theme.colors.card).primaryBackground), CornerRadius.rounded(12.0F));
            // The outer replace group wraps everything up to the layout and is closed after it;
            // the inner one is opened and closed at once and holds no slots.
            composerImpl.startReplaceGroup(-1003410150);
            composerImpl.startReplaceGroup(212064437);
            composerImpl.end(false);
            // The density read here reaches the list state holder only when that holder is first
            // created, because its slot is not keyed on density.
            DensityConverter density = (DensityConverter) composerImpl.consume(CompositionLocals.LOCAL_DENSITY);
            // rememberedValue returns the next slot by position, so the six remembered objects
            // below must be read in this order on every pass; adding, removing or reordering one
            // shifts every later slot onto the wrong object. EMPTY marks a slot that has never
            // been written.
            Object rememberedHolder = composerImpl.rememberedValue();
            ComposerEmpty empty = ComposerCompanion.EMPTY;
            if (rememberedHolder == empty) {
                rememberedHolder = new ListStateHolder(density);
                composerImpl.updateRememberedValue(rememberedHolder);
            }
            ListStateHolder listStateHolder = (ListStateHolder) rememberedHolder;
            Object rememberedItems = composerImpl.rememberedValue();
            if (rememberedItems == empty) {
                rememberedItems = new ListItemsHolder();
                composerImpl.updateRememberedValue(rememberedItems);
            }
            ListItemsHolder listItemsHolder = (ListItemsHolder) rememberedItems;
            // Boolean flag starting at false, shared by the measure policy and the callback built
            // below.
            Object rememberedFlag = composerImpl.rememberedValue();
            if (rememberedFlag == empty) {
                rememberedFlag = StateFactory.mutableStateOf(Boolean.FALSE);
                composerImpl.updateRememberedValue(rememberedFlag);
            }
            MutableState flagState = (MutableState) rememberedFlag;
            // The selector wraps the same items holder that the content lambda receives, so both
            // work on one list of items.
            Object rememberedSelector = composerImpl.rememberedValue();
            if (rememberedSelector == empty) {
                rememberedSelector = new ListSelector(listItemsHolder);
                composerImpl.updateRememberedValue(rememberedSelector);
            }
            ListSelector listSelector = (ListSelector) rememberedSelector;
            // Holds Unit under a never-equal policy, so every write counts as a change even though
            // the value stays Unit; readers of this state are invalidated on each write, which
            // makes it a pure invalidation signal.
            Object rememberedTrigger = composerImpl.rememberedValue();
            if (rememberedTrigger == empty) {
                ComposeNodeFactories policy = ComposeNodeFactories.NEVER_EQUAL;
                ListStateBuilder builder = new ListStateBuilder(Unit.INSTANCE, policy);
                composerImpl.updateRememberedValue(builder);
                rememberedTrigger = builder;
            }
            MutableState triggerState = (MutableState) rememberedTrigger;
            // The measure policy is rebuilt when the list state holder is a different instance; it
            // combines trigger, holder, selector and flag, so measurement and the content lambda
            // act on the same state objects.
            boolean policyInvalid = composerImpl.changedInstance(listStateHolder) | composerImpl.changedInt(257);
            Object rememberedPolicy = composerImpl.rememberedValue();
            if (policyInvalid || rememberedPolicy == empty) {
                ListStateAdapter adapter = new ListStateAdapter(triggerState, listStateHolder, listSelector, flagState, 8);
                composerImpl.updateRememberedValue(adapter);
                rememberedPolicy = adapter;
            }
            MeasurePolicy measurePolicy = (MeasurePolicy) rememberedPolicy;
            // Callback created once from the flag and selector and handed to the content lambda.
            Object rememberedCallback = composerImpl.rememberedValue();
            if (rememberedCallback == empty) {
                rememberedCallback = new BreadCrumbListDataBridge(flagState, listSelector, 8);
                composerImpl.updateRememberedValue(rememberedCallback);
            }
            Function0 callback = (Function0) rememberedCallback;
            // Semantics block keyed on the holder instance, rebuilt only when that instance
            // changes.
            boolean holderChanged = composerImpl.changedInstance(listStateHolder);
            Object rememberedSemantics = composerImpl.rememberedValue();
            if (holderChanged || rememberedSemantics == empty) {
                rememberedSemantics = new ListItemClickHandler(listStateHolder, 8);
                composerImpl.updateRememberedValue(rememberedSemantics);
            }
            // Lays out the content lambda under the card modifier plus semantics, using the
            // remembered measure policy; the fixed lambda key lets the composer keep the lambda
            // instance across passes, and 48 is the change-bit mask passed to the layout call.
            CloseableUtils.layout(PopupProperties.semantics(modifier, false, (Function1) rememberedSemantics),
                    ComposableLambdas.composableLambda(1200550679, new DayEventsContent(triggerState, listItemsHolder, callback, theme, date, list, content, function3), composerImpl),
                    measurePolicy, composerImpl, 48);
            composerImpl.end(false);
        } else {
            composerImpl.skipToGroupEnd();
        }
        // endRestartGroup returns a scope only when the body read state that can invalidate it;
        // the update block then re-invokes this function with the original arguments and the
        // caller's bits, not the locally computed dirty mask.
        ComposerScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            scope.updateBlock = new EventsRestartLambda(date, list, content, function3, changed, 9);
        }
    }

    /**
     * Draws one day cell: a top-start box padded 14, 3, 14, 4 around renderDayContainer, whose
     * click lambda comes from function3, list and date and whose item content comes from list,
     * content, date and theme. Slots: modifier 0xe, date 0x70, list 0x380, content 0x1c00,
     * function3 0xe000, limit 0x70000. renderDayContent passes Integer.MAX_VALUE as limit.
     */
    public static final void renderDayCell(Modifier3 modifier, Date date, List list, Function2 content, Function3 function3, int limit, Composer composer, int changed) {
        // Each getClass call throws NullPointerException on a null argument before any group is
        // opened, so a null never leaves the composer half open; date is not checked here.
        modifier.getClass();
        list.getClass();
        content.getClass();
        function3.getClass();
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(1384935109);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composerImpl.changed(modifier) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composerImpl.changedInstance(date) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            // Bit 0x200 switches the list comparison to identity, mirroring the 0x40 rule of
            // renderDayEvents one slot higher.
            dirty |= ((changed & 0x200) == 0 ? composerImpl.changed(list) : composerImpl.changedInstance(list)) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= composerImpl.changedInstance(content) ? 2048 : 1024;
        }
        if ((changed & 0x6000) == 0) {
            dirty |= composerImpl.changedInstance(function3) ? 16384 : 8192;
        }
        // limit sits in the sixth slot and is compared as a plain int unless the caller set bits
        // 0x30000.
        int dirtyAll = (0x30000 & changed) == 0 ? dirty | (composerImpl.changedInt(limit) ? 131072 : 65536) : dirty;
        // 0x12493 tests bit 0 and the low bit of each of the six slots; the value 74898 (0x12492)
        // means every slot reported unchanged and the body is skipped.
        if (composerImpl.shouldExecute(dirtyAll & 1, (0x12493 & dirtyAll) != 74898)) {
            ThemeConfig theme = ZCComposeTheme.requireTheme(composerImpl);
            Modifier3 paddedModifier = ColorResources.padding(modifier, 14.0F, 3.0F, 14.0F, 4.0F);
            MeasurePolicy boxPolicy = BoxLayouts.boxMeasurePolicy(AlignmentCompanion.TOP_START, false);
            // A layout node is always emitted in the same order: capture the key hash, composition
            // locals and materialized modifier, start a reusable node, create it while inserting
            // or reuse the existing one otherwise, then set measure policy, locals, key hash and
            // modifier; the node stays open until end(true).
            int hashCode = Long.hashCode(composerImpl.compoundKeyHash);
            CompositionContext localMap = composerImpl.currentCompositionLocalMap();
            Modifier3 materialized = ComposeUtils.materializeModifier(composerImpl, paddedModifier);
            ApplierProps.COMPANION.getClass();
            composerImpl.startReusableNode();
            if (composerImpl.inserting) {
                composerImpl.createNode(ComposeConstants.NODE_FACTORY);
            } else {
                composerImpl.useNode();
            }
            ComposeNodeSetter.set(composerImpl, ComposeNodeFactories.SET_MEASURE_POLICY, boxPolicy);
            ComposeNodeSetter.set(composerImpl, ComposeNodeFactories.SET_LOCAL_MAP, localMap);
            Integer keyHash = hashCode;
            ComposeNodeSetter.set(composerImpl, ComposeNodeFactories.SET_KEY_HASH, keyHash);
            ComposeNodeSetter.applyKeyHash(composerImpl);
            ComposeNodeSetter.set(composerImpl, ComposeNodeFactories.SET_MODIFIER, materialized);
            // The click lambda is rebuilt when function3 changed (slot value 0x4000 = 16384), the
            // list changed by value or, with the 0x200 identity bit, by instance, or the date
            // instance differs; otherwise the stored lambda is reused.
            boolean invalid = (0xe000 & dirtyAll) == 16384 | ((dirtyAll & 0x380) == 256 || (dirtyAll & 0x200) != 0 && composerImpl.changedInstance(list)) | composerImpl.changedInstance(date);
            Object remembered = composerImpl.rememberedValue();
            if (invalid || remembered == ComposerCompanion.EMPTY) {
                remembered = new MultiCaseLambda3(function3, list, date, 14);
                composerImpl.updateRememberedValue(remembered);
            }
            // dirtyAll >> 6 moves the limit slot 0x70000 onto the container's limit slot 0x1c00: a
            // changed limit, 0x20000, arrives as 0x800 = 2048, which the container tests to
            // rebuild its panel content. 0x6000 fills the itemContent slot, so the container
            // treats that lambda as unchanged without comparing it.
            renderDayContainer(theme, null, (Function1) remembered, limit, ComposableLambdas.composableLambda(1448695381, new ComposeLambdaDispatcher(list, content, date, theme, 12), composerImpl), composerImpl,
                    dirtyAll >> 6 & 0x1c00 | 0x6000);
            // Closes the box node opened by startReusableNode.
            composerImpl.end(true);
        } else {
            composerImpl.skipToGroupEnd();
        }
        ComposerScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            scope.updateBlock = new CellRestartLambda(modifier, date, list, content, function3, limit, changed, 2);
        }
    }

    /**
     * Wraps item content in a Panel whose content block is built from itemContent, limit, theme
     * and onClick. On the run path the modifier argument is not read: its slot is always marked by
     * 0x30, Panel gets the default modifier, and the restart lambda then stores that default; on a
     * skip the caller's modifier is kept.
     */
    public static final void renderDayContainer(ThemeConfig theme, Modifier3 modifier, Function1 onClick, int limit, ComposableLambda3 itemContent, Composer composer, int changed) {
        // Throws NullPointerException on a null onClick before the restart group opens.
        onClick.getClass();
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(1421648086);
        int dirty = ((changed & 6) == 0 ? (composerImpl.changedInstance(theme) ? 4 : 2) | changed : changed) | 0x30;
        if ((changed & 0x180) == 0) {
            dirty |= composerImpl.changedInstance(onClick) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= composerImpl.changedInt(limit) ? 2048 : 1024;
        }
        if ((changed & 0x6000) == 0) {
            dirty |= composerImpl.changedInstance(itemContent) ? 16384 : 8192;
        }
        Modifier3 usedModifier;
        if (composerImpl.shouldExecute(dirty & 1, (dirty & 0x2493) != 9362)) {
            // The panel content is rebuilt when itemContent changed (16384), limit changed (2048),
            // theme is another instance, or onClick changed (256).
            boolean invalid = (0xe000 & dirty) == 16384 | (dirty & 0x1c00) == 2048 | composerImpl.changedInstance(theme) | ((dirty & 0x380) == 256);
            Object remembered = composerImpl.rememberedValue();
            if (invalid || remembered == ComposerCompanion.EMPTY) {
                CreateAppFactory block = new CreateAppFactory(itemContent, limit, theme, onClick, 13);
                composerImpl.updateRememberedValue(block);
                remembered = block;
            }
            Function2 panelContent = (Function2) remembered;
            ModifierCompanion defaultModifier = ModifierCompanion.INSTANCE;
            // dirty >> 3 & 0xe moves the fixed 0x30 modifier bits onto Panel's first slot, so
            // Panel does not compare the default modifier.
            PanelComposables.Panel(defaultModifier, panelContent, composerImpl, dirty >> 3 & 0xe, 0);
            usedModifier = defaultModifier;
        } else {
            composerImpl.skipToGroupEnd();
            usedModifier = modifier;
        }
        ComposerScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            // Stores usedModifier rather than the argument, so a restart after a run passes the
            // default modifier.
            scope.updateBlock = new DayContainerRestartLambda(theme, usedModifier, onClick, limit, itemContent, changed);
        }
    }

    /**
     * Draws text centred in a 32 by 32 clickable box clipped to 20-radius corners, with the accent
     * fill colour behind accent onFill text. Unlike most functions here it compares all three
     * arguments on every pass and ignores the caller's hints for them.
     */
    public static final void renderRoundLabel(String text, ThemeConfig theme, Function0 onClick, Composer composer, int changed) {
        // theme.accent is read before the restart group opens, so a null theme throws with no
        // group left open.
        AccentColors accent = theme.accent;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(-1544880317);
        int dirty = changed | (composerImpl.changed(text) ? 4 : 2) | (composerImpl.changedInstance(theme) ? 32 : 16) | (composerImpl.changedInstance(onClick) ? 256 : 128);
        // 0x93 covers bit 0 and the low bits of the three slots; 146 (0x92) is the all-unchanged
        // value that skips the body.
        if (composerImpl.shouldExecute(dirty & 1, (dirty & 0x93) != 146)) {
            long textColor = ClipModifier.toColor(((AccentShades) accent.onFill).light);
            long backgroundColor = ClipModifier.toColor(((AccentShades) accent.fill).main);
            // Padding mask 4 leaves the third padding value at its default, so only the three
            // given values of 4 and 2 apply; the background is drawn inside the rounded clip.
            Modifier3 backgroundModifier = ClipModifier.background(MiscHelpers.clip(ColorResources.paddingWithDefaults(ModifierCompanion.INSTANCE, 4.0F, 2.0F, 0.0F, 2.0F, 4), CornerRadius.rounded(20.0F)), backgroundColor, Shapes.RECTANGLE);
            // The click wrapper is rebuilt only when onClick reported changed, slot value 256.
            boolean clickChanged = (dirty & 0x380) == 256;
            Object remembered = composerImpl.rememberedValue();
            if (clickChanged || remembered == ComposerCompanion.EMPTY) {
                remembered = new ClickBlock(27, onClick);
                composerImpl.updateRememberedValue(remembered);
            }
            // Size is applied after the clickable, so the pressable area is the full 32 by 32 box.
            Modifier3 sizedModifier = SizeModifiers.size(ClickableModifiers.clickable(15, (Function0) remembered, backgroundModifier, null, false), 32.0F, 32.0F);
            MeasurePolicy boxPolicy = BoxLayouts.boxMeasurePolicy(AlignmentCompanion.CENTER, false);
            int hashCode = Long.hashCode(composerImpl.compoundKeyHash);
            CompositionContext localMap = composerImpl.currentCompositionLocalMap();
            Modifier3 materialized = ComposeUtils.materializeModifier(composerImpl, sizedModifier);
            ApplierProps.COMPANION.getClass();
            composerImpl.startReusableNode();
            if (composerImpl.inserting) {
                composerImpl.createNode(ComposeConstants.NODE_FACTORY);
            } else {
                composerImpl.useNode();
            }
            ComposeNodeSetter.set(composerImpl, ComposeNodeFactories.SET_MEASURE_POLICY, boxPolicy);
            ComposeNodeSetter.set(composerImpl, ComposeNodeFactories.SET_LOCAL_MAP, localMap);
            Integer keyHash = hashCode;
            ComposeNodeSetter.set(composerImpl, ComposeNodeFactories.SET_KEY_HASH, keyHash);
            ComposeNodeSetter.applyKeyHash(composerImpl);
            ComposeNodeSetter.set(composerImpl, ComposeNodeFactories.SET_MODIFIER, materialized);
            // dirty & 0xe passes the text slot's change bits to the text call; the style is the
            // theme's regular body style.
            TextComposable.text(text, null, textColor, 0L, null, null, 0L, null, null, 0L, 0, false, 1, 0, null,
                    ComposeExtensionsM3Kt.resolveTextStyle(((TextStyleSet) theme.typography.body).regular(), composerImpl), composerImpl, dirty & 0xe, 24576, 114682);
            // Closes the box node; the text is its only child.
            composerImpl.end(true);
        } else {
            composerImpl.skipToGroupEnd();
        }
        ComposerScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            scope.updateBlock = new TripleRestartLambda(text, theme, onClick, changed, 23);
        }
    }

    /**
     * Fills the available space with a column: the view model's header on top and
     * renderDatePickers below. callbacks carries three functions: second is passed to the header,
     * while first and third travel through the pickers to the day content.
     */
    public static final void renderCalendarPanels(DatePickerViewModel viewModel, ClockColors callbacks, Composer composer, int changed) {
        // Throws on a null view model before the group opens.
        viewModel.getClass();
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(1600495067);
        // Both arguments are compared on every pass; callbacks is compared by equality, the view
        // model by identity.
        int dirty = (composerImpl.changedInstance(viewModel) ? 4 : 2) | changed | (composerImpl.changed(callbacks) ? 32 : 16);
        if (composerImpl.shouldExecute(dirty & 1, (dirty & 0x13) != 18)) {
            FillModifier fillMaxSize = SizeModifiers.FILL_MAX_SIZE;
            ColumnLayoutMeasurePolicy columnPolicy = ComposeStateDefaults.columnMeasurePolicy(Arrangement.TOP, AlignmentCompanion.START, composerImpl, 0);
            int hashCode = Long.hashCode(composerImpl.compoundKeyHash);
            CompositionContext localMap = composerImpl.currentCompositionLocalMap();
            Modifier3 materialized = ComposeUtils.materializeModifier(composerImpl, fillMaxSize);
            ApplierProps.COMPANION.getClass();
            composerImpl.startReusableNode();
            if (composerImpl.inserting) {
                composerImpl.createNode(ComposeConstants.NODE_FACTORY);
            } else {
                composerImpl.useNode();
            }
            ComposeNodeSetter.set(composerImpl, ComposeNodeFactories.SET_MEASURE_POLICY, columnPolicy);
            ComposeNodeSetter.set(composerImpl, ComposeNodeFactories.SET_LOCAL_MAP, localMap);
            Integer keyHash = hashCode;
            ComposeNodeSetter.set(composerImpl, ComposeNodeFactories.SET_KEY_HASH, keyHash);
            ComposeNodeSetter.applyKeyHash(composerImpl);
            ComposeNodeSetter.set(composerImpl, ComposeNodeFactories.SET_MODIFIER, materialized);
            Function1 secondCallback = (Function1) callbacks.second;
            int viewModelFlags = dirty & 0xe;
            // viewModelFlags forwards the view model slot; 0xd88 fills the slots of the two
            // constant 8 arguments with 0x180 and 0xc00 so the header does not compare them, and
            // adds 0x8 to the view model slot.
            CalendarViewsKt.renderHeader(viewModel, secondCallback, 8, 8, composerImpl, 0xd88 | viewModelFlags);
            // Forwards the view model and callbacks change bits in their own slot positions, plus
            // the 0x8 marker on the view model slot.
            renderDatePickers(viewModel, callbacks, composerImpl, 8 | viewModelFlags | dirty & 0x70);
            composerImpl.end(true);
        } else {
            composerImpl.skipToGroupEnd();
        }
        ComposerScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            scope.updateBlock = new ViewModelRestartLambda(viewModel, callbacks, changed, 0);
        }
    }

    /**
     * Draws one day's content: either an event summary (placeholder, empty card or scrollable
     * cell) or, when expanded and detailsVisible are both true, the event card above the detail
     * panel. Slots: date 0xe, events 0x70, detailEvents 0x380, callbacks 0x1c00, enabled 0xe000,
     * expanded 0x70000, detailsVisible 0x380000, loading 0x1c00000.
     */
    public static final void renderDayContent(Date date, List events, List detailEvents, ClockColors callbacks, boolean enabled, boolean expanded, boolean detailsVisible,
            boolean loading, Composer composer, int changed) {
        // Both lists are null-checked up front because isEmpty is called on events and
        // detailEvents is passed on.
        events.getClass();
        detailEvents.getClass();
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(-971984098);
        int dirty = changed | (composerImpl.changedInstance(date) ? 4 : 2) | (composerImpl.changed(events) ? 32 : 16) | (composerImpl.changed(detailEvents) ? 256 : 128) | (composerImpl.changed(callbacks) ? 2048 : 1024)
                | (composerImpl.changedBoolean(enabled) ? 16384 : 8192) | (composerImpl.changedBoolean(expanded) ? 131072 : 65536) | (composerImpl.changedBoolean(detailsVisible) ? 1048576 : 524288)
                | (composerImpl.changedBoolean(loading) ? 8388608 : 4194304);
        // 0x492493 tests bit 0 and the low bit of all eight slots; 4793490 (0x492492) is the
        // all-unchanged value that skips the body.
        if (composerImpl.shouldExecute(dirty & 1, (0x492493 & dirty) != 4793490)) {
            ThemeColors cardColors = (ThemeColors) ZCComposeTheme.requireTheme(composerImpl).colors.card;
            // This scroll state and its nested-scroll connection are shared with renderDayDetails,
            // so scrolling inside the details panel and the outer column act through one
            // connection.
            ScrollState scrollState = ScrollModifiers.rememberScrollState(composerImpl);
            TextStyleHolder scrollHolder = ScrollConnections.rememberConnection(scrollState, composerImpl);
            // Details are shown only when both flags are true; expanded alone keeps the summary
            // layout.
            boolean showDetails = expanded && detailsVisible;
            FillModifier fillMaxSize = SizeModifiers.FILL_MAX_SIZE;
            Modifier3 topPadding = ColorResources.paddingWithDefaults(fillMaxSize, 0.0F, 8.0F, 0.0F, 0.0F, 13);
            ModifierCompanion companion = ModifierCompanion.INSTANCE;
            Modifier3 scrollModifier;
            // Each branch opens a replace group with its own key, so switching branches discards
            // the other branch's slots instead of reading them with the wrong layout.
            if (showDetails) {
                composerImpl.startReplaceGroup(291946964);
                // In details mode the whole column scrolls vertically, with overscroll and a
                // scrollbar driven by the same scroll state.
                scrollModifier = CalendarViewsKt.scrollbar(OverscrollModifiers.overscroll(ScrollModifiers.verticalScroll(companion, scrollState, true), ComposeUtilities.rememberOverscrollEffect(composerImpl), null), scrollState);
                composerImpl.end(false);
            } else {
                composerImpl.startReplaceGroup(292184796);
                composerImpl.end(false);
                scrollModifier = companion;
            }
            // Mask 13 leaves three padding sides at their defaults and keeps the 8 as top padding
            // on the full-size column.
            Modifier3 combinedModifier = topPadding.then(scrollModifier);
            boolean holderChanged = composerImpl.changedInstance(scrollHolder);
            Object remembered = composerImpl.rememberedValue();
            if (holderChanged || remembered == ComposerCompanion.EMPTY) {
                remembered = new ScrollConnectionLambda(scrollHolder, 0);
                composerImpl.updateRememberedValue(remembered);
            }
            // Attaches the remembered nested-scroll connection, rebuilt only when the holder
            // instance changes.
            Modifier3 columnModifier = BitmapUtil.withScrollConnection(combinedModifier, (Function1) remembered);
            ColumnLayoutMeasurePolicy columnPolicy = ComposeStateDefaults.columnMeasurePolicy(Arrangement.TOP, AlignmentCompanion.START, composerImpl, 0);
            int hashCode = Long.hashCode(composerImpl.compoundKeyHash);
            CompositionContext localMap = composerImpl.currentCompositionLocalMap();
            Modifier3 materialized = ComposeUtils.materializeModifier(composerImpl, columnModifier);
            ApplierProps.COMPANION.getClass();
            composerImpl.startReusableNode();
            if (composerImpl.inserting) {
                composerImpl.createNode(ComposeConstants.NODE_FACTORY);
            } else {
                composerImpl.useNode();
            }
            ComposeNodeSetter.set(composerImpl, ComposeNodeFactories.SET_MEASURE_POLICY, columnPolicy);
            ComposeNodeSetter.set(composerImpl, ComposeNodeFactories.SET_LOCAL_MAP, localMap);
            Integer keyHash = hashCode;
            ComposeNodeSetter.set(composerImpl, ComposeNodeFactories.SET_KEY_HASH, keyHash);
            ComposeNodeSetter.applyKeyHash(composerImpl);
            ComposeNodeSetter.set(composerImpl, ComposeNodeFactories.SET_MODIFIER, materialized);
            // Summary branch: empty events while loading show the placeholder, empty events
            // otherwise show an empty card, and non-empty events show a scrollable renderDayCell.
            if (!showDetails) {
                composerImpl.startReplaceGroup(1292527210);
                if (events.isEmpty()) {
                    composerImpl.startReplaceGroup(1292545469);
                    if (loading) {
                        composerImpl.startReplaceGroup(1292570455);
                        CalendarViewsKt.renderLoadingPlaceholder(0, composerImpl);
                        composerImpl.end(false);
                    } else {
                        composerImpl.startReplaceGroup(1292645940);
                        // Empty card with the same bottom padding, background and 12 radius as the
                        // filled card, so an empty day keeps the card's shape.
                        BoxLayouts.box(ClipModifier.background(ColorResources.paddingWithDefaults(fillMaxSize, 0.0F, 0.0F, 0.0F, 8.0F, 7), ClipModifier.toColor(cardColors.primaryBackground), CornerRadius.rounded(12.0F)), composerImpl, 0);
                        composerImpl.end(false);
                    }
                    composerImpl.end(false);
                } else {
                    composerImpl.startReplaceGroup(1293214015);
                    // A separate scroll state from the outer column, because in this branch only
                    // the cell list scrolls.
                    ScrollState listScrollState = ScrollModifiers.rememberScrollState(composerImpl);
                    Modifier3 cellModifier = ClipModifier.background(ColorResources.paddingWithDefaults(SizeModifiers.heightIn(CalendarViewsKt.scrollbar(OverscrollModifiers.overscroll(ScrollModifiers.verticalScroll(SizeModifiers.wrapContentHeight(SizeModifiers.fillMaxWidth(companion, 1.0F), 3), listScrollState, true), ComposeUtilities.rememberOverscrollEffect(composerImpl),
                            null), listScrollState), 0.0F, 48.0F, 1), 0.0F, 0.0F, 0.0F, 8.0F, 7), ClipModifier.toColor(cardColors.primaryBackground), CornerRadius.rounded(12.0F));
                    Function2 firstCallback = (Function2) callbacks.first;
                    Function3 thirdCallback = (Function3) callbacks.third;
                    // Shifting by 3 moves date bits 0xe to the cell's date slot 0x70 and events
                    // bits 0x70 to its list slot 0x380; e.g. a changed date, 0x4, becomes 0x20.
                    // 0x30000 marks the constant limit slot as fixed.
                    int shiftedFlags = dirty << 3;
                    // Integer.MAX_VALUE as limit passes no smaller cap on to the container.
                    renderDayCell(cellModifier, date, events, firstCallback, thirdCallback, Integer.MAX_VALUE, composerImpl, shiftedFlags & 0x70 | 0x30000 | shiftedFlags & 0x380);
                    composerImpl.end(false);
                }
                composerImpl.end(false);
            } else if (!events.isEmpty()) {
                composerImpl.startReplaceGroup(1294244517);
                // date and events already sit in the same slots as renderDayEvents expects, so
                // dirty & 0x7e passes them through unchanged.
                renderDayEvents(date, events, (Function2) callbacks.first, (Function3) callbacks.third, composerImpl, dirty & 0x7e);
                composerImpl.end(false);
            } else {
                composerImpl.startReplaceGroup(1294437678);
                composerImpl.end(false);
            }
            if (showDetails) {
                composerImpl.startReplaceGroup(1294484674);
                int shiftedFlags = dirty >> 3;
                // Maps the slots onto renderDayDetails: date stays at 0xe; detailEvents 0x380 >> 3
                // lands on list 0x70; enabled 0xe000 >> 3 lands on 0x1c00; callbacks 0x1c00 << 3
                // lands on 0xe000; 0x200 makes the details compare the scroll holder by identity.
                renderDayDetails(date, detailEvents, scrollHolder, enabled, callbacks, 0.0F, 0.0F, composerImpl,
                        dirty << 3 & 0xe000 | (dirty & 0xe | shiftedFlags & 0x70 | 0x200 | shiftedFlags & 0x1c00));
                composerImpl.end(false);
            } else {
                composerImpl.startReplaceGroup(1294742222);
                composerImpl.end(false);
            }
            // Closes the column node.
            composerImpl.end(true);
        } else {
            composerImpl.skipToGroupEnd();
        }
        ComposerScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            scope.updateBlock = new DayContentRestartLambda(date, events, detailEvents, callbacks, enabled, expanded, detailsVisible, loading, changed);
        }
    }

    /**
     * Draws a row of date cells, one per entry of dates, each showing a weekday letter above the
     * day number, with an animated filled circle on the selected date and a dot under unselected
     * dates that have events. A tap calls onDateClick with that cell's date.
     */
    public static final void renderWeekRow(ArrayList dates, DatePickerViewModel viewModel, Function1 onDateClick, Composer composer, int changed) {
        NodeSetter setModifier = ComposeNodeFactories.SET_MODIFIER;
        NodeSetter setKeyHash = ComposeNodeFactories.SET_KEY_HASH;
        NodeSetter setLocalMap = ComposeNodeFactories.SET_LOCAL_MAP;
        NodeSetter setMeasurePolicy = ComposeNodeFactories.SET_MEASURE_POLICY;
        // View model and click handler are null-checked before the group opens; dates is not.
        viewModel.getClass();
        onDateClick.getClass();
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(-123096511);
        int dirty = changed | (composerImpl.changed(dates) ? 4 : 2) | (composerImpl.changedInstance(viewModel) ? 32 : 16) | (composerImpl.changedInstance(onDateClick) ? 256 : 128);
        if (composerImpl.shouldExecute(dirty & 1, (dirty & 0x93) != 146)) {
            ThemeConfig theme = ZCComposeTheme.requireTheme(composerImpl);
            TypographyTheme typography = theme.typography;
            TextStyleSet bodyStyles = (TextStyleSet) typography.body;
            AccentColors accent = theme.accent;
            AccentShades fill = (AccentShades) accent.fill;
            ThemeColors contentColors = (ThemeColors) theme.colors.content;
            // One Calendar is remembered and reused for every cell to read the day of month, so it
            // is overwritten on each iteration.
            Object rememberedCalendar = composerImpl.rememberedValue();
            ComposerEmpty empty = ComposerCompanion.EMPTY;
            if (rememberedCalendar == empty) {
                rememberedCalendar = Calendar.getInstance();
                composerImpl.updateRememberedValue(rememberedCalendar);
            }
            Calendar calendar = (Calendar) rememberedCalendar;
            // Three flows are collected: the event map keyed by date, the selected date and the
            // extra-top-padding flag.
            State eventsState = StateFactory.collectAsState((ValueFlow) viewModel.eventsByDate.getValue(), composerImpl);
            State selectedDateState = StateFactory.collectAsState(viewModel.selectedDate(), composerImpl);
            // Built fresh on each pass; with no selection it holds the current time, so after
            // clearTime the row treats today's midnight as selected.
            Calendar selected = Calendar.getInstance();
            Date selectedDate = (Date) selectedDateState.getValue();
            if (selectedDate != null) {
                selected.setTime(selectedDate);
            }
            selected.getClass();
            CalendarExtensionsKt.clearTime(selected);
            State topPaddingState = StateFactory.collectAsState((ValueFlow) viewModel.extraTopPadding.getValue(), composerImpl);
            ModifierCompanion companion = ModifierCompanion.INSTANCE;
            Modifier3 rowModifier = SizeModifiers.fillMaxWidth(companion, 1.0F);
            RowLayoutMeasurePolicy rowPolicy = RowLayoutHelper.rememberValue(Arrangement.START, AlignmentCompanion.TOP, composerImpl, 0);
            int hashCode = Long.hashCode(composerImpl.compoundKeyHash);
            CompositionContext localMap = composerImpl.currentCompositionLocalMap();
            Modifier3 materialized = ComposeUtils.materializeModifier(composerImpl, rowModifier);
            ApplierProps.COMPANION.getClass();
            composerImpl.startReusableNode();
            boolean inserting = composerImpl.inserting;
            NodeFactory nodeFactory = ComposeConstants.NODE_FACTORY;
            if (inserting) {
                composerImpl.createNode(nodeFactory);
            } else {
                composerImpl.useNode();
            }
            ComposeNodeSetter.set(composerImpl, setMeasurePolicy, rowPolicy);
            ComposeNodeSetter.set(composerImpl, setLocalMap, localMap);
            NodeHelpers.setKeyHash(hashCode, composerImpl, setKeyHash, composerImpl);
            ComposeNodeSetter.set(composerImpl, setModifier, materialized);
            composerImpl.startReplaceGroup(-632961855);
            // Cells are not keyed, so the slots remembered inside this loop belong to positions,
            // not to dates; the replace group wraps the whole loop.
            for (Date date : (ArrayList<Date>) dates) {
                Object rememberedSource = composerImpl.rememberedValue();
                if (rememberedSource == empty) {
                    rememberedSource = NodeHelpers.newInteractionSource(composerImpl);
                }
                InteractionSource interactionSource = (InteractionSource) rememberedSource;
                // Date equality compares exact milliseconds, so only entries whose time equals the
                // selected day's midnight count as selected.
                boolean isSelected = ComposeUtilities.areEqual(date, selected.getTime());
                float targetScale = isSelected ? 1.0F : 0.0F;
                // The selection scale runs from 0 to 1 over 180 ms when a cell becomes selected
                // and back to 0 when it is deselected.
                AnimationSpec animationSpec = AnimationSpecFactory.tween(180, 6, null);
                Collection dayEvents = null;
                State scaleState = AnimateAsState.animateFloat(targetScale, animationSpec, "DateSelectionAnimation", null, composerImpl, 3120, 20);
                // Weight 1 gives every cell an equal share of the row's width, and the clip limits
                // the click ripple to 8-radius corners.
                Modifier3 cellModifier = MiscHelpers.clip(new WeightElement(1.0F, true), CornerRadius.rounded(8.0F));
                // The click lambda is rebuilt when the date instance changes or onDateClick
                // reported changed (256).
                boolean clickInvalid = composerImpl.changedInstance(date) | (dirty & 0x380) == 256;
                Object rememberedClick = composerImpl.rememberedValue();
                if (clickInvalid || rememberedClick == empty) {
                    rememberedClick = new DateClickLambda(onDateClick, date, 0);
                    composerImpl.updateRememberedValue(rememberedClick);
                }
                // Top padding is 12 when the extra-top-padding flag is true and 0 otherwise;
                // bottom padding is 10 in both cases.
                Modifier3 clickableModifier = ColorResources.paddingWithDefaults(ClickableModifiers.clickableWithSource(cellModifier, interactionSource, null, false, null, (Function0) rememberedClick, 28), 0.0F,
                        ((Boolean) topPaddingState.getValue()).booleanValue() ? 12 : 0, 0.0F, 10.0F, 5);
                Alignment centerHorizontally = AlignmentCompanion.CENTER_HORIZONTALLY;
                ColumnLayoutMeasurePolicy columnPolicy = ComposeStateDefaults.columnMeasurePolicy(Arrangement.TOP, centerHorizontally, composerImpl, 48);
                int columnHash = Long.hashCode(composerImpl.compoundKeyHash);
                CompositionContext columnLocalMap = composerImpl.currentCompositionLocalMap();
                Modifier3 columnMaterialized = ComposeUtils.materializeModifier(composerImpl, clickableModifier);
                ApplierProps.COMPANION.getClass();
                composerImpl.startReusableNode();
                if (composerImpl.inserting) {
                    composerImpl.createNode(nodeFactory);
                } else {
                    composerImpl.useNode();
                }
                ComposeNodeSetter.set(composerImpl, setMeasurePolicy, columnPolicy);
                ComposeNodeSetter.set(composerImpl, setLocalMap, columnLocalMap);
                NodeHelpers.setKeyHash(columnHash, composerImpl, setKeyHash, composerImpl);
                ComposeNodeSetter.set(composerImpl, setModifier, columnMaterialized);
                // Default colours for an unselected cell: secondary text for the weekday and
                // primary text for the day number.
                long weekdayColor = ClipModifier.toColor(contentColors.secondaryText);
                long dayColor = ClipModifier.toColor(contentColors.primaryText);
                Modifier3 dayModifier = ColorResources.paddingWithDefaults(companion, 0.0F, 12.0F, 0.0F, 1.0F, 5);
                // Only the calendar's day of month is read below; calendar.get(5) uses
                // Calendar.DAY_OF_MONTH.
                calendar.setTime(date);
                boolean hasEvents;
                // A selected cell brightens the weekday, draws the number in the accent onFill
                // colour inside a 34-wide box with top padding 6, and never shows the event dot.
                if (isSelected) {
                    weekdayColor = ClipModifier.toColor(contentColors.primaryText);
                    dayColor = ClipModifier.toColor(((AccentShades) accent.onFill).main);
                    dayModifier = SizeModifiers.size(ColorResources.paddingWithDefaults(companion, 0.0F, 6.0F, 0.0F, 0.0F, 13), 34.0F);
                    hasEvents = false;
                } else {
                    // A missing map or a missing or empty entry for this date leaves hasEvents
                    // false; the lookup uses the same exact Date equality as the selection test.
                    HashMap eventsByDate = (HashMap) eventsState.getValue();
                    if (eventsByDate != null) {
                        dayEvents = (List) eventsByDate.get(date);
                    }
                    hasEvents = dayEvents != null && !dayEvents.isEmpty();
                }
                // The "EEEEE" pattern formats the date's weekday as a single narrow letter.
                CharSequence weekday = DateFormat.format("EEEEE", date);
                weekday.getClass();
                TextComposable.text((String) weekday, null, weekdayColor, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        ComposeExtensionsM3Kt.resolveTextStyle(bodyStyles.regular(), composerImpl), composerImpl, 0, 0, 131066);
                if (isSelected) {
                    composerImpl.startReplaceGroup(654499640);
                    MeasurePolicy boxPolicy = BoxLayouts.boxMeasurePolicy(AlignmentCompanion.CENTER, false);
                    int boxHash = Long.hashCode(composerImpl.compoundKeyHash);
                    CompositionContext boxLocalMap = composerImpl.currentCompositionLocalMap();
                    Modifier3 boxMaterialized = ComposeUtils.materializeModifier(composerImpl, dayModifier);
                    composerImpl.startReusableNode();
                    if (composerImpl.inserting) {
                        composerImpl.createNode(nodeFactory);
                    } else {
                        composerImpl.useNode();
                    }
                    ComposeNodeSetter.set(composerImpl, setMeasurePolicy, boxPolicy);
                    ComposeNodeSetter.set(composerImpl, setLocalMap, boxLocalMap);
                    NodeHelpers.setKeyHash(boxHash, composerImpl, setKeyHash, composerImpl);
                    ComposeNodeSetter.set(composerImpl, setModifier, boxMaterialized);
                    // The circle fills the 34-wide box, and its graphics layer takes its scale
                    // from the animation, so it grows from the centre.
                    Modifier3 circleModifier = RowScope.INSTANCE.matchParentSize();
                    boolean scaleChanged = composerImpl.changed(scaleState);
                    Object rememberedScale = composerImpl.rememberedValue();
                    if (scaleChanged || rememberedScale == empty) {
                        rememberedScale = new ScaleLayerLambda(scaleState, 0);
                        composerImpl.updateRememberedValue(rememberedScale);
                    }
                    // selection circle scaled by the selection animation
                    BoxLayouts.box(ClipModifier.background(MiscHelpers.clip(DrawModifierNode.graphicsLayer(circleModifier, (Function1) rememberedScale), CornerRadius.CIRCLE), ClipModifier.toColor(fill.strong), Shapes.RECTANGLE), composerImpl, 0);
                    // The selected day number uses the bold title style, which is read from a
                    // lazily built value.
                    TextComposable.text(String.valueOf(calendar.get(5)), null, dayColor, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                            null, ComposeExtensionsM3Kt.resolveTextStyle((TypographySpec) ((LazyValue) ((TextStyleSet) typography.title).bold).getValue(), composerImpl), composerImpl, 0, 0, 131066);
                    // end(true) closes the box node and end(false) the replace group of this
                    // branch.
                    composerImpl.end(true);
                    composerImpl.end(false);
                } else {
                    composerImpl.startReplaceGroup(655398113);
                    // The unselected number uses the emphasized body style and the 12 top and 1
                    // bottom padding set above.
                    TextComposable.text(String.valueOf(calendar.get(5)), dayModifier, dayColor, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                            null, ComposeExtensionsM3Kt.resolveTextStyle(bodyStyles.emphasized(), composerImpl), composerImpl, 0, 0, 131064);
                    if (hasEvents) {
                        composerImpl.startReplaceGroup(655765742);
                        Painter dotPainter = PainterResources.painterResource(R.drawable.new_theme_dot_icon, 0, composerImpl);
                        Modifier3 dotModifier = SizeModifiers.size(companion, 4.0F);
                        long dotColor = ClipModifier.toColor(fill.strong);
                        // The dot is 4 wide, tinted with the accent's strong fill, and carries a
                        // content description for accessibility.
                        IconComposable.icon(dotPainter, "Record Present", dotModifier, null, null, 0.0F, new BlendModeColorFilter(dotColor, 5), composerImpl, 440, 56);
                        composerImpl.end(false);
                    } else {
                        composerImpl.startReplaceGroup(656139292);
                        composerImpl.end(false);
                    }
                    // The spacer keeps every cell the same height: a 4-wide dot plus 3 of space
                    // equals the 7 of space used when there is no dot.
                    ComposeShortcuts.verticalSpacer(companion, hasEvents ? 3.0F : 7.0F, composerImpl, false);
                }
                // Closes this cell's column node.
                composerImpl.end(true);
            }
            // Closes the loop's replace group, then the row node.
            composerImpl.end(false);
            composerImpl.end(true);
        } else {
            composerImpl.skipToGroupEnd();
        }
        ComposerScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            scope.updateBlock = new TripleRestartLambda(dates, viewModel, onDateClick, changed, 22);
        }
    }

    /**
     * Stacks a week pager over a day pager in a full-size column. Both pagers start on page
     * 1073741823, half of Integer.MAX_VALUE, so they can scroll far either way; the offsets
     * between each pager's base date and the selected date drive scroll effects, while the page
     * effects read the pages reached and report them through callbacks.
     */
    public static final void renderDatePickers(DatePickerViewModel viewModel, ClockColors callbacks, Composer composer, int changed) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(68785145);
        int dirty = (composerImpl.changedInstance(viewModel) ? 4 : 2) | changed | (composerImpl.changed(callbacks) ? 32 : 16);
        if (composerImpl.shouldExecute(dirty & 1, (dirty & 0x13) != 18)) {
            ThemeColors panelColors = (ThemeColors) ZCComposeTheme.requireTheme(composerImpl).colors.panel;
            // The page-count lambda is created once, so the pager's page count function keeps one
            // identity across passes.
            Object rememberedDayCount = composerImpl.rememberedValue();
            ComposerEmpty empty = ComposerCompanion.EMPTY;
            if (rememberedDayCount == empty) {
                rememberedDayCount = new PageCountLambda(25);
                composerImpl.updateRememberedValue(rememberedDayCount);
            }
            PagerState dayPagerState = PagerStateFactory.rememberPagerState(1073741823, 390, 2, composerImpl, (Function0) rememberedDayCount);
            // Base date of the day pager from the view model, or now if unset, reduced to
            // midnight; page offsets are counted from it.
            Calendar dayBase = Calendar.getInstance();
            Date dayBaseDate = (Date) ((ValueFlow) viewModel.dayPagerDate.getValue()).getValue();
            if (dayBaseDate != null) {
                dayBase.setTime(dayBaseDate);
            }
            dayBase.getClass();
            CalendarExtensionsKt.clearTime(dayBase);
            Object rememberedWeekCount = composerImpl.rememberedValue();
            if (rememberedWeekCount == empty) {
                rememberedWeekCount = new PageCountLambda(25);
                composerImpl.updateRememberedValue(rememberedWeekCount);
            }
            PagerState weekPagerState = PagerStateFactory.rememberPagerState(1073741823, 390, 2, composerImpl, (Function0) rememberedWeekCount);
            // Week pager base, built the same way from its own view model flow.
            Calendar weekBase = Calendar.getInstance();
            Date weekBaseDate = (Date) ((ValueFlow) viewModel.weekPagerDate.getValue()).getValue();
            if (weekBaseDate != null) {
                weekBase.setTime(weekBaseDate);
            }
            weekBase.getClass();
            CalendarExtensionsKt.clearTime(weekBase);
            State selectedDateState = StateFactory.collectAsState(viewModel.selectedDate(), composerImpl);
            MutableState dayPageState = StateFactory.collectAsState((ValueFlow) viewModel.dayPageFlag.getValue(), composerImpl);
            // The remembered selected calendar is only overwritten when a selection exists, so
            // with none it keeps its previous time, and it is not reduced to midnight here.
            Object rememberedCalendar = composerImpl.rememberedValue();
            if (rememberedCalendar == empty) {
                rememberedCalendar = Calendar.getInstance();
                composerImpl.updateRememberedValue(rememberedCalendar);
            }
            Calendar selectedCalendar = (Calendar) rememberedCalendar;
            Date selectedDate = (Date) selectedDateState.getValue();
            if (selectedDate != null) {
                selectedCalendar.setTime(selectedDate);
            }
            long selectedMillis = selectedCalendar.getTimeInMillis();
            long baseMillis = dayBase.getTimeInMillis();
            // The day offset is recomputed only when the selected time or the base time in
            // milliseconds changes.
            boolean selectedChanged = composerImpl.changedLong(selectedMillis);
            boolean offsetInvalid = composerImpl.changedLong(baseMillis) | selectedChanged;
            Object rememberedOffset = composerImpl.rememberedValue();
            if (offsetInvalid || rememberedOffset == empty) {
                // Clones keep the base and the selected calendar untouched while the loops step
                // the copy forward or back.
                Object baseClone = dayBase.clone();
                baseClone.getClass();
                Calendar from = (Calendar) baseClone;
                CalendarExtensionsKt.clearTime(from);
                Object selectedClone = selectedCalendar.clone();
                selectedClone.getClass();
                Calendar to = (Calendar) selectedClone;
                CalendarExtensionsKt.clearTime(to);
                // whole days between the day pager's base date and the selected date
                int offset;
                // Counts whole days between base and selection. With the base on the 10th and the
                // selection on the 13th, from steps to the 11th, 12th and 13th, giving 3; with the
                // selection on the 8th it steps back to the 9th and 8th, giving -2.
                if (to.before(from)) {
                    offset = 0;
                    while (to.before(from)) {
                        from.add(5, -1);
                        offset--;
                    }
                } else {
                    offset = 0;
                    while (from.before(to)) {
                        from.add(5, 1);
                        // A forward step is counted only if it does not pass the target, so a
                        // final step that overshoots adds nothing.
                        if (!from.after(to)) {
                            offset++;
                        }
                    }
                }
                rememberedOffset = offset;
                composerImpl.updateRememberedValue(rememberedOffset);
            }
            int dayOffset = ((Number) rememberedOffset).intValue();
            // The holder starts from the remembered start page on every pass, and the page effect
            // below receives it.
            IntHolder lastDayPage = new IntHolder(0);
            Object rememberedDayStart = composerImpl.rememberedValue();
            if (rememberedDayStart == empty) {
                rememberedDayStart = 1073741823;
                composerImpl.updateRememberedValue(rememberedDayStart);
            }
            lastDayPage.value = ((Number) rememberedDayStart).intValue();
            Date selectedForDay = (Date) selectedDateState.getValue();
            // The scroll effect is rebuilt when the pager state or the day offset changes, and
            // relaunched whenever the selected date changes.
            boolean dayScrollInvalid = composerImpl.changed(dayPagerState) | composerImpl.changedInt(dayOffset);
            Object rememberedDayScroll = composerImpl.rememberedValue();
            if (dayScrollInvalid || rememberedDayScroll == empty) {
                rememberedDayScroll = new DayPagerScrollEffect(dayPagerState, dayOffset, null, 0);
                composerImpl.updateRememberedValue(rememberedDayScroll);
            }
            CursorUtils.launchedEffect(composerImpl, (Function2) rememberedDayScroll, selectedForDay);
            // Keyed on the pager state, so this effect runs for the pager's lifetime rather than
            // being restarted per selection.
            CursorUtils.launchedEffect(composerImpl, new PagerPageEffect(dayPagerState, lastDayPage, callbacks, dayBase, null, 17), dayPagerState);
            IntHolder lastWeekPage = new IntHolder(0);
            Object rememberedWeekStart = composerImpl.rememberedValue();
            if (rememberedWeekStart == empty) {
                rememberedWeekStart = 1073741823;
                composerImpl.updateRememberedValue(rememberedWeekStart);
            }
            lastWeekPage.value = ((Number) rememberedWeekStart).intValue();
            Object rememberedIntState = composerImpl.rememberedValue();
            // Remembered int state for the week pager's page, starting at the middle page.
            MutableIntState weekPageState = (MutableIntState) (rememberedIntState == empty ? ComposeShortcuts.rememberIntState(1073741823, composerImpl) : rememberedIntState);
            // The week offset counts weeks between the week base and the selection, using the
            // report's configured first day of the week.
            int weekOffset = CalendarUtilsKt.weekOffset(weekBase, selectedCalendar, ((CalendarReportModel) viewModel.getReport()).weekStartDay);
            Date selectedForWeek = (Date) selectedDateState.getValue();
            // Rebuilt when the week offset or the week pager state changes; like the day effect it
            // relaunches whenever the selected date changes.
            boolean weekScrollInvalid = composerImpl.changedInt(weekOffset) | composerImpl.changed(weekPagerState);
            Object rememberedWeekScroll = composerImpl.rememberedValue();
            if (weekScrollInvalid || rememberedWeekScroll == empty) {
                rememberedWeekScroll = new WeekPagerScrollEffect(weekPageState, weekOffset, weekPagerState, null, 1);
                composerImpl.updateRememberedValue(rememberedWeekScroll);
            }
            CursorUtils.launchedEffect(composerImpl, (Function2) rememberedWeekScroll, selectedForWeek);
            // Receives the week pager, its start-page holder, the page int state, the week base,
            // the callbacks and the selection state, and is keyed on the pager state.
            CursorUtils.launchedEffect(composerImpl, new PagerStateEffect(weekPagerState, lastWeekPage, weekPageState, weekBase, callbacks, selectedDateState, null, 4), weekPagerState);
            MutableState eventsState = StateFactory.collectAsState((ValueFlow) viewModel.eventsByDate.getValue(), composerImpl);
            State hourRangeState = StateFactory.collectAsState((ValueFlow) viewModel.hourRange.getValue(), composerImpl);
            ValuePair startRange = (ValuePair) hourRangeState.getValue();
            // A missing hour range leaves both bounds null; first is the start hour and second the
            // end hour passed to the day pages.
            Integer rangeStart = startRange != null ? (Integer) startRange.first : null;
            ValuePair endRange = (ValuePair) hourRangeState.getValue();
            Integer rangeEnd = endRange != null ? (Integer) endRange.second : null;
            // The column fills the space with the panel's secondary background, behind both
            // pagers.
            Modifier3 columnModifier = ClipModifier.background(SizeModifiers.FILL_MAX_SIZE, ClipModifier.toColor(panelColors.secondaryBackground), Shapes.RECTANGLE);
            ColumnLayoutMeasurePolicy columnPolicy = ComposeStateDefaults.columnMeasurePolicy(Arrangement.TOP, AlignmentCompanion.START, composerImpl, 0);
            int hashCode = Long.hashCode(composerImpl.compoundKeyHash);
            CompositionContext localMap = composerImpl.currentCompositionLocalMap();
            Modifier3 materialized = ComposeUtils.materializeModifier(composerImpl, columnModifier);
            ApplierProps.COMPANION.getClass();
            composerImpl.startReusableNode();
            if (composerImpl.inserting) {
                composerImpl.createNode(ComposeConstants.NODE_FACTORY);
            } else {
                composerImpl.useNode();
            }
            ComposeNodeSetter.set(composerImpl, ComposeNodeFactories.SET_MEASURE_POLICY, columnPolicy);
            ComposeNodeSetter.set(composerImpl, ComposeNodeFactories.SET_LOCAL_MAP, localMap);
            Integer keyHash = hashCode;
            ComposeNodeSetter.set(composerImpl, ComposeNodeFactories.SET_KEY_HASH, keyHash);
            ComposeNodeSetter.applyKeyHash(composerImpl);
            ComposeNodeSetter.set(composerImpl, ComposeNodeFactories.SET_MODIFIER, materialized);
            // The week pager wraps its height and sits on the panel's primary background with only
            // its bottom corners rounded at 12; each page is drawn from the week base, view model
            // and callbacks.
            ClipModifier.horizontalPager(weekPagerState, ClipModifier.background(SizeModifiers.wrapContentHeight(SizeModifiers.fillMaxWidth(ModifierCompanion.INSTANCE, 1.0F), 3), ClipModifier.toColor(panelColors.primaryBackground), CornerRadius.roundedCorners(0.0F, 0.0F, 12.0F, 12.0F, 3)), null, null,
                    0, 0.0F, null, null, false, null, null, null, ComposableLambdas.composableLambda(2095771952, new WeekPageContent(weekBase, viewModel, callbacks, 2), composerImpl),
                    composerImpl, 0, 16380);
            // Day pages receive the hour bounds, view model, callbacks, day base, event map state
            // and page flag state, so every page reads the same collected states.
            ClipModifier.horizontalPager(dayPagerState, null, null, null, 0, 8.0F, null, null, false, null, null, null,
                    ComposableLambdas.composableLambda(1018548199, new DayPageContent(rangeStart, rangeEnd, viewModel, callbacks, dayBase, eventsState, dayPageState), composerImpl), composerImpl, 196608, 16350);
            composerImpl.end(true);
        } else {
            composerImpl.skipToGroupEnd();
        }
        ComposerScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            scope.updateBlock = new ViewModelRestartLambda(viewModel, callbacks, changed, 1);
        }
    }

    /**
     * Draws the detail panel for one day: a full-size panel with 12-radius top corners whose
     * content block shows the list for the date. The itemHeight and itemSpacing arguments are
     * ignored on the run path, which always uses 46 and 16, and they are written back so the
     * restart lambda repeats those values.
     */
    public static final void renderDayDetails(Date date, List list, TextStyleHolder scrollHolder, boolean enabled, ClockColors callbacks, float itemHeight, float itemSpacing, Composer composer, int changed) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(-367799433);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composerImpl.changedInstance(date) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            // Slot bit 0x40 switches the list to identity comparison, as in renderDayEvents.
            dirty |= ((changed & 0x40) == 0 ? composerImpl.changed(list) : composerImpl.changedInstance(list)) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            // renderDayContent sets 0x200, so the scroll holder is compared by identity.
            dirty |= ((changed & 0x200) == 0 ? composerImpl.changed(scrollHolder) : composerImpl.changedInstance(scrollHolder)) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= composerImpl.changedBoolean(enabled) ? 2048 : 1024;
        }
        // Callbacks use 0x8000 as their identity bit; 0x1b0000 fills the itemHeight and
        // itemSpacing slots, so those floats are never compared.
        int dirtyAll = ((changed & 0x6000) == 0 ? dirty | (((changed & 0x8000) == 0 ? composerImpl.changed(callbacks) : composerImpl.changedInstance(callbacks)) ? 16384 : 8192) : dirty) | 0x1b0000;
        // 0x92493 tests bit 0 and the low bits of all seven slots; 599186 (0x92492) is the
        // all-unchanged value that skips the body.
        if (composerImpl.shouldExecute(dirtyAll & 1, (0x92493 & dirtyAll) != 599186)) {
            ThemeConfig theme = ZCComposeTheme.requireTheme(composerImpl);
            // The calendar is rebuilt when the date changes by equality, so one Date object reused
            // with a new time still counts as a change.
            boolean dateChanged = composerImpl.changed(date);
            Object rememberedCalendar = composerImpl.rememberedValue();
            ComposerEmpty empty = ComposerCompanion.EMPTY;
            if (dateChanged || rememberedCalendar == empty) {
                Calendar instance = Calendar.getInstance();
                rememberedCalendar = instance;
                instance.setTime(date);
                composerImpl.updateRememberedValue(rememberedCalendar);
            }
            Calendar calendar = (Calendar) rememberedCalendar;
            calendar.getClass();
            TimeRange timeRange;
            // Only today gets a time range; for other days timeRange is null, so the content is
            // built without one.
            if (CalendarExtensionsKt.isToday(calendar)) {
                composerImpl.startReplaceGroup(-650892268);
                boolean rangeDateChanged = composerImpl.changed(date);
                Object rememberedRange = composerImpl.rememberedValue();
                // A new range object is created whenever the date changes, and the disposable
                // effect is keyed on that object, so the old effect is disposed and a new one
                // started for it.
                if (rangeDateChanged || rememberedRange == empty) {
                    rememberedRange = new TimeRange();
                    composerImpl.updateRememberedValue(rememberedRange);
                }
                timeRange = (TimeRange) rememberedRange;
                boolean rangeChanged = composerImpl.changedInstance(timeRange);
                Object rememberedDispose = composerImpl.rememberedValue();
                if (rangeChanged || rememberedDispose == empty) {
                    rememberedDispose = new SwitchDispatchLambda(timeRange, 3);
                    composerImpl.updateRememberedValue(rememberedDispose);
                }
                CursorUtils.disposableEffect(timeRange, (Function1) rememberedDispose, composerImpl);
                composerImpl.end(false);
            } else {
                composerImpl.startReplaceGroup(-650709833);
                composerImpl.end(false);
                timeRange = null;
            }
            // The panel background is the panel's primary colour, with only the top corners
            // rounded at 12.
            Modifier3 panelModifier = ClipModifier.background(SizeModifiers.FILL_MAX_SIZE, ClipModifier.toColor(((ThemeColors) theme.colors.panel).primaryBackground), CornerRadius.roundedCorners(12.0F, 12.0F, 0.0F, 0.0F, 12));
            // The content block is rebuilt when any input changes: the time range, date, scroll
            // holder, enabled flag, callbacks, theme or list, each tested by its slot value or by
            // instance.
            boolean invalid = (0x70000 & dirtyAll) == 131072 | (0x380000 & dirtyAll) == 1048576 | composerImpl.changedInstance(timeRange) | composerImpl.changedInstance(date)
                    | ((dirtyAll & 0x380) == 256 || (dirtyAll & 0x200) != 0 && composerImpl.changedInstance(scrollHolder)) | (dirtyAll & 0x1c00) == 2048
                    | ((0xe000 & dirtyAll) == 16384 || (dirtyAll & 0x8000) != 0 && composerImpl.changedInstance(callbacks)) | composerImpl.changedInstance(theme)
                    | ((dirtyAll & 0x70) == 32 || (dirtyAll & 0x40) != 0 && composerImpl.changedInstance(list));
            Object rememberedContent = composerImpl.rememberedValue();
            if (invalid || rememberedContent == empty) {
                // 46 and 16 are the fixed values used for itemHeight and itemSpacing.
                rememberedContent = new ClockPane(46.0F, 16.0F, timeRange, date, scrollHolder, enabled, callbacks, theme, list);
                composerImpl.updateRememberedValue(rememberedContent);
            }
            PanelComposables.Panel(panelModifier, (Function2) rememberedContent, composerImpl, 0, 0);
            // Overwrites the parameters so the restart lambda below carries 46 and 16 rather than
            // the caller's values.
            itemHeight = 46.0F;
            itemSpacing = 16.0F;
        } else {
            // On a skip the parameters keep the caller's values, which the restart lambda then
            // stores.
            composerImpl.skipToGroupEnd();
        }
        ComposerScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            scope.updateBlock = new DayDetailsRestartLambda(date, list, scrollHolder, enabled, callbacks, itemHeight, itemSpacing, changed);
        }
    }

    /**
     * Draws a section title in the theme's regular caption style and tertiary text colour, at
     * least 54 high (mask 2 leaves the upper bound at its default) with padding 4 at the start and
     * 8 at the end. Unlike the other functions, the change bits come first and the title last.
     */
    public static final void renderSectionTitle(int changed, Composer composer, Modifier3 modifier, String title) {
        // Modifier and title are null-checked before the group opens.
        modifier.getClass();
        title.getClass();
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(1831592086);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composerImpl.changed(modifier) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composerImpl.changed(title) ? 32 : 16;
        }
        // 0x13 tests bit 0 and both slots' low bits; 18 (0x12) means both unchanged and skips the
        // body.
        if (composerImpl.shouldExecute(dirty & 1, (dirty & 0x13) != 18)) {
            ThemeConfig theme = ZCComposeTheme.requireTheme(composerImpl);
            ChartColors textStyle = ComposeExtensionsM3Kt.resolveTextStyle(((TextStyleSet) theme.typography.caption).regular(), composerImpl);
            long textColor = ClipModifier.toColor(((ThemeColors) theme.colors.content).tertiaryText);
            // dirty >> 3 & 0xe moves the title slot 0x70 onto the text call's first slot; mask 10
            // leaves the second and fourth padding values at their defaults.
            TextComposable.text(title, ColorResources.paddingWithDefaults(SizeModifiers.heightIn(modifier, 54.0F, 0.0F, 2), 4.0F, 0.0F, 8.0F, 0.0F, 10), textColor, 0L, null, null, 0L, null,
                    new TextStyleProvider(6), 0L, 0, false, 0, 0, null, textStyle, composerImpl, dirty >> 3 & 0xe, 0, 130040);
        } else {
            composerImpl.skipToGroupEnd();
        }
        ComposerScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            // Re-invokes with the original bits, modifier and title; unlike the other functions no
            // node is opened here, so none is closed.
            scope.updateBlock = new TitleRestartLambda(modifier, title, changed, 6);
        }
    }
}
