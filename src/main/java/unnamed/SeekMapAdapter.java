/*
 * Answers seek queries for three kinds of source. Kind 0 asks every track and returns the range
 * whose start position is smallest. Kind 1 looks up a seek table indexed by sample number. Kind 2
 * returns one fixed range. getTimeNanos returns the stored offset, or for kind 1 the stream's
 * getDurationUs. isFinished is true only for kinds 0 and 1.
 */
package unnamed;

public class SeekMapAdapter implements TimeSource {
    public int kind;
    public final Object delegate;
    public final long timeOffsetUs;

    /**
     * The same as passing position 0, which puts the fixed range at TimePoint.ORIGIN.
     */
    public SeekMapAdapter(long j) {
        this(j, 0L);
    }

    @Override // unnamed.TimeSource
    public final SeekRange sampleAt(long timeUs) {
        int i = this.kind;
        int i2 = 1;
        Object delegate = this.delegate;
        switch (i) {
            case 0:
                MultiTrackSeekSource source = (MultiTrackSeekSource) delegate;
                // Pick the range whose start position is earliest across all tracks
                SeekRange best = source.tracks[0].seekRangeAt(timeUs);
                while (true) {
                    TrackSeekSource[] tracks = source.tracks;
                    if (i2 < tracks.length) {
                        TrackSeekSource track = tracks[i2];
                        SeekRange candidate = track.seekRangeAt(timeUs);
                        // Only a strictly smaller position replaces best, so on a tie the earlier
                        // track wins.
                        if (candidate.first.position < best.first.position) {
                            best = candidate;
                        }
                        i2++;
                    } else {
                        return best;
                    }
                }
            case 1:
                IndexedSampleStream stream = (IndexedSampleStream) delegate;
                stream.seekTable.getClass();
                ServiceHelper serviceHelper = stream.seekTable;
                long[] times = (long[]) serviceHelper.delegateA;
                long[] positions = (long[]) serviceHelper.delegateB;
                // The time becomes a sample index clamped to 0..sampleCount-1; for example, 48000
                // Hz at 500000 us gives sample 24000. The floor lookup then finds the table entry
                // for it, and -1 stands for none.
                int index = LogTags.floorIndex(times, LogTags.clamp((stream.sampleRate * timeUs) / 1000000, 0L, stream.sampleCount - 1), false);
                long j = index == -1 ? 0L : times[index];
                long j2 = index == -1 ? 0L : positions[index];
                long j3 = 1000000;
                // The entry's sample index is turned back into microseconds; timeOffsetUs is added
                // only to the position, never to the time.
                long j4 = (j * j3) / stream.sampleRate;
                long j5 = this.timeOffsetUs;
                TimePoint timePoint = new TimePoint(j4, j2 + j5);
                // An exact time hit or the last table entry gives a one-point range; otherwise the
                // range spans this entry and the next one.
                if (j4 != timeUs && index != times.length - 1) {
                    int i3 = index + 1;
                    TimePoint timePoint2 = new TimePoint((times[i3] * j3) / stream.sampleRate, positions[i3] + j5);
                    return new SeekRange(timePoint, timePoint2);
                }
                return new SeekRange(timePoint, timePoint);
            default:
                return (SeekRange) delegate;
        }
    }

    @Override // unnamed.TimeSource
    public final long getTimeNanos() {
        switch (this.kind) {
            case 0:
                return this.timeOffsetUs;
            case 1:
                return ((IndexedSampleStream) this.delegate).getDurationUs();
            default:
                return this.timeOffsetUs;
        }
    }

    @Override // unnamed.TimeSource
    public final boolean isFinished() {
        switch (this.kind) {
            case 0:
                return true;
            case 1:
                return true;
            default:
                return false;
        }
    }

    /**
     * Kind 2: position 0 gives TimePoint.ORIGIN, and any other position gives a point at time 0.
     * Both ends of the range are that point, and j is what getTimeNanos reports.
     */
    public SeekMapAdapter(long j, long j2) {
        TimePoint timePoint;
        this.kind = 2;
        this.timeOffsetUs = j;
        if (j2 == 0) {
            timePoint = TimePoint.ORIGIN;
        } else {
            timePoint = new TimePoint(0L, j2);
        }
        this.delegate = new SeekRange(timePoint, timePoint);
    }

    /**
     * The kind decides how delegate is cast later: 0 expects a MultiTrackSeekSource, 1 an
     * IndexedSampleStream and any other kind a SeekRange.
     */
    public SeekMapAdapter(Object obj, long j, int i) {
        this.kind = i;
        this.delegate = obj;
        this.timeOffsetUs = j;
    }
}
