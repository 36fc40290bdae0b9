/*
 * Immutable value holder for a calendar event; equality and hashing cover all five fields.
 */
package unnamed;

/**
 * A calendar event: its title, date, start and end hour, and the color of its card.
 */
public final class CalendarEvent {
   public final String title;
   public final CalendarDate date;
   public final float startHour;
   public final float endHour;
   public final String color;

   public CalendarEvent(String title, CalendarDate date, float startHour, float endHour, String color) {
      this.title = title;
      this.date = date;
      this.startHour = startHour;
      this.endHour = endHour;
      this.color = color;
   }

   /**
    * Floats are compared with Float.compare, so NaN equals NaN while 0.0 and -0.0 differ; a null
    * title, date or color on this object throws NullPointerException.
    */
   @Override
   public final boolean equals(Object obj) {
      if (this == obj) return true;
      if (!(obj instanceof CalendarEvent)) return false;
      CalendarEvent other = (CalendarEvent) obj;
      return this.title.equals(other.title)
         && this.date.equals(other.date)
         && Float.compare(this.startHour, other.startHour) == 0
         && Float.compare(this.endHour, other.endHour) == 0
         && this.color.equals(other.color);
   }

   @Override
   public final int hashCode() {
      // Combines the fields with multiplier 31. The date contributes date.value.hashCode(), and
      // each float contributes its floatToIntBits value, which agrees with Float.compare in
      // equals.
      int result = title.hashCode();
      result = 31 * result + date.value.hashCode();
      result = 31 * result + Float.floatToIntBits(startHour);
      result = 31 * result + Float.floatToIntBits(endHour);
      result = 31 * result + color.hashCode();
      return result;
   }

   @Override
   public final String toString() {
      return "CalendarEvent(" +
         "title=" + title +
         ", date=" + date +
         ", startHour=" + startHour +
         ", endHour=" + endHour +
         ", color=" + color +
         ")";
   }
}
