package unnamed;

/**
 * Writer that passes every packet to a FormRepository.
 */
public final class DelegatingWriter implements PacketWriter, Subscriber2 {
    public final FormRepository delegate;

    public DelegatingWriter(FormRepository formRepository) {
        this.delegate = formRepository;
    }

    @Override
    public final FormRepository getDelegate() {
        return this.delegate;
    }

    @Override
    public final PacketWriter createEmpty() {
        // The empty copy gets a fresh repository rather than sharing this one.
        return new DelegatingWriter(new FormRepository(0, false));
    }

    @Override
    public final void write(Packet packet) {
        this.delegate.write(packet);
    }
}
