/*
 * Maps between playback time and byte position using two parallel sorted arrays of sample times
 * and file positions. Both lookups binary-search one array and read the other at the same index,
 * so the arrays must have equal length and matching order. The duration, data start and frame
 * count are returned exactly as given to the constructor.
 */
package unnamed;

public final class ChunkSeekMap implements MediaSeeker {

    public final long durationUs;
    public final long[] positions;
    public final long dataStart;
    public final int frameCount;
    public final long[] timesUs;

    @Override
    public final boolean isSeekable() {
        return true;
    }

    @Override
    public final int getFrameCount() {
        return this.frameCount;
    }

    @Override
    public final long getDataStart() {
        return this.dataStart;
    }

    public ChunkSeekMap(long[] timesUs, long[] positions, long dataStart, long totalBytes, long durationUs, int frameCount) {
        this.timesUs = timesUs;
        this.positions = positions;
        this.dataStart = dataStart;
        this.durationUs = durationUs;
        this.frameCount = frameCount;
    }

    @Override
    public final long getTimeUsForPosition(long position) {
        // Returns the time stored at the index that LogTags.binarySearchFloor finds for position
        // in positions.
        return this.timesUs[LogTags.binarySearchFloor(this.positions, position, true)];
    }

    @Override
    public final long getDurationUs() {
        return this.durationUs;
    }

    @Override
    public final SeekRange getSeekPoints(long timeUs) {
        long[] times = this.timesUs;
        int index = LogTags.binarySearchFloor(times, timeUs, true);
        TimePoint point = new TimePoint(times[index], this.positions[index]);
        // One point is returned when the found entry is not before timeUs or is the last entry.
        // For example, with times {0, 1000000, 2000000} and an index of 1 for 1500000, the result
        // pairs the 1000000 and 2000000 points.
        if (times[index] >= timeUs || index == times.length - 1) {
            return new SeekRange(point, point);
        }
        int index2 = index + 1;
        return new SeekRange(point, new TimePoint(times[index2], this.positions[index2]));
    }
}
