/*
 * Extends RecordBase with one public mutable long, timestampMillis, and nothing else.
 */
package unnamed;

public final class TimedRecord extends RecordBase {
   public long timestampMillis;
}
