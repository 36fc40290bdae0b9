/*
 * Immutable value that pairs an application's details with its section list and a refreshUI flag,
 * and gives it value-based equals, hashCode and toString over all three fields.
 */
package unnamed;

import java.util.List;

/**
 * Contains the Bookings app details
 */
public final class BookingsAppInfo {
    /**
     * hashCode calls hashCode on this field directly, so it must be non-null before the object is
     * hashed.
     */
    public final AppDetails zcApplication;
    /**
     * May be null; hashCode treats a null list as hash 0.
     */
    public final List zcSections;
    public final boolean refreshUI;

    public BookingsAppInfo(AppDetails zcApplication, List zcSections, boolean refreshUI) {
        this.zcApplication = zcApplication;
        this.zcSections = zcSections;
        this.refreshUI = refreshUI;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (o instanceof BookingsAppInfo) {
            BookingsAppInfo other = (BookingsAppInfo) o;
            // Fields are compared in order: application, then sections, then the flag; the first
            // mismatch returns false.
            if (!MediaUtils2.areEqual(this.zcApplication, other.zcApplication)) {
                return false;
            } else if (!MediaUtils2.areEqual(this.zcSections, other.zcSections)) {
                return false;
            } else {
                return this.refreshUI == other.refreshUI;
            }
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        int applicationHash = this.zcApplication.hashCode();
        List sections = this.zcSections;
        int sectionsHash;
        if (sections == null) {
            sectionsHash = 0;
        } else {
            sectionsHash = sections.hashCode();
        }

        // Uses the usual 31-multiplier mix: application hash 2, sections hash 5 and refreshUI true
        // (hash 1231) give (2*31+5)*31+1231 = 3308.
        return ((applicationHash * 31 + sectionsHash) * 31 + Boolean.hashCode(this.refreshUI));
    }

    @Override
    public final String toString() {
        return "BookingsAppInfo(zcApplication=" + this.zcApplication + ", zcSetions=" + this.zcSections + ", refreshUI=" + this.refreshUI + ")";
    }
}
