/*
 * Value holder for a parent view and a month-name text view. The parent view is also passed to the
 * base class. Equality, hashing and the text form are all defined over both views.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

public final class MonthHeaderContainer extends BaseFragmentProvider {
    public final TextView monthName;
    public final View parentView;

    public MonthHeaderContainer(View parentView, TextView monthName) {
        super(parentView);
        // getClass() null-checks parentView, but only after super(...) has already received it.
        parentView.getClass();
        this.parentView = parentView;
        this.monthName = monthName;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MonthHeaderContainer)) {
            return false;
        }
        MonthHeaderContainer monthHeaderContainer = (MonthHeaderContainer) obj;
        if (!MediaUtils2.areEqual(this.parentView, monthHeaderContainer.parentView)) {
            return false;
        }
        if (!MediaUtils2.areEqual(this.monthName, monthHeaderContainer.monthName)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Computed as parentHash*31 + monthNameHash; for example, hashes 2 and 5 give 67.
        return this.monthName.hashCode() + (this.parentView.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "MonthHeaderContainer(parentView=" + this.parentView + ", monthName=" + this.monthName + ")";
    }
}
