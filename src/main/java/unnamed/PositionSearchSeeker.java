/*
 * Finds the byte position that matches a time by narrowing a floor-to-ceiling range in the stream.
 * startSegment creates the SeekOperation for each request from the fixed layout, and
 * findSeekPosition is then called repeatedly. Each call skips forward when the next guess is
 * close, asks the page source for a timestamp there, and moves the floor or the ceiling while
 * interpolating a new guess. When the range is small enough or the target is found, it clears
 * seekState, notifies the page source and asks the caller to seek.
 */
package unnamed;

public final class PositionSearchSeeker {
    public SeekOperation seekState;
    public final PageSource pageReader;
    /**
     * Range width in bytes at or below which the search stops and seeks to the floor.
     */
    public final int minRemaining;
    public final SeekLayout streamLayout;

    public PositionSearchSeeker(LongTransform longTransform, PageSource pageReader, long duration, long floorTime, long ceilingTime, long floorPosition, long ceilingPosition, int minRemaining) {
        this.pageReader = pageReader;
        this.minRemaining = minRemaining;
        this.streamLayout = new SeekLayout(longTransform, duration, floorTime, ceilingTime, floorPosition, ceilingPosition);
    }

    public static int readBigEndianInt(int offset, byte[] bytes) {
        // Reads four bytes as a big-endian int; for example, bytes 00 00 01 02 at offset give 258.
        return (bytes[offset + 3] & 255) | ((bytes[offset + 2] & 255) << 8) | ((bytes[offset] & 255) << 24) | ((bytes[offset + 1] & 255) << 16);
    }

    /**
     * Returns 0 when the input is already at position. Otherwise it stores position in target and
     * returns 1 so the caller repositions.
     */
    public static int seekTo(InputReader input, long position, SeekTarget target) {
        if (position == input.getPosition()) {
            return 0;
        }
        target.position = position;
        return 1;
    }

    /**
     * Requires seekState to be set by startSegment, because the loop reads its fields without a
     * null check.
     */
    public final int findSeekPosition(InputReader input, SeekTarget target) {
        long nextPosition;
        PageSource pageSource;
        while (true) {
            SeekOperation operation = this.seekState;
            long floorPosition = operation.floorPosition;
            long ceilingPosition = operation.ceilingPosition;
            nextPosition = operation.nextPosition;
            long range = ceilingPosition - floorPosition;
            long minimum = this.minRemaining;
            pageSource = this.pageReader;
            // Example: floor 1000, ceiling 1500 and minRemaining 600 give a range of 500, so the
            // search ends at position 1000.
            if (range <= minimum) {
                this.seekState = null;
                pageSource.onSeekFinished();
                return seekTo(input, floorPosition, target);
            }
            long skip = nextPosition - input.getPosition();
            // Only forward gaps of up to 262144 bytes are skipped in place. A backward gap or a
            // larger one returns a seek request to nextPosition instead.
            if (skip < 0 || skip > 262144) {
                return seekTo(input, nextPosition, target);
            }
            input.skipFully((int) skip);
            // Resetting the peek position lets searchForTimestamp peek from the current read
            // position.
            input.resetPeekPosition();
            SeekResult result = pageSource.searchForTimestamp(input, operation.searchTimestamp);
            int type = result.type;
            long resultTime = result.timestamp;
            long resultPosition = result.position;
            // Type -3 ends the search at the current guess. Type -2 raises the floor, -1 lowers
            // the ceiling, and 0 gives an exact position.
            if (type == -3) {
                break;
            }
            if (type != -2) {
                if (type != -1) {
                    if (type == 0) {
                        long skip2 = resultPosition - input.getPosition();
                        // The reader is advanced to the result only if it lies forward within
                        // 262144 bytes. Otherwise seekTo reports a seek to it.
                        if (skip2 >= 0 && skip2 <= 262144) {
                            input.skipFully((int) skip2);
                        }
                        this.seekState = null;
                        pageSource.onSeekFinished();
                        return seekTo(input, resultPosition, target);
                    }
                    // Any other type is logged as invalid and returns 0, leaving seekState as it
                    // was.
                    Logger4.fail("Invalid case");
                    return 0;
                }
                operation.ceilingTime = resultTime;
                operation.ceilingPosition = resultPosition;
                operation.nextPosition = SeekOperation.interpolate(operation.searchTimestamp, operation.floorTime, resultTime, operation.floorPosition, resultPosition, operation.stepBytes);
            } else {
                operation.floorTime = resultTime;
                operation.floorPosition = resultPosition;
                operation.nextPosition = SeekOperation.interpolate(operation.searchTimestamp, resultTime, operation.ceilingTime, resultPosition, operation.ceilingPosition, operation.stepBytes);
            }
        }
        this.seekState = null;
        pageSource.onSeekFinished();
        return seekTo(input, nextPosition, target);
    }

    public final void startSegment(long requestedTime) {
        SeekOperation operation = this.seekState;
        // A repeated call with the same time keeps the search already in progress. A different
        // time restarts the search from the full layout bounds.
        if (operation == null || operation.requestedTime != requestedTime) {
            SeekLayout layout = this.streamLayout;
            // The search timestamp is the requested time passed through the layout transform.
            this.seekState = new SeekOperation(requestedTime, layout.transform.apply(requestedTime), layout.floorTime, layout.ceilingTime, layout.floorPosition, layout.ceilingPosition);
        }
    }
}
