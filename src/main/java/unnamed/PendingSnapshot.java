/*
 * Immutable value holding a JPEG quality, a rotation in degrees and a completer object, with
 * value-style equality, hashing and text form.
 */
package unnamed;

public final class PendingSnapshot {
   public final int jpegQuality;
   public final int rotationDegrees;
   public final FutureCompleterHolder completer;

   public PendingSnapshot(int jpegQuality, int rotationDegrees, FutureCompleterHolder completer) {
      this.jpegQuality = jpegQuality;
      this.rotationDegrees = rotationDegrees;
      this.completer = completer;
   }

   @Override
   public final String toString() {
      return "PendingSnapshot{jpegQuality=" + this.jpegQuality + ", rotationDegrees=" + this.rotationDegrees + ", completer=" + this.completer + "}";
   }

   @Override
   public final int hashCode() {
      // Mixes each field with the multiplier 1000003, letting int overflow wrap. A null completer
      // makes this throw NullPointerException.
      int step1 = (this.jpegQuality ^ 1000003) * 1000003;
      int step2 = step1 ^ this.rotationDegrees;
      step2 *= 1000003;
      return step2 ^ this.completer.hashCode();
   }

   @Override
   public final boolean equals(Object o) {
      if (o == this) {
         return true;
      }
      if (o instanceof PendingSnapshot) {
         PendingSnapshot other = (PendingSnapshot) o;
         if (this.jpegQuality == other.jpegQuality && this.rotationDegrees == other.rotationDegrees) {
            // The completer is compared by identity. Equal objects therefore share one completer
            // and also get matching hash codes.
            return this.completer == other.completer;
         }
      }
      return false;
   }
}
