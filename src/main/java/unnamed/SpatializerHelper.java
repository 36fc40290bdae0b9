/*
 * Wraps the Android Spatializer. When an AudioManager is available and the Boolean flag is not
 * true, it takes the spatializer, records whether the immersive level is nonzero, and registers a
 * state-change listener run through a Handler on the constructing thread's looper. canSpatialize
 * turns a media format's MIME type, channel count and sample rate into an AudioFormat and asks the
 * spatializer; release unregisters the listener. canSpatialize, isSpatializerAvailable and
 * isSpatializerEnabled throw on an instance whose spatializer is null.
 */
package unnamed;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.Spatializer;
import android.os.Handler;
import android.os.Looper;

import java.util.Objects;

public final class SpatializerHelper {
	public final Spatializer spatializer;
	public final boolean immersiveAudioEnabled;
	public final SpatializerCallback listener;
	public final Handler handler;

	public SpatializerHelper(Context context, SpatializerOwner spatializerOwner,
							 Boolean bool) {
		AudioManager audioManager = context == null ?
				null : ApiCompat.getAudioManager(context);
		// A null context, a null AudioManager or a true flag leaves all four fields null or false,
		// and release then does nothing.
		if (audioManager == null || bool != null && bool) {
			this.spatializer = null;
			this.immersiveAudioEnabled = false;
			this.handler = null;
			this.listener = null;
			return;
		}
		Spatializer spatializer = audioManager.getSpatializer();
		this.spatializer = spatializer;
		// Any immersive level other than 0 counts as enabled.
		this.immersiveAudioEnabled = spatializer.getImmersiveAudioLevel() != 0;
		this.listener = new SpatializerCallback(spatializerOwner);
		// Throws if the calling thread has no Looper.
		this.handler = new Handler(Objects.requireNonNull(Looper.myLooper()));
		spatializer.addOnSpatializerStateChangedListener(
				new HandlerExecutor(this.handler, 0), this.listener);
	}

	public final boolean canSpatialize(AudioAttributesHolder audioAttributesHolder,
									   MediaFormat mediaFormat) {
		String str = mediaFormat.mimeType;
		String str2 = mediaFormat.mimeType;
		int i = mediaFormat.channelCount;
		// Some formats get their channel count remapped before the mask lookup: eac3-joc 16
		// becomes 12, iamf -1 becomes 6, ac4 18 or 21 become 24; other counts pass unchanged.
		if (Objects.equals(str, "audio/eac3-joc")) {
			if (i == 16) {
				i = 12;
			}
		} else if (Objects.equals(str2, "audio/iamf")) {
			if (i == -1) {
				i = 6;
			}
		} else if (Objects.equals(str2, "audio/ac4")) {
			if (i == 18 || i == 21) {
				i = 24;
			}
		}
		int i2 = LogTags.getChannelMask(i);
		// A zero mask returns false without asking the spatializer.
		if (i2 != 0) {
			AudioFormat.Builder channelMask = new AudioFormat.Builder()
					.setEncoding(2).setChannelMask(i2);
			int i3 = mediaFormat.sampleRate;
			// The sample rate is set only when it is not -1; otherwise the builder's default
			// applies.
			if (i3 != -1) {
				channelMask.setSampleRate(i3);
			}
			Spatializer spatializer = this.spatializer;
			// getClass works as a null check, throwing when no spatializer was obtained.
			spatializer.getClass();
			return spatializer.canBeSpatialized(audioAttributesHolder.getAudioAttributes(),
					channelMask.build());
		}
		return false;
	}

	public final boolean isSpatializerAvailable() {
		Spatializer spatializer = this.spatializer;
		spatializer.getClass();
		return spatializer.isAvailable();
	}

	public final boolean isSpatializerEnabled() {
		Spatializer spatializer = this.spatializer;
		spatializer.getClass();
		return spatializer.isEnabled();
	}

	/**
	 * Returns without action when setup was skipped; otherwise it removes the listener and drops
	 * any messages queued on the handler.
	 */
	public final void release() {
		Spatializer spatializer = this.spatializer;
		if (spatializer == null || this.listener == null || this.handler == null) {
			return;
		}
		spatializer.removeOnSpatializerStateChangedListener(this.listener);
		this.handler.removeCallbacksAndMessages(null);
	}
}
