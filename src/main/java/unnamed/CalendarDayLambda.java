/*
 * Renders one cell of a month grid. invoke receives the day as a Calendar and a composer, and
 * works out whether that day falls in the shown month and year. It also checks whether the day
 * matches the selected date. It then passes the day-of-month text and both flags, with a
 * centre-vertical Aligner, to SheetDefaults.renderDayCell.
 */
package unnamed;

import java.util.Calendar;

/**
 * Lambda that renders one calendar day cell.
 */
public final class CalendarDayLambda implements TernaryFunction {
   public final ThemeConfig dayState;
            public final Calendar selectedDate;
                public final int year;
               public final int month;

   public CalendarDayLambda( int month,  int year,  Calendar selectedDate,  ThemeConfig dayState) {
                  this.month = month;
   this.year = year;
                  this.selectedDate = selectedDate;
                  this.dayState = dayState;
   }

   @Override
   public final Object invoke(Object dayObj, Object composerObj, Object flagsObj) {
      Calendar dayCal = (Calendar) dayObj;
      ComposerScope l = (ComposerScope) composerObj;
      boolean isCurrentMonth = dayCal.get(Calendar.MONTH) == month && dayCal.get(Calendar.YEAR) == year;
      // Day, month and year are compared field by field, so the time of day in either Calendar
      // does not matter. For example, 14 March of the previous year is not selected when the
      // selected date is 14 March this year.
      boolean isSelected =
            dayCal.get(Calendar.DAY_OF_MONTH) == selectedDate.get(Calendar.DAY_OF_MONTH)
            && dayCal.get(Calendar.MONTH)     == selectedDate.get(Calendar.MONTH)
            && dayCal.get(Calendar.YEAR)      == selectedDate.get(Calendar.YEAR);
      String dayNum = String.valueOf(dayCal.get(Calendar.DAY_OF_MONTH));
      Aligner af = new Aligner(Alignments.centerVertically);
      SheetDefaults.renderDayCell(isSelected, isCurrentMonth, dayState, dayNum, af, l, 0);
      return UnitValue.INSTANCE;
   }
}
