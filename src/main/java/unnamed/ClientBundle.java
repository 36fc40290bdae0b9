/*
 * Groups a transport client, the session object (typed ChatAgentColors) and a storage client in
 * final fields, so they can be passed around as one value.
 */
package unnamed;

public final class ClientBundle {
    public final TransportClient transport;
    public final ChatAgentColors session;
    public final StorageClient storage;

    public ClientBundle(TransportClient transportClient, ChatAgentColors chatAgentColors, StorageClient storageClient) {
        this.transport = transportClient;
        this.session = chatAgentColors;
        this.storage = storageClient;
    }
}
