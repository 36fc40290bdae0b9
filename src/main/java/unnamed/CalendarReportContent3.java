/*
 * Stores every input of a calendar week view and, when invoked with a composer and an integer,
 * passes all stored fields to CalendarComposables.drawWeekView.
 */
package unnamed;

import com.zoho.creator.ui.report.calendarreport.CalendarComposables;

import java.util.ArrayList;

public final class CalendarReportContent3 implements TwoArgFunction {
    public final ArrayList items;
    public final Modifier2 colors;
    public final Modifier2 headerColor;
    public final Modifier2 cellColor;
    public final Modifier2 borderColor;
    public final TriArgCallback shape;
    public final long padding;
    public final long spacing;
    public final float elevation;
    public final boolean isSelectable;
    public final boolean isEnabled;
    public final long duration;
    public final UnaryFunction onClick;

    /**
     * The trailing flags argument is accepted but not stored.
     */
    public CalendarReportContent3(ArrayList items, Modifier2 colors, Modifier2 headerColor, Modifier2 cellColor, Modifier2 borderColor, TriArgCallback shape, long padding, long spacing, float elevation, boolean isSelectable, boolean isEnabled, long duration, UnaryFunction onClick, int flags) {
        this.items = items;
        this.colors = colors;
        this.headerColor = headerColor;
        this.cellColor = cellColor;
        this.borderColor = borderColor;
        this.shape = shape;
        this.padding = padding;
        this.spacing = spacing;
        this.elevation = elevation;
        this.isSelectable = isSelectable;
        this.isEnabled = isEnabled;
        this.duration = duration;
        this.onClick = onClick;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // The changed flags come from a fixed constant passed through normalizeFlags, not from the
        // second argument.
        int changedFlags = ComposeUtils.normalizeFlags(100663345);
        CalendarComposables.drawWeekView(this.items, this.colors, this.headerColor, this.cellColor, this.borderColor, this.shape, this.padding, this.spacing, this.elevation, this.isSelectable, this.isEnabled, this.duration, this.onClick, composer, changedFlags);
        // Returns UnitValue.INSTANCE after drawing, whatever was drawn.
        return UnitValue.INSTANCE;
    }
}
