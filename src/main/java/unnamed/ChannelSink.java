/*
 * Pairs a context-menu position provider with a channel created at construction; closing the
 * handle only sends the unit value into that channel.
 */
package unnamed;

public final class ChannelSink implements ResourceHandle {
    public final ContextMenuPositionProvider provider;
    public final ChannelBuffer channel;

    public ChannelSink(ContextMenuPositionProvider contextMenuPositionProvider) {
        this.provider = contextMenuPositionProvider;
        this.channel = ChannelUtils.createChannel(0, null, null, 7);
    }

    @Override
    public final void close() {
        this.channel.send(UnitValue.INSTANCE);
    }
}
