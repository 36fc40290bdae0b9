/*
 * Captures every DatePicker argument at construction and replays them on invoke, together with the
 * composer and recomputed changed flags.
 */
package unnamed;

import java.util.Date;

public final class DatePickerContent implements TwoArgFunction {
    public final int endYear;
    public final int flags;
    public final ComposeHolder colors;
    public final long containerColor;
    public final Date date;
    public final MinuteOfDayHolder dateFormatter;
    public final float maxHeight;
    public final float minHeight;
    public final Modifier2 modifier;
    public final float paddingEnd;
    public final float paddingStart;
    public final float paddingTop;
    public final UnaryFunction selectableDates;
    public final TriArgCallback shapes;
    public final int startYear;

    /**
     * The positional floats f, f2 and f3 become paddingStart, paddingTop and paddingEnd, and the
     * three trailing ints become startYear, endYear and flags, in that order.
     */
    public DatePickerContent(Modifier2 modifier, Date date, ComposeHolder composeHolder, TriArgCallback triArgCallback, long j, float minHeight, float maxHeight, float f, float f2, float f3, MinuteOfDayHolder minuteOfDayHolder, UnaryFunction unaryFunction, int i, int i2, int i3) {
        this.modifier = modifier;
        this.date = date;
        this.colors = composeHolder;
        this.shapes = triArgCallback;
        this.containerColor = j;
        this.minHeight = minHeight;
        this.maxHeight = maxHeight;
        this.paddingStart = f;
        this.paddingTop = f2;
        this.paddingEnd = f3;
        this.dateFormatter = minuteOfDayHolder;
        this.selectableDates = unaryFunction;
        this.startYear = i;
        this.endYear = i2;
        this.flags = i3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // startYear serves as the first changed-flags word with bit 0 forced on, e.g. 4 becomes 5
        // before updateChangedFlags. endYear supplies the second word after the same update, and
        // flags is passed unchanged.
        int changedDefault = ComposeUtils.updateChangedFlags(this.startYear | 1);
        DiffCallbackBase.DatePicker(this.modifier, this.date, this.colors, this.shapes, this.containerColor, this.minHeight, this.maxHeight, this.paddingStart, this.paddingTop, this.paddingEnd, this.dateFormatter, this.selectableDates, composer, changedDefault, ComposeUtils.updateChangedFlags(this.endYear), this.flags);
        return Unit.INSTANCE;
    }
}
