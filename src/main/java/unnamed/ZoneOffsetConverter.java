/*
 * Turns parsed offset parts into an AndroidZoneOffset wrapping a java.time ZoneOffset. A TRUE
 * negative flag flips the sign of every present part, and the first present of hours or minutes
 * decides how the offset is built.
 */
package unnamed;

import java.time.DateTimeException;
import java.time.ZoneOffset;

public final class ZoneOffsetConverter extends ValueConverter {
   public final ValueType offset;

   public ZoneOffsetConverter(ValueType offset) {
      this.offset = offset;
   }

   @Override
   public final ValueType getType() {
      return this.offset;
   }

   @Override
   public final OffsetSource getStyle() {
      return SharedConstants.emptyStyle;
   }

   @Override
   public final Object convert(OffsetSource inputData) {
      OffsetValue value = (OffsetValue)inputData;
      // Only Boolean.TRUE gives -1; a null or false flag leaves the parts positive.
      int direction = MediaUtils2.areEqual(value.negative, Boolean.TRUE) ? -1 : 1;
      Number number = value.hours;
      Integer hours;
      if (number != null) {
         hours = number.intValue() * direction;
      } else {
         hours = null;
      }

      number = value.minutes;
      Integer minute;
      if (number != null) {
         minute = number.intValue() * direction;
      } else {
         minute = null;
      }

      number = value.seconds;
      Integer seconds;
      if (number != null) {
         seconds = number.intValue() * direction;
      } else {
         seconds = null;
      }

      Object formats = ValueHolder.value;

      try {
         // Hours win and missing minutes or seconds count as 0, so negative 5 hours 30 minutes
         // becomes ofHoursMinutesSeconds(-5, -30, 0), that is -05:30.
         if (hours != null) {
            return new AndroidZoneOffset(ZoneOffset.ofHoursMinutesSeconds(hours.intValue(),
                  minute != null ? minute.intValue() : 0, seconds != null ? seconds.intValue() : 0));
         }
         // With the sign applied, -90 minutes gives -1 hour and -30 minutes, since Java's division
         // and remainder keep the dividend's sign.
         if (minute != null) {
            // Only minutes given: split them into hours and remaining minutes.
            return new AndroidZoneOffset(ZoneOffset.ofHoursMinutesSeconds(minute.intValue() / 60,
                  minute.intValue() % 60, seconds != null ? seconds.intValue() : 0));
         }
         // With no hours or minutes the offset is seconds alone, and no parts at all gives an
         // offset of zero.
         return new AndroidZoneOffset(ZoneOffset.ofTotalSeconds(seconds != null ? seconds.intValue() : 0));
      } catch (DateTimeException e) {
         // Out-of-range parts such as 19 hours make java.time throw DateTimeException, which is
         // passed to failWithCause; null is returned if that call returns.
         MultiFunctionAdapter.failWithCause(e);
         return null;
      }
   }
}
