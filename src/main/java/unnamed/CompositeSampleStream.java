/*
 * Wraps another stream loader and forwards every buffering and loading call to it unchanged. It
 * also keeps an unmodifiable copy of the source list it was built with.
 */
package unnamed;

import java.util.List;

public final class CompositeSampleStream implements StreamLoader {
   public final StreamLoader delegate;
   /**
    * Copied at construction, so later changes to the caller's list do not reach this field.
    */
   public final ReadOnlyList sources;

   public CompositeSampleStream(StreamLoader delegate, List sources) {
      this.delegate = delegate;
      this.sources = ReadOnlyList.copyOf(sources);
   }

   @Override
   public final long getBufferedPositionUs() {
      return this.delegate.getBufferedPositionUs();
   }

   @Override
   public final long getNextLoadPositionUs() {
      return this.delegate.getNextLoadPositionUs();
   }

   @Override
   public final boolean continueLoading(ValueSnapshot snapshot) {
      return this.delegate.continueLoading(snapshot);
   }

   @Override
   public final boolean isLoading() {
      return this.delegate.isLoading();
   }

   @Override
   public final void reevaluateBuffer(long positionUs) {
      this.delegate.reevaluateBuffer(positionUs);
   }
}
