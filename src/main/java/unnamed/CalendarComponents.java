/*
 * Draws loading placeholders for calendar day, week and month screens with Jetpack Compose,
 * calling the runtime's restart-group, skip and node-building steps directly. The day and week
 * functions turn the given date into its week through weekDays. They show a header row of real
 * weekday letters and dates, then either a scrollable time grid from drawDayCellContainer when
 * expanded, or a compact bar skeleton from drawListSkeleton or drawWeekSkeleton. The month
 * function remembers 42 date cells with fixed placeholder events and paints them on a canvas below
 * drawWeekdayHeader. Two remembered scroll holders are shared between a scroll handler and the
 * month drawer. Bars use the theme's skeleton fill color, with an alpha that pulses through
 * getShimmerAlpha.
 */
package unnamed;

import android.text.format.DateFormat;

import com.zoho.creator.ui.base.compose.theme.ZCComposeTheme;
import com.zoho.creator.ui.base.compose.util.ComposeExtensionsM3Kt;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;

/**
 * All members are static. The composable functions take the Composer and the caller's changed
 * bitmask as their last arguments, and drawDayCellContainer also takes a second bitmask and a
 * defaults mask.
 */
public abstract class CalendarComponents {
    // Number of placeholder bars shown in each weekday column of the compact week skeleton
    public static final List DEFAULT_DAY_COUNTS;
    /**
     * Blocks for the expanded week grid, passed to drawDayCellContainer with a column count of 7,
     * which hands them to the TimeGridDrawer it builds.
     */
    public static final List WEEK_BLOCKS;
    /**
     * Blocks for the expanded day grid, passed the same way with a column count of 1.
     */
    public static final List DAY_BLOCKS;
    /**
     * Height of every placeholder bar from drawWeekSkeleton and of each event segment from
     * drawEventBar.
     */
    public static final float SKELETON_LINE_HEIGHT;
    /**
     * Radius for the rounded bars; drawEventBar puts it on all four corners or on one side only,
     * depending on the segment.
     */
    public static final float SKELETON_CORNER_RADIUS;
    /**
     * Used twice in the expanded week view: as the width of the blank space before the header's
     * divider, and as the time-column width given to the grid, so the header and the grid receive
     * the same offset value.
     */
    public static final float WEEK_TIME_COLUMN_WIDTH;
    /**
     * This value and WEEK_TOP_INSET go to drawDayCellContainer, whose callers mark them static, so
     * they are never keys of the remembered drawer.
     */
    public static final float WEEK_HOUR_HEIGHT;
    public static final float WEEK_TOP_INSET;
    /**
     * Day-view counterparts of the three week sizes, handed to drawDayCellContainer with a column
     * count of 1.
     */
    public static final float DAY_TIME_COLUMN_WIDTH;
    public static final float DAY_HOUR_HEIGHT;
    public static final float DAY_TOP_INSET;
    public static final float LARGE_SPACING;

    static {
        // Entry i becomes the bar count of drawWeekSkeleton's column i, so this default draws 1,
        // 4, 1, 2, 2, 0 and 3 bars from the first column to the last.
        Integer[] counts = new Integer[7];
        Integer one = 1;
        Integer four = 4;
        Integer two = 2;
        Integer zero = 0;
        Integer three = 3;
        counts[0] = one;
        counts[1] = four;
        counts[2] = one;
        counts[3] = two;
        counts[4] = two;
        counts[5] = zero;
        counts[6] = three;
        DEFAULT_DAY_COUNTS = _Utils.listOf(counts);
        WEEK_BLOCKS = _Utils.listOf(new TimeGridSkeletonBlock[]{new TimeGridSkeletonBlock(0, 1.04F, 1.5F, 0.0F, 0, 4.0F, 8), new TimeGridSkeletonBlock(0, 1.04F, 2.5F, 0.0F, 1, 4.0F, 8),
                new TimeGridSkeletonBlock(2, 1.04F, 0.05F, 0.0F, 0, 4.0F, 56), new TimeGridSkeletonBlock(2, 3.04F, 2.5F, 0.0F, 0, 4.0F, 56),
                new TimeGridSkeletonBlock(3, 2.04F, 0.92F, 0.0F, 0, 4.0F, 56), new TimeGridSkeletonBlock(4, 1.04F, 2.92F, 0.0F, 0, 4.0F, 56),
                new TimeGridSkeletonBlock(5, 3.04F, 0.1F, 0.0F, 0, 4.0F, 56)});
        DAY_BLOCKS = _Utils.listOf(new TimeGridSkeletonBlock[]{new TimeGridSkeletonBlock(0, 0.17F, 0.67F, 0.0F, 0, 20.0F, 8), new TimeGridSkeletonBlock(0, 0.17F, 0.67F, 0.0F, 1, 20.0F, 8),
                new TimeGridSkeletonBlock(0, 2.17F, 0.67F, 0.4F, 0, 20.0F, 48), new TimeGridSkeletonBlock(0, 4.17F, 1.83F, 0.8F, 0, 20.0F, 48)});
        SKELETON_LINE_HEIGHT = 14.0F;
        SKELETON_CORNER_RADIUS = 4.0F;
        WEEK_TIME_COLUMN_WIDTH = 48.0F;
        WEEK_HOUR_HEIGHT = 60.0F;
        WEEK_TOP_INSET = 22.0F;
        DAY_TIME_COLUMN_WIDTH = 54.0F;
        DAY_HOUR_HEIGHT = 46.0F;
        DAY_TOP_INSET = 16.0F;
        LARGE_SPACING = 64.0F;
    }

    /**
     * Fills its modifier with a BoxWithConstraints whose content, ListSkeletonContent, receives
     * the color, alpha and item height. Both gap values handed to that content are the constant 8.
     * The day view uses this function as its collapsed body, with an item height of 20.
     */
    public static final void drawListSkeleton(Modifier modifier, long color, float alpha, float itemHeight, float horizontalGap,
            float verticalGap, Composer composer, int changed) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        // The key pairs with endRestartGroup at the end; both the run path and the skip path reach
        // it, which keeps the group balanced.
        composerImpl.startRestartGroup(-1284255622);
        // Each argument has a three-bit slot above force bit 0. For the modifier, color and alpha,
        // the values 2, 16 and 128 mean unchanged and 4, 32 and 256 mean changed; 0x6c00000 marks
        // two higher slots as static. Item height and the gaps are never compared here, so only
        // the caller's bits in changed report them.
        int dirty = changed | (composerImpl.changed(modifier) ? 4 : 2) | (composerImpl.changed(color) ? 32 : 16)
                | (composerImpl.changed(alpha) ? 256 : 128) | 0x6c00000;
        // The mask keeps bit 0 and the low bit of each slot. The body is skipped only when the
        // result equals 0x2492492: every slot marked unchanged or static and no forced pass.
        // Example: a new color puts 32 in its slot, bit 16 is clear, and the body runs.
        if (composerImpl.shouldExecute(dirty & 1, (0x2492493 & dirty) != 38347922)) {
            // The content lambda is remembered under its own fixed key. dirty & 0xe forwards the
            // modifier's slot, and 0xc00 is passed as the callee's changed bits.
            BoxWithConstraintsLayout.boxWithConstraints(modifier, null, false,
                    ComposableLambdas.rememberComposableLambda(-689802396, new ListSkeletonContent(color, 8.0F, 8.0F, alpha, itemHeight), composerImpl),
                    composerImpl, dirty & 0xe | 0xc00, 6);
            // These reassignments only affect the values captured by the restarter below, which
            // then re-runs with gaps of 8.
            horizontalGap = 8.0F;
            verticalGap = 8.0F;
        } else {
            // Nothing compared has changed, so the nodes emitted last time are kept as they are.
            composerImpl.skipToGroupEnd();
        }
        // endRestartGroup returns a scope only when one is needed. The restarter built from the
        // arguments then lets Compose re-run this call on its own.
        RecomposeScopeImpl scope = composerImpl.endRestartGroup();
        if (scope != null) {
            scope.updateBlock = new ListSkeletonRestarter(modifier, color, alpha, itemHeight, horizontalGap, verticalGap, changed);
        }
    }

    /**
     * Lays out seven equal-width columns in a Row, each a Column of rounded bars, taking the bar
     * count for column i from dayCounts. The collapsed week view calls it with counts passed as
     * null.
     */
    public static final void drawWeekSkeleton(Modifier modifier, long color, float alpha, List counts, Composer composer, int changed) {
        NodeSetter setModifier = NodeSetters.SET_MODIFIER;
        NodeSetter setKeyHash = NodeSetters.SET_KEY_HASH;
        NodeSetter setLocals = NodeSetters.SET_LOCALS;
        NodeSetter setMeasurePolicy = NodeSetters.SET_MEASURE_POLICY;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(-375250562);
        // 0x2000 is set unconditionally and marks one more slot as unchanged; the counts list
        // itself is never passed to changed().
        int dirty = changed | (composerImpl.changed(modifier) ? 4 : 2) | (composerImpl.changed(color) ? 256 : 128)
                | (composerImpl.changed(alpha) ? 2048 : 1024) | 0x2000;
        List dayCounts;
        // 0x2492 is the unchanged pattern for the five slots checked here; any mismatch, or bit 0,
        // runs the body.
        if (composerImpl.shouldExecute(dirty & 1, (dirty & 0x2493) != 9362)) {
            composerImpl.startDefaults();
            // On a normal call bit 0 of changed is clear, so the else branch runs and
            // DEFAULT_DAY_COUNTS replaces whatever list was passed. The argument survives only on
            // a forced pass whose defaults are still valid. Example: the week view passes null
            // with changed 48, bit 0 is clear, and the default counts are drawn.
            if ((changed & 1) != 0 && !composerImpl.getDefaultsInvalid()) {
                composerImpl.skipToGroupEnd();
                dayCounts = counts;
            } else {
                dayCounts = CalendarComponents.DEFAULT_DAY_COUNTS;
            }
            composerImpl.endDefaults();
            RowMeasurePolicy rowPolicy = Rows.rowMeasurePolicy(Arrangements.START, Alignments.TOP, composerImpl, 0);
            int keyHash = Long.hashCode(composerImpl.compositeKeyHash);
            CompositionLocalMap locals = composerImpl.getCurrentCompositionLocalMap();
            Modifier rowModifier = ModifierMaterializer.materialize(composerImpl, modifier);
            // Every layout node in this class is emitted the same way: start a reusable node,
            // create it on first composition or reuse the existing one, then write measure policy,
            // composition locals, key hash and modifier in that order.
            composerImpl.startReusableNode();
            boolean inserting = composerImpl.inserting;
            NodeFactory constructor = NodeFactories.NODE_CONSTRUCTOR;
            if (inserting) {
                composerImpl.createNode(constructor);
            } else {
                composerImpl.useNode();
            }
            Updater.set(composerImpl, setMeasurePolicy, rowPolicy);
            Updater.set(composerImpl, setLocals, locals);
            Updater.set(composerImpl, setKeyHash, keyHash);
            Updater.afterKeyHash(composerImpl);
            Updater.set(composerImpl, setModifier, rowModifier);
            // Wraps all seven columns in one replace group, closed by the end(false) after the
            // loop.
            composerImpl.startReplaceGroup(2067525973);
            for (int day = 0; day < 7; day++) {
                // Indices past the list's end read as 0, so a list shorter than seven leaves the
                // trailing columns empty and extra entries are ignored. The day >= 0 test always
                // holds here.
                int count = ((Number) (day >= 0 && day < dayCounts.size() ? dayCounts.get(day) : Integer.valueOf(0))).intValue();
                // Weight 1 with fill makes the seven columns share the row width equally, and each
                // column fills the row height.
                Modifier columnModifier = Paddings.paddingSymmetric(Sizes.fillMaxHeight(new WeightModifier(1.0F, true), 1.0F), 2.0F, 0.0F, 2);
                // Bars are spaced 4 apart from the top; with a count of 4, a column stacks 4 × 14
                // + 3 × 4 = 68 dp of bars.
                ColumnMeasurePolicy columnPolicy = Columns.columnMeasurePolicy(new SpacedArrangement(4.0F, true, new AlignmentLambda(19)),
                        Alignments.START, composerImpl, 6);
                int columnKeyHash = Long.hashCode(composerImpl.compositeKeyHash);
                CompositionLocalMap columnLocals = composerImpl.getCurrentCompositionLocalMap();
                Modifier materializedColumn = ModifierMaterializer.materialize(composerImpl, columnModifier);
                composerImpl.startReusableNode();
                if (composerImpl.inserting) {
                    composerImpl.createNode(constructor);
                } else {
                    composerImpl.useNode();
                }
                Updater.set(composerImpl, setMeasurePolicy, columnPolicy);
                Updater.set(composerImpl, setLocals, columnLocals);
                Updater.set(composerImpl, setKeyHash, columnKeyHash);
                Updater.afterKeyHash(composerImpl);
                Updater.set(composerImpl, setModifier, materializedColumn);
                composerImpl.startReplaceGroup(1830811513);
                // One box per bar: full column width, SKELETON_LINE_HEIGHT tall, faded by alpha
                // before the rounded fill is drawn, so the pulse changes all bars together.
                for (int index = 0; index < count; index++) {
                    Boxes.box(Backgrounds.background(AlphaModifiers.alpha(Sizes.height(Sizes.fillMaxWidth(EmptyModifier.INSTANCE, 1.0F), SKELETON_LINE_HEIGHT), alpha),
                            color, RoundedShapes.rounded(CalendarComponents.SKELETON_CORNER_RADIUS)), composerImpl, 0);
                }
                // Closes the bar group and then the column node; the two calls after the loop
                // close the column group and the row node in the same way.
                composerImpl.end(false);
                composerImpl.end(true);
            }
            composerImpl.end(false);
            composerImpl.end(true);
        } else {
            composerImpl.skipToGroupEnd();
            // When skipped, the argument as passed is kept for the restarter rather than the
            // default list.
            dayCounts = counts;
        }
        RecomposeScopeImpl scope = composerImpl.endRestartGroup();
        if (scope != null) {
            scope.updateBlock = new WeekSkeletonRestarter(modifier, color, alpha, dayCounts, changed);
        }
    }

    /**
     * Day screen placeholder. It draws a header row with one cell per day of the week that
     * contains the given date; the date's own cell shows its day number in an accent circle. Below
     * the header comes either a one-column time grid (expanded) or a list skeleton. firstDayOfWeek
     * counts from 0 for Sunday, as weekDays expects.
     */
    public static final void drawDayViewSkeleton(int firstDayOfWeek, Calendar calendar, boolean expanded, Composer composer, int changed) {
        NodeSetter setModifier = NodeSetters.SET_MODIFIER;
        NodeSetter setKeyHash = NodeSetters.SET_KEY_HASH;
        NodeSetter setLocals = NodeSetters.SET_LOCALS;
        NodeSetter setMeasurePolicy = NodeSetters.SET_MEASURE_POLICY;
        HorizontalAlignment start = Alignments.START;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(806705552);
        // The three slots hold firstDayOfWeek, calendar and expanded. The calendar is compared by
        // identity with changedInstance, so changing the same instance in place does not mark it
        // changed.
        int dirty = changed | (composerImpl.changed(firstDayOfWeek) ? 4 : 2) | (composerImpl.changedInstance(calendar) ? 32 : 16)
                | (composerImpl.changed(expanded) ? 256 : 128);
        // 0x93 keeps bit 0 and the low bit of the three slots, and 146 means all three are
        // unchanged. Example: a new expanded value puts 256 in its slot, bit 128 is clear, and the
        // body runs.
        if (composerImpl.shouldExecute(dirty & 1, (dirty & 0x93) != 146)) {
            composerImpl.startDefaults();
            // No argument here has a default; this block only keeps the defaults group in place.
            if ((changed & 1) != 0 && !composerImpl.getDefaultsInvalid()) {
                composerImpl.skipToGroupEnd();
            }
            composerImpl.endDefaults();
            ThemeHolder theme = ZCComposeTheme.getTheme(composerImpl);
            AccentColors accentColors = theme.accentColors;
            TypographySet typography = theme.typography;
            TextStyleGroup bodyStyles = (TextStyleGroup) typography.body;
            ThemeColors colors = theme.colors;
            ColorTones textColors = (ColorTones) colors.text;
            ColorTones surfaceColors = (ColorTones) colors.surface;
            // Reading the animated value during composition makes this function recompose on each
            // frame of the pulse.
            float shimmerAlpha = getShimmerAlpha(composerImpl);
            // The week is recomputed when firstDayOfWeek's slot is 4 (changed) or when the
            // calendar's time in milliseconds differs from the stored one. The non-short-circuit |
            // makes changed() run on every pass, which keeps the remembered slots in the same
            // positions.
            boolean invalid = (dirty & 0xe) == 4 | composerImpl.changed(calendar.getTimeInMillis());
            Object remembered = composerImpl.rememberedValue();
            if (invalid || remembered == ComposerCompanion.Empty) {
                // Seven consecutive days starting at the configured first day, each a separate
                // Calendar clone.
                remembered = weekDays(calendar, firstDayOfWeek);
                composerImpl.updateRememberedValue(remembered);
            }
            List days = (List) remembered;
            // Block fill and divider colors, both passed on to drawDayCellContainer when expanded;
            // the block color also feeds the collapsed list.
            long blockColor = Backgrounds.toColor(((SkeletonTones) ((SkeletonColors) colors.skeleton).base).fill);
            long dividerColor = Backgrounds.toColor(((ColorTones) colors.border).divider);
            // The root column fills the screen with the page surface color; the header and the
            // body sit inside it.
            Modifier rootModifier = Backgrounds.background(Sizes.FILL_MAX_SIZE, Backgrounds.toColor(surfaceColors.page), RectangleShapes.RECTANGLE);
            VerticalArrangement top = Arrangements.TOP;
            ColumnMeasurePolicy rootPolicy = Columns.columnMeasurePolicy(top, start, composerImpl, 0);
            int rootKeyHash = Long.hashCode(composerImpl.compositeKeyHash);
            CompositionLocalMap rootLocals = composerImpl.getCurrentCompositionLocalMap();
            Modifier materializedRoot = ModifierMaterializer.materialize(composerImpl, rootModifier);
            composerImpl.startReusableNode();
            boolean inserting = composerImpl.inserting;
            NodeFactory constructor = NodeFactories.NODE_CONSTRUCTOR;
            if (inserting) {
                composerImpl.createNode(constructor);
            } else {
                composerImpl.useNode();
            }
            Updater.set(composerImpl, setMeasurePolicy, rootPolicy);
            Updater.set(composerImpl, setLocals, rootLocals);
            NodeUpdates.setKeyHash(rootKeyHash, composerImpl, setKeyHash, composerImpl);
            Updater.set(composerImpl, setModifier, materializedRoot);
            EmptyModifier empty = EmptyModifier.INSTANCE;
            // The header row spans the full width on the card color.
            Modifier headerModifier = Backgrounds.background(Sizes.fillMaxWidth(empty, 1.0F), Backgrounds.toColor(surfaceColors.card),
                    RoundedShapes.roundedDefaults(0.0F, 0.0F, 12.0F, 12.0F, 3));
            RowMeasurePolicy headerPolicy = Rows.rowMeasurePolicy(Arrangements.START, Alignments.TOP, composerImpl, 0);
            int headerKeyHash = Long.hashCode(composerImpl.compositeKeyHash);
            CompositionLocalMap headerLocals = composerImpl.getCurrentCompositionLocalMap();
            Modifier materializedHeader = ModifierMaterializer.materialize(composerImpl, headerModifier);
            composerImpl.startReusableNode();
            if (composerImpl.inserting) {
                composerImpl.createNode(constructor);
            } else {
                composerImpl.useNode();
            }
            Updater.set(composerImpl, setMeasurePolicy, headerPolicy);
            Updater.set(composerImpl, setLocals, headerLocals);
            NodeUpdates.setKeyHash(headerKeyHash, composerImpl, setKeyHash, composerImpl);
            // Writes the header's modifier and yields the remembered days one by one; the
            // end(false) after the loop pairs with this call.
            Iterator iterator = NodeChildren.setModifierAndIterate(composerImpl, materializedHeader, setModifier, -83995674, days);
            while (iterator.hasNext()) {
                Calendar day = (Calendar) iterator.next();
                int selected;
                // Calendar field 1 is YEAR and 6 is DAY_OF_YEAR, so a cell is selected only when
                // it has the same date as the calendar argument, whatever the time of day.
                if (day.get(1) == calendar.get(1) && day.get(6) == calendar.get(6)) {
                    selected = 1;
                } else {
                    selected = 0;
                }
                // Each cell takes an equal share of the row width, with vertical padding of 12 and
                // 10 around its content.
                Modifier cellModifier = Paddings.paddingDefaults(new WeightModifier(1.0F, true), 0.0F, 12.0F, 0.0F, 10.0F, 5);
                ColumnMeasurePolicy cellPolicy = Columns.columnMeasurePolicy(top, Alignments.CENTER_HORIZONTALLY, composerImpl, 48);
                int cellKeyHash = Long.hashCode(composerImpl.compositeKeyHash);
                CompositionLocalMap cellLocals = composerImpl.getCurrentCompositionLocalMap();
                Modifier materializedCell = ModifierMaterializer.materialize(composerImpl, cellModifier);
                composerImpl.startReusableNode();
                if (composerImpl.inserting) {
                    composerImpl.createNode(constructor);
                } else {
                    composerImpl.useNode();
                }
                Updater.set(composerImpl, setMeasurePolicy, cellPolicy);
                Updater.set(composerImpl, setLocals, cellLocals);
                NodeUpdates.setKeyHash(cellKeyHash, composerImpl, setKeyHash, composerImpl);
                Updater.set(composerImpl, setModifier, materializedCell);
                long labelColor;
                // The selected date's weekday letter uses the primary text color; every other
                // letter is secondary.
                if (selected != 0) {
                    labelColor = Backgrounds.toColor(textColors.primary);
                } else {
                    labelColor = Backgrounds.toColor(textColors.secondary);
                }
                // The pattern EEEEE gives the narrow weekday form, formatted in the device's
                // default locale.
                Texts.text(DateFormat.format("EEEEE", day.getTime()).toString(), null, labelColor, 0L, null, null, 0L, null,
                        null, 0L, 0, false, 0, 0, null, ComposeExtensionsM3Kt.toTextStyle(bodyStyles.regular(), composerImpl), composerImpl, 0, 0, 131066);
                // Selected branch: the day number sits centered in a 34-wide circle of the strong
                // accent background, set 6 below the letter. This branch closes its own circle
                // node and replace group.
                if (selected != 0) {
                    composerImpl.startReplaceGroup(168096423);
                    Modifier circleModifier = Backgrounds.background(Sizes.size(Paddings.paddingDefaults(empty, 0.0F, 6.0F, 0.0F, 0.0F, 13), 34.0F),
                            Backgrounds.toColor(((ColorShades) accentColors.background).strong), RoundedShapes.CIRCLE);
                    BoxMeasurePolicy circlePolicy = Boxes.boxMeasurePolicy(Alignments.CENTER, false);
                    int circleKeyHash = Long.hashCode(composerImpl.compositeKeyHash);
                    CompositionLocalMap circleLocals = composerImpl.getCurrentCompositionLocalMap();
                    Modifier materializedCircle = ModifierMaterializer.materialize(composerImpl, circleModifier);
                    composerImpl.startReusableNode();
                    if (composerImpl.inserting) {
                        composerImpl.createNode(constructor);
                    } else {
                        composerImpl.useNode();
                    }
                    Updater.set(composerImpl, setMeasurePolicy, circlePolicy);
                    Updater.set(composerImpl, setLocals, circleLocals);
                    NodeUpdates.setKeyHash(circleKeyHash, composerImpl, setKeyHash, composerImpl);
                    Updater.set(composerImpl, setModifier, materializedCircle);
                    String dayText = String.valueOf(day.get(5));
                    TextStyle dayStyle = ComposeExtensionsM3Kt.toTextStyle((TypeSpec) ((LazyStyle) ((TextStyleGroup) typography.title).emphasis).getValue(), composerImpl);
                    Texts.text(dayText, null, Backgrounds.toColor(((ColorShades) accentColors.content).main), 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                            dayStyle, composerImpl, 0, 0, 131066);
                    composerImpl.end(true);
                    composerImpl.end(false);
                } else {
                    // Unselected branch: the number gets padding and is followed by a spacer 7
                    // high. heightSpacerAndEnd also ends this replace group, which is why only the
                    // cell's end(true) follows.
                    composerImpl.startReplaceGroup(168959556);
                    String dayText = String.valueOf(day.get(5));
                    TextStyle dayStyle = ComposeExtensionsM3Kt.toTextStyle(bodyStyles.medium(), composerImpl);
                    long dayColor = Backgrounds.toColor(textColors.primary);
                    Texts.text(dayText, Paddings.paddingDefaults(empty, 0.0F, 12.0F, 0.0F, 1.0F, 5), dayColor, 0L, null, null, 0L, null, null, 0L, 0, false,
                            0, 0, null, dayStyle, composerImpl, 48, 0, 131064);
                    SpacerGroups.heightSpacerAndEnd(empty, 7.0F, composerImpl, false);
                }
                // Closes the cell node opened at the top of the loop body.
                composerImpl.end(true);
            }
            // Closes the day loop's group and then the header row node.
            composerImpl.end(false);
            composerImpl.end(true);
            Spacers.spacer(composerImpl, Sizes.height(empty, 8.0F));
            // Each branch runs under its own replace-group key, so toggling expanded replaces the
            // body rather than reusing the other branch's nodes.
            if (expanded) {
                composerImpl.startReplaceGroup(966749194);
                // The grid column scrolls vertically within the remaining height on the card
                // color, and is clipped to the same rounded shape as its background.
                Modifier gridModifier = Clipping.clip(Backgrounds.background(ScrollModifiers.verticalScroll(Sizes.FILL_MAX_SIZE, ScrollModifiers.rememberScrollState(composerImpl), true),
                        Backgrounds.toColor(surfaceColors.card), RoundedShapes.roundedDefaults(12.0F, 12.0F, 0.0F, 0.0F, 12)),
                        RoundedShapes.roundedDefaults(12.0F, 12.0F, 0.0F, 0.0F, 12));
                ColumnMeasurePolicy gridPolicy = Columns.columnMeasurePolicy(top, start, composerImpl, 0);
                int gridKeyHash = Long.hashCode(composerImpl.compositeKeyHash);
                CompositionLocalMap gridLocals = composerImpl.getCurrentCompositionLocalMap();
                Modifier materializedGrid = ModifierMaterializer.materialize(composerImpl, gridModifier);
                composerImpl.startReusableNode();
                if (composerImpl.inserting) {
                    composerImpl.createNode(constructor);
                } else {
                    composerImpl.useNode();
                }
                Updater.set(composerImpl, setMeasurePolicy, gridPolicy);
                Updater.set(composerImpl, setLocals, gridLocals);
                NodeUpdates.setKeyHash(gridKeyHash, composerImpl, setKeyHash, composerImpl);
                Updater.set(composerImpl, setModifier, materializedGrid);
                TextStyle hourStyle = ComposeExtensionsM3Kt.toTextStyle(((TextStyleGroup) typography.label).regular(), composerImpl);
                // Day grid: one column, DAY_BLOCKS and the day sizes, hour labels in the regular
                // label style, gaps of 4 and 8, and grid lines off. defaults is 0, so these
                // arguments are used as given, and changed1 438 marks all three trailing values
                // static.
                drawDayCellContainer(1, CalendarComponents.DAY_BLOCKS, shimmerAlpha, blockColor, dividerColor, theme, CalendarComponents.DAY_TIME_COLUMN_WIDTH,
                        DAY_HOUR_HEIGHT, CalendarComponents.DAY_TOP_INSET, hourStyle, 4.0F, 8.0F, false, composerImpl, 114819078, 438, 0);
                composerImpl.end(true);
                composerImpl.end(false);
            } else {
                composerImpl.startReplaceGroup(968006554);
                // Collapsed body: a rounded card with 8 of outer space at the bottom and 12 of
                // inner padding holds a list skeleton of items 20 high.
                drawListSkeleton(Paddings.paddingAll(Clipping.clip(Backgrounds.background(Paddings.paddingDefaults(Sizes.FILL_MAX_SIZE, 0.0F, 0.0F, 0.0F, 8.0F, 7),
                        Backgrounds.toColor(surfaceColors.card), RoundedShapes.rounded(10.0F)), RoundedShapes.rounded(10.0F)),
                        12.0F), blockColor, shimmerAlpha, 20.0F, 0.0F, 0.0F, composerImpl, 1797120);
                composerImpl.end(false);
            }
            composerImpl.end(true);
        } else {
            composerImpl.skipToGroupEnd();
        }
        RecomposeScopeImpl scope = composerImpl.endRestartGroup();
        if (scope != null) {
            // The week view uses the same restarter type; this call passes a trailing 0 and the
            // week view's passes 1, and nothing else differs.
            scope.updateBlock = new HeaderSkeletonRestarter(firstDayOfWeek, calendar, expanded, changed, 0);
        }
    }

    /**
     * Month placeholder: a weekday header, then a vertically scrollable canvas on which
     * MonthGridDrawer paints 42 remembered day cells with placeholder event bars.
     */
    public static final void drawMonthViewSkeleton(int firstDayOfWeek, Calendar calendar, Composer composer, int changed) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(-1762381360);
        int dirty = changed | (composerImpl.changed(firstDayOfWeek) ? 4 : 2) | (composerImpl.changedInstance(calendar) ? 32 : 16);
        // 0x13 keeps bit 0 and the low bits of the two slots, and 18 means both are unchanged.
        if (composerImpl.shouldExecute(dirty & 1, (dirty & 0x13) != 18)) {
            composerImpl.startDefaults();
            if ((changed & 1) != 0 && !composerImpl.getDefaultsInvalid()) {
                composerImpl.skipToGroupEnd();
            }
            composerImpl.endDefaults();
            ThemeHolder theme = ZCComposeTheme.getTheme(composerImpl);
            ThemeColors colors = theme.colors;
            float shimmerAlpha = getShimmerAlpha(composerImpl);
            // Same keying as the day view: a change in firstDayOfWeek or in the calendar's time
            // rebuilds the cells.
            boolean invalid = (dirty & 0xe) == 4 | composerImpl.changed(calendar.getTimeInMillis());
            Object remembered = composerImpl.rememberedValue();
            EmptyMarker empty = ComposerCompanion.Empty;
            if (invalid || remembered == empty) {
                // Today is read from the device clock only when the cells are rebuilt, so the
                // highlight stays as computed until one of the keys above changes.
                Calendar today = Calendar.getInstance();
                int todayDay = today.get(5);
                int todayMonth = today.get(2);
                int todayYear = today.get(1);
                int month = calendar.get(2);
                int year = calendar.get(1);
                // The clone leaves the caller's calendar untouched while the cursor walks forward
                // day by day.
                Object copy = calendar.clone();
                Calendar cursor = (Calendar) copy;
                // Example: with firstDayOfWeek 1 (Monday) and the 1st on a Thursday (DAY_OF_WEEK
                // 5), the step below is (5 − 2 + 7) % 7 = 3, so the cursor moves back three days
                // to Monday.
                cursor.set(5, 1);
                // Step back to the first day of the week that contains the 1st of the month
                cursor.add(5, -((cursor.get(7) - (firstDayOfWeek + 1) + 7) % 7));
                // Six weeks of seven cells. The largest case, a 31-day month whose 1st is six
                // cells into its week, needs 6 + 31 = 37 cells, which fits.
                IntRangeBase cellRange = Ranges.until(0, 42);
                ArrayList cells = new ArrayList<>(CollectionSizes.sizeOrDefault(cellRange, 10));
                remembered = cells;
                Iterator iterator = cellRange.iterator();
                while (((RangeIterator) iterator).hasMore) {
                    int index = ((IntValueIterator) iterator).nextInt();
                    int cellDay = cursor.get(5);
                    int cellMonth = cursor.get(2);
                    int cellYear = cursor.get(1);
                    // Days from the neighboring months still get cells, but are flagged as outside
                    // the displayed month.
                    boolean inMonth = cellMonth == month && cellYear == year;
                    boolean isToday = cellDay == todayDay && cellMonth == todayMonth && cellYear == todayYear;
                    // Fixed placeholder events on a few cells, including one spanning several days
                    List events;
                    // Indices 10 and 35 get three standalone segments. Counting seven cells per
                    // week from the aligned start, the continuous bar covers index 24 through 27,
                    // the last four days of the fourth week, and ends at index 28, the first day
                    // of the fifth.
                    if (index != 10) {
                        if (index != 35) {
                            switch (index) {
                                case 24:
                                    events = _Utils.listOf(new EventSegment[]{new EventSegment(SegmentType.CONTINUOUS_START), new EventSegment(), new EventSegment()});
                                    break;
                                case 25:
                                case 26:
                                case 27:
                                    events = _Utils.listOfOne(new EventSegment(SegmentType.CONTINUOUS_MID));
                                    break;
                                case 28:
                                    events = _Utils.listOfOne(new EventSegment(SegmentType.CONTINUOUS_END));
                                    break;
                                default:
                                    events = EmptyLists.INSTANCE;
                                    break;
                            }
                        } else {
                            events = _Utils.listOf(new EventSegment[]{new EventSegment(), new EventSegment(), new EventSegment()});
                        }
                    } else {
                        events = _Utils.listOf(new EventSegment[]{new EventSegment(), new EventSegment(), new EventSegment()});
                    }
                    // The cursor advances only after the cell's fields are read, so index 0 is the
                    // aligned start itself.
                    cursor.add(5, 1);
                    cells.add(new MonthDayCell(cellDay, inMonth, isToday, events));
                }
                composerImpl.updateRememberedValue(remembered);
            }
            List monthCells = (List) remembered;
            FillModifier fillMaxSize = Sizes.FILL_MAX_SIZE;
            // The root column fills the screen on the card color, with 8 of padding at the top.
            Modifier rootModifier = Paddings.paddingDefaults(Backgrounds.background(fillMaxSize, Backgrounds.toColor(((ColorTones) colors.surface).card), RectangleShapes.RECTANGLE),
                    0.0F, 8.0F, 0.0F, 0.0F, 13);
            ColumnMeasurePolicy rootPolicy = Columns.columnMeasurePolicy(Arrangements.TOP, Alignments.START, composerImpl, 0);
            int keyHash = Long.hashCode(composerImpl.compositeKeyHash);
            CompositionLocalMap locals = composerImpl.getCurrentCompositionLocalMap();
            Modifier materializedRoot = ModifierMaterializer.materialize(composerImpl, rootModifier);
            composerImpl.startReusableNode();
            if (composerImpl.inserting) {
                composerImpl.createNode(NodeFactories.NODE_CONSTRUCTOR);
            } else {
                composerImpl.useNode();
            }
            Updater.set(composerImpl, NodeSetters.SET_MEASURE_POLICY, rootPolicy);
            Updater.set(composerImpl, NodeSetters.SET_LOCALS, locals);
            Integer boxedKeyHash = keyHash;
            Updater.set(composerImpl, NodeSetters.SET_KEY_HASH, boxedKeyHash);
            Updater.afterKeyHash(composerImpl);
            Updater.set(composerImpl, NodeSetters.SET_MODIFIER, materializedRoot);
            // dirty << 3 & 0x3f0 moves this function's firstDayOfWeek and calendar slots into the
            // header's second and third slots, leaving the theme slot for the header to check.
            // Example: an unchanged firstDayOfWeek (2) becomes 16 and a changed calendar (32)
            // becomes 256, so the header skips its own comparisons for both.
            drawWeekdayHeader(theme, firstDayOfWeek, calendar, composerImpl, dirty << 3 & 0x3f0);
            // The layout direction is read here and becomes one of the drawer's keys.
            LayoutDirection layoutDirection = (LayoutDirection) composerImpl.consume(CompositionLocals.LOCAL_LAYOUT_DIRECTION);
            // A new instance is created on each pass; it is also one of the drawer's keys,
            // compared with changed().
            EventPadding eventPadding = new EventPadding(2.0F, 2.0F, 2.0F, 4.0F);
            long blockColor = Backgrounds.toColor(((SkeletonTones) ((SkeletonColors) colors.skeleton).base).fill);
            // The three remembers below use no keys, so each is created once, and they must stay
            // in this order. Both holders start at 0 and are shared by the scroll handler and the
            // drawer, so a rebuilt drawer still sees the same values.
            Object rememberedOffset = composerImpl.rememberedValue();
            if (rememberedOffset == empty) {
                rememberedOffset = new FloatHolder(0.0F);
                composerImpl.updateRememberedValue(rememberedOffset);
            }
            FloatHolder scrollOffset = (FloatHolder) rememberedOffset;
            Object rememberedMax = composerImpl.rememberedValue();
            if (rememberedMax == empty) {
                rememberedMax = new FloatHolder(0.0F);
                composerImpl.updateRememberedValue(rememberedMax);
            }
            FloatHolder maxScroll = (FloatHolder) rememberedMax;
            Object rememberedHandler = composerImpl.rememberedValue();
            if (rememberedHandler == empty) {
                // Built over both holders; being remembered without keys, it keeps pointing at the
                // same two holders for the life of this composition.
                rememberedHandler = new ScrollDeltaHandler(maxScroll, scrollOffset, 1);
                composerImpl.updateRememberedValue(rememberedHandler);
            }
            ScrollableStateHolder scrollState = ScrollableStates.rememberScrollableState((DeltaFunction) rememberedHandler, composerImpl, 6);
            // The canvas fills the space, clips to its bounds and reacts to vertical scrolling;
            // the nested-scroll connection ties it to enclosing scrollable parents.
            Modifier gridModifier = NestedScrollModifiers.nestedScroll(ScrollableModifiers.scrollable(Clipping.clipToBounds(fillMaxSize), scrollState, Orientation.Vertical),
                    NestedScrollInterop.rememberConnection(composerImpl), null);
            // Any change in these six values builds a new drawer. shimmerAlpha differs on each
            // animation frame, so the drawer is rebuilt every frame while the holders carry the
            // scroll state across.
            boolean drawInvalid = composerImpl.changed(eventPadding) | composerImpl.changed(layoutDirection.ordinal()) | composerImpl.changedInstance(monthCells)
                    | composerImpl.changedInstance(theme) | composerImpl.changed(blockColor) | composerImpl.changed(shimmerAlpha);
            Object rememberedDrawer = composerImpl.rememberedValue();
            if (drawInvalid || rememberedDrawer == empty) {
                rememberedDrawer = new MonthGridDrawer(eventPadding, layoutDirection, monthCells, maxScroll, theme, blockColor, shimmerAlpha, scrollOffset);
                composerImpl.updateRememberedValue(rememberedDrawer);
            }
            Canvases.canvas(gridModifier, (DrawFunction) rememberedDrawer, composerImpl, 0, 0);
            // Closes the root column node after the header and the canvas.
            composerImpl.end(true);
        } else {
            composerImpl.skipToGroupEnd();
        }
        RecomposeScopeImpl scope = composerImpl.endRestartGroup();
        if (scope != null) {
            scope.updateBlock = new MonthSkeletonRestarter(firstDayOfWeek, calendar, changed);
        }
    }

    /**
     * Week placeholder: a header of seven cells, each with its weekday letter over its date, then
     * either a seven-column time grid (expanded) or drawWeekSkeleton's compact bars.
     */
    public static final void drawWeekViewSkeleton(int firstDayOfWeek, Calendar calendar, boolean expanded, Composer composer, int changed) {
        NodeSetter setModifier = NodeSetters.SET_MODIFIER;
        NodeSetter setKeyHash = NodeSetters.SET_KEY_HASH;
        NodeSetter setLocals = NodeSetters.SET_LOCALS;
        NodeSetter setMeasurePolicy = NodeSetters.SET_MEASURE_POLICY;
        HorizontalAlignment start = Alignments.START;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(597179808);
        int dirty = changed | (composerImpl.changed(firstDayOfWeek) ? 4 : 2) | (composerImpl.changedInstance(calendar) ? 32 : 16)
                | (composerImpl.changed(expanded) ? 256 : 128);
        // The slots and the skip test follow the same layout as in drawDayViewSkeleton.
        if (composerImpl.shouldExecute(dirty & 1, (dirty & 0x93) != 146)) {
            composerImpl.startDefaults();
            if ((changed & 1) != 0 && !composerImpl.getDefaultsInvalid()) {
                composerImpl.skipToGroupEnd();
            }
            composerImpl.endDefaults();
            ThemeHolder theme = ZCComposeTheme.getTheme(composerImpl);
            TextStyleGroup bodyStyles = (TextStyleGroup) theme.typography.body;
            ThemeColors colors = theme.colors;
            ColorTones textColors = (ColorTones) colors.text;
            ColorTones surfaceColors = (ColorTones) colors.surface;
            float shimmerAlpha = getShimmerAlpha(composerImpl);
            // Same keying as the day view: a new firstDayOfWeek or calendar time recomputes the
            // week.
            boolean invalid = (dirty & 0xe) == 4 | composerImpl.changed(calendar.getTimeInMillis());
            Object remembered = composerImpl.rememberedValue();
            if (invalid || remembered == ComposerCompanion.Empty) {
                remembered = weekDays(calendar, firstDayOfWeek);
                composerImpl.updateRememberedValue(remembered);
            }
            Iterable days = (List) remembered;
            long blockColor = Backgrounds.toColor(((SkeletonTones) ((SkeletonColors) colors.skeleton).base).fill);
            long dividerColor = Backgrounds.toColor(((ColorTones) colors.border).divider);
            Modifier rootModifier = Backgrounds.background(Sizes.FILL_MAX_SIZE, Backgrounds.toColor(surfaceColors.page), RectangleShapes.RECTANGLE);
            VerticalArrangement top = Arrangements.TOP;
            ColumnMeasurePolicy rootPolicy = Columns.columnMeasurePolicy(top, start, composerImpl, 0);
            int rootKeyHash = Long.hashCode(composerImpl.compositeKeyHash);
            CompositionLocalMap rootLocals = composerImpl.getCurrentCompositionLocalMap();
            Modifier materializedRoot = ModifierMaterializer.materialize(composerImpl, rootModifier);
            composerImpl.startReusableNode();
            boolean inserting = composerImpl.inserting;
            NodeFactory constructor = NodeFactories.NODE_CONSTRUCTOR;
            if (inserting) {
                composerImpl.createNode(constructor);
            } else {
                composerImpl.useNode();
            }
            Updater.set(composerImpl, setMeasurePolicy, rootPolicy);
            Updater.set(composerImpl, setLocals, rootLocals);
            NodeUpdates.setKeyHash(rootKeyHash, composerImpl, setKeyHash, composerImpl);
            Updater.set(composerImpl, setModifier, materializedRoot);
            EmptyModifier empty = EmptyModifier.INSTANCE;
            // The header row takes its minimum intrinsic height, which gives the fillMaxHeight
            // divider below a bounded height equal to the tallest cell.
            Modifier headerModifier = Backgrounds.background(IntrinsicModifiers.height(Sizes.fillMaxWidth(empty, 1.0F), IntrinsicSize.Min),
                    Backgrounds.toColor(surfaceColors.card), RoundedShapes.roundedDefaults(0.0F, 0.0F, 10.0F, 10.0F, 3));
            RowMeasurePolicy headerPolicy = Rows.rowMeasurePolicy(Arrangements.START, Alignments.TOP, composerImpl, 0);
            int headerKeyHash = Long.hashCode(composerImpl.compositeKeyHash);
            CompositionLocalMap headerLocals = composerImpl.getCurrentCompositionLocalMap();
            Modifier materializedHeader = ModifierMaterializer.materialize(composerImpl, headerModifier);
            composerImpl.startReusableNode();
            if (composerImpl.inserting) {
                composerImpl.createNode(constructor);
            } else {
                composerImpl.useNode();
            }
            Updater.set(composerImpl, setMeasurePolicy, headerPolicy);
            Updater.set(composerImpl, setLocals, headerLocals);
            NodeUpdates.setKeyHash(headerKeyHash, composerImpl, setKeyHash, composerImpl);
            Updater.set(composerImpl, setModifier, materializedHeader);
            // Expanded only: a blank of WEEK_TIME_COLUMN_WIDTH and a 1-wide divider come before
            // the day cells.
            if (expanded) {
                composerImpl.startReplaceGroup(1514903044);
                Spacers.spacer(composerImpl, Sizes.width(empty, CalendarComponents.WEEK_TIME_COLUMN_WIDTH));
                Dividers.verticalDivider(1.0F, 54, 0, dividerColor, composerImpl, Sizes.fillMaxHeight(empty, 1.0F));
                composerImpl.end(false);
            } else {
                // The empty replace group still has its own key, so toggling expanded swaps one
                // group for the other.
                composerImpl.startReplaceGroup(1515091400);
                composerImpl.end(false);
            }
            composerImpl.startReplaceGroup(2127085736);
            for (Calendar day : (Iterable<Calendar>) days) {
                // Equal-width padded cells; unlike the day view, no date is highlighted here.
                Modifier cellModifier = Paddings.padding(new WeightModifier(1.0F, true), 4.0F, 7.0F, 4.0F, 8.0F);
                ColumnMeasurePolicy cellPolicy = Columns.columnMeasurePolicy(top, Alignments.CENTER_HORIZONTALLY, composerImpl, 48);
                int cellKeyHash = Long.hashCode(composerImpl.compositeKeyHash);
                CompositionLocalMap cellLocals = composerImpl.getCurrentCompositionLocalMap();
                Modifier materializedCell = ModifierMaterializer.materialize(composerImpl, cellModifier);
                composerImpl.startReusableNode();
                if (composerImpl.inserting) {
                    composerImpl.createNode(constructor);
                } else {
                    composerImpl.useNode();
                }
                Updater.set(composerImpl, setMeasurePolicy, cellPolicy);
                Updater.set(composerImpl, setLocals, cellLocals);
                NodeUpdates.setKeyHash(cellKeyHash, composerImpl, setKeyHash, composerImpl);
                Updater.set(composerImpl, setModifier, materializedCell);
                // The narrow weekday letter is shown in the secondary color, then the day number
                // in primary after a spacer 6 high.
                String weekdayLabel = DateFormat.format("EEEEE", day.getTime()).toString();
                TextStyle weekdayStyle = ComposeExtensionsM3Kt.toTextStyle(bodyStyles.regular(), composerImpl);
                Texts.text(weekdayLabel, null, Backgrounds.toColor(textColors.secondary), 0L, null, null, 0L, null, null, 0L, 0, false, 1, 0, null, weekdayStyle, composerImpl, 0, 24576,
                        114682);
                Spacers.spacer(composerImpl, Sizes.height(empty, 6.0F));
                String dayText = String.valueOf(day.get(5));
                TextStyle dayStyle = ComposeExtensionsM3Kt.toTextStyle(bodyStyles.medium(), composerImpl);
                Texts.text(dayText, null, Backgrounds.toColor(textColors.primary), 0L, null, null, 0L, null, null, 0L, 0, false, 1, 0, null, dayStyle, composerImpl, 0, 24576,
                        114682);
                composerImpl.end(true);
            }
            composerImpl.end(false);
            composerImpl.end(true);
            Spacers.spacer(composerImpl, Sizes.height(empty, 8.0F));
            if (expanded) {
                composerImpl.startReplaceGroup(453190326);
                Modifier gridModifier = Clipping.clip(Backgrounds.background(ScrollModifiers.verticalScroll(Sizes.FILL_MAX_SIZE, ScrollModifiers.rememberScrollState(composerImpl), true),
                        Backgrounds.toColor(surfaceColors.card), RoundedShapes.roundedDefaults(10.0F, 10.0F, 0.0F, 0.0F, 12)),
                        RoundedShapes.roundedDefaults(10.0F, 10.0F, 0.0F, 0.0F, 12));
                ColumnMeasurePolicy gridPolicy = Columns.columnMeasurePolicy(top, start, composerImpl, 0);
                int gridKeyHash = Long.hashCode(composerImpl.compositeKeyHash);
                CompositionLocalMap gridLocals = composerImpl.getCurrentCompositionLocalMap();
                Modifier materializedGrid = ModifierMaterializer.materialize(composerImpl, gridModifier);
                composerImpl.startReusableNode();
                if (composerImpl.inserting) {
                    composerImpl.createNode(constructor);
                } else {
                    composerImpl.useNode();
                }
                Updater.set(composerImpl, setMeasurePolicy, gridPolicy);
                Updater.set(composerImpl, setLocals, gridLocals);
                NodeUpdates.setKeyHash(gridKeyHash, composerImpl, setKeyHash, composerImpl);
                Updater.set(composerImpl, setModifier, materializedGrid);
                // Seven-column week grid. defaults 7680 sets all four default bits, so the null,
                // 0, 0 and false passed here are replaced inside drawDayCellContainer.
                drawDayCellContainer(7, CalendarComponents.WEEK_BLOCKS, shimmerAlpha, blockColor, dividerColor, theme, CalendarComponents.WEEK_TIME_COLUMN_WIDTH,
                        CalendarComponents.WEEK_HOUR_HEIGHT, CalendarComponents.WEEK_TOP_INSET, null, 0.0F, 0.0F, false, composerImpl, 114819078, 0, 7680);
                composerImpl.end(true);
                composerImpl.end(false);
            } else {
                composerImpl.startReplaceGroup(454190975);
                // Collapsed body: counts is null, but changed 48 leaves bit 0 clear, so
                // drawWeekSkeleton draws DEFAULT_DAY_COUNTS.
                drawWeekSkeleton(Paddings.paddingSymmetric(Clipping.clip(Backgrounds.background(Paddings.paddingDefaults(Sizes.FILL_MAX_SIZE, 0.0F, 0.0F, 0.0F, 8.0F, 7),
                        Backgrounds.toColor(surfaceColors.card), RoundedShapes.rounded(10.0F)), RoundedShapes.rounded(10.0F)),
                        0.0F, 4.0F, 1), blockColor, shimmerAlpha, null, composerImpl, 48);
                composerImpl.end(false);
            }
            composerImpl.end(true);
        } else {
            composerImpl.skipToGroupEnd();
        }
        RecomposeScopeImpl scope = composerImpl.endRestartGroup();
        if (scope != null) {
            // Same restarter type as the day view, told apart only by the trailing 1.
            scope.updateBlock = new HeaderSkeletonRestarter(firstDayOfWeek, calendar, expanded, changed, 1);
        }
    }

    /**
     * Draws one event segment as a full-width bar, SKELETON_LINE_HEIGHT tall with 1 of vertical
     * padding and faded by alpha; its corner shape depends on the segment type.
     */
    public static final void drawEventBar(EventSegment segment, long color, float alpha, Composer composer, int changed) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(1083876497);
        int dirty = (composerImpl.changed(segment) ? 4 : 2) | changed | (composerImpl.changed(color) ? 32 : 16)
                | (composerImpl.changed(alpha) ? 256 : 128);
        if (composerImpl.shouldExecute(dirty & 1, (dirty & 0x93) != 146)) {
            // The shape is chosen by enum ordinal: 0 rounds all corners, 2 rounds none, and 1 and
            // 3 round opposite pairs of corners, mirroring each other.
            SegmentType type = segment.type;
            int ordinal = type.ordinal();
            // Segments of a multi-day event only round their outer ends
            CornerShape shape;
            switch (ordinal) {
                case 2:
                    shape = RoundedShapes.rounded(0.0F);
                    break;
                default:
                    {
                        float radius = CalendarComponents.SKELETON_CORNER_RADIUS;
                        switch (ordinal) {
                            case 3:
                                shape = RoundedShapes.corners(0.0F, radius, radius, 0.0F);
                                break;
                            case 1:
                                shape = RoundedShapes.corners(radius, 0.0F, 0.0F, radius);
                                break;
                            case 0:
                                shape = RoundedShapes.rounded(radius);
                                break;
                            default:
                                WhenErrors.noBranchMatched();
                                return;
                        }
                        break;
                    }
            }
            Boxes.box(Backgrounds.background(AlphaModifiers.alpha(Paddings.paddingSymmetric(Sizes.height(Sizes.fillMaxWidth(EmptyModifier.INSTANCE, 1.0F), SKELETON_LINE_HEIGHT), 0.0F, 1.0F, 1), alpha),
                    color, shape), composerImpl, 0);
        } else {
            composerImpl.skipToGroupEnd();
        }
        RecomposeScopeImpl scope = composerImpl.endRestartGroup();
        if (scope != null) {
            scope.updateBlock = new EventBarRestarter(segment, color, alpha, changed);
        }
    }

    /**
     * Day number for a month cell: the text sits in a 28 by 28 box, on a circle of the main accent
     * background when selected.
     */
    public static final void drawDayNumber(int dayNumber, boolean isCurrentMonth, boolean isSelected, ThemeHolder themeHolder, Composer composer, int changed) {
        AccentColors accentColors = themeHolder.accentColors;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(-1207648822);
        int dirty = changed | (composerImpl.changed(dayNumber) ? 4 : 2) | (composerImpl.changed(isCurrentMonth) ? 32 : 16)
                | (composerImpl.changed(isSelected) ? 256 : 128) | (composerImpl.changedInstance(themeHolder) ? 2048 : 1024);
        if (composerImpl.shouldExecute(dirty & 1, (dirty & 0x493) != 1170)) {
            long textColor;
            // Color priority: a selected day uses the strong accent content color; otherwise days
            // outside the current month are muted and the rest primary.
            if (isSelected) {
                textColor = Backgrounds.toColor(((ColorShades) accentColors.content).strong);
            } else {
                ThemeColors colors = themeHolder.colors;
                textColor = !isCurrentMonth ? Backgrounds.toColor(((ColorTones) colors.text).muted) : Backgrounds.toColor(((ColorTones) colors.text).primary);
            }
            Modifier empty = EmptyModifier.INSTANCE;
            // The background comes first in the chain, so the circle covers the whole 28 by 28 box
            // and the padding only insets the text.
            Modifier modifier = Paddings.padding(Sizes.size(isSelected ? Backgrounds.background(empty, Backgrounds.toColor(((ColorShades) accentColors.background).main), RoundedShapes.CIRCLE) : empty, 28.0F, 28.0F), 2.0F, 4.0F, 4.0F,
                    2.0F);
            String text = String.valueOf(dayNumber);
            TextStyle style = ComposeExtensionsM3Kt.toTextStyle(((TextStyleGroup) themeHolder.typography.body).regular(), composerImpl);
            Texts.text(text, modifier, textColor, 0L, null, null, 0L, null, new TextAlign(3), 0L, 0, false, 0, 0, null, style, composerImpl, 0, 0, 130040);
        } else {
            composerImpl.skipToGroupEnd();
        }
        RecomposeScopeImpl scope = composerImpl.endRestartGroup();
        if (scope != null) {
            scope.updateBlock = new DayNumberRestarter(dayNumber, isCurrentMonth, isSelected, themeHolder, changed);
        }
    }

    /**
     * Row of seven weekday names starting at firstDayOfWeek, with today's column accented when the
     * calendar shows today's month.
     */
    public static final void drawWeekdayHeader(ThemeHolder theme, int firstDayOfWeek, Calendar calendar, Composer composer, int changed) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(1907488936);
        int dirty;
        // Each argument is compared only when the caller left its slot empty; a caller that passes
        // its own bits, as the month view does for firstDayOfWeek and calendar, saves those
        // checks.
        if ((changed & 6) == 0) {
            dirty = (composerImpl.changedInstance(theme) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composerImpl.changed(firstDayOfWeek) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composerImpl.changedInstance(calendar) ? 256 : 128;
        }
        if (composerImpl.shouldExecute(dirty & 1, (dirty & 0x93) != 146)) {
            String[] dayNames = WeekdayNames.shortNames(composerImpl);
            Calendar today = Calendar.getInstance();
            // Column of today's weekday, or -1 when another month is shown
            int todayColumn;
            // Calendar field 2 is MONTH and 1 is YEAR. Any other month or year leaves todayColumn
            // at −1, which matches no column.
            if (calendar.get(2) == today.get(2) && calendar.get(1) == today.get(1)) {
                // Example: with firstDayOfWeek 1 and today a Sunday (DAY_OF_WEEK 1), this gives 1
                // − 2 = −1, which is corrected to 6, the last column.
                todayColumn = today.get(7) - (firstDayOfWeek + 1);
                if (todayColumn < 0) {
                    todayColumn += 7;
                }
            } else {
                todayColumn = -1;
            }
            Modifier rowModifier = Paddings.padding(EmptyModifier.INSTANCE, 3.0F, 8.0F, 2.0F, 20.0F);
            RowMeasurePolicy rowPolicy = Rows.rowMeasurePolicy(Arrangements.START, Alignments.TOP, composerImpl, 0);
            int keyHash = Long.hashCode(composerImpl.compositeKeyHash);
            CompositionLocalMap locals = composerImpl.getCurrentCompositionLocalMap();
            Modifier materializedRow = ModifierMaterializer.materialize(composerImpl, rowModifier);
            composerImpl.startReusableNode();
            if (composerImpl.inserting) {
                composerImpl.createNode(NodeFactories.NODE_CONSTRUCTOR);
            } else {
                composerImpl.useNode();
            }
            Updater.set(composerImpl, NodeSetters.SET_MEASURE_POLICY, rowPolicy);
            Updater.set(composerImpl, NodeSetters.SET_LOCALS, locals);
            Integer boxedKeyHash = keyHash;
            Updater.set(composerImpl, NodeSetters.SET_KEY_HASH, boxedKeyHash);
            Updater.afterKeyHash(composerImpl);
            Updater.set(composerImpl, NodeSetters.SET_MODIFIER, materializedRow);
            composerImpl.startReplaceGroup(-2128571584);
            for (int column = 0; column < 7; column++) {
                long color = column == todayColumn ? Backgrounds.toColor(((ColorShades) theme.accentColors.content).strong) : Backgrounds.toColor(((ColorTones) theme.colors.text).tertiary);
                WeightModifier weight = new WeightModifier(1.0F, true);
                // The name index wraps at seven: with firstDayOfWeek 1, columns 0 to 5 read
                // entries 1 to 6 and column 6 reads entry 0.
                String name = dayNames[(column + firstDayOfWeek) % 7];
                TextStyle style = ComposeExtensionsM3Kt.toTextStyle(((TextStyleGroup) theme.typography.body).regular(), composerImpl);
                Texts.text(name, weight, color, 0L, null, null, 0L, null, new TextAlign(3), 0L, 0, false, 0, 0, null, style, composerImpl, 0, 0, 130040);
            }
            composerImpl.end(false);
            composerImpl.end(true);
        } else {
            composerImpl.skipToGroupEnd();
        }
        RecomposeScopeImpl scope = composerImpl.endRestartGroup();
        if (scope != null) {
            scope.updateBlock = new WeekdayHeaderRestarter(theme, firstDayOfWeek, calendar, changed, 0);
        }
    }

    /**
     * Builds a TimeGridDrawer from the grid's sizes, colors, blocks and column count, remembers
     * it, and paints it on a full-width canvas. defaults carries one bit per optional trailing
     * argument: 0x200 for the label style, 0x400 the horizontal gap, 0x800 the vertical gap and
     * 0x1000 the grid lines.
     */
    public static final void drawDayCellContainer(int columnCount, List blocks, float alpha, long blockColor, long lineColor, ThemeHolder theme,
            float timeColumnWidth, float hourHeight, float topInset, TextStyle hourLabelStyle, float horizontalGap, float verticalGap,
            boolean showGridLines, Composer composer, int changed, int changed1, int defaults) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(-1251579806);
        // columnCount gets no comparison of its own; its slot comes only from changed.
        int dirty = changed | (composerImpl.changed(blocks) ? 32 : 16) | (composerImpl.changed(alpha) ? 256 : 128) | (composerImpl.changed(blockColor) ? 2048 : 1024)
                | (composerImpl.changed(lineColor) ? 16384 : 8192) | (composerImpl.changedInstance(theme) ? 131072 : 65536);
        // A set default bit marks the slot as static and skips the comparison, because the real
        // value is filled in inside the body.
        int styleDefault = defaults & 0x200;
        int dirtyWithStyle;
        TextStyle labelStyle;
        if (styleDefault != 0) {
            dirtyWithStyle = dirty | 0x30000000;
            labelStyle = hourLabelStyle;
        } else {
            labelStyle = hourLabelStyle;
            dirtyWithStyle = dirty | (composerImpl.changed(hourLabelStyle) ? 536870912 : 268435456);
        }
        int horizontalGapDefault = defaults & 0x400;
        int dirty1;
        if (horizontalGapDefault != 0) {
            dirty1 = changed1 | 6;
        } else if ((changed1 & 6) == 0) {
            dirty1 = changed1 | (composerImpl.changed(horizontalGap) ? 4 : 2);
        } else {
            dirty1 = changed1;
        }
        int verticalGapDefault = defaults & 0x800;
        if (verticalGapDefault != 0) {
            dirty1 |= 0x30;
        } else if ((changed1 & 0x30) == 0) {
            dirty1 |= composerImpl.changed(verticalGap) ? 32 : 16;
        }
        int gridLinesDefault = defaults & 0x1000;
        if (gridLinesDefault != 0) {
            dirty1 |= 0x180;
        } else if ((changed1 & 0x180) == 0) {
            dirty1 |= composerImpl.changed(showGridLines) ? 256 : 128;
        }
        boolean instanceChanged = true;
        // The body runs when any slot of either mask differs from its unchanged pattern, or on a
        // forced pass.
        if (composerImpl.shouldExecute(dirtyWithStyle & 1, (dirtyWithStyle & 0x12492493) != 306783378 || (dirty1 & 0x93) != 146)) {
            // Defaults are applied only when the body runs: label style null, both gaps 4, grid
            // lines on. Example: the week view passes null, 0, 0 and false with defaults 7680, so
            // the drawer gets null, 4, 4 and true.
            if (styleDefault != 0) {
                labelStyle = null;
            }
            if (horizontalGapDefault != 0) {
                horizontalGap = 4.0F;
            }
            if (verticalGapDefault != 0) {
                verticalGap = 4.0F;
            }
            if (gridLinesDefault != 0) {
                showGridLines = true;
            }
            // Density comes from the composition and is one of the drawer's keys.
            Density density = (Density) composerImpl.consume(CompositionLocals.LOCAL_DENSITY);
            Modifier modifier = Sizes.fillMaxWidth(EmptyModifier.INSTANCE, 1.0F);
            // The drawer is rebuilt when a gap, the grid-line flag, the theme, the label style,
            // the line or block color, the density, the blocks or the alpha change. columnCount,
            // timeColumnWidth, hourHeight and topInset are not keys. Both callers pass changed
            // 114819078, which marks exactly those four slots static (value 3).
            boolean invalid = (dirty1 & 0xe) == 4 | (dirty1 & 0x70) == 32 | composerImpl.changedInstance(theme) | (0x70000000 & dirtyWithStyle) == 536870912
                    | (0xe000 & dirtyWithStyle) == 16384 | composerImpl.changed(density) | (dirty1 & 0x380) == 256 | (dirtyWithStyle & 0x70) == 32 | (dirtyWithStyle & 0x380) == 256
                    | ((dirtyWithStyle & 0x1c00) != 2048 ? false : instanceChanged);
            Object remembered = composerImpl.rememberedValue();
            if (invalid || remembered == ComposerCompanion.Empty) {
                TimeGridDrawer drawer = new TimeGridDrawer(timeColumnWidth, density, hourHeight, topInset, showGridLines, horizontalGap, verticalGap, theme, labelStyle, lineColor, columnCount, blocks, alpha, blockColor);
                composerImpl.updateRememberedValue(drawer);
                remembered = drawer;
            }
            Canvases.canvas(modifier, (DrawFunction) remembered, composerImpl, 6, 0);
        } else {
            composerImpl.skipToGroupEnd();
        }
        RecomposeScopeImpl scope = composerImpl.endRestartGroup();
        if (scope != null) {
            // The restarter captures the label style and gaps after defaulting, together with the
            // defaults mask, so a re-run applies the same defaults again.
            scope.updateBlock = new TimeGridRestarter(columnCount, blocks, alpha, blockColor, lineColor, theme, timeColumnWidth, hourHeight, topInset, labelStyle, horizontalGap, verticalGap, showGridLines, changed, changed1, defaults);
        }
    }

    /**
     * Returns the days of the week containing the calendar's date, starting at firstDayOfWeek
     * counted from 0 for Sunday. Each entry is its own Calendar, so changing one affects neither
     * the others nor the input.
     */
    public static final ArrayList weekDays(Calendar calendar, int firstDayOfWeek) {
        Object copy = calendar.clone();
        Calendar weekStart = (Calendar) copy;
        // Move back to the configured first day of the week
        int offset = firstDayOfWeek + 1 - weekStart.get(7);
        // A positive offset would land after the date, so 7 is subtracted. Example: firstDayOfWeek
        // 1 with a Sunday (1) gives 2 − 1 = 1, turned into −6, the Monday before; a Wednesday (4)
        // gives −2, two days back.
        weekStart.add(5, offset > 0 ? offset - 7 : offset);
        // Indices 0 through 6 each add one clone, moved forward by that many days.
        IntRangeBase range = new SteppedIntRange(0, 6, 1);
        ArrayList days = new ArrayList<>(CollectionSizes.sizeOrDefault(range, 10));
        Iterator iterator = range.iterator();
        while (((RangeIterator) iterator).hasMore) {
            int index = ((IntValueIterator) iterator).nextInt();
            // Cloning for each index keeps weekStart fixed, so every add counts from the week's
            // first day.
            Object dayCopy = weekStart.clone();
            Calendar day = (Calendar) dayCopy;
            day.add(5, index);
            days.add(day);
        }
        return days;
    }

    /**
     * Pulses alpha between 0.3 and 1.0: each 900 ms tween runs forward and then in reverse, so one
     * full cycle takes 1.8 s. Every call site gets its own remembered transition, and reading the
     * value here makes the caller recompose on each frame.
     */
    public static final float getShimmerAlpha(Composer composer) {
        return ((Number) InfiniteTransitions.animateFloat(InfiniteTransitions.rememberInfiniteTransition("skeleton_shimmer", composer, 0), 0.3F, 1.0F,
                AnimationSpecs.infiniteRepeatable(AnimationSpecs.tween(900, 2, Easings.DEFAULT), RepeatMode.Reverse, 4), "skeleton_alpha", composer, 29112, 0).state.getValue())
                .floatValue();
    }
}
