/*
 * Immutable DesignStudioState variant that wraps a single DesignStudioPage and takes its equality,
 * hash and text form from that page.
 */
package unnamed;

public final class DesignStudioContent implements DesignStudioState {
    public final DesignStudioPage designStudioPage;

    static {
        int i = DesignStudioPage.stability;
    }

    public DesignStudioContent(DesignStudioPage designStudioPage) {
        // Rejects a null page with a NullPointerException.
        designStudioPage.getClass();
        this.designStudioPage = designStudioPage;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof DesignStudioContent)) return false;
        DesignStudioContent other = (DesignStudioContent) obj;
        // Two contents are equal exactly when areEqual holds for their pages; hashCode uses the
        // page's hash to stay consistent with this.
        if (!MediaUtils2.areEqual(this.designStudioPage, other.designStudioPage)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        return designStudioPage.hashCode();
    }

    @Override
    public final String toString() {
        return "Content(designStudioPage=" + designStudioPage + ")";
    }
}
