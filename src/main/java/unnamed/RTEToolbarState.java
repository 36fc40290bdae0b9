/*
 * Holds the primary and secondary toolbar info for an RTE toolbar, with value-style equals,
 * hashCode and toString. The constructor always creates fresh infos.
 */
package unnamed;

public final class RTEToolbarState {
    public final PrimaryToolbarInfo primaryToolBar;
    public final SecondaryToolbarInfo secondaryToolbarInfo;

    public RTEToolbarState() {
        PrimaryToolbarInfo primaryToolbarInfo = new PrimaryToolbarInfo();
        SecondaryToolbarInfo secondaryToolbarInfo = new SecondaryToolbarInfo();
        // Each new state starts with the secondary toolbar id set to "HOME".
        secondaryToolbarInfo.id = "HOME";
        this.primaryToolBar = primaryToolbarInfo;
        this.secondaryToolbarInfo = secondaryToolbarInfo;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RTEToolbarState)) {
            return false;
        }
        RTEToolbarState rTEToolbarState = (RTEToolbarState) obj;
        return this.primaryToolBar.equals(rTEToolbarState.primaryToolBar) && this.secondaryToolbarInfo.equals(rTEToolbarState.secondaryToolbarInfo);
    }

    public final int hashCode() {
        // The primary part adds a constant, Boolean.hashCode(true) × 31 = 1231 × 31 = 38161,
        // rather than its own hash. States that differ only in the primary info therefore collide,
        // which is still consistent with equals.
        return this.secondaryToolbarInfo.hashCode() + (Boolean.hashCode(true) * 31);
    }

    public final String toString() {
        // The printed label is RTEToolbarUIState, not the class name.
        return "RTEToolbarUIState(primaryToolBar=" + this.primaryToolBar + ", secondaryToolbarInfo=" + this.secondaryToolbarInfo + ")";
    }
}
