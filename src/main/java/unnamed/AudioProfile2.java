/*
 * Immutable value holding an audio track's codec, media type, bitrate, sample rate, channel count
 * and profile, compared field by field. The constructor rejects a null media type through
 * NullChecks.fail before storing it, so equals, hashCode and toString call mediaType methods
 * without their own null checks.
 */
package unnamed;

public final class AudioProfile2 {

   public final int codec;
   public final String mediaType;
   public final int bitrate;
   public final int sampleRate;
   public final int channels;
   public final int profile;

   public AudioProfile2(int codec, String mediaType, int bitrate, int sampleRate, int channels, int profile) {
      this.codec = codec;
      // The throw after fail runs only if fail returns, so construction stops either way and no
      // instance ever holds a null mediaType.
      if(mediaType == null) {
         NullChecks.fail("Null mediaType");
         throw null;
      }
      this.mediaType = mediaType;
      this.bitrate = bitrate;
      this.sampleRate = sampleRate;
      this.channels = channels;
      this.profile = profile;
   }

   @Override
   public final boolean equals(Object other) {
      if(other == this) {
         return true;
      }
      if(other instanceof AudioProfile2) {
         AudioProfile2 audioProfile = (AudioProfile2)other;
         if(this.codec == audioProfile.codec && this.mediaType.equals(audioProfile.mediaType) && this.bitrate == audioProfile.bitrate && this.sampleRate == audioProfile.sampleRate && this.channels == audioProfile.channels && this.profile == audioProfile.profile) {
            return true;
         }
      }

      return false;
   }

   @Override
   public final int hashCode() {
      // Folds the six fields in declaration order, multiplying by 1000003 between steps, so
      // profiles that equals treats as equal always produce the same hash.
      int hash = (((((this.codec ^ 0xf4243) * 1000003 ^ this.mediaType.hashCode()) * 1000003 ^ this.bitrate) * 1000003 ^ this.sampleRate) * 1000003 ^ this.channels) * 1000003;
      return this.profile ^ hash;
   }

   @Override
   public final String toString() {
      // Output has the form AudioProfileProxy{codec=1, mediaType=audio/mp4a-latm, bitrate=128000,
      // sampleRate=44100, channels=2, profile=2}.
      StringBuilder builder = new StringBuilder("AudioProfileProxy{codec=").append(this.codec).append(", mediaType=").append(this.mediaType)
            .append(", bitrate=").append(this.bitrate).append(", sampleRate=").append(this.sampleRate).append(", channels=").append(this.channels)
            .append(", profile=");
      return StringBuilderUtil.appendAndBuild(this.profile, "}", builder);
   }
}
