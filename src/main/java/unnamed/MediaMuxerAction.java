/*
 * Deferred start or stop of a MediaMuxer kept in a ConfigurableHolder: kind 0 starts it and any
 * other kind stops it. The muxer is read from the holder when invoked, not at construction, so the
 * holder may be filled later.
 */
package unnamed;

import android.media.MediaMuxer;

public final class MediaMuxerAction implements a27 {
   public final int kind;
   public final ConfigurableHolder muxerHolder;

   public MediaMuxerAction(ConfigurableHolder muxer, int kind) {
      this.kind = kind;
      this.muxerHolder = muxer;
   }

   @Override
   public final Object invoke() {
      int kind = this.kind;
      vlg unit = vlg.a;
      ConfigurableHolder muxerHolder = this.muxerHolder;
      switch (kind) {
         case 0: {
            MediaMuxer muxer = (MediaMuxer) muxerHolder.value;
            // Fails with a NullPointerException if the holder is still empty.
            muxer.getClass();
            muxer.start();
            return unit;
         }
         default: {
            MediaMuxer muxer = (MediaMuxer) muxerHolder.value;
            muxer.getClass();
            muxer.stop();
            return unit;
         }
      }
   }
}
