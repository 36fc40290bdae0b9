/*
 * Closing offers UnitValue.INSTANCE to a channel this object creates at construction.
 */
package unnamed;

public final class ChannelCloser implements ResourceHandle {
    public final ContentObserverFactory closeSignal = PackedSize.createChannel(0, null, null, 7);

    @Override
    public final void close() {
        this.closeSignal.offer(UnitValue.INSTANCE);
    }
}
