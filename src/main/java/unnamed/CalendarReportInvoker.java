/*
 * Replays a composable call to CalendarReportUi.CurrentTimeIndicator with the arguments captured
 * at construction, acting as a two-argument function that receives the composer and a
 * changed-flags integer. invoke always returns the shared unit value. The kind field selects a
 * branch, but both branches make the identical call with the same captured values, so any kind
 * produces the same behavior.
 */
package unnamed;

public final class CalendarReportInvoker implements TwoArgFunction {

   public final MentionOnboardingHolder onboardingHolder;
   public final MinuteOfDayHolder minuteOfDay;
   public final int changed;
   public final int defaults;
   public final float first;
   public final float second;
   public final float third;
   public final float fourth;
   public final Modifier2 modifier;
   // Selects which of the merged lambda bodies runs
   public final int kind;


   /**
    * Stores every argument unchanged; changed and defaults are the flag words forwarded later to
    * CurrentTimeIndicator.
    */
   public CalendarReportInvoker(Modifier2 modifier, MinuteOfDayHolder minuteOfDay, float first, float second, float third, float fourth, MentionOnboardingHolder onboardingHolder, int changed, int defaults, int kind) {
      this.kind = kind;
      this.modifier = modifier;
      this.minuteOfDay = minuteOfDay;
      this.first = first;
      this.second = second;
      this.third = third;
      this.fourth = fourth;
      this.onboardingHolder = onboardingHolder;
      this.changed = changed;
      this.defaults = defaults;
      super();
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      UnitValue unit = UnitValue.INSTANCE;
      int changed = this.changed;
      switch(this.kind) {
      case 0: {
         gk3 composer = (gk3)composerArg;
         ((Integer)changedArg).getClass();
         // The incoming integer is only null-checked; the captured changed value is used instead.
         // Bit 0 is set before updateFlags, so a captured changed of 6 becomes 7.
         int flags = ComposeUtils.updateFlags(changed | 1);
         com.zoho.creator.ui.report.calendarreport.CalendarReportUi.CurrentTimeIndicator(this.modifier, this.minuteOfDay, this.first, this.second, this.third, this.fourth, this.onboardingHolder, composer, flags, this.defaults);
         return unit;
      }
      default: {
         gk3 composer = (gk3)composerArg;
         ((Integer)changedArg).getClass();
         int flags = ComposeUtils.updateFlags(changed | 1);
         com.zoho.creator.ui.report.calendarreport.CalendarReportUi.CurrentTimeIndicator(this.modifier, this.minuteOfDay, this.first, this.second, this.third, this.fourth, this.onboardingHolder, composer, flags, this.defaults);
         return unit;
      }
      }
   }
}
