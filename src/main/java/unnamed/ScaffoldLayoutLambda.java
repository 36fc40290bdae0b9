/*
 * A two-argument function whose behaviour depends on kind, with all of its state set once in a
 * constructor. Kinds 0, 1 and 2 cast the stored objects and hand them to a render call, using obj1
 * as the Composer. Any other kind measures a scaffold with obj1 as the Measurer and obj2 as the
 * constraints. It subcomposes the top bar, snackbar, floating button and bottom bar slots in that
 * order and keeps the largest child sizes. From those it works out the button position and bottom
 * offsets, then stores padding values in the state holder. Only after that is the main content
 * subcomposed and measured, and placement is left to ScaffoldLayoutResult.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

// Shared two-argument lambda: kind 3 measures the scaffold layout, the other kinds render composables.
public final class ScaffoldLayoutLambda implements TwoArgFunction{
    /**
     * Values 0, 1 and 2 select a render call, and every other value, not only 3, runs the scaffold
     * measurement.
     */
    public final int kind;
    /**
     * Each kind reads this field, and the other Object fields, as a different type; in the
     * scaffold branch it supplies the left, right and bottom insets.
     */
    public final Object measurePolicy;
    public final Object snackbarSlot;
    public final Object fabSlot;
    public final Object bottomBarSlot;
    public final Object stateHolder;
    public final Object contentSlot;
    public final Object topBarSlot;
    /**
     * In the scaffold branch, 0 puts the button at the start, 2 and 3 at the end, and any other
     * value centres it. Value 3 also stops the button from stacking above the bottom bar. In kinds
     * 0 to 2 it is sent on as changed flags.
     */
    public final int position;

    /**
     * Always builds kind 3, so the casts in the scaffold branch of invoke match these parameter
     * types.
     */
    public ScaffoldLayoutLambda(uch measurePolicy, TwoArgFunction topBarSlot,
                                TwoArgFunction snackbarSlot, TwoArgFunction fabSlot,
                                int position, TwoArgFunction bottomBarSlot,
                                ObservablePaddingValues stateHolder,
                                ComposableLambda3 contentSlot) {
        this.kind=3;
        this.measurePolicy = measurePolicy;
        this.topBarSlot = topBarSlot;
        this.snackbarSlot = snackbarSlot;
        this.fabSlot = fabSlot;
        this.position = position;
        this.bottomBarSlot = bottomBarSlot;
        this.stateHolder = stateHolder;
        this.contentSlot = contentSlot;
    }

    @Override
    public final Object invoke(Object obj1, Object obj2) {
        switch (this.kind){
            // Each render branch sends position with its lowest bit set, through
            // updateChangedFlags, and ignores obj2.
            case 0:{
                ((AppCreationLayout) this.measurePolicy).render(
                        ((MeasureProvider)this.snackbarSlot),
                        ((AiAppCreationViewModel)this.fabSlot),
                        ((ClickHandler)this.bottomBarSlot),
                        ((HostState)this.stateHolder),
                        ((DdgProvider)this.contentSlot),
                        ((TwoArgFunction)this.topBarSlot),
                        (Composer)obj1, ComposeUtils.updateChangedFlags(this.position | 1));
                return UnitValue.INSTANCE;
            }
            case 1:{
                ((RecordSummaryRenderer) this.measurePolicy).render(
                        ((RecordScreenController)this.snackbarSlot),
                        ((FieldFormatter)this.fabSlot),
                        ((FieldInfo)this.bottomBarSlot),
                        ((XmlElementInfo)this.stateHolder),
                        ((FieldCallback)this.contentSlot),
                        ((Modifier2)this.topBarSlot),
                        (Composer)obj1, ComposeUtils.updateChangedFlags(this.position | 1));

                return UnitValue.INSTANCE;
            }
            case 2:{
                ((FilterComposables) this.measurePolicy).render(
                        ((FieldFormatter)this.snackbarSlot),
                        ((ActionInfo)this.fabSlot),
                        ((CalendarDataGuard)this.bottomBarSlot),
                        ((ThemeWrapper)this.stateHolder),
                        ((Modifier2)this.contentSlot),
                        ((QuickFilterStyle) this.topBarSlot),
                        (Composer)obj1, ComposeUtils.updateChangedFlags(this.position | 1));
                return UnitValue.INSTANCE;
            }
            default:
                break;
        }

        {
            // The scaffold measurement, reached for every kind that no case above handles.
            uch measurePolicy = (uch) this.measurePolicy;
            final TwoArgFunction topBarSlot = (TwoArgFunction) this.topBarSlot;
            final TwoArgFunction snackbarSlot = (TwoArgFunction) this.snackbarSlot;
            final TwoArgFunction fabSlot = (TwoArgFunction) this.fabSlot;
            final TwoArgFunction bottomBarSlot = (TwoArgFunction) this.bottomBarSlot;
            final ObservablePaddingValues stateHolder = (ObservablePaddingValues) this.stateHolder;
            ComposableLambda3 content = (ComposableLambda3) this.contentSlot;
            Measurer receiver = (Measurer) obj1;
            Constraints2 constraints = (Constraints2) obj2;
            int maxWidth = Constraints2.maxWidth(constraints.value);
            int maxHeight = Constraints2.maxHeight(constraints.value);
            // The top bar, bottom bar and main content are measured with this constraint as is,
            // while the snackbar and the button get it offset by the insets.
            long looseConstraints = Constraints2.copy(constraints.value, 0, 0, 0, 0, 10);
            Object tallestTopBar;
            Object tallestSnackbar;
            // width and width2 are the left and right insets, and height is the bottom inset, read
            // once for this pass.
            int width = measurePolicy.leftInset(receiver, receiver.getLayoutDirection());
            int width2 = measurePolicy.rightInset(receiver, receiver.getLayoutDirection());
            int height = measurePolicy.bottomInset(receiver);
            // A slot may emit several children; all of them are measured, but only the tallest
            // sets the bar height.
            List topBarMeasurables = receiver.subcompose(topBarSlot, ScaffoldSlot.TopBar);
            ArrayList topBarPlaceables = new ArrayList(topBarMeasurables.size());
            int topBarCount = topBarMeasurables.size();
            for (int index = 0; index < topBarCount; index++) {
                topBarPlaceables.add(((Measurable) topBarMeasurables.get(index)).measure(looseConstraints));
            }
            // A strict less-than comparison means the first of several equally tall children is
            // kept; for example, heights 56, 64, 64 pick the second, so the height is 64.
            if (topBarPlaceables.isEmpty()) {
                tallestTopBar = null;
            } else {
                tallestTopBar = topBarPlaceables.get(0);
                int tallest = ((Dimensions2) tallestTopBar).height;
                int lastIndex = topBarPlaceables.size() - 1;
                if (1 <= lastIndex) {
                    int index = 1;
                    while (true) {
                        Object candidate = topBarPlaceables.get(index);
                        int candidateHeight = ((Dimensions2) candidate).height;
                        if (tallest < candidateHeight) {
                            tallestTopBar = candidate;
                            tallest = candidateHeight;
                        }
                        if (index == lastIndex) {
                            break;
                        }
                        index++;
                    }
                }
            }
            Dimensions2 topBarPlaceable = (Dimensions2) tallestTopBar;
            // With no top bar children the height is 0.
            int topBarHeight = topBarPlaceable != null ? topBarPlaceable.height : 0;
            List snackbarMeasurables = receiver.subcompose(snackbarSlot, ScaffoldSlot.Snackbar);
            ArrayList snackbarPlaceables = new ArrayList(snackbarMeasurables.size());
            int snackbarCount = snackbarMeasurables.size();
            for (int index = 0; index < snackbarCount; index++) {
                // Each snackbar child is measured against the constraints offset by the negated
                // sum of the side insets and the negated bottom inset.
                snackbarPlaceables.add(((Measurable) snackbarMeasurables.get(index)).measure(SizeHelper.offset(-width - width2, -height, looseConstraints)));
            }
            if (snackbarPlaceables.isEmpty()) {
                tallestSnackbar = null;
            } else {
                tallestSnackbar = snackbarPlaceables.get(0);
                int tallest = ((Dimensions2) tallestSnackbar).height;
                int lastIndex = snackbarPlaceables.size() - 1;
                if (1 <= lastIndex) {
                    int index = 1;
                    while (true) {
                        Object candidate = snackbarPlaceables.get(index);
                        int candidateHeight = ((Dimensions2) candidate).height;
                        if (tallest < candidateHeight) {
                            tallestSnackbar = candidate;
                            tallest = candidateHeight;
                        }
                        if (index == lastIndex) {
                            break;
                        }
                        index++;
                    }
                }
            }
            Dimensions2 tallestSnackbarPlaceable = (Dimensions2) tallestSnackbar;
            int snackbarHeight = tallestSnackbarPlaceable != null ? tallestSnackbarPlaceable.height : 0;
            Object tallestBottomBar;
            Object widestSnackbar;
            // The widest snackbar child is found apart from the tallest, so the width and height
            // used later can come from different children.
            if (snackbarPlaceables.isEmpty()) {
                widestSnackbar = null;
            } else {
                widestSnackbar = snackbarPlaceables.get(0);
                int widest = ((Dimensions2) widestSnackbar).width;
                int lastIndex = snackbarPlaceables.size() - 1;
                if (1 <= lastIndex) {
                    int index = 1;
                    while (true) {
                        Object candidate = snackbarPlaceables.get(index);
                        int candidateWidth = ((Dimensions2) candidate).width;
                        if (widest < candidateWidth) {
                            widestSnackbar = candidate;
                            widest = candidateWidth;
                        }
                        if (index == lastIndex) {
                            break;
                        }
                        index = index + 1;
                    }
                }
            }
            Dimensions2 widestSnackbarPlaceable = (Dimensions2) widestSnackbar;
            int snackbarWidth = widestSnackbarPlaceable != null ? widestSnackbarPlaceable.width : 0;
            List fabMeasurables = receiver.subcompose(fabSlot, ScaffoldSlot.Fab);
            ArrayList fabPlaceables = new ArrayList(fabMeasurables.size());
            int fabCount = fabMeasurables.size();
            for (int index = 0; index < fabCount; index++) {
                Dimensions2 fabPlaceable = ((Measurable) fabMeasurables.get(index)).measure(SizeHelper.offset(-width - width2, -height, looseConstraints));
                // A button child with zero width or zero height is dropped, so a slot that emits
                // nothing visible behaves as if it had no button.
                if (fabPlaceable.height == 0 || fabPlaceable.width == 0) {
                    fabPlaceable = null;
                }
                if (fabPlaceable != null) {
                    fabPlaceables.add(fabPlaceable);
                }
            }
            final ChangeInfo changeInfo;
            // changeInfo stays null when no button child of nonzero size remains, and every later
            // button offset is null too.
            if (fabPlaceables.isEmpty()) {
                changeInfo = null;
            } else {
                Object widestFab;
                if (fabPlaceables.isEmpty()) {
                    widestFab = null;
                } else {
                    widestFab = fabPlaceables.get(0);
                    int widest = ((Dimensions2) widestFab).width;
                    int lastIndex = fabPlaceables.size() - 1;
                    if (1 <= lastIndex) {
                        int index = 1;
                        while (true) {
                            Object candidate = fabPlaceables.get(index);
                            int candidateWidth = ((Dimensions2) candidate).width;
                            if (widest < candidateWidth) {
                                widestFab = candidate;
                                widest = candidateWidth;
                            }
                            if (index == lastIndex) {
                                break;
                            }
                            index = index + 1;
                        }
                    }
                }
                Objects.requireNonNull(widestFab);
                int fabWidth = ((Dimensions2) widestFab).width;
                Object tallestFab = fabPlaceables.isEmpty() ? null : fabPlaceables.get(0);
                int tallest = ((Dimensions2) tallestFab).height;
                int lastIndex = fabPlaceables.size() - 1;
                if (1 <= lastIndex) {
                    int index = 1;
                    while (true) {
                        Object candidate = fabPlaceables.get(index);
                        int candidateHeight = ((Dimensions2) candidate).height;
                        if (tallest < candidateHeight) {
                            tallestFab = candidate;
                            tallest = candidateHeight;
                        }
                        if (index == lastIndex) {
                            break;
                        }
                        index++;
                    }
                }
                Objects.requireNonNull(tallestFab);
                int fabHeight = ((Dimensions2) tallestFab).height;
                // Position 0 places the button at the start, 2 and 3 at the end, any other value centres it.
                int fabLeft = this.position == 0
                        ? (receiver.getLayoutDirection() != c49.Ltr ? maxWidth - receiver.roundToPx(16.0f) - fabWidth - width2 : receiver.roundToPx(16.0f) + width)
                        : (this.position != 2 && this.position != 3)
                        ? (maxWidth - fabWidth + width - width2) / 2
                        : (receiver.getLayoutDirection() == c49.Ltr ? maxWidth - receiver.roundToPx(16.0f) - fabWidth - width2 : receiver.roundToPx(16.0f) + width);
                // Holds the button's left edge and its tallest height, which feed the bottom
                // offset computed below.
                changeInfo = new ChangeInfo(fabLeft, fabHeight, 1);
            }
            List bottomBarMeasurables = receiver.subcompose(bottomBarSlot, ScaffoldSlot.BottomBar);
            ArrayList bottomBarPlaceables = new ArrayList(bottomBarMeasurables.size());
            int bottomBarCount = bottomBarMeasurables.size();
            for (int index = 0; index < bottomBarCount; index++) {
                bottomBarPlaceables.add(((Measurable) bottomBarMeasurables.get(index)).measure(looseConstraints));
            }
            if (bottomBarPlaceables.isEmpty()) {
                tallestBottomBar = null;
            } else {
                tallestBottomBar = bottomBarPlaceables.get(0);
                int tallest = ((Dimensions2) tallestBottomBar).height;
                int lastIndex = bottomBarPlaceables.size() - 1;
                if (1 <= lastIndex) {
                    int index = 1;
                    while (true) {
                        Object candidate = bottomBarPlaceables.get(index);
                        int candidateHeight = ((Dimensions2) candidate).height;
                        if (tallest < candidateHeight) {
                            tallestBottomBar = candidate;
                            tallest = candidateHeight;
                        }
                        if (index == lastIndex) {
                            break;
                        }
                        index++;
                    }
                }
            }
            Dimensions2 tallestBottomBarPlaceable = (Dimensions2) tallestBottomBar;
            // Null, rather than 0, marks the absence of a bottom bar, so the offsets below can
            // fall back to the bottom inset.
            Integer bottomBarHeight = tallestBottomBarPlaceable != null ? Integer.valueOf(tallestBottomBarPlaceable.height) : null;
            // With a bottom bar and position other than 3, the offset is bar height plus button
            // height plus margin. Otherwise it is the margin plus button height plus bottom inset.
            // For example, a 168 px bar, 168 px button and 48 px margin give 384.
            Integer fabOffsetFromBottom = changeInfo != null ? Integer.valueOf((bottomBarHeight != null && this.position != 3) ? bottomBarHeight.intValue() + changeInfo.height + receiver.roundToPx(16.0f) : receiver.roundToPx(16.0f) + changeInfo.height + measurePolicy.bottomInset(receiver)) : null;
            int snackbarOffsetFromBottom = 0;
            // A snackbar of height 0 keeps the offset at 0. Otherwise it sits on top of the button
            // if there is one, then the bottom bar, then the bottom inset; for example, 144 over
            // the 384 above gives 528.
            if (snackbarHeight != 0) {
                if (fabOffsetFromBottom != null) {
                    snackbarOffsetFromBottom = snackbarHeight + fabOffsetFromBottom.intValue();
                } else {
                    snackbarOffsetFromBottom = snackbarHeight + (bottomBarHeight != null ? bottomBarHeight.intValue() : measurePolicy.bottomInset(receiver));
                }
            }
            MeasureDensity measureDensity = new MeasureDensity(measurePolicy, receiver);
            // Any top bar child switches the top padding to the top bar height in dp, even when
            // that height is 0; otherwise the insets-based value from MeasureDensity is used.
            float topPadding = topBarPlaceables.isEmpty() ? measureDensity.topPadding() : receiver.toDp(topBarHeight);
            float bottomPadding = bottomBarHeight != null ? receiver.toDp(bottomBarHeight.intValue()) : measureDensity.bottomPadding();
            FloatPaddingValues paddingValues = new FloatPaddingValues(DragCallback.startPadding(measureDensity, receiver.getLayoutDirection()), topPadding, DragCallback.endPadding(measureDensity, receiver.getLayoutDirection()), bottomPadding);
            // Written before the body is subcomposed below, so the content reads this pass's
            // padding instead of the previous one.
            stateHolder.state.setValue(paddingValues);
            // The content lambda and the state holder are wrapped in a new composable lambda on
            // every measure pass, and the body is measured with the same constraints as the bars.
            List bodyMeasurables = receiver.subcompose(new ComposableLambda3(-278021671, true, new bic(5, content, stateHolder)), ScaffoldSlot.MainContent);
            ArrayList bodyPlaceables = new ArrayList(bodyMeasurables.size());
            int bodyCount = bodyMeasurables.size();
            for (int index = 0; index < bodyCount; index++) {
                bodyPlaceables.add(((Measurable) bodyMeasurables.get(index)).measure(looseConstraints));
            }
            // The layout always takes the full maximum width and height whatever the children
            // measure; every measured list and offset goes into ScaffoldLayoutResult, which places
            // them.
            return receiver.layout(maxWidth, maxHeight, ComposeDefaults.EMPTY, new ScaffoldLayoutResult(bodyPlaceables, topBarPlaceables, snackbarPlaceables, bottomBarPlaceables, changeInfo, maxWidth, snackbarWidth, measurePolicy, receiver, maxHeight, snackbarOffsetFromBottom, bottomBarHeight, fabPlaceables, fabOffsetFromBottom));
        }
    }

    /**
     * Builds any kind; the argument order differs from the first constructor, with topBarSlot
     * placed after contentSlot.
     */
    public ScaffoldLayoutLambda(Object measurePolicy, Object snackbarSlot, Object fabSlot, Object bottomBarSlot,
                                Object stateHolder, Object contentSlot, Object topBarSlot, int position, int kind) {
        this.kind = kind;
        this.measurePolicy = measurePolicy;
        this.snackbarSlot = snackbarSlot;
        this.fabSlot = fabSlot;
        this.bottomBarSlot = bottomBarSlot;
        this.stateHolder = stateHolder;
        this.contentSlot = contentSlot;
        this.topBarSlot = topBarSlot;
        this.position = position;
    }
}
