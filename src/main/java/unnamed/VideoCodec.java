/*
 * Declares the contract for a playback component. It covers lifecycle and state queries,
 * configuring with media format info, input and output surfaces, queuing buffers and samples,
 * rendering frames, seeking, volume, mute, looping, effects and a listener.
 */
package unnamed;

import android.view.Surface;

import java.util.List;

public interface VideoCodec {

	void start();

	void stop();

	void release();

	boolean isRecording();

	void seekTo(long position);

	void setEffects(List effects);

	boolean applyMute(boolean mute);

	Surface getInputSurface();

	void configure(MediaFormatInfo mediaFormatInfo, NoOpCallback callback);

	void setOutputSurface(Surface surface, SurfaceSize renderScreenSize);

	boolean isInitialized();

	void queueInputBuffer(int index, long timeUs, SampleBuffer sampleBuffer, List list);

	void flush();

	boolean tryRenderFrame(long renderId, FrameInfo frameInfo);

	void prepare();

	void reset();

	void setMode(int mode);

	void setVolume(float audioLevel);

	void finishInput();

	/**
	 * enqueueSample and advanceTo are the only two methods declared to throw ErrorDetails.
	 */
	boolean enqueueSample(SampleBuffer sampleBuffer) throws ErrorDetails;

	void setLooping(boolean looping);

	void advanceTo(long trackId, long durationMs) throws ErrorDetails;

	void setMuted(boolean muted);

	void setListener(VideoListener listener);
}
