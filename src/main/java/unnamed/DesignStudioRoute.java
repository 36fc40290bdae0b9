/*
 * Immutable route value holding one JsBridgeHost page. Two routes are equal only when they hold
 * the very same page object, and both the hash and the text form come from that page.
 */
package unnamed;

public final class DesignStudioRoute implements FeedbackRoute {
    public final JsBridgeHost page;

    // Touches the page class so it is initialised with this one.
    static {
        int stability = JsBridgeHost.STABILITY;
    }

    public DesignStudioRoute(JsBridgeHost jsBridgeHost) {
        this.page = jsBridgeHost;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DesignStudioRoute)) {
            return false;
        }
        // Compares the pages by identity, not equals. Identical pages share page.hashCode, so
        // hashCode stays consistent with this.
        return this.page == ((DesignStudioRoute) obj).page;
    }

    @Override
    public final int hashCode() {
        return this.page.hashCode();
    }

    @Override
    public final String toString() {
        return "DesignStudio(page=" + this.page + ")";
    }
}
