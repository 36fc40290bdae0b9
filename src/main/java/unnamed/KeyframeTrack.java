/*
 * Tracks which keyframe of an ordered, non-empty list covers a progress value. The current
 * keyframe is cached so repeated queries inside its range skip the search. contains moves the
 * cache when progress leaves the current range. containsStrict reports whether neither the
 * keyframe nor the progress changed since its last call.
 */
package unnamed;

import java.util.List;

public final class KeyframeTrack implements FloatRange {

	public final List keyframes;
	/**
	 * Set from progress 0 in the constructor and replaced only by contains.
	 */
	public Keyframe currentKeyframe;

	public Keyframe cachedKeyframe = null;
	/**
	 * -1 lets the first containsStrict call with any other progress return false.
	 */
	public float currentProgress = -1.0f;

	public KeyframeTrack(List keyframes) {
		this.keyframes = keyframes;
		this.currentKeyframe = findKeyframe(0.0f);
	}

	public final Keyframe findKeyframe(float f) {
		List list = this.keyframes;
		// Checks the last keyframe on its own, so any progress at or past its start, even beyond
		// its end, maps to it.
		Keyframe keyframe = (Keyframe) ObjectUtils.getFromEnd(1, list);
		if (f >= keyframe.getStartProgress()) {
			return keyframe;
		}
		int size = list.size();

		// Scans the middle entries from the end down to index 1, skipping the current keyframe;
		// contains calls this only after the current one was found not to cover f. Anything
		// matched by neither the last nor a middle entry falls back to index 0.
		for (int i = size - 2; i >= 1; i--) {
			Keyframe keyframe2 = (Keyframe) list.get(i);
			Keyframe keyframe3 = this.currentKeyframe;
			if (keyframe3 != keyframe2 && f >= keyframe2.getStartProgress() && f < keyframe2.getEndProgress()) {
				return keyframe2;
			}
		}
		return (Keyframe) list.get(0);
	}

	@Override
	public final float getMaxValue() {
		float endProgress = ((Keyframe) ObjectUtils.getFromEnd(1, this.keyframes)).getEndProgress();
		return endProgress;
	}

	@Override
	public final float getMinValue() {
		return ((Keyframe) this.keyframes.get(0)).getStartProgress();
	}

	@Override
	public final Keyframe getSteps() {
		return this.currentKeyframe;
	}

	@Override
	public final boolean isEmpty() {
		// A track always holds at least one keyframe; the methods above index the list without
		// checking.
		return false;
	}

	@Override
	public final boolean contains(float f) {
		Keyframe keyframe = this.currentKeyframe;
		// Start is inclusive and end exclusive; leaving the range always reports true, since the
		// value may now come from another keyframe.
		if (f < keyframe.getStartProgress() || f >= keyframe.getEndProgress()) {
			this.currentKeyframe = findKeyframe(f);
			return true;
		}
		// Inside the same keyframe, a static keyframe reports false.
		return !this.currentKeyframe.isStatic();
	}

	@Override
	public final boolean containsStrict(float f) {
		Keyframe keyframe = this.cachedKeyframe;
		Keyframe keyframe2 = this.currentKeyframe;
		// True only on a repeat call with the same progress while the keyframe is unchanged; any
		// change is recorded and reports false.
		if (keyframe != keyframe2 || this.currentProgress != f) {
			this.cachedKeyframe = keyframe2;
			this.currentProgress = f;
			return false;
		}
		return true;
	}
}
