package unnamed;

/**
 * The customer portal a portal build of the app is made for, as read at start-up from the c_portal
 * string and the app info: the portal's id and the owner and link name of the application behind it.
 */
public final class PortalIdentity {
    public static final PortalIdentity INSTANCE = new PortalIdentity();

    public long portalId;
    public String ownerName;
    public String appLinkName;

    private PortalIdentity() {
    }
}
