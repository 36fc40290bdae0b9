/*
 * Pairs a ToolSession with a ByteBlob for the AbstractDataHolder contract: getPrimaryValue returns
 * the blob and getSecondaryValue returns the session, both as given to the constructor.
 */
package unnamed;

public final class ToolSessionContext extends AbstractDataHolder {
    public final ToolSession session;
    public final ByteBlob host;

    public ToolSessionContext(ToolSession session, ByteBlob host) {
        this.session = session;
        this.host = host;
    }

    @Override // unnamed.AbstractDataHolder
    public final ByteBlob getPrimaryValue() {
        return this.host;
    }

    @Override // unnamed.AbstractDataHolder
    public final SessionBase getSecondaryValue() {
        return this.session;
    }
}
