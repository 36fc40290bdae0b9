/*
 * Derives a total duration and two scaled offsets from the items of source, using a scale fixed at
 * construction.
 */
package unnamed;

import android.content.Context;

import java.util.Iterator;

public final class PositionTracker2 implements PositionListener {

    public CategoryState source;
    public final float scale;
    public long elapsedTime;
    public int offsetX;
    public int offsetY;

    public PositionTracker2(Context context) {
        // The converted 40-unit dimension is truncated to an int and then divided by 1000.
        // Example: a converted value of 105.6 gives 105, so scale is 0.105.
        scale = (int) StringFormatter.convertDimension(context, 1, 40.0f) / 1000.0f;
    }

    public final void recalculate() {
        elapsedTime = 0L;
        offsetY = 0;
        offsetX = 0;
        // With no source, all three results stay zero.
        if (source == null) return;
		for (Iterator<SourceItem2> iterator = source.items.iterator(); iterator.hasNext();) {
			SourceItem2 info = iterator.next();
            // A single item takes its timings from the frame its media provides, if any. With
            // several items, the range lengths are summed, so ranges 0–500 and 1000–1300 give 800.
            if (source.items.size() == 1) {
				ParcelableWrapper2 media = info.media;
				ValueProvider provider = media instanceof ValueProvider ? (ValueProvider)media : null;
				TrimmableTimeFrame frame = null;
				if (provider != null) {
					frame = provider.provide();
				}
				if (frame != null)
				{
					elapsedTime = frame.rawDuration;
					offsetX = (int) (frame.startTime * scale);
					offsetY = (int) (frame.endTime * scale);
				}
			} else {
				elapsedTime = elapsedTime + (info.range.end - info.range.start);
			}
		}
	}
}
