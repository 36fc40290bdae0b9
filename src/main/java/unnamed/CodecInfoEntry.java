/*
 * DialogHelper subtype built with the fixed value 15 for a media codec and selector, which also
 * keeps its codec settings.
 */
package unnamed;

import android.media.MediaCodecInfo;

public final class CodecInfoEntry extends DialogHelper {
   public final CodecSettings codecConfig;

   public CodecInfoEntry(MediaCodecInfo info, CodecSelector selector, CodecSettings codecConfig) {
      super(15, info, selector);
      this.codecConfig = codecConfig;
   }
}
