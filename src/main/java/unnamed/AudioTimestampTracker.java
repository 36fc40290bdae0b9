/*
 * Holds an AudioTrack alongside one reusable AudioTimestamp, plus public fields for the last frame
 * position, raw, system and update times, and a validity flag.
 */
package unnamed;

import android.media.AudioTimestamp;
import android.media.AudioTrack;

public final class AudioTimestampTracker {
   public final AudioTrack audioTrack;
      public long lastFramePosition;
      public long lastRawNanos;
      public long lastSystemNanos;
      public long lastUpdateNanos;
      public final AudioTimestamp audioTimestamp;
      public boolean timestampValid;

   public AudioTimestampTracker(AudioTrack audioTrack){
      this.audioTrack = audioTrack;
      this.audioTimestamp = new AudioTimestamp();
   }

}
