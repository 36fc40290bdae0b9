/*
 * Holds at most one claimed position in an EventChannel. start records the channel's current index
 * unless a claim is already held. flush drops the claim and returns whatever the channel releases
 * for that index.
 */
package unnamed;

public final class SeekTracker extends AbstractSlot {
    /**
     * -1 marks no claim; start refuses while the value is non-negative, and flush resets it.
     */
    public long pendingTime = -1L;
    public Continuation3 pendingSeek;

    @Override
    public final boolean start(SlotOwner channel) {
        EventChannel audioTrackChannel = (EventChannel) channel;
        if (pendingTime >= 0) {
            return false;
        }

        long startTime = audioTrackChannel.currentIndex;
        // Lowers the channel's minSlotIndex to the claimed index, so that minimum is never above a
        // claim made here.
        if (startTime < audioTrackChannel.minSlotIndex) {
            audioTrackChannel.minSlotIndex = startTime;
        }

        this.pendingTime = startTime;
        return true;
    }

    @Override
    public final Continuation[] flush(SlotOwner channel) {
        EventChannel audioTrackChannel = (EventChannel) channel;
        long time = this.pendingTime;
        this.pendingTime = -1L;
        this.pendingSeek = null;
        return audioTrackChannel.releaseSlot(time);
    }
}
