/*
 * Resolves the MaterialCalendar style from the context's theme and creates CalendarItemStyle
 * objects from the resource ids that style lists for day and year items. Only the day, year and
 * year-today styles are kept in fields. One TypedArray is read for every lookup and recycled once
 * at the end.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Paint;

import com.google.android.material.R;

public final class CalendarStyles {
    public final CalendarItemStyle dayStyle;
    public final CalendarItemStyle yearStyle;
    public final CalendarItemStyle yearTodayStyle;

    public CalendarStyles(Context context) {
        // ThemeAttrs.resolveAttr resolves the materialCalendarStyle attribute, and its data (the
        // resource id) becomes the style whose MaterialCalendar attributes are read. The
        // fragment's canonical class name is passed along to that helper.
        TypedArray theme = context.obtainStyledAttributes(
                ThemeAttrs.resolveAttr(context,
                        R.attr.materialCalendarStyle,
                        CalendarFragment.class.getCanonicalName()).data,
                R.styleable.MaterialCalendar
        );
        // getResourceId returns 0 when the style does not define the attribute, and that 0 is
        // passed to CalendarItemStyle.create unchanged.
        dayStyle = CalendarItemStyle.create(
                context,
                theme.getResourceId(R.styleable.MaterialCalendar_dayStyle, 0));
        CalendarItemStyle.create(
                context,
                theme.getResourceId(R.styleable.MaterialCalendar_dayInvalidStyle, 0));
        CalendarItemStyle.create(
                context,
                theme.getResourceId(R.styleable.MaterialCalendar_daySelectedStyle, 0));
        CalendarItemStyle.create(
                context,
                theme.getResourceId(R.styleable.MaterialCalendar_dayTodayStyle, 0));
        // The range fill colour is read through AttributeResolver from the same TypedArray, so it
        // must be read before recycle.
        ColorStateList rangeFillColor =
                AttributeResolver.getColorStateListSafe(
                        context,
                        theme,
                        R.styleable.MaterialCalendar_rangeFillColor);
        yearStyle =
                CalendarItemStyle.create(
                        context,
                        theme.getResourceId(R.styleable.MaterialCalendar_yearStyle, 0));
        CalendarItemStyle.create(
                context,
                theme.getResourceId(R.styleable.MaterialCalendar_yearSelectedStyle, 0));
        yearTodayStyle =
                CalendarItemStyle.create(
                        context,
                        theme.getResourceId(R.styleable.MaterialCalendar_yearTodayStyle, 0));

        Paint invalidItemPaint = new Paint();
        invalidItemPaint.setColor(rangeFillColor.getDefaultColor());

        // Recycling must come last: a TypedArray may not be read after recycle, and every lookup
        // above depends on it.
        theme.recycle();
    }
}
