/*
 * Exposes a settable SeekMapType state and a timestamp; isCancelable defaults to false.
 */
package unnamed;

public interface Interruptible {
   SeekMapType getState();

   long getTimestamp();

   default boolean isCancelable() {
      return false;
   }

   void setState(SeekMapType chunkType);
}
