package unnamed;

/**
 * Server settings saved for a non-portal app (an on-premise or other server chosen at sign-in), which
 * override the packaged ones at start-up.
 */
public final class ServerDetails {
    public final String prefix;
    public final String accountsUrl;
    public final String creatorUrl;
    public final String serviceName;

    public ServerDetails(String prefix, String accountsUrl, String creatorUrl, String serviceName) {
        this.prefix = prefix;
        this.accountsUrl = accountsUrl;
        this.creatorUrl = creatorUrl;
        this.serviceName = serviceName;
    }
}
