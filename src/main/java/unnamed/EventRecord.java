/*
 * Immutable value pairing an event type with a timestamp. Equality, hashing and the text form all
 * use both fields.
 */
package unnamed;

public final class EventRecord {
   public final int eventType;
   public final long eventTimestamp;

   public EventRecord(int eventType, long eventTimestamp) {
      this.eventType = eventType;
      this.eventTimestamp = eventTimestamp;
   }

   @Override
   public final boolean equals(Object other) {
      // The same instance returns true at once. Otherwise the other object must be an EventRecord
      // and both fields must match exactly.
      if (other != this) {
         if (!(other instanceof EventRecord)) {
            return false;
         } else {
            EventRecord record = (EventRecord)other;
            if (this.eventType != record.eventType) {
               return false;
            } else {
               return this.eventTimestamp == record.eventTimestamp;
            }
         }
      } else {
         return true;
      }
   }

   @Override
   public final int hashCode() {
      // Records that are equal produce the same hash. For example, type 2 gives 1000003 ^ 2 =
      // 1000001, which is multiplied by 1000003 with int overflow wrapping, then XORed with
      // Long.hashCode of the timestamp.
      return (1000003 ^ this.eventType) * 1000003 ^ Long.hashCode(this.eventTimestamp);
   }

   @Override
   public final String toString() {
      return "EventRecord{eventType=" + this.eventType + ", eventTimestamp=" + this.eventTimestamp + '}';
   }
}
