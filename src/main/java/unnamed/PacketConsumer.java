/*
 * Routes an InputPacket to its CaptureProcessor. Kind 0 schedules a PacketRunnable of kind 1 on
 * the processor's executor, and any other kind schedules kind 0. Packets whose capture callback is
 * aborted are not scheduled; their imageProxy is closed instead.
 */
package unnamed;

public final class PacketConsumer implements ObjectConsumer {
    public final int kind;
    public final CaptureProcessor owner;

    public PacketConsumer(CaptureProcessor processor, int kind) {
        this.kind = kind;
        this.owner = processor;
    }

    @Override
    public final void accept(Object obj) {
        try {
            CaptureProcessor processor = owner;
            // A non-InputPacket argument fails here with ClassCastException.
            InputPacket inputPacket = (InputPacket) obj;
            switch (kind) {
                case 0:
                    if (inputPacket.processingRequest.captureCallback.aborted) {
                        inputPacket.imageProxy.close();
                    } else {
                        processor.executor.execute(new PacketRunnable(processor, inputPacket, 1));
                    }
                    return;
                default:
                    if (inputPacket.processingRequest.captureCallback.aborted) {
                        // Only the non-zero kind calls TagUtils.truncateTag before closing an
                        // aborted packet.
                        TagUtils.truncateTag("ProcessingNode");
                        inputPacket.imageProxy.close();
                    } else {
                        processor.executor.execute(new PacketRunnable(processor, inputPacket, 0));
                    }
                    return;
            }
        } catch (Throwable thrown) {
            // Errors from the cast or the executor propagate unchanged and are not wrapped.
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
