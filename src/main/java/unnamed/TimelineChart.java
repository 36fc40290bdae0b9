/*
 * Composable body for a box with constraints that splits the usable width into 24 columns and a
 * 1440-minute scale. It passes a remembered CanvasDrawer to FormUtils.ToggleBox, lays events out
 * in a Panel through a remembered TimelineLayoutFunction, and adds optional start and end labels.
 * Every constructor value is stored as is and read on each call, and remembered objects are
 * rebuilt only when the inputs keyed to them change. Each optional part sits in its own
 * replaceable group, so the branches stay distinct between passes.
 */
package unnamed;

import com.zoho.creator.ui.base.compose.util.ComposeExtensionsKt;

import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

public final class TimelineChart implements TriArgCallback {
    /**
     * Inset applied on both sides: the usable width loses twice this value, and the start label's
     * x adds it back once.
     */
    public final float startPadding;
    public final float barSpacing;
    public final long startTimeMillis;
    /**
     * Zoom handling is added only when this value is above 0; it is also handed to the layout
     * function.
     */
    public final float pixelsPerUnit;
    public final ZoomState zoomState;
    public final List events;
    public final float labelSpacing;
    public final float labelHeight;
    public final float rowHeight;
    public final ColorMap colors;
    public final Calendar startDate;
    public final Calendar endDate;
    public final Calendar selectedDate;
    public final Map dateRanges;
    public final Date currentDate;
    /**
     * May be null, in which case no start label is drawn.
     */
    public final TimeRange scrollState;
    public final DragBoundsController theme;
    public final DensityConverter density;

    public TimelineChart(float padding, float barSpacing, long startTime, float pixelsPerUnit, ZoomState zoomState, List events, float labelSpacing, float labelHeight, float rowHeight, ColorMap colors, Calendar startDate, Calendar endDate, Calendar selectedDate, Map dateRanges, Date currentDate, TimeRange scrollState, DragBoundsController theme, DensityConverter density) {
        this.startPadding = padding;
        this.barSpacing = barSpacing;
        this.startTimeMillis = startTime;
        this.pixelsPerUnit = pixelsPerUnit;
        this.zoomState = zoomState;
        this.events = events;
        this.labelSpacing = labelSpacing;
        this.labelHeight = labelHeight;
        this.rowHeight = rowHeight;
        this.colors = colors;
        this.startDate = startDate;
        this.endDate = endDate;
        this.selectedDate = selectedDate;
        this.dateRanges = dateRanges;
        this.currentDate = currentDate;
        this.scrollState = scrollState;
        this.theme = theme;
        this.density = density;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        BoxWithConstraintsScopeImpl boxWithConstraintsScope = (BoxWithConstraintsScopeImpl) obj;
        Composer composer = (Composer) obj2;
        int num = (Integer) obj3;
        boxWithConstraintsScope.getClass();
        // When bits 1 and 2 are clear the caller did not say whether the scope changed, so the
        // scope is compared here and bit 2 or bit 1 is set.
        if ((num & 6) == 0) {
            num |= ((ComposerImpl) composer).changed(boxWithConstraintsScope) ? 4 : 2;
        }
        // The body is skipped when the masked flags show nothing changed and bit 0 does not force
        // a run.
        boolean shouldRun = (num & 0x13) != 18;
        int force = num & 1;
        ComposerImpl composer2 = (ComposerImpl) composer;
        if (composer2.shouldExecute(force, shouldRun)) {
            long constraints = boxWithConstraintsScope.constraints;
            float maxWidth = Constraints2.getMaxWidth(constraints);
            float startPadding = this.startPadding;
            // Example: maxWidth 500 and startPadding 10 give width 480, col1center 20 and
            // minutesPerPixel 3.0. If the padding takes the whole width, width is 0 and float
            // division makes minutesPerPixel infinite rather than throwing.
            float calculatedWidth = maxWidth - 2.0F * startPadding;
            float col1center = calculatedWidth / 24.0F;
            float minutesPerPixel = 1440.0F / calculatedWidth;
            RowScope rowScope = RowScope.INSTANCE;
            Modifier modifierX = rowScope.getModifier();
            // The constant 1.0F is keyed together with barSpacing, col1center and startTime, and a
            // change in any of these rebuilds the CanvasDrawer.
            boolean changed1 = composer2.changed(1.0F);
            float barSpacing = this.barSpacing;
            boolean changed2 = changed1 | composer2.changed(barSpacing) | composer2.changed(col1center);
            long startTime = this.startTimeMillis;
            boolean changed = changed2 | composer2.changed(startTime);
            Object current = composer2.rememberedValue();
            EmptyMarker empty = ComposerEmpty.Empty;
            if (changed || current == empty) {
                current = new CanvasDrawer(startTime, barSpacing, col1center);
                composer2.updateRememberedValue(current);
            }
            FormUtils.ToggleBox(modifierX, (UnaryFunction) current, composer2, 0);
            Modifier baseModifier = rowScope.getModifier();
            float pixelsPerUnit = this.pixelsPerUnit;
            boolean zoomable = pixelsPerUnit > 0.0F;
            ZoomState zoomState = this.zoomState;
            boolean changedZoom = composer2.changed(zoomState);
            Object current2 = composer2.rememberedValue();
            if (changedZoom || current2 == empty) {
                current2 = new ZoomModifierBlock(zoomState, 0);
                composer2.updateRememberedValue(current2);
            }
            // thenIf appends the remembered zoom block only when zoomable is true; the block
            // itself is kept per zoomState.
            Modifier modifierX2 = ComposeExtensionsKt.thenIf(baseModifier, zoomable, (UnaryFunction) current2);
            List list = this.events;
            // The layout function is keyed on every value it captures, including the constraints,
            // so a resize or any new list, map, calendar or date rebuilds it; changedInstance
            // compares those objects by identity.
            boolean changed3 = composer2.changedInstance(list) | composer2.changed(calculatedWidth) | composer2.changed(barSpacing);
            float labelSpacing = this.labelSpacing;
            boolean changed4 = changed3 | composer2.changed(labelSpacing);
            float labelHeight = this.labelHeight;
            boolean changed5 = changed4 | composer2.changed(labelHeight);
            float rowHeight = this.rowHeight;
            boolean changed6 = changed5 | composer2.changed(rowHeight) | composer2.changed(constraints) | composer2.changed(pixelsPerUnit);
            ColorMap colors = this.colors;
            boolean changed7 = composer2.changedInstance(colors) | changed6;
            Calendar startDate = this.startDate;
            boolean changed8 = changed7 | composer2.changedInstance(startDate);
            Calendar endDate = this.endDate;
            boolean changed9 = changed8 | composer2.changedInstance(endDate);
            Calendar selectedDate = this.selectedDate;
            boolean changed10 = changed9 | composer2.changedInstance(selectedDate);
            Map dateRanges = this.dateRanges;
            boolean changed11 = changed10 | composer2.changedInstance(dateRanges);
            Date currentDate = this.currentDate;
            boolean changed12 = changed11 | composer2.changedInstance(currentDate);
            Object current3 = composer2.rememberedValue();
            if (changed12 || current3 == empty) {
                current3 = new TimelineLayoutFunction(list, calculatedWidth, barSpacing, labelSpacing, labelHeight, rowHeight, constraints, pixelsPerUnit, colors, dateRanges, startDate, endDate, selectedDate, currentDate);
                composer2.updateRememberedValue(current3);
            }
            PanelComposables.Panel(modifierX2, (TwoArgFunction) current3, composer2, 0, 0);
            TimeRange timeRange = this.scrollState;
            if (timeRange != null) {
                composer2.startReplaceableGroup(335171688);
                Counter minuteCounterState = timeRange.minuteCounterState;
                // A negative minute count hides the start label, while 0 and above place it.
                if (minuteCounterState.getValue() >= 0) {
                    composer2.startReplaceableGroup(335259790);
                    // Minutes are turned back into an x position: with minutesPerPixel 3.0 and
                    // padding 10, 120 minutes gives 120 / 3 + 10 = 50.
                    float calculatedWidth2 = minuteCounterState.getValue() / minutesPerPixel + startPadding;
                    // startLabel is read from the captured colors object and may be null.
                    ComposableLambda3 startLabel = colors.startLabel;
                    if (startLabel == null) {
                        composer2.startReplaceableGroup(335386207);
                        composer2.endGroup(false);
                    } else {
                        composer2.startReplaceableGroup(149366242);
                        // The x position is passed as an offset through
                        // DiffCallbackBase.roundedOffset.
                        startLabel.invoke(DpSizeBuilder.size(DpSizeBuilder.weight(ModifierCompanion.INSTANCE, 1.0F), 3), DiffCallbackBase.roundedOffset(calculatedWidth2), composer2, 6);
                        composer2.endGroup(false);
                    }
                    composer2.endGroup(false);
                } else {
                    composer2.startReplaceableGroup(335572115);
                    composer2.endGroup(false);
                }
                composer2.endGroup(false);
            } else {
                composer2.startReplaceableGroup(335582035);
                composer2.endGroup(false);
            }
            // The end label does not depend on scrollState and is drawn whenever colors.endLabel
            // is set.
            ComposableLambda3 endLabel = colors.endLabel;
            if (endLabel == null) {
                composer2.startReplaceableGroup(335626240);
                composer2.endGroup(false);
            } else {
                composer2.startReplaceableGroup(335626241);
                int height = Constraints2.getMaxHeight(boxWithConstraintsScope.constraints);
                // It receives the box's max height along with the same minutesPerPixel,
                // barSpacing, labelHeight and rowHeight used above.
                DiffCallbackBase.drawLabel(this.theme, this.density, height, minutesPerPixel, barSpacing, labelHeight, rowHeight, endLabel, composer2, 8);
                composer2.endGroup(false);
            }
        } else {
            // Nothing is emitted again, and the groups from the last pass stay.
            composer2.skipToGroupEnding();
        }
        return UnitValue.INSTANCE;
    }
}
