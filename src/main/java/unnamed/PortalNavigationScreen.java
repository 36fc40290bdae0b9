package unnamed;

/**
 * A screen of the portal navigation, identified by its screen id.
 */
public final class PortalNavigationScreen {
    /**
     * Together with content, this field defines equality and the hash.
     */
    public final String screenId;
    public final PortalScreenContent content;

    public PortalNavigationScreen(String screenId, PortalScreenContent content) {
        // Throws NullPointerException on a null id.
        screenId.getClass();
        this.screenId = screenId;
        this.content = content;
    }

    /**
     * Makes a copy that keeps the original screen's id but holds the given content. A null screen
     * fails on the first line.
     */
    public static PortalNavigationScreen withContent(PortalNavigationScreen screen, PortalScreenContent content) {
        String screenId = screen.screenId;
        screen.getClass();
        screenId.getClass();
        return new PortalNavigationScreen(screenId, content);
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof PortalNavigationScreen) && MediaUtils2.areEqual(this.screenId, ((PortalNavigationScreen) obj).screenId) && this.content.equals(((PortalNavigationScreen) obj).content);
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Uses the usual 31 multiplier over the same two fields that equals compares.
        return this.content.hashCode() + (this.screenId.hashCode() * 31);
    }

    @Override
    public String toString() {
        return "PortalNavigationScreen(screenId=" + this.screenId + ", content=" + this.content + ")";
    }
}
