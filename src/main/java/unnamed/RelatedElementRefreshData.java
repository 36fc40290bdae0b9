/*
 * Holder of two maps of updated elements and values, a list of related elements and an error flag,
 * with value equality. equals, hashCode and toString each use all four fields.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Map;

public final class RelatedElementRefreshData {

    public final Map updatedElements;
    public final Map updatedValues;
    public final ArrayList relatedElements;
    public final boolean isErrorOccurred;

    public RelatedElementRefreshData(Map updatedElements, Map updatedValues, ArrayList arrayList, boolean z) {
        // getClass() throws NullPointerException for a null map; the list and the flag are stored
        // without a check.
        updatedElements.getClass();
        updatedValues.getClass();
        this.updatedElements = updatedElements;
        this.updatedValues = updatedValues;
        this.relatedElements = arrayList;
        this.isErrorOccurred = z;
    }

    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof RelatedElementRefreshData) {
                RelatedElementRefreshData relatedElementRefreshData = (RelatedElementRefreshData) obj;
                // The list is compared through its own equals, so it must be non-null; hashCode
                // likewise calls methods on it directly.
                if (MediaUtils2.areEqual(this.updatedElements, relatedElementRefreshData.updatedElements) && MediaUtils2.areEqual(this.updatedValues, relatedElementRefreshData.updatedValues) && this.relatedElements.equals(relatedElementRefreshData.relatedElements) && this.isErrorOccurred == relatedElementRefreshData.isErrorOccurred) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public final int hashCode() {
        int iHashCode = this.updatedElements.hashCode() * 31;
        int iHashCode2 = (this.updatedValues.hashCode() + iHashCode) * 31;
        // Computes ((e*31 + v)*31 + r)*31 + b, where e, v and r are the hashes of the two maps and
        // the list and b is the flag's Boolean hash.
        return Boolean.hashCode(this.isErrorOccurred) + ((this.relatedElements.hashCode() + iHashCode2) * 31);
    }

    public final String toString() {
        return "DSRelatedElementRefreshData(updatedElements=" + this.updatedElements + ", updatedValues=" + this.updatedValues + ", relatedElements=" + this.relatedElements + ", isErrorOccurred=" + this.isErrorOccurred + ")";
    }
}
