/*
 * Draws the calendar report screen as composable functions that all follow one shape. Each one
 * opens a restart group, folds its parameters into a "dirty" bit mask and skips its body when
 * nothing changed. When it runs, it emits layout nodes through the composer. It then ends the
 * group and hands the restart scope an invoker that holds its arguments, so the scope can run it
 * again later. CalendarViewHeader and CalendarBody read the DatePickerViewModel's flows as state.
 * DateEventCard adapts a record to EventCard, and formatTime turns minute-of-day values into
 * labels for CurrentTimeIndicator and TimeRangeLabel.
 */
package com.zoho.creator.ui.report.calendarreport;

import android.text.format.DateFormat;

import com.zoho.creator.ui.base.ZCBaseUtilKt;
import com.zoho.creator.ui.base.compose.common.ui.newtheme.NewThemeGeneralUIUtil;
import com.zoho.creator.ui.base.compose.theme.ZCComposeTheme;
import com.zoho.creator.ui.base.compose.util.ComposeExtensionsKt;
import com.zoho.creator.ui.base.compose.util.ComposeExtensionsM3Kt;
import com.zoho.creator.ui.report.base.ReportUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import unnamed.ActionColors;
import unnamed.AlignmentLambda;
import unnamed.Alignments;
import unnamed.Arrangements;
import unnamed.AutomationIds;
import unnamed.AutomationKey;
import unnamed.BlendModeColorFilter;
import unnamed.BoxAlignment;
import unnamed.BoxLayout;
import unnamed.BoxScopeInstance;
import unnamed.CalendarEvent2;
import unnamed.CalendarReport;
import unnamed.CalendarReportAction3;
import unnamed.CalendarViewHeaderInvoker;
import unnamed.Canvases;
import unnamed.CenteredArrangement;
import unnamed.Clickables;
import unnamed.ClipModifiers;
import unnamed.CollectedState;
import unnamed.CollectionUtil2;
import unnamed.ColorPalette2;
import unnamed.ColorPalette5;
import unnamed.ColorScheme2;
import unnamed.ColorUtils;
import unnamed.ColorValue;
import unnamed.ColumnLayout;
import unnamed.ColumnMeasurePolicy;
import unnamed.ComponentType;
import unnamed.ComposableLambdas;
import unnamed.ComposedModifiers;
import unnamed.ComposedSemantics;
import unnamed.Composer;
import unnamed.ComposerEmpty;
import unnamed.ComposerGroups;
import unnamed.ComposerImpl;
import unnamed.ComposerUpdate;
import unnamed.CompositionLocal;
import unnamed.CompositionLocals;
import unnamed.CornerShapes;
import unnamed.CoroutineScope2;
import unnamed.CurrentTimeIndicatorInvoker;
import unnamed.DatePickerViewModel;
import unnamed.DayHeaderCellInvoker;
import unnamed.DensityConverter;
import unnamed.DispatchAction;
import unnamed.DispatchingSuspendLambda;
import unnamed.Dps;
import unnamed.DrawLambda;
import unnamed.DropdownMenus;
import unnamed.Effects;
import unnamed.EmptyValue;
import unnamed.EventCardInvoker;
import unnamed.FieldInfo;
import unnamed.FixedPadding;
import unnamed.FloatOffsetLambda;
import unnamed.FloatOperation;
import unnamed.FloatRef;
import unnamed.FloatState;
import unnamed.Function0;
import unnamed.GradientBrush;
import unnamed.HapticFeedback;
import unnamed.HeaderSemantics;
import unnamed.HorizontalAlignment;
import unnamed.HourMarkerInvoker;
import unnamed.Images;
import unnamed.IntIterator;
import unnamed.IntProgression;
import unnamed.IntProgressionIterator;
import unnamed.IntRange;
import unnamed.IntState;
import unnamed.IntStates;
import unnamed.LambdaDispatcher3;
import unnamed.LayoutCallbacks;
import unnamed.LayoutNode;
import unnamed.LazyListState;
import unnamed.LazyListStates;
import unnamed.ListHelpers;
import unnamed.MeasurePolicy;
import unnamed.MinuteOfDayHolder;
import unnamed.Modifier3;
import unnamed.ModifierCompanion;
import unnamed.MultiActionFunction;
import unnamed.MutableState;
import unnamed.NodeConstructor;
import unnamed.NodeSetters;
import unnamed.NodeUpdater;
import unnamed.Offsets;
import unnamed.PaddingSpec;
import unnamed.Paddings;
import unnamed.Painter;
import unnamed.Painters;
import unnamed.PersistentMap;
import unnamed.PlacementLambda;
import unnamed.QuintFunction;
import unnamed.RecomposeScope;
import unnamed.RectangleShape;
import unnamed.RoundedCornerShape;
import unnamed.RowLayout;
import unnamed.RowMeasurePolicy;
import unnamed.SemanticsConfig;
import unnamed.Semantics;
import unnamed.Shadows;
import unnamed.Shapes;
import unnamed.Sizes;
import unnamed.SpacedArrangement;
import unnamed.Spacers;
import unnamed.StateFactory;
import unnamed.StateFlowSource;
import unnamed.StringResources;
import unnamed.TextAlignment;
import unnamed.TextLayoutCallback;
import unnamed.TextStyleSpec;
import unnamed.TextStyles;
import unnamed.Texts;
import unnamed.ThemeColors;
import unnamed.ThemeHolder;
import unnamed.ThunkDispatcher;
import unnamed.TimeRangeLabelInvoker;
import unnamed.TimeSlotsColumnInvoker;
import unnamed.TimeSlotsLambda;
import unnamed.ToggleCallback;
import unnamed.TriggerLambda;
import unnamed.TwoArgFunction;
import unnamed.UiNode;
import unnamed.UnaryFunction;
import unnamed.Updater;
import unnamed.VerticalAlignment;
import unnamed.ViewModeMenuItems;
import unnamed.WhenErrors;
import unnamed.ContentAlignment;

/**
 * Holds only static composable functions and one formatting helper, so nothing here keeps state
 * between calls. Anything that must survive recomposition is held in the composer's remembered
 * slots.
 */
public abstract class CalendarReportUi {

    /**
     * Draws a 36dp header bar above a 1dp divider. The bar holds a pill-shaped clickable title
     * (the view model's search text plus a down arrow) and, at its end, a selector showing the
     * current view mode. The selector opens a 205dp dropdown listing the modes this report allows.
     * Nothing is drawn while the search text is empty or the view model has no report yet.
     */
    public static final void CalendarViewHeader(DatePickerViewModel viewModel, Function0 onTitleClick,
            UnaryFunction onViewModeSelected, UnaryFunction headerSemantics, Composer composer, int changed) {
        RectangleShape rectangle = Shapes.RECTANGLE;
        // These four setters are applied to every node this function creates or reuses: measure
        // policy, composition locals, key hash and modifier. Each node block below repeats that
        // same sequence.
        NodeUpdater setModifier = NodeSetters.setModifier;
        NodeUpdater setCompositeKeyHash = NodeSetters.setCompositeKeyHash;
        NodeUpdater setCompositionLocals = NodeSetters.setCompositionLocals;
        NodeUpdater setMeasurePolicy = NodeSetters.setMeasurePolicy;
        VerticalAlignment centerVertically = Alignments.centerVertically;
        BoxAlignment topStart = Alignments.topStart;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        // Every exit path from here must reach endRestartGroup, including the early returns below.
        // Otherwise the composer's group stack stays unbalanced for the caller.
        composerImpl.startRestartGroup(791674533);
        // Marker used to close the open groups when returning early
        int marker = composerImpl.inserting ? -composerImpl.writer.parent : composerImpl.reader.parent;
        // Each parameter takes a two-bit slot: 4 or 2 for viewModel, 32 or 16 for onTitleClick,
        // 256 or 128 for onViewModeSelected, and 2048 or 1024 for headerSemantics. The larger
        // value means the argument differs from the last run. Unlike the other functions here, all
        // four are compared by instance every time, whatever the caller's changed bits say.
        int dirty = changed | (composerImpl.changedInstance(viewModel) ? 4 : 2)
                | (composerImpl.changedInstance(onTitleClick) ? 32 : 16)
                | (composerImpl.changedInstance(onViewModeSelected) ? 256 : 128)
                | (composerImpl.changedInstance(headerSemantics) ? 2048 : 1024);
        RecomposeScope scope;
        CalendarViewHeaderInvoker invoker;
        // The body may be skipped only when the masked value is 1170 (2 + 16 + 128 + 1024),
        // meaning every slot reports "unchanged" and the force bit 1 is clear. For example, a new
        // onTitleClick sets 32 instead of 16, so the value becomes 1154 and the body runs.
        if (composerImpl.shouldExecute(dirty & 1, (dirty & 0x493) != 1170)) {
            ThemeHolder theme = ZCComposeTheme.requireTheme(composerImpl);
            TextStyles titleStyles = (TextStyles) theme.typography.titleStyles;
            ThemeColors themeColors = theme.themeColors;
            ColorPalette2 surfacePalette = (ColorPalette2) themeColors.surface;
            ColorPalette2 tertiaryPalette = (ColorPalette2) themeColors.tertiary;
            ActionColors actionColors = theme.actionColors;
            ColorScheme2 textScheme = (ColorScheme2) actionColors.text;
            ColorScheme2 headerScheme = (ColorScheme2) actionColors.header;
            // Both flows are collected as composer state, so a new search text or view mode
            // schedules this function to run again.
            CollectedState titleState = StateFactory.collectAsState(viewModel.searchText, composerImpl);
            CollectedState viewModeState = StateFactory.collectAsState(viewModel.viewMode, composerImpl);
            // With an empty title the group is closed before any node exists, so the header takes
            // no space at all. The invoker built with variant 0 lets it reappear once the text
            // arrives.
            if (((String) titleState.getValue()).length() == 0) {
                scope = composerImpl.endRestartGroup();
                if (scope != null) {
                    invoker = new CalendarViewHeaderInvoker(viewModel, onTitleClick, onViewModeSelected,
                            headerSemantics, changed, 0);
                    scope.updateBlock = invoker;
                    return;
                }
                return;
            }
            CalendarEvent2 viewModeValue = (CalendarEvent2) viewModeState.getValue();
            String headerTitle;
            // Each mode reads its label inside its own replaceable group with a distinct key.
            // Switching between month, week and day therefore replaces that slot instead of
            // misreading the previous string. Any other enum value throws.
            switch (viewModeValue) {
                case MONTH:
                    composerImpl.startReplaceableGroup(590032562);
                    headerTitle = StringResources.stringResource(R.string.calendar_label_month, composerImpl);
                    composerImpl.endGroup(false);
                    break;
                case WEEK:
                    composerImpl.startReplaceableGroup(590035697);
                    headerTitle = StringResources.stringResource(R.string.calendar_label_week, composerImpl);
                    composerImpl.endGroup(false);
                    break;
                case DAY:
                    composerImpl.startReplaceableGroup(590038768);
                    headerTitle = StringResources.stringResource(R.string.calendar_label_day, composerImpl);
                    composerImpl.endGroup(false);
                    break;
                default:
                    throw ComposerGroups.noBranchMatched(composerImpl, 590030466, false);
            }
            // This tint is computed once and shared by both down arrows, so the title and the mode
            // selector always match.
            long arrowIconTintColor = ColorUtils.colorOf(((ColorScheme2) actionColors.accent).strong);
            // The outer column stacks the header box above the divider. It uses top arrangement
            // and start alignment, so the children keep their own widths.
            ColumnMeasurePolicy columnMeasurePolicy = ColumnLayout.columnMeasurePolicy(Arrangements.top,
                    Alignments.start, composerImpl, 0);
            int columnKeyHash = Long.hashCode(composerImpl.compositeKeyHash);
            PersistentMap scopeMap = composerImpl.currentCompositionLocalScope();
            ModifierCompanion rootModifier = ModifierCompanion.INSTANCE;
            Modifier3 columnModifier = ComposedModifiers.materialize(composerImpl, rootModifier);
            UiNode.COMPANION.getClass();
            // When the composer is inserting for the first time, a new layout node is created. On
            // later runs the existing node is reused, and the setters below only update what
            // changed.
            composerImpl.startNode();
            boolean inserting = composerImpl.inserting;
            NodeConstructor constructor = LayoutNode.CONSTRUCTOR;
            if (inserting) {
                composerImpl.createNode(constructor);
            } else {
                composerImpl.useNode();
            }
            Updater.set(composerImpl, setMeasurePolicy, columnMeasurePolicy);
            Updater.set(composerImpl, setCompositionLocals, scopeMap);
            ComposerUpdate.setWithHash(columnKeyHash, composerImpl, setCompositeKeyHash, composerImpl);
            Updater.set(composerImpl, setModifier, columnModifier);
            composerImpl.startReplaceableGroup(343239740);
            // Sizes the header at 36dp tall and full width, fills it with the header base color
            // and adds 4dp of horizontal padding. The title and selector boxes below are laid out
            // inside these bounds.
            Modifier3 headerBoxModifier = Paddings.paddingSymmetricDefault(
                    ColorUtils.background(Sizes.fillMaxWidth(Sizes.height(rootModifier, 36.0F), 1.0F),
                            ColorUtils.colorOf(headerScheme.base), rectangle),
                    4.0F, 0.0F, 2);
            MeasurePolicy headerBoxPolicy = BoxLayout.boxMeasurePolicy(topStart, false);
            int headerKeyHash = Long.hashCode(composerImpl.compositeKeyHash);
            PersistentMap headerScopeMap = composerImpl.currentCompositionLocalScope();
            Modifier3 headerBoxMaterialized = ComposedModifiers.materialize(composerImpl, headerBoxModifier);
            composerImpl.startNode();
            if (composerImpl.inserting) {
                composerImpl.createNode(constructor);
            } else {
                composerImpl.useNode();
            }
            Updater.set(composerImpl, setMeasurePolicy, headerBoxPolicy);
            Updater.set(composerImpl, setCompositionLocals, headerScopeMap);
            ComposerUpdate.setWithHash(headerKeyHash, composerImpl, setCompositeKeyHash, composerImpl);
            Updater.set(composerImpl, setModifier, headerBoxMaterialized);
            composerImpl.startReplaceableGroup(-738124774);
            // The title's semantics carry the automation id for the header title together with the
            // caller's headerSemantics function, so tests can find this element.
            String headerTitleContentDesc = AutomationIds.INSTANCE.getId(AutomationKey.CALENDAR_HEADER_TITLE);
            Modifier3 titleRowBase = Sizes.fillMaxHeight(
                    Semantics.semantics(rootModifier, false, new HeaderSemantics(headerTitleContentDesc, headerSemantics)),
                    1.0F);
            BoxAlignment centerStart = Alignments.centerStart;
            BoxScopeInstance boxScope = BoxScopeInstance.INSTANCE;
            // The title is aligned to the center start of the header box and clipped to a 50%
            // rounded pill before being made clickable. The click feedback is therefore bounded by
            // the pill and not by the whole header.
            Modifier3 clipModifier = ClipModifiers.clip(boxScope.align(titleRowBase, centerStart),
                    CornerShapes.roundedPercent(50));
            // The remembered click wrapper is rebuilt only when the onTitleClick slot reads 32
            // (changed) or nothing was stored yet. Otherwise the same wrapper instance is reused,
            // which keeps the clickable modifier stable.
            boolean titleClickChanged = (dirty & 0x70) == 32;
            Object titleClick = composerImpl.rememberedValue();
            EmptyValue empty = ComposerEmpty.EMPTY;
            if (titleClickChanged || titleClick == empty) {
                titleClick = new ThunkDispatcher(5, onTitleClick);
                composerImpl.updateRememberedValue(titleClick);
            }
            Modifier3 titleRowModifier = Paddings.paddingSymmetricDefault(
                    Clickables.clickable(15, (Function0) titleClick, clipModifier, null, false), 12.0F, 0.0F, 2);
            CenteredArrangement centerArrangement = Arrangements.center;
            RowMeasurePolicy titleRowPolicy = RowLayout.rowMeasurePolicy(centerArrangement, centerVertically,
                    composerImpl, 54);
            int titleRowKeyHash = Long.hashCode(composerImpl.compositeKeyHash);
            PersistentMap titleRowScopeMap = composerImpl.currentCompositionLocalScope();
            Modifier3 titleRowMaterialized = ComposedModifiers.materialize(composerImpl, titleRowModifier);
            composerImpl.startNode();
            if (composerImpl.inserting) {
                composerImpl.createNode(constructor);
            } else {
                composerImpl.useNode();
            }
            Updater.set(composerImpl, setMeasurePolicy, titleRowPolicy);
            Updater.set(composerImpl, setCompositionLocals, titleRowScopeMap);
            ComposerUpdate.setWithHash(titleRowKeyHash, composerImpl, setCompositeKeyHash, composerImpl);
            Updater.set(composerImpl, setModifier, titleRowMaterialized);
            // Draws the search text in the strong text color with 5dp end padding, followed by a
            // 16dp down arrow tinted with the accent color.
            if (((String) titleState.getValue()).length() > 0) {
                composerImpl.startReplaceableGroup(1452741924);
                String searchTitle = (String) titleState.getValue();
                long searchTitleColor = ColorUtils.colorOf(textScheme.strong);
                TextStyleSpec searchTitleStyle = ComposeExtensionsM3Kt.toTextStyle(titleStyles.getRegularStyle(),
                        composerImpl);
                Texts.text(searchTitle, Paddings.paddingDefault(rootModifier, 0.0F, 2.0F, 5.0F, 2.0F, 1),
                        searchTitleColor, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, searchTitleStyle,
                        composerImpl, 0, 0, 131064);
                Painter arrowIconPainter = Painters.painterResource(R.drawable.new_theme_down_arrow, 0, composerImpl);
                BlendModeColorFilter arrowIconColorFilter = new BlendModeColorFilter(arrowIconTintColor, 5);
                Images.image(arrowIconPainter, "Down Arrow", Sizes.size(rootModifier, 16.0F), null, null, 0.0F,
                        arrowIconColorFilter, composerImpl, 440, 56);
                composerImpl.endGroup(false);
            } else {
                composerImpl.startReplaceableGroup(1453442493);
                composerImpl.endGroup(false);
            }
            // Closes the title row node. The selector box opened next becomes a sibling of the
            // title inside the header box.
            composerImpl.endGroup(true);
            // Remembers whether the dropdown is open. It starts false, and both the open and
            // dismiss callbacks below flip this same state object.
            Object menuVisibleValue = composerImpl.rememberedValue();
            if (menuVisibleValue == empty) {
                menuVisibleValue = StateFactory.mutableStateOf(Boolean.FALSE);
                composerImpl.updateRememberedValue(menuVisibleValue);
            }
            MutableState isListVisible = (MutableState) menuVisibleValue;
            RoundedCornerShape cornerShape = CornerShapes.roundedPercent(16);
            // If the report is not loaded yet, endToMarker closes every group opened since the
            // marker was taken: the column, the header box and their content groups. Only then is
            // the restart group ended. Without that the half-built header would leave open groups
            // behind.
            CalendarReport report = (CalendarReport) viewModel.getCalendarReport();
            if (report == null) {
                composerImpl.endToMarker(marker);
                scope = composerImpl.endRestartGroup();
                if (scope != null) {
                    invoker = new CalendarViewHeaderInvoker(viewModel, onTitleClick, onViewModeSelected,
                            headerSemantics, changed, 1);
                    scope.updateBlock = invoker;
                    return;
                }
                return;
            }
            // Only month and week pass unconditionally. Day is offered only for range reports or
            // timeline-type reports. For example, modes [MONTH, WEEK, DAY] on a report that is
            // neither gives [MONTH, WEEK] in the dropdown.
            ArrayList<CalendarEvent2> filteredModes = new ArrayList<>();
            for (CalendarEvent2 item : (List<CalendarEvent2>) report.viewModes) {
                switch (item) {
                    case MONTH:
                    case WEEK:
                        filteredModes.add(item);
                        break;
                    case DAY:
                        // The day view is offered only for range reports or timeline reports
                        if (report.isRange || report.type == ComponentType.TIMELINE) {
                            filteredModes.add(item);
                        }
                        break;
                    default:
                        WhenErrors.noBranchMatched();
                        return;
                }
            }
            // The selector box fills the header's height and sits at its center end, opposite the
            // title.
            Modifier3 dropdownBoxModifier = boxScope.align(Sizes.fillMaxHeight(rootModifier, 1.0F),
                    Alignments.centerEnd);
            MeasurePolicy dropdownBoxPolicy = BoxLayout.boxMeasurePolicy(topStart, false);
            int dropdownKeyHash = Long.hashCode(composerImpl.compositeKeyHash);
            PersistentMap dropdownScopeMap = composerImpl.currentCompositionLocalScope();
            Modifier3 dropdownBoxMaterialized = ComposedModifiers.materialize(composerImpl, dropdownBoxModifier);
            UiNode.COMPANION.getClass();
            composerImpl.startNode();
            if (composerImpl.inserting) {
                composerImpl.createNode(constructor);
            } else {
                composerImpl.useNode();
            }
            Updater.set(composerImpl, setMeasurePolicy, dropdownBoxPolicy);
            Updater.set(composerImpl, setCompositionLocals, dropdownScopeMap);
            ComposerUpdate.setWithHash(dropdownKeyHash, composerImpl, setCompositeKeyHash, composerImpl);
            Updater.set(composerImpl, setModifier, dropdownBoxMaterialized);
            Modifier3 rowModifier = ClipModifiers.clip(Sizes.fillMaxHeight(rootModifier, 1.0F),
                    CornerShapes.roundedPercent(50));
            // The open callback is remembered once and never rebuilt. It only captures
            // isListVisible, which is itself remembered for the life of this composition.
            Object openMenu = composerImpl.rememberedValue();
            if (openMenu == empty) {
                openMenu = new ToggleCallback(isListVisible, 4);
                composerImpl.updateRememberedValue(openMenu);
            }
            // Like the title, the selector row is clipped to a pill, made clickable and padded
            // 12dp horizontally. Its label and arrow are then centered within it.
            Modifier3 rowModifierPadded = Paddings.paddingSymmetricDefault(
                    Clickables.clickable(15, (Function0) openMenu, rowModifier, null, false), 12.0F, 0.0F, 2);
            RowMeasurePolicy viewModeRowPolicy = RowLayout.rowMeasurePolicy(centerArrangement, centerVertically,
                    composerImpl, 54);
            int viewModeRowKeyHash = Long.hashCode(composerImpl.compositeKeyHash);
            PersistentMap viewModeRowScopeMap = composerImpl.currentCompositionLocalScope();
            Modifier3 viewModeRowMaterialized = ComposedModifiers.materialize(composerImpl, rowModifierPadded);
            composerImpl.startNode();
            if (composerImpl.inserting) {
                composerImpl.createNode(constructor);
            } else {
                composerImpl.useNode();
            }
            Updater.set(composerImpl, setMeasurePolicy, viewModeRowPolicy);
            Updater.set(composerImpl, setCompositionLocals, viewModeRowScopeMap);
            ComposerUpdate.setWithHash(viewModeRowKeyHash, composerImpl, setCompositeKeyHash, composerImpl);
            Updater.set(composerImpl, setModifier, viewModeRowMaterialized);
            long headerTextColor = ColorUtils.colorOf(textScheme.strong);
            TextStyleSpec headerTextStyle = ComposeExtensionsM3Kt.toTextStyle(titleStyles.getRegularStyle(),
                    composerImpl);
            // Shows the resolved mode label (month, week or day) with 2dp padding and 4dp at the
            // end, then the same tinted 16dp arrow as the title.
            Texts.text(headerTitle, Paddings.padding(rootModifier, 2.0F, 2.0F, 4.0F, 2.0F), headerTextColor, 0L, null,
                    null, 0L, null, null, 0L, 0, false, 0, 0, null, headerTextStyle, composerImpl, 0, 0, 131064);
            Painter downArrowPainter = Painters.painterResource(R.drawable.new_theme_down_arrow, 0, composerImpl);
            BlendModeColorFilter downArrowColorFilter = new BlendModeColorFilter(arrowIconTintColor, 5);
            Images.image(downArrowPainter, "Down Arrow", Sizes.size(rootModifier, 16.0F), null, null, 0.0F,
                    downArrowColorFilter, composerImpl, 440, 56);
            // Closes the selector row node, so the dropdown below is attached to the selector box
            // and anchored there.
            composerImpl.endGroup(true);
            // Reading the state here subscribes this scope, so opening or closing the menu makes
            // this function run again with the new value.
            boolean popupVisibilityState = (Boolean) isListVisible.getValue();
            // The popup gets a 1dp shadow in the tertiary border color, the surface background,
            // clipping with a 16% rounded shape and a required size of 205dp by 205dp, whatever
            // its content.
            Modifier3 popupModifier = Sizes.requiredSize(
                    ClipModifiers.clip(
                            ColorUtils.background(
                                    Shadows.shadow(rootModifier, 1.0F, cornerShape, false,
                                            ColorUtils.colorOf(tertiaryPalette.border),
                                            ColorUtils.colorOf(tertiaryPalette.border), 4),
                                    ColorUtils.colorOf(surfacePalette.background), cornerShape),
                            cornerShape),
                    205.0F, 205.0F);
            long popupColor = ColorUtils.colorOf(surfacePalette.background);
            // The dismiss callback is remembered separately from the open callback but changes the
            // same visibility state.
            Object dismissMenu = composerImpl.rememberedValue();
            if (dismissMenu == empty) {
                dismissMenu = new ToggleCallback(isListVisible, 5);
                composerImpl.updateRememberedValue(dismissMenu);
            }
            // The menu content is a remembered lambda fed the filtered modes, the selection
            // callback, the theme and the visibility state. The dropdown shows it only while
            // popupVisibilityState is true.
            DropdownMenus.dropdownMenu(popupVisibilityState, (Function0) dismissMenu, popupModifier, 0L, null, null,
                    cornerShape, popupColor, 0.0F, null,
                    ComposableLambdas.rememberLambda(-1988648674,
                            new ViewModeMenuItems(filteredModes, onViewModeSelected, theme, isListVisible, 2),
                            composerImpl),
                    composerImpl, 48, 1848);
            // Closes three levels in order: the selector box node, the header box's content group
            // and the header box node. The divider that follows then becomes the second child of
            // the outer column.
            ComposerGroups.endGroups(composerImpl, true, false, true);
            // The divider is an empty row, 1dp tall and full width, painted in the header's muted
            // color.
            Modifier3 dividerModifier = ColorUtils.background(
                    Sizes.height(Sizes.fillMaxWidth(rootModifier, 1.0F), 1.0F),
                    ColorUtils.colorOf(headerScheme.muted), rectangle);
            RowMeasurePolicy dividerPolicy = RowLayout.rowMeasurePolicy(Arrangements.start, Alignments.top,
                    composerImpl, 0);
            int dividerKeyHash = Long.hashCode(composerImpl.compositeKeyHash);
            PersistentMap dividerScopeMap = composerImpl.currentCompositionLocalScope();
            Modifier3 dividerMaterialized = ComposedModifiers.materialize(composerImpl, dividerModifier);
            composerImpl.startNode();
            if (composerImpl.inserting) {
                composerImpl.createNode(constructor);
            } else {
                composerImpl.useNode();
            }
            Updater.set(composerImpl, setMeasurePolicy, dividerPolicy);
            Updater.set(composerImpl, setCompositionLocals, dividerScopeMap);
            ComposerUpdate.setWithHash(dividerKeyHash, composerImpl, setCompositeKeyHash, composerImpl);
            Updater.set(composerImpl, setModifier, dividerMaterialized);
            // These three calls close the divider node, the column's content group and finally the
            // column node itself, matching the order they were opened.
            composerImpl.endGroup(true);
            composerImpl.endGroup(false);
            composerImpl.endGroup(true);
        } else {
            // Nothing changed, so the composer keeps the nodes from the previous run and moves
            // straight to the end of this group.
            composerImpl.skipToGroupEnd();
        }
        // A null scope means nothing read here can trigger a restart. Otherwise the invoker stores
        // the original arguments and changed flags so the scope can call this function again.
        scope = composerImpl.endRestartGroup();
        if (scope == null) {
            return;
        }
        invoker = new CalendarViewHeaderInvoker(viewModel, onTitleClick, onViewModeSelected, headerSemantics, changed,
                2);
        scope.updateBlock = invoker;
    }

    /**
     * Draws a marker row whose vertical center sits at offsetPx: a circle of markerSize followed
     * by a 1.2dp accent-colored line. Bit 4 of defaults selects the default marker size of 12.
     * When the body runs, strokeWidth is overwritten with 1.2 before it is stored for the next
     * restart.
     */
    public static final void HourMarker(Modifier3 modifier, int offsetPx, float markerSize, float strokeWidth,
            Composer composer, int changed, int defaults) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(-27360318);
        int dirty;
        // When the caller's two bits for a slot are both zero, the caller gave no change
        // information. The value is then compared against the one stored from the last run.
        if ((changed & 6) == 0) {
            dirty = (composerImpl.changed(modifier) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composerImpl.changedInt(offsetPx) ? 32 : 16;
        }
        // A defaulted markerSize sets both bits of its slot (0x180), so its value is not compared
        // and it is replaced by 12 further down.
        int sizeDefault = defaults & 4;
        if (sizeDefault != 0) {
            dirty |= 0x180;
        } else if ((changed & 0x180) == 0) {
            dirty |= composerImpl.changedFloat(markerSize) ? 256 : 128;
        }
        // The strokeWidth slot is always marked with both bits, so strokeWidth never counts as a
        // change and is never compared.
        int dirtyAll = dirty | 0xc00;
        // Only the low bit of each slot is tested, together with the force bit. A changed modifier
        // sets 4 instead of 2, so the masked value drops below 1170 and the body runs.
        if (composerImpl.shouldExecute(dirtyAll & 1, (dirtyAll & 0x493) != 1170)) {
            if (sizeDefault != 0) {
                markerSize = 12.0F;
            }
            ThemeHolder theme = ZCComposeTheme.requireTheme(composerImpl);
            // Centers the marker vertically on the given pixel offset
            Modifier3 markerRowModifier = Offsets.offset(Sizes.height(modifier, markerSize), 0.0F,
                    ((DensityConverter) composerImpl.consume(CompositionLocals.LOCAL_DENSITY)).toDp(offsetPx)
                            - markerSize / 2.0F,
                    1);
            VerticalAlignment centerVertically = Alignments.centerVertically;
            // A row with start arrangement and vertical centering lines the circle and the line up
            // on the same center.
            RowMeasurePolicy rowMeasurePolicy = RowLayout.rowMeasurePolicy(Arrangements.start, centerVertically,
                    composerImpl, 48);
            int hashCode = Long.hashCode(composerImpl.compositeKeyHash);
            PersistentMap scopeMap = composerImpl.currentCompositionLocalScope();
            Modifier3 materialized = ComposedModifiers.materialize(composerImpl, markerRowModifier);
            UiNode.COMPANION.getClass();
            composerImpl.startNode();
            if (composerImpl.inserting) {
                composerImpl.createNode(LayoutNode.CONSTRUCTOR);
            } else {
                composerImpl.useNode();
            }
            Updater.set(composerImpl, NodeSetters.setMeasurePolicy, rowMeasurePolicy);
            Updater.set(composerImpl, NodeSetters.setCompositionLocals, scopeMap);
            Integer keyHash = hashCode;
            Updater.set(composerImpl, NodeSetters.setCompositeKeyHash, keyHash);
            Updater.updateHash(composerImpl);
            Updater.set(composerImpl, NodeSetters.setModifier, materialized);
            Modifier3 circleModifier = Sizes.height(Sizes.width(ModifierCompanion.INSTANCE, markerSize), markerSize);
            // The draw block is rebuilt when the markerSize slot reads exactly 256 (passed and
            // changed) or the theme instance differs. A defaulted size reads 384 in that slot and
            // therefore never triggers a rebuild.
            boolean drawBlockChanged = (dirtyAll & 0x380) == 256 | composerImpl.changedInstance(theme)
                    | (dirtyAll & 0x1c00) == 2048;
            Object drawBlock = composerImpl.rememberedValue();
            if (drawBlockChanged || drawBlock == ComposerEmpty.EMPTY) {
                // The circle is drawn on a canvas exactly markerSize wide and tall. Its drawing
                // uses the theme and the same 1.2 stroke value as the line.
                drawBlock = new DrawLambda(markerSize, theme, 1.2F, 1);
                composerImpl.updateRememberedValue(drawBlock);
            }
            Canvases.canvas(circleModifier, (UnaryFunction) drawBlock, composerImpl, 0);
            // The line after the circle is 1.2 thick in the accent strong color. It takes the rest
            // of the row's width, since it has no size of its own.
            Painters.divider(1.2F, dirtyAll >> 6 & 0x70, 1,
                    ColorUtils.colorOf(((ColorScheme2) theme.actionColors.accent).strong), composerImpl, null);
            composerImpl.endGroup(true);
            // The value stored in the invoker below is the stroke width that was actually used,
            // not the one passed in.
            strokeWidth = 1.2F;
        } else {
            composerImpl.skipToGroupEnd();
        }
        RecomposeScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            scope.updateBlock = new HourMarkerInvoker(modifier, offsetPx, markerSize, strokeWidth, changed, defaults);
        }
    }

    /**
     * Places a current-time label over a time column whose 24 hours fill height minus
     * verticalPadding at both ends. If the label would cover an hour label, a background box hides
     * that hour label first. A negative minute of day draws nothing. Bit 0x40 of defaults means no
     * style was passed, so the theme's caption style is used.
     */
    public static final void CurrentTimeIndicator(Modifier3 modifier, MinuteOfDayHolder minuteOfDayHolder,
            float width, float height, float verticalPadding, float hourLabelHeight, TextStyleSpec textStyle,
            Composer composer, int changed, int defaults) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(-1255302572);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composerImpl.changed(modifier) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            // Bit 0x40 of changed picks the comparison: when it is clear the holder is compared by
            // equality, and when set by identity.
            dirty |= ((changed & 0x40) == 0 ? composerImpl.changed(minuteOfDayHolder)
                    : composerImpl.changedInstance(minuteOfDayHolder)) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composerImpl.changedFloat(width) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= composerImpl.changedFloat(height) ? 2048 : 1024;
        }
        if ((changed & 0x6000) == 0) {
            dirty |= composerImpl.changedFloat(verticalPadding) ? 16384 : 8192;
        }
        if ((0x30000 & changed) == 0) {
            dirty |= composerImpl.changedFloat(hourLabelHeight) ? 131072 : 65536;
        }
        // A defaulted style marks its slot with both bits and becomes null once the body runs.
        // That null later selects the theme caption style.
        int styleDefault = defaults & 0x40;
        TextStyleSpec style;
        if (styleDefault != 0) {
            dirty |= 0x180000;
            style = textStyle;
        } else if ((0x180000 & changed) == 0) {
            style = textStyle;
            dirty |= composerImpl.changed(textStyle) ? 1048576 : 524288;
        } else {
            style = textStyle;
        }
        RecomposeScope scope;
        CurrentTimeIndicatorInvoker invoker;
        // There are seven slots here, so the skip value is 599186: the low "unchanged" bit of
        // every slot plus a clear force bit. Any single changed parameter makes the body run.
        if (composerImpl.shouldExecute(dirty & 1, (0x92493 & dirty) != 599186)) {
            if (styleDefault != 0) {
                style = null;
            }
            IntState minuteCounter = minuteOfDayHolder.minuteOfDay;
            // A negative minute means there is no time to show, so the group is closed with
            // nothing emitted. The invoker with variant 1 lets the indicator appear once a valid
            // minute arrives.
            if (minuteCounter.getIntValue() < 0) {
                scope = composerImpl.endRestartGroup();
                if (scope != null) {
                    invoker = new CurrentTimeIndicatorInvoker(modifier, minuteOfDayHolder, width, height,
                            verticalPadding, hourLabelHeight, style, changed, defaults, 1);
                    scope.updateBlock = invoker;
                    return;
                }
                return;
            }
            CompositionLocal localDensity = CompositionLocals.LOCAL_DENSITY;
            // The drawable height in pixels is height minus the padding at top and bottom.
            // Dividing a day's 1440 minutes by it gives minutes per pixel. For example, height
            // 1000dp with 20dp padding at density 2 is 1920px, which gives 0.75 minutes per pixel.
            float minutesPerPx = 1440.0F
                    / ((DensityConverter) composerImpl.consume(localDensity)).toPx(height - verticalPadding - verticalPadding);
            float paddingPx = ((DensityConverter) composerImpl.consume(localDensity)).toPx(verticalPadding);
            float hourLabelHeightPx = ((DensityConverter) composerImpl.consume(localDensity)).toPx(hourLabelHeight);
            ThemeHolder theme = ZCComposeTheme.requireTheme(composerImpl);
            Object labelHeightValue = composerImpl.rememberedValue();
            EmptyValue empty = ComposerEmpty.EMPTY;
            // Holds the measured label height in pixels. It starts at 0 and is filled in by the
            // size callback further down.
            IntState labelHeight = (IntState) (labelHeightValue == empty ? IntStates.create(0, composerImpl)
                    : labelHeightValue);
            // One hour spans 60 minutes divided by minutes per pixel. With 0.75 minutes per pixel
            // that is 80px per hour.
            float hourHeightPx = 60.0F / minutesPerPx;
            // Converts the minute to pixels, adds the top padding and moves up by half the label
            // height, so the label's middle sits on the time. The half height uses integer
            // division. For example, 660 minutes at 0.75 is 880px, plus 40px padding, minus 30/2 =
            // 15, giving 905.
            float currentTimeY = minuteCounter.getIntValue() / minutesPerPx + paddingPx - labelHeight.getIntValue() / 2;
            FloatRef overlappedLabelTop = new FloatRef();
            overlappedLabelTop.element = -1.0F;
            // Walks the hour positions 0 through 24, the same ones TimeSlotsColumn labels. If
            // several hours qualify, the last one that overlaps wins.
            Iterator iterator = new IntRange(0, 24, 1).iterator();
            // Finds the hour label that the current-time label overlaps
            while (((IntProgressionIterator) iterator).hasNext) {
                // An hour label box is centered on its hour line and is hourLabelHeightPx tall. It
                // counts as overlapped when either the top or the bottom of the current-time label
                // falls inside it. Continuing the example with a 40px label height, hour 11 spans
                // 900 to 940 and 905 lies inside, so the cover is placed at 900.
                float topY = ((IntIterator) iterator).nextInt() * hourHeightPx + paddingPx - hourLabelHeightPx / 2.0F;
                float bottomY = topY + hourLabelHeightPx;
                if ((topY <= currentTimeY && currentTimeY <= bottomY)
                        || (topY <= labelHeight.getIntValue() + currentTimeY
                                && labelHeight.getIntValue() + currentTimeY <= bottomY)) {
                    overlappedLabelTop.element = topY;
                }
            }
            ModifierCompanion modifierCompanion = ModifierCompanion.INSTANCE;
            // The container box is exactly width by height, and the cover and label are positioned
            // inside it by offsets.
            Modifier3 container = Sizes.height(Sizes.width(modifierCompanion, width), height);
            MeasurePolicy measurePolicy = BoxLayout.boxMeasurePolicy(Alignments.topStart, false);
            int hashCode = Long.hashCode(composerImpl.compositeKeyHash);
            PersistentMap scopeMap = composerImpl.currentCompositionLocalScope();
            Modifier3 materialized = ComposedModifiers.materialize(composerImpl, container);
            UiNode.COMPANION.getClass();
            composerImpl.startNode();
            if (composerImpl.inserting) {
                composerImpl.createNode(LayoutNode.CONSTRUCTOR);
            } else {
                composerImpl.useNode();
            }
            Updater.set(composerImpl, NodeSetters.setMeasurePolicy, measurePolicy);
            Updater.set(composerImpl, NodeSetters.setCompositionLocals, scopeMap);
            Integer keyHash = hashCode;
            Updater.set(composerImpl, NodeSetters.setCompositeKeyHash, keyHash);
            Updater.updateHash(composerImpl);
            Updater.set(composerImpl, NodeSetters.setModifier, materialized);
            // The cover is a full-width box, hourLabelHeight tall, painted in the primary
            // background color. Its offset lambda reads the overlapped top at placement, so it
            // lands exactly over the hidden hour label.
            if (overlappedLabelTop.element >= 0.0F) {
                composerImpl.startReplaceableGroup(2132877158);
                // Covers the overlapped hour label
                BoxLayout.box(ColorUtils.background(
                        Offsets.offsetBy(Sizes.height(Sizes.fillMaxWidth(modifierCompanion, 1.0F), hourLabelHeight),
                                new FloatOffsetLambda(overlappedLabelTop, 4)),
                        ColorUtils.colorOf(((ColorPalette2) theme.themeColors.primary).background), Shapes.RECTANGLE),
                        composerImpl, 0);
                composerImpl.endGroup(false);
            } else {
                composerImpl.startReplaceableGroup(2133217352);
                composerImpl.endGroup(false);
            }
            // Without the AM/PM flag the label reads as zero-padded hour and minute. For example,
            // 660 minutes becomes "11:00" and 780 minutes becomes "01:00".
            String labelText = formatTime(minuteCounter.getIntValue(), 0, composerImpl);
            TextStyleSpec labelStyle;
            if (style == null) {
                composerImpl.startReplaceableGroup(-901013296);
                labelStyle = ComposeExtensionsM3Kt.toTextStyle(
                        ((TextStyles) theme.typography.captionStyles).getRegularStyle(), composerImpl);
                composerImpl.endGroup(false);
            } else {
                composerImpl.startReplaceableGroup(-901014970);
                composerImpl.endGroup(false);
                labelStyle = style;
            }
            long labelColor = ColorUtils.colorOf(((ColorScheme2) theme.actionColors.text).strong);
            // The label fills the width but wraps its height. Its measured size is written into
            // labelHeight, and that new value re-centers currentTimeY on the next run. On the
            // first run the height is 0, so the label starts with its top on the time line.
            Modifier3 labelModifier = Sizes.wrapContentDefault(Sizes.fillMaxWidth(modifier, 1.0F), 3);
            Object onSizeChanged = composerImpl.rememberedValue();
            if (onSizeChanged == empty) {
                onSizeChanged = new PlacementLambda(labelHeight, 0);
                composerImpl.updateRememberedValue(onSizeChanged);
            }
            Modifier3 measuredLabelModifier = LayoutCallbacks.onSizeChanged(labelModifier, (UnaryFunction) onSizeChanged);
            // The offset block is rebuilt whenever currentTimeY changes, so the label follows the
            // minute as it advances.
            boolean offsetChanged = composerImpl.changedFloat(currentTimeY);
            Object offsetBlock = composerImpl.rememberedValue();
            if (offsetChanged || offsetBlock == empty) {
                offsetBlock = new FloatOperation(1, currentTimeY);
                composerImpl.updateRememberedValue(offsetBlock);
            }
            // The text is limited to one line and drawn in the strong text color at the computed
            // vertical offset.
            Texts.text(labelText, Offsets.offsetBy(measuredLabelModifier, (UnaryFunction) offsetBlock), labelColor, 0L,
                    null, null, 0L, null, new TextAlignment(6), 0L, 0, false, 1, 0, null, labelStyle, composerImpl, 0,
                    24576, 113656);
            composerImpl.endGroup(true);
        } else {
            composerImpl.skipToGroupEnd();
        }
        scope = composerImpl.endRestartGroup();
        if (scope == null) {
            return;
        }
        invoker = new CurrentTimeIndicatorInvoker(modifier, minuteOfDayHolder, width, height, verticalPadding,
                hourLabelHeight, style, changed, defaults, 0);
        scope.updateBlock = invoker;
    }

    /**
     * Fills the given area with the dark surface color at 8% alpha, using corners rounded by
     * cornerRadius. When the block is more than 150dp tall, it also shows the start and end times
     * as "h:mm AM - h:mm PM". contentAlignment positions that text inside the box.
     */
    public static final void TimeRangeLabel(Modifier3 modifier, int startMinutes, int endMinutes,
            ContentAlignment contentAlignment, int heightPx, float cornerRadius, Composer composer, int changed) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(-825810173);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composerImpl.changed(modifier) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composerImpl.changedInt(startMinutes) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composerImpl.changedInt(endMinutes) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= composerImpl.changed(contentAlignment) ? 2048 : 1024;
        }
        if ((changed & 0x6000) == 0) {
            dirty |= composerImpl.changedInt(heightPx) ? 16384 : 8192;
        }
        if ((0x30000 & changed) == 0) {
            dirty |= composerImpl.changedFloat(cornerRadius) ? 131072 : 65536;
        }
        // Six slots are tested, and 74898 is their six "unchanged" low bits. Any changed argument
        // makes the body run.
        if (composerImpl.shouldExecute(dirty & 1, (0x12493 & dirty) != 74898)) {
            // Converts the pixel height to dp with the current density, so the 150dp threshold
            // does not depend on the screen.
            float heightDp = ((DensityConverter) composerImpl.consume(CompositionLocals.LOCAL_DENSITY)).toDp(heightPx);
            ThemeHolder theme = ZCComposeTheme.requireTheme(composerImpl);
            Modifier3 backgroundModifier = ColorUtils.background(modifier,
                    ColorValue.withAlpha(ColorUtils.colorOf(((ColorPalette5) theme.actionColors.surface).dark), 0.08F),
                    CornerShapes.rounded(cornerRadius));
            MeasurePolicy boxPolicy = BoxLayout.boxMeasurePolicy(contentAlignment, false);
            int hashCode = Long.hashCode(composerImpl.compositeKeyHash);
            PersistentMap scopeMap = composerImpl.currentCompositionLocalScope();
            Modifier3 materialized = ComposedModifiers.materialize(composerImpl, backgroundModifier);
            UiNode.COMPANION.getClass();
            composerImpl.startNode();
            if (composerImpl.inserting) {
                composerImpl.createNode(LayoutNode.CONSTRUCTOR);
            } else {
                composerImpl.useNode();
            }
            Updater.set(composerImpl, NodeSetters.setMeasurePolicy, boxPolicy);
            Updater.set(composerImpl, NodeSetters.setCompositionLocals, scopeMap);
            Integer keyHash = hashCode;
            Updater.set(composerImpl, NodeSetters.setCompositeKeyHash, keyHash);
            Updater.updateHash(composerImpl);
            Updater.set(composerImpl, NodeSetters.setModifier, materialized);
            // The time range is shown only when the block is tall enough
            if (Dps.compare(heightDp, 150.0F) > 0) {
                composerImpl.startReplaceableGroup(1407189253);
                // Both ends use the AM/PM form. For example, 540 and 630 minutes give "9:00 AM -
                // 10:30 AM".
                String rangeText = ComposerUpdate.concat(formatTime(startMinutes, 2, composerImpl), " - ",
                        formatTime(endMinutes, 2, composerImpl));
                // The label fills the width, wraps its height and gets 16dp horizontal and 4dp
                // vertical padding. It uses the title body style in the secondary muted text
                // color, limited to one line.
                Modifier3 textModifier = Paddings.paddingSymmetric(
                        Sizes.wrapContentDefault(Sizes.fillMaxWidth(ModifierCompanion.INSTANCE, 1.0F), 3), 16.0F, 4.0F);
                TextStyleSpec textStyle = ComposeExtensionsM3Kt.toTextStyle(
                        ((TextStyles) theme.typography.titleStyles).getBodyStyle(), composerImpl);
                Texts.text(rangeText, textModifier,
                        ColorUtils.colorOf(((ColorPalette2) theme.themeColors.secondary).mutedText), 0L, null, null, 0L,
                        null, null, 0L, 0, false, 1, 0, null, textStyle, composerImpl, 48, 24576, 114680);
                composerImpl.endGroup(false);
            } else {
                composerImpl.startReplaceableGroup(1407660453);
                composerImpl.endGroup(false);
            }
            composerImpl.endGroup(true);
        } else {
            composerImpl.skipToGroupEnd();
        }
        RecomposeScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            scope.updateBlock = new TimeRangeLabelInvoker(modifier, startMinutes, endMinutes, contentAlignment,
                    heightPx, cornerRadius, changed);
        }
    }

    /**
     * Draws one clickable event card. Cards whose known height is 5dp or less become a plain
     * colored bar with no text. Otherwise the card shows fieldText and fades its end when the text
     * overflows. Bits of defaults select defaults for style, padding, both anchors, the corner
     * radius and the modifier. heightPx and modifier have their change bits in the second flags
     * word.
     */
    public static final void EventCard(String fieldText, Function0 onClick, TextStyleSpec textStyleOverride,
            String customBgColor, String customTextColor, int maxLines, PaddingSpec paddingValues,
            boolean hasStartAnchor, boolean hasEndAnchor, float cornerRadius, int heightPx, Modifier3 modifier,
            Composer composer, int changed, int changed1, int defaults) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(-369803347);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composerImpl.changed(fieldText) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composerImpl.changedInstance(onClick) ? 32 : 16;
        }
        // This and the following default bits mark their slots with both bits, so they are not
        // compared. Their values are replaced in the body: anchors become true, the radius 4 and
        // the modifier full width.
        int styleDefault = defaults & 4;
        TextStyleSpec style;
        if (styleDefault != 0) {
            dirty |= 0x180;
            style = textStyleOverride;
        } else if ((changed & 0x180) == 0) {
            style = textStyleOverride;
            dirty |= composerImpl.changed(textStyleOverride) ? 256 : 128;
        } else {
            style = textStyleOverride;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= composerImpl.changed(customBgColor) ? 2048 : 1024;
        }
        if ((changed & 0x6000) == 0) {
            dirty |= composerImpl.changed(customTextColor) ? 16384 : 8192;
        }
        if ((0x30000 & changed) == 0) {
            dirty |= composerImpl.changedInt(maxLines) ? 131072 : 65536;
        }
        int paddingDefault = defaults & 0x40;
        if (paddingDefault != 0) {
            dirty |= 0x180000;
        } else if ((changed & 0x180000) == 0) {
            dirty |= composerImpl.changed(paddingValues) ? 1048576 : 524288;
        }
        int startAnchorDefault = defaults & 0x80;
        if (startAnchorDefault != 0) {
            dirty |= 0xc00000;
        } else if ((changed & 0xc00000) == 0) {
            dirty |= composerImpl.changedBoolean(hasStartAnchor) ? 8388608 : 4194304;
        }
        int endAnchorDefault = defaults & 0x100;
        if (endAnchorDefault != 0) {
            dirty |= 0x6000000;
        } else if ((changed & 0x6000000) == 0) {
            dirty |= composerImpl.changedBoolean(hasEndAnchor) ? 67108864 : 33554432;
        }
        int radiusDefault = defaults & 0x200;
        if (radiusDefault != 0) {
            dirty |= 0x30000000;
        } else if ((changed & 0x30000000) == 0) {
            dirty |= composerImpl.changedFloat(cornerRadius) ? 536870912 : 268435456;
        }
        int dirty1;
        // The second flags word holds two slots: 4 or 2 for heightPx and 32 or 16 for modifier.
        if ((changed1 & 6) == 0) {
            dirty1 = changed1 | (composerImpl.changedInt(heightPx) ? 4 : 2);
        } else {
            dirty1 = changed1;
        }
        int modifierDefault = defaults & 0x800;
        if (modifierDefault != 0) {
            dirty1 |= 0x30;
        } else if ((changed1 & 0x30) == 0) {
            dirty1 |= composerImpl.changed(modifier) ? 32 : 16;
        }
        EventCardInvoker invoker;
        RecomposeScope scope;
        PaddingSpec resolvedPadding;
        Modifier3 resolvedModifier;
        // The body is skipped only when all ten slots of the first word read "unchanged"
        // (306783378) and both slots of the second word do too (18).
        if (composerImpl.shouldExecute(dirty & 1, (dirty & 0x12492493) != 306783378 || (dirty1 & 0x13) != 18)) {
            style = styleDefault != 0 ? null : style;
            if (paddingDefault != 0) {
                resolvedPadding = Paddings.paddingValuesDefault(2, 2.0F, 0.0F);
            } else {
                resolvedPadding = paddingValues;
            }
            if (startAnchorDefault != 0) {
                hasStartAnchor = true;
            }
            if (endAnchorDefault != 0) {
                hasEndAnchor = true;
            }
            if (radiusDefault != 0) {
                cornerRadius = 4.0F;
            }
            ModifierCompanion modifierCompanion = ModifierCompanion.INSTANCE;
            if (modifierDefault != 0) {
                resolvedModifier = Sizes.fillMaxWidth(modifierCompanion, 1.0F);
            } else {
                resolvedModifier = modifier;
            }
            ThemeHolder theme = ZCComposeTheme.requireTheme(composerImpl);
            ActionColors actionColors = theme.actionColors;
            ColorScheme2 textScheme = (ColorScheme2) actionColors.text;
            ColorScheme2 headerScheme = (ColorScheme2) actionColors.header;
            int bgColor;
            // A custom color string is parsed, and if parsing fails the header base color is used
            // instead. When no string is given, the header base color is used directly.
            if (customBgColor != null) {
                int fallbackBgColor = headerScheme.base;
                boolean reportFlag = ReportUtils.enabled;
                ZCBaseUtilKt baseUtil = ZCBaseUtilKt.INSTANCE;
                bgColor = ZCBaseUtilKt.parseColorOrDefault(fallbackBgColor, customBgColor);
            } else {
                bgColor = headerScheme.base;
            }
            // The start anchor rounds the top-start and bottom-start corners, and the end anchor
            // rounds the two end corners. A side without its anchor stays square. For example,
            // start true and end false with radius 4 give corners (4, 0, 0, 4) in topStart,
            // topEnd, bottomEnd, bottomStart order.
            float topStartRadius;
            if (hasStartAnchor) {
                topStartRadius = cornerRadius;
            } else {
                topStartRadius = 0.0F;
            }
            float bottomStartRadius = hasStartAnchor ? cornerRadius : 0.0F;
            float topEndRadius = hasEndAnchor ? cornerRadius : 0.0F;
            float bottomEndRadius;
            if (hasEndAnchor) {
                bottomEndRadius = cornerRadius;
            } else {
                bottomEndRadius = 0.0F;
            }
            RoundedCornerShape cardShape = CornerShapes.roundedCorners(topStartRadius, topEndRadius, bottomEndRadius,
                    bottomStartRadius);
            EmptyValue empty = ComposerEmpty.EMPTY;
            // Integer.MAX_VALUE means the height is unknown, which DateEventCard passes by
            // default. In that case the short-bar check is skipped and the full card is always
            // drawn.
            if (heightPx != Integer.MAX_VALUE) {
                composerImpl.startReplaceableGroup(-219256303);
                // Very short events are drawn as a plain clickable bar without text
                if (Dps.compare(((DensityConverter) composerImpl.consume(CompositionLocals.LOCAL_DENSITY)).toDp(heightPx),
                        5.0F) <= 0) {
                    composerImpl.startReplaceableGroup(-219120027);
                    Modifier3 barModifier = ClipModifiers.clip(
                            ColorUtils.background(Sizes.fillMaxSize(modifierCompanion), ColorUtils.colorOf(bgColor),
                                    cardShape),
                            cardShape);
                    // The bar's click wrapper is rebuilt only when the onClick slot reads 32 or
                    // nothing was remembered yet.
                    boolean barClickChanged = (dirty & 0x70) == 32;
                    Object barClick = composerImpl.rememberedValue();
                    if (barClickChanged || barClick == empty) {
                        barClick = new ThunkDispatcher(3, onClick);
                        composerImpl.updateRememberedValue(barClick);
                    }
                    BoxLayout.box(Clickables.clickable(14, (Function0) barClick, barModifier, null, true), composerImpl,
                            0);
                    composerImpl.endGroup(false);
                    // Both the inner and outer replaceable groups must be closed before ending the
                    // restart group on this early return. The invoker with variant 0 keeps the
                    // resolved defaults for the next run.
                    composerImpl.endGroup(false);
                    scope = composerImpl.endRestartGroup();
                    if (scope != null) {
                        invoker = new EventCardInvoker(fieldText, onClick, style, customBgColor, customTextColor,
                                maxLines, resolvedPadding, hasStartAnchor, hasEndAnchor, cornerRadius, heightPx,
                                resolvedModifier, changed, changed1, defaults, 0);
                        scope.updateBlock = invoker;
                        return;
                    }
                    return;
                }
                // On the normal path the inner group is left empty and the outer group closed. The
                // slot layout then matches whichever branch ran last time.
                composerImpl.startReplaceableGroup(-218797131);
                composerImpl.endGroup(false);
                composerImpl.endGroup(false);
            } else {
                composerImpl.startReplaceableGroup(-218791179);
                composerImpl.endGroup(false);
            }
            int textColor;
            // Uses the same parse-or-fallback approach as the background, falling back to the
            // normal text color of the action scheme.
            if (customTextColor != null) {
                int fallbackTextColor = textScheme.normal;
                boolean reportFlag = ReportUtils.enabled;
                ZCBaseUtilKt baseUtil = ZCBaseUtilKt.INSTANCE;
                textColor = ZCBaseUtilKt.parseColorOrDefault(fallbackTextColor, customTextColor);
            } else {
                textColor = textScheme.normal;
            }
            // Both states are remembered across runs and written by the layout callback after each
            // text layout: whether the text overflowed, and how wide it measured. The gradient and
            // brush below read them.
            Object overflowValue = composerImpl.rememberedValue();
            if (overflowValue == empty) {
                overflowValue = StateFactory.mutableStateOf(Boolean.FALSE);
                composerImpl.updateRememberedValue(overflowValue);
            }
            MutableState isOverflowing = (MutableState) overflowValue;
            Object textWidthValue = composerImpl.rememberedValue();
            if (textWidthValue == empty) {
                textWidthValue = new FloatState(0.0F);
                composerImpl.updateRememberedValue(textWidthValue);
            }
            FloatState textWidth = (FloatState) textWidthValue;
            long startColorValue = ColorUtils.colorOf(textColor);
            ColorValue startColor = new ColorValue(startColorValue);
            // With a custom text color, the fade ends in that same color at 30% alpha. Otherwise
            // it ends in the scheme's muted text color.
            long endColor = customTextColor != null ? ColorValue.withAlpha(ColorUtils.colorOf(textColor), 0.3F)
                    : ColorUtils.colorOf(textScheme.muted);
            List gradientColors = ListHelpers.listOf(new ColorValue[]{startColor, new ColorValue(endColor)});
            // Horizontal fade from the middle to the end of the text, used when it overflows
            float gradientStartX = textWidth.getFloatValue() * 0.5F;
            float gradientEndX = textWidth.getFloatValue();
            // Each offset packs x into the high 32 bits and y into the low 32 bits as raw float
            // bits. For example, a measured width of 200 gives a gradient from (100, 0) to (200,
            // 0).
            long startXBits = Float.floatToRawIntBits(gradientStartX);
            int startYBits = Float.floatToRawIntBits(0.0F);
            long endOffset = (long) Float.floatToRawIntBits(gradientEndX) << 32
                    | Float.floatToRawIntBits(0.0F) & 0xffffffffL;
            GradientBrush fadeBrush = new GradientBrush(0, startXBits << 32 | startYBits & 0xffffffffL, endOffset,
                    gradientColors, null);
            TextStyleSpec resolvedStyle;
            if (style == null) {
                composerImpl.startReplaceableGroup(1101347459);
                resolvedStyle = ComposeExtensionsM3Kt.toTextStyle(
                        ((TextStyles) theme.typography.labelStyles).getBodyStyle(), composerImpl);
                composerImpl.endGroup(false);
            } else {
                composerImpl.startReplaceableGroup(1101345723);
                composerImpl.endGroup(false);
                resolvedStyle = style;
            }
            // The background and clip use the same shape, so both the fill and the click feedback
            // follow the anchored corners.
            Modifier3 cardModifier = ClipModifiers.clip(
                    ColorUtils.background(resolvedModifier, ColorUtils.colorOf(bgColor), cardShape), cardShape);
            // Same rule as the bar: a new wrapper is built only when onClick changed or nothing is
            // stored yet.
            boolean clickChanged = (dirty & 0x70) == 32;
            Object clickBlock = composerImpl.rememberedValue();
            if (clickChanged || clickBlock == empty) {
                clickBlock = new ThunkDispatcher(4, onClick);
                composerImpl.updateRememberedValue(clickBlock);
            }
            // The padding is applied inside the clickable area, so the whole card responds to
            // taps, padding included.
            Modifier3 textModifier = Paddings.paddingValues(
                    Clickables.clickable(14, (Function0) clickBlock, cardModifier, null, true), resolvedPadding);
            // The fade brush replaces the plain color only after a layout has reported overflow.
            // Reading the state here makes that report trigger another run.
            if ((Boolean) isOverflowing.getValue()) {
                resolvedStyle = TextStyleSpec.withBrush(resolvedStyle, fadeBrush);
            }
            long textColorValue = ColorUtils.colorOf(textColor);
            // Soft wrapping is off for a single line, so long text runs past the edge and is faded
            // instead of being cut to a new line.
            boolean softWrap = maxLines != 1;
            Object layoutCallback = composerImpl.rememberedValue();
            if (layoutCallback == empty) {
                layoutCallback = new TextLayoutCallback(isOverflowing, textWidth);
                composerImpl.updateRememberedValue(layoutCallback);
            }
            // Passes the fieldText slot bits and the maxLines slot, moved to the text's own flag
            // positions, so the text can skip work when neither changed.
            Texts.text(fieldText, textModifier, textColorValue, 0L, null, null, 0L, null, null, 0L, 1, softWrap,
                    maxLines, 0, (UnaryFunction) layoutCallback, resolvedStyle, composerImpl, dirty & 0xe,
                    0xe000 & dirty >> 3 | 0x180180, 36856);
        } else {
            // When skipped, padding and modifier keep the caller's values so the invoker can pass
            // them back unchanged.
            composerImpl.skipToGroupEnd();
            resolvedPadding = paddingValues;
            resolvedModifier = modifier;
        }
        scope = composerImpl.endRestartGroup();
        if (scope == null) {
            return;
        }
        // The invoker with variant 1 records the resolved values, so later restarts use the
        // defaults chosen in this run.
        invoker = new EventCardInvoker(fieldText, onClick, style, customBgColor, customTextColor, maxLines,
                resolvedPadding, hasStartAnchor, hasEndAnchor, cornerRadius, heightPx, resolvedModifier, changed,
                changed1, defaults, 1);
        scope.updateBlock = invoker;
    }

    /**
     * Adapts a calendar record and date to EventCard. It takes the background and text color
     * strings from the record and turns a click into onCalendarItemClick with the record and date.
     * Its defaults are: no style, one line, default padding, radius 4, both anchors true, unknown
     * height (Integer.MAX_VALUE) and a full-width modifier.
     */
    public static final void DateEventCard(String fieldText, TwoArgFunction onCalendarItemClick, FieldInfo record,
            Date date, TextStyleSpec textStyleOverride, int maxLines, PaddingSpec paddingValues, float cornerRadius,
            boolean hasStartAnchor, boolean hasEndAnchor, int heightPx, Modifier3 modifier, Composer composer,
            int changed, int changed1, int defaults) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(-5831149);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composerImpl.changed(fieldText) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composerImpl.changedInstance(onCalendarItemClick) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composerImpl.changedInstance(record) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= composerImpl.changedInstance(date) ? 2048 : 1024;
        }
        int styleDefault = defaults & 0x10;
        TextStyleSpec style;
        if (styleDefault != 0) {
            dirty |= 0x6000;
            style = textStyleOverride;
        } else if ((changed & 0x6000) == 0) {
            style = textStyleOverride;
            dirty |= composerImpl.changed(textStyleOverride) ? 16384 : 8192;
        } else {
            style = textStyleOverride;
        }
        int maxLinesDefault = defaults & 0x20;
        if (maxLinesDefault != 0) {
            dirty |= 0x30000;
        } else if ((0x30000 & changed) == 0) {
            dirty |= composerImpl.changedInt(maxLines) ? 131072 : 65536;
        }
        int paddingDefault = defaults & 0x40;
        if (paddingDefault != 0) {
            dirty |= 0x180000;
        } else if ((changed & 0x180000) == 0) {
            dirty |= composerImpl.changed(paddingValues) ? 1048576 : 524288;
        }
        int radiusDefault = defaults & 0x80;
        if (radiusDefault != 0) {
            dirty |= 0xc00000;
        } else if ((changed & 0xc00000) == 0) {
            dirty |= composerImpl.changedFloat(cornerRadius) ? 8388608 : 4194304;
        }
        int startAnchorDefault = defaults & 0x100;
        if (startAnchorDefault != 0) {
            dirty |= 0x6000000;
        } else if ((changed & 0x6000000) == 0) {
            dirty |= composerImpl.changedBoolean(hasStartAnchor) ? 67108864 : 33554432;
        }
        int endAnchorDefault = defaults & 0x200;
        if (endAnchorDefault != 0) {
            dirty |= 0x30000000;
        } else if ((changed & 0x30000000) == 0) {
            dirty |= composerImpl.changedBoolean(hasEndAnchor) ? 536870912 : 268435456;
        }
        int heightDefault = defaults & 0x400;
        int dirty1;
        if (heightDefault != 0) {
            dirty1 = changed1 | 6;
        } else if ((changed1 & 6) == 0) {
            dirty1 = changed1 | (composerImpl.changedInt(heightPx) ? 4 : 2);
        } else {
            dirty1 = changed1;
        }
        int modifierDefault = defaults & 0x800;
        if (modifierDefault != 0) {
            dirty1 |= 0x30;
        } else if ((changed1 & 0x30) == 0) {
            dirty1 |= composerImpl.changed(modifier) ? 32 : 16;
        }
        // Starts as true for the defaulted case and takes the caller's value only when the
        // end-anchor default bit is clear.
        boolean resolvedEndAnchor = true;
        PaddingSpec resolvedPadding;
        Modifier3 resolvedModifier;
        if (composerImpl.shouldExecute(dirty & 1, (dirty & 0x12492493) != 306783378 || (dirty1 & 0x13) != 18)) {
            if (styleDefault != 0) {
                style = null;
            }
            if (maxLinesDefault != 0) {
                maxLines = 1;
            }
            if (paddingDefault != 0) {
                resolvedPadding = Paddings.paddingValuesDefault(2, 2.0F, 0.0F);
            } else {
                resolvedPadding = paddingValues;
            }
            if (radiusDefault != 0) {
                cornerRadius = 4.0F;
            }
            if (startAnchorDefault != 0) {
                hasStartAnchor = true;
            }
            if (endAnchorDefault == 0) {
                resolvedEndAnchor = hasEndAnchor;
            }
            if (heightDefault != 0) {
                heightPx = Integer.MAX_VALUE;
            }
            if (modifierDefault != 0) {
                resolvedModifier = Sizes.fillMaxWidth(ModifierCompanion.INSTANCE, 1.0F);
            } else {
                resolvedModifier = modifier;
            }
            String bgColor = record.backgroundColor;
            String textColor = record.textColor;
            // The click callback is rebuilt when the click function slot changes or when the
            // record or date instance differs. A tap then always reports the current pair.
            boolean clickChanged = (dirty & 0x70) == 32 | composerImpl.changedInstance(record)
                    | composerImpl.changedInstance(date);
            Object dateClickCallback = composerImpl.rememberedValue();
            if (clickChanged || dateClickCallback == ComposerEmpty.EMPTY) {
                dateClickCallback = new DispatchAction(onCalendarItemClick, record, date, 12);
                composerImpl.updateRememberedValue(dateClickCallback);
            }
            Function0 onClickDispatcher = (Function0) dateClickCallback;
            // The change bits are remapped into EventCard's slot layout: fieldText stays in place,
            // style moves from 0xe000 down to 0x380, maxLines and padding stay put, both anchors
            // move down three bits, and the radius moves up six bits into EventCard's radius slot.
            // The callback and color slots are left clear, so EventCard compares those itself.
            int shiftedDirty = dirty >> 3;
            // Remaps this function's changed flags to EventCard's parameter positions
            EventCard(fieldText, onClickDispatcher, style, bgColor, textColor, maxLines, resolvedPadding,
                    hasStartAnchor, resolvedEndAnchor, cornerRadius, heightPx, resolvedModifier, composerImpl,
                    dirty & 0xe | dirty >> 6 & 0x380 | 0x70000 & dirty | 0x380000 & dirty | 0x1c00000 & shiftedDirty
                            | shiftedDirty & 0xe000000 | dirty << 6 & 0x70000000,
                    dirty1 & 0x7e, 0);
        } else {
            // When skipped, the caller's values are kept as they are, so the restart sees the same
            // arguments.
            composerImpl.skipToGroupEnd();
            resolvedPadding = paddingValues;
            resolvedModifier = modifier;
            resolvedEndAnchor = hasEndAnchor;
        }
        RecomposeScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            // The restart block stores this function's own arguments and flags, not the values
            // handed to EventCard.
            scope.updateBlock = new EventCardInvoker(fieldText, onCalendarItemClick, record, date, style, maxLines,
                    resolvedPadding, cornerRadius, hasStartAnchor, resolvedEndAnchor, heightPx, resolvedModifier,
                    changed, changed1, defaults);
        }
    }

    /**
     * Shows the report's items in a lazy column with padded, clipped backgrounds. Whenever the
     * selected date changes, it launches an effect that scrolls the list using the page index.
     * Nothing is drawn while the all-day flag is set or while the item list is null.
     */
    public static final void CalendarBody(DatePickerViewModel viewModel, UnaryFunction onCalendarItemClick,
            int topPadding, int bottomPadding, Composer composer, int changed) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(1399049074);
        int dirty;
        if ((changed & 6) == 0) {
            // Bit 8 of changed chooses how the view model is compared: when it is clear by
            // equality, otherwise by identity.
            dirty = (((changed & 8) == 0 ? composerImpl.changed(viewModel) : composerImpl.changedInstance(viewModel))
                    ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composerImpl.changedInstance(onCalendarItemClick) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composerImpl.changedInt(topPadding) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= composerImpl.changedInt(bottomPadding) ? 2048 : 1024;
        }
        RecomposeScope scope;
        CalendarReportAction3 invoker;
        if (composerImpl.shouldExecute(dirty & 1, (dirty & 0x493) != 1170)) {
            HapticFeedback hapticFeedback = (HapticFeedback) composerImpl.consume(CompositionLocals.LOCAL_HAPTIC_FEEDBACK);
            // The view model's flag holds a flow, and that flow is collected. While it reads true,
            // the body returns before emitting anything, and the invoker with variant 0 waits for
            // it to turn false.
            if ((Boolean) StateFactory.collectAsState((StateFlowSource) viewModel.isAllDay.getValue(), composerImpl)
                    .getValue()) {
                scope = composerImpl.endRestartGroup();
                if (scope != null) {
                    invoker = new CalendarReportAction3(viewModel, onCalendarItemClick, topPadding, bottomPadding,
                            changed, 0);
                    scope.updateBlock = invoker;
                    return;
                }
                return;
            }
            ThemeHolder theme = ZCComposeTheme.requireTheme(composerImpl);
            ThemeColors themeColors = theme.themeColors;
            CollectedState itemListState = StateFactory.collectAsState(
                    (StateFlowSource) viewModel.itemList.getValue(), composerImpl);
            CollectedState selectedDateState = StateFactory.collectAsState(viewModel.getSelectedDateValue(),
                    composerImpl);
            MutableState pageIndexState = StateFactory.collectAsState(viewModel.pageIndex, composerImpl);
            // The list state starts at item 0 with offset 0 and is remembered, so the scroll
            // position survives recomposition.
            LazyListState listState = LazyListStates.remember(0, 0, composerImpl, 3);
            Object scopeValue = composerImpl.rememberedValue();
            EmptyValue empty = ComposerEmpty.EMPTY;
            // The coroutine scope is created once and remembered for this composition. The scroll
            // lambda below launches its work in it.
            if (scopeValue == empty) {
                scopeValue = Effects.createScope(composerImpl);
                composerImpl.updateRememberedValue(scopeValue);
            }
            CoroutineScope2 coroutineScope = (CoroutineScope2) scopeValue;
            List list = (List) itemListState.getValue();
            Date selectedDate = (Date) selectedDateState.getValue();
            // The scroll lambda is rebuilt when the page index state, the scope or the list state
            // instance changes. Otherwise the stored lambda is reused.
            boolean scrollChanged = composerImpl.changed(pageIndexState) | composerImpl.changedInstance(coroutineScope)
                    | composerImpl.changed(listState);
            Object scrollEffect = composerImpl.rememberedValue();
            LazyListState effectListState;
            if (!scrollChanged && scrollEffect != empty) {
                effectListState = listState;
            } else {
                DispatchingSuspendLambda scrollToPage = new DispatchingSuspendLambda(coroutineScope, pageIndexState,
                        effectListState = listState, null, 3);
                composerImpl.updateRememberedValue(scrollToPage);
                scrollEffect = scrollToPage;
            }
            // The effect is keyed on the selected date, so picking another date runs the scroll
            // again.
            Effects.launchedEffect(composerImpl, (TwoArgFunction) scrollEffect, selectedDate);
            // A null list leaves an empty group in place of the column, so the screen stays blank
            // until items arrive.
            if (list != null) {
                composerImpl.startReplaceableGroup(709337131);
                Modifier3 listBaseModifier = Sizes.fillMaxWidth(ModifierCompanion.INSTANCE, 1.0F);
                long listBgColor = ColorUtils.colorOf(((ColorPalette2) themeColors.primary).background);
                RectangleShape rectangle = Shapes.RECTANGLE;
                // From inside out: full width on the primary background, 8dp horizontal padding,
                // top and bottom padding taken from the parameters, clipping to a fully rounded
                // shape, then the surface container color behind it. For example, topPadding 16
                // leaves a 16dp primary strip above the list.
                Modifier3 listModifier = ColorUtils.background(
                        ClipModifiers.clip(
                                Paddings.padding(ColorUtils.background(listBaseModifier, listBgColor, rectangle), 8.0F,
                                        topPadding, 8.0F, bottomPadding),
                                CornerShapes.roundedPercent(100)),
                        ColorUtils.colorOf(((ColorPalette2) themeColors.surface).container), rectangle);
                FixedPadding contentPadding = new FixedPadding(5.0F, 5.0F, 5.0F, 5.0F);
                // The item content is rebuilt when the list or theme instance, the haptics or the
                // page index state changes, or when the click callback slot reads 32.
                boolean contentChanged = composerImpl.changedInstance(list) | composerImpl.changed(pageIndexState)
                        | composerImpl.changedInstance(theme) | composerImpl.changedInstance(hapticFeedback)
                        | (dirty & 0x70) == 32;
                Object listContent = composerImpl.rememberedValue();
                if (contentChanged || listContent == empty) {
                    MultiActionFunction itemsContent = new MultiActionFunction(list, theme, hapticFeedback,
                            onCalendarItemClick, pageIndexState, 7);
                    composerImpl.updateRememberedValue(itemsContent);
                    listContent = itemsContent;
                }
                ListHelpers.lazyColumn(listModifier, effectListState, contentPadding, null, null, null, false, null,
                        (UnaryFunction) listContent, composerImpl, 384, 504);
                composerImpl.endGroup(false);
            } else {
                composerImpl.startReplaceableGroup(711992560);
                composerImpl.endGroup(false);
            }
        } else {
            composerImpl.skipToGroupEnd();
        }
        scope = composerImpl.endRestartGroup();
        if (scope == null) {
            return;
        }
        invoker = new CalendarReportAction3(viewModel, onCalendarItemClick, topPadding, bottomPadding, changed, 1);
        scope.updateBlock = invoker;
    }

    /**
     * Draws the "no records" message with its icons inside a rounded surface panel. It has no
     * parameters of its own.
     */
    public static final void NoRecordsView(int changed, Composer composer) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(89811943);
        // With no parameters, the body is skipped only when changed is 0 and the force bit is
        // clear.
        if (composerImpl.shouldExecute(changed & 1, changed != 0)) {
            ThemeHolder theme = ZCComposeTheme.requireTheme(composerImpl);
            // The full-width panel gets 8dp bottom padding, then the surface background with 12dp
            // rounded corners, then an outer 30dp bottom padding below the panel.
            Modifier3 containerModifier = Paddings.paddingDefault(
                    ColorUtils.background(Paddings.paddingDefault(Sizes.FULL_WIDTH, 0.0F, 0.0F, 0.0F, 8.0F, 7),
                            ColorUtils.colorOf(((ColorPalette2) theme.themeColors.surface).background),
                            CornerShapes.rounded(12.0F)),
                    0.0F, 0.0F, 0.0F, 30.0F, 7);
            String noRecordsMessage = StringResources.stringResource(R.string.commonerror_norecords, composerImpl);
            int noRecordsIcon = R.drawable.ic_new_theme_no_records_icon;
            int warningIcon = R.drawable.ic_new_theme_triangle_with_warning_icon;
            int iconClipBackground = R.drawable.ic_new_theme_triangle_with_icon_clip_bg;
            NewThemeGeneralUIUtil.INSTANCE.drawLabeledIcon(containerModifier, noRecordsMessage, noRecordsIcon,
                    warningIcon, iconClipBackground, composerImpl, 196608, 0);
        } else {
            composerImpl.skipToGroupEnd();
        }
        RecomposeScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            // The restart block only needs the changed flags, since this function takes no other
            // arguments.
            scope.updateBlock = new TriggerLambda(changed, 19);
        }
    }

    /**
     * Builds one label per hour from 0 to 24 and stacks them in a column spaced by rowSpacing with
     * verticalPadding at top and bottom. Each label is drawn by slotContent, and the column's
     * measured size is reported through onColumnSizeChanged. A null slotContent leaves the column
     * empty.
     */
    public static final void TimeSlotsColumn(float rowSpacing, float verticalPadding, QuintFunction slotContent,
            TwoArgFunction onColumnSizeChanged, Composer composer, int changed) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(-1220712684);
        // rowSpacing and verticalPadding are always compared, whatever the caller's bits say. The
        // other two slots honour the caller's bits as usual.
        int dirty = (composerImpl.changedFloat(rowSpacing) ? 4 : 2) | changed
                | (composerImpl.changedFloat(verticalPadding) ? 32 : 16);
        if ((changed & 0x180) == 0) {
            dirty |= composerImpl.changedInstance(slotContent) ? 256 : 128;
        }
        int dirtyAll = (changed & 0xc00) == 0 ? dirty | (composerImpl.changedInstance(onColumnSizeChanged) ? 2048 : 1024)
                : dirty;
        if (composerImpl.shouldExecute(dirtyAll & 1, (dirtyAll & 0x493) != 1170)) {
            composerImpl.startReplaceableGroup(-578809273);
            // Hours 0 through 24 give 25 labels: "12 AM", "1 AM" through "11 AM", "12 PM", "1 PM"
            // through "11 PM", and "12 AM" again for hour 24.
            IntProgression timeRange = new IntRange(0, 24, 1);
            ArrayList timeLabels = new ArrayList<>(CollectionUtil2.collectionSizeOrDefault(timeRange, 10));
            Iterator iterator = timeRange.iterator();
            while (((IntProgressionIterator) iterator).hasNext) {
                int hour = ((IntIterator) iterator).nextInt();
                String suffix;
                // Hours 12 to 23 take the PM suffix. Hour 24 is excluded, so it reads as AM,
                // closing the day at midnight.
                if (hour >= 12 && hour != 24) {
                    composerImpl.startReplaceableGroup(-268380254);
                    suffix = StringResources.stringResource(R.string.calendar_label_pm, composerImpl);
                    composerImpl.endGroup(false);
                } else {
                    composerImpl.startReplaceableGroup(-268451678);
                    suffix = StringResources.stringResource(R.string.calendar_label_am, composerImpl);
                    composerImpl.endGroup(false);
                }
                // Converts to a 12-hour clock: 0 becomes 12, hours above 12 lose 12, and hour 12
                // stays 12. For example, 15 becomes "3 PM" and 24 becomes "12 AM".
                int displayHour = hour == 0 ? 12 : (hour > 12 ? hour - 12 : hour);
                timeLabels.add(displayHour + " " + suffix);
            }
            composerImpl.endGroup(false);
            ModifierCompanion rootModifier = ModifierCompanion.INSTANCE;
            // The column wraps its content and gets verticalPadding only at top and bottom. That
            // matches the padding CurrentTimeIndicator subtracts when it maps minutes to pixels.
            Modifier3 paddedModifier = Paddings.paddingSymmetricDefault(Sizes.wrapContent(rootModifier, null, 3), 0.0F,
                    verticalPadding, 1);
            // The size callback is rebuilt only when the onColumnSizeChanged slot reads 2048.
            // Otherwise the remembered wrapper keeps forwarding sizes.
            boolean sizeCallbackChanged = (dirtyAll & 0x1c00) == 2048;
            Object onSizeChanged = composerImpl.rememberedValue();
            if (sizeCallbackChanged || onSizeChanged == ComposerEmpty.EMPTY) {
                onSizeChanged = new TimeSlotsLambda(0, onColumnSizeChanged);
                composerImpl.updateRememberedValue(onSizeChanged);
            }
            Modifier3 columnModifier = LayoutCallbacks.onSizeChanged(paddedModifier, (UnaryFunction) onSizeChanged);
            // The arrangement puts rowSpacing dp between consecutive labels, so each hour sits a
            // fixed distance from the next.
            ColumnMeasurePolicy columnMeasurePolicy = ColumnLayout.columnMeasurePolicy(
                    new SpacedArrangement(rowSpacing, true, new AlignmentLambda(19)), Alignments.start, composerImpl, 0);
            int hashCode = Long.hashCode(composerImpl.compositeKeyHash);
            PersistentMap scopeMap = composerImpl.currentCompositionLocalScope();
            Modifier3 materialized = ComposedModifiers.materialize(composerImpl, columnModifier);
            UiNode.COMPANION.getClass();
            composerImpl.startNode();
            if (composerImpl.inserting) {
                composerImpl.createNode(LayoutNode.CONSTRUCTOR);
            } else {
                composerImpl.useNode();
            }
            Updater.set(composerImpl, NodeSetters.setMeasurePolicy, columnMeasurePolicy);
            Updater.set(composerImpl, NodeSetters.setCompositionLocals, scopeMap);
            Integer keyHash = hashCode;
            Updater.set(composerImpl, NodeSetters.setCompositeKeyHash, keyHash);
            Updater.updateHash(composerImpl);
            Updater.set(composerImpl, NodeSetters.setModifier, materialized);
            composerImpl.startReplaceableGroup(-1002900238);
            for (String label : (ArrayList<String>) timeLabels) {
                // Each label still opens and closes its own empty group when there is no content.
                // The group count then stays the same if slotContent later becomes non-null.
                if (slotContent == null) {
                    composerImpl.startReplaceableGroup(-95638986);
                    composerImpl.endGroup(false);
                    continue;
                }
                composerImpl.startReplaceableGroup(-418727125);
                // Each slot receives a wrap-content modifier, the label text and false as its
                // third argument.
                slotContent.invoke(Sizes.wrapContentDefault(rootModifier, 3), label, Boolean.FALSE, composerImpl,
                        dirtyAll << 3 & 0x1c00 | 0x186);
                composerImpl.endGroup(false);
            }
            composerImpl.endGroup(false);
            composerImpl.endGroup(true);
        } else {
            composerImpl.skipToGroupEnd();
        }
        RecomposeScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            scope.updateBlock = new TimeSlotsColumnInvoker(rowSpacing, verticalPadding, slotContent,
                    onColumnSizeChanged, changed);
        }
    }

    /**
     * Draws a day cell that stacks the narrow weekday name above the day-of-month number in a
     * small rounded area. The cell is clickable only when onClick is non-null, and a click reports
     * the cell's date.
     */
    public static final void DayHeaderCell(Modifier3 modifier, Date date, UnaryFunction onClick, Composer composer,
            int changed) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(1524878102);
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
            dirty |= composerImpl.changedInstance(onClick) ? 256 : 128;
        }
        // There are three slots, so the skip value 146 is their three low "unchanged" bits.
        if (composerImpl.shouldExecute(dirty & 1, (dirty & 0x93) != 146)) {
            ThemeHolder theme = ZCComposeTheme.requireTheme(composerImpl);
            ColorPalette2 secondaryPalette = (ColorPalette2) theme.themeColors.secondary;
            TextStyles headerTextStyles = (TextStyles) theme.typography.titleStyles;
            Object calendarValue = composerImpl.rememberedValue();
            EmptyValue empty = ComposerEmpty.EMPTY;
            if (calendarValue == empty) {
                // One Calendar instance is kept across runs and reset to the current date each
                // time before the day number is read. The number therefore always matches the date
                // argument.
                calendarValue = Calendar.getInstance();
                composerImpl.updateRememberedValue(calendarValue);
            }
            Calendar calendar = (Calendar) calendarValue;
            calendar.setTime(date);
            Modifier3 clippedModifier = ClipModifiers.clip(Sizes.wrapContentDefault(modifier, 3),
                    CornerShapes.rounded(6.0F));
            // thenIf adds the click modifier only when onClick is present. The wrapper is rebuilt
            // when the date instance or the onClick slot changes, so a click always reports the
            // date currently shown.
            boolean isClickEnabled = onClick != null;
            boolean clickChanged = (dirty & 0x380) == 256;
            boolean callbackChanged = composerImpl.changedInstance(date) | clickChanged;
            Object clickCallback = composerImpl.rememberedValue();
            if (callbackChanged || clickCallback == empty) {
                clickCallback = new LambdaDispatcher3(8, onClick, date);
                composerImpl.updateRememberedValue(clickCallback);
            }
            // The padding of 4dp at the sides, 7dp at the top and 8dp at the bottom is applied
            // after the click modifier, so the tap area covers the padded content.
            Modifier3 cellModifier = Paddings.padding(
                    ComposeExtensionsKt.thenIf(clippedModifier, isClickEnabled, (UnaryFunction) clickCallback), 4.0F,
                    7.0F, 4.0F, 8.0F);
            HorizontalAlignment centerHorizontally = Alignments.centerHorizontally;
            ColumnMeasurePolicy columnMeasurePolicy = ColumnLayout.columnMeasurePolicy(Arrangements.top,
                    centerHorizontally, composerImpl, 48);
            int hashCode = Long.hashCode(composerImpl.compositeKeyHash);
            PersistentMap scopeMap = composerImpl.currentCompositionLocalScope();
            Modifier3 materialized = ComposedModifiers.materialize(composerImpl, cellModifier);
            UiNode.COMPANION.getClass();
            composerImpl.startNode();
            if (composerImpl.inserting) {
                composerImpl.createNode(LayoutNode.CONSTRUCTOR);
            } else {
                composerImpl.useNode();
            }
            Updater.set(composerImpl, NodeSetters.setMeasurePolicy, columnMeasurePolicy);
            Updater.set(composerImpl, NodeSetters.setCompositionLocals, scopeMap);
            Integer keyHash = hashCode;
            Updater.set(composerImpl, NodeSetters.setCompositeKeyHash, keyHash);
            Updater.updateHash(composerImpl);
            Updater.set(composerImpl, NodeSetters.setModifier, materialized);
            // The five-letter weekday pattern gives Android's narrow day name, drawn one line high
            // in the secondary text color.
            String dayNameText = DateFormat.format("EEEEE", date).toString();
            TextStyleSpec dayNameStyle = ComposeExtensionsM3Kt.toTextStyle(headerTextStyles.getBodyStyle(),
                    composerImpl);
            Texts.text(dayNameText, null, ColorUtils.colorOf(secondaryPalette.secondaryText), 0L, null, null, 0L, null,
                    null, 0L, 0, false, 1, 0, null, dayNameStyle, composerImpl, 0, 24576, 114682);
            Spacers.spacer(composerImpl, Sizes.height(ModifierCompanion.INSTANCE, 6.0F));
            // The day number comes from the remembered Calendar set above, with no leading zero,
            // drawn in the primary text color.
            String dateNumText = String.valueOf(calendar.get(Calendar.DAY_OF_MONTH));
            TextStyleSpec dateNumStyle = ComposeExtensionsM3Kt.toTextStyle(headerTextStyles.getLabelStyle(),
                    composerImpl);
            Texts.text(dateNumText, null, ColorUtils.colorOf(secondaryPalette.primaryText), 0L, null, null, 0L, null,
                    null, 0L, 0, false, 1, 0, null, dateNumStyle, composerImpl, 0, 24576, 114682);
            composerImpl.endGroup(true);
        } else {
            composerImpl.skipToGroupEnd();
        }
        RecomposeScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            scope.updateBlock = new DayHeaderCellInvoker(modifier, date, onClick, changed, 14);
        }
    }

    /**
     * Wraps the modifier in a composed modifier that applies the given semantics configuration
     * when the modifier is materialized for a node.
     */
    public static final Modifier3 withContentDescription(Modifier3 modifier, SemanticsConfig semantics) {
        return ComposedModifiers.composed(modifier, new ComposedSemantics(semantics, 3));
    }

    /**
     * Splits minutes into hour and minute and picks PM for hours 12 to 23, AM otherwise (including
     * 0 and 24). It maps the hour to a 12-hour clock and formats it with or without the suffix.
     * For example, 1439 gives "11:59 PM" or "11:59", and 0 gives "12:00 AM" or "12:00". The suffix
     * string is looked up in both forms, each branch in its own replaceable group.
     */
    public static final String formatTime(int totalMinutes, int defaults, Composer composer) {
        // Bit 2 of the defaults mask means the AM/PM form is used
        boolean showAmPm = (defaults & 2) != 0;
        int hour = totalMinutes / 60;
        int minute = totalMinutes % 60;
        String amPm;
        if (hour >= 12 && hour != 24) {
            ComposerImpl composerImpl = (ComposerImpl) composer;
            composerImpl.startReplaceableGroup(-1785535919);
            amPm = StringResources.stringResource(R.string.calendar_label_pm, composerImpl);
            composerImpl.endGroup(false);
        } else {
            ComposerImpl composerImpl = (ComposerImpl) composer;
            composerImpl.startReplaceableGroup(-1785599407);
            amPm = StringResources.stringResource(R.string.calendar_label_am, composerImpl);
            composerImpl.endGroup(false);
        }
        // The same 12-hour mapping as TimeSlotsColumn, so labels and indicators agree. For
        // example, 780 minutes is hour 13, which displays as 1.
        int displayHour = hour == 0 ? 12 : (hour > 12 ? hour - 12 : hour);
        if (showAmPm) {
            return String.format("%d:%02d %s",
                    Arrays.copyOf(new Object[]{Integer.valueOf(displayHour), Integer.valueOf(minute), amPm}, 3));
        }
        // The plain form zero-pads both parts but still uses the 12-hour display hour. For
        // example, 780 minutes gives "01:00", not "13:00".
        return String.format("%02d:%02d",
                Arrays.copyOf(new Object[]{Integer.valueOf(displayHour), Integer.valueOf(minute)}, 2));
    }
}
