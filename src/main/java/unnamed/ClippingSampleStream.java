/*
 * Wraps an inner sample stream so that reads stop at a clipping period's bounds. While the period
 * has a pending initial discontinuity, reads and skips return -3 and isReady is false. Format
 * results have their encoder delay and padding cleared as the clip bounds require. Sample results
 * past the end bound are turned into a flagged end-of-stream buffer, which then repeats on later
 * reads.
 */
package unnamed;

public final class ClippingSampleStream implements SampleRenderer {
   public final ClippingMediaPeriod mediaPeriod;
   /**
    * Set once the clipped end has been reached; from then on readData returns -4 with flags 4 and
    * never touches the inner stream.
    */
   public boolean sentEos;
   public final SampleRenderer sampleStream;
   
   public ClippingSampleStream(ClippingMediaPeriod mediaPeriod, SampleRenderer sampleStream) {
      this.mediaPeriod = mediaPeriod;
      this.sampleStream = sampleStream;
   }

   public void reset() {
      this.sampleStream.reset();
   }

   public int skipData(long positionUs) {
      // No samples are skipped until the initial discontinuity has been reported.
      return this.mediaPeriod.isPendingInitialDiscontinuity() ? -3 : this.sampleStream.skipData(positionUs);
   }

   public int readData(FormatReader formatHolder, DecoderInputBuffer buffer, int readFlags) {
      ClippingMediaPeriod period = this.mediaPeriod;
      if (period.isPendingInitialDiscontinuity()) {
         return -3;
      } else if (this.sentEos) {
         buffer.flags = 4;
         return -4;
      } else {
         // Read before the inner read so the -3 branch can tell whether any more data will load.
         long nextLoadPositionUs = period.getNextLoadPositionUs();
         int result = this.sampleStream.readData(formatHolder, buffer, readFlags);
         if (result == -5) {
            Format format = (Format)formatHolder.format;
            format.getClass();
            int encoderPadding = format.encoderPadding;
            int encoderDelay = format.encoderDelay;
            // A format with no delay and no padding is passed on as the inner stream set it.
            if (encoderDelay != 0 || encoderPadding != 0) {
               // A nonzero clip start drops the delay, and an end bound other than Long.MIN_VALUE
               // drops the padding; with delay 576, padding 1000, startUs 0 and no end bound, both
               // stay.
               if (period.startUs != 0L) {
                  encoderDelay = 0;
               }

               if (period.endUs != Long.MIN_VALUE) {
                  encoderPadding = 0;
               }

               FormatBuilder builder = format.buildUpon();
               builder.encoderDelay = encoderDelay;
               builder.encoderPadding = encoderPadding;
               formatHolder.format = new Format(builder);
               return -5;
            } else {
               return -5;
            }
         } else {
            long endUs = period.endUs;
            // End-of-stream is injected when an end bound is set and either a sample at or past it
            // was read, or nothing was read, loading is finished and no keys are awaited; with
            // endUs 5000000 and timeUs 5000000 the buffer is cleared and flagged.
            if (endUs != Long.MIN_VALUE && (result == -4 && buffer.timeUs >= endUs || result == -3 && nextLoadPositionUs == Long.MIN_VALUE && !buffer.waitingForKeys)) {
               buffer.clear();
               buffer.flags = 4;
               this.sentEos = true;
               return -4;
            } else {
               return result;
            }
         }
      }
   }

   public boolean isReady() {
      return !this.mediaPeriod.isPendingInitialDiscontinuity() && this.sampleStream.isReady();
   }
}
