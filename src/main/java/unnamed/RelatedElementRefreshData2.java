/*
 * Holds a ZmlPage, a list of related elements and an error flag as an immutable value. equals and
 * hashCode cover all three fields, and toString prints them.
 */
package unnamed;

import java.util.List;

public final class RelatedElementRefreshData2 {
    public final ZmlPage zmlPage;
    public final List relatedElements;
    public final boolean isErrorOccurred;

    public RelatedElementRefreshData2(ZmlPage zmlPage, List relatedElements, boolean isErrorOccurred) {
        this.zmlPage = zmlPage;
        this.relatedElements = relatedElements;
        this.isErrorOccurred = isErrorOccurred;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof RelatedElementRefreshData2)) {
            return false;
        }
        RelatedElementRefreshData2 relatedElementRefreshData = (RelatedElementRefreshData2) other;
        // zmlPage is compared by reference and relatedElements by list equals, so two instances
        // with equal-content lists and the same page are equal.
        return this.zmlPage == relatedElementRefreshData.zmlPage && this.relatedElements.equals(relatedElementRefreshData.relatedElements) && this.isErrorOccurred == relatedElementRefreshData.isErrorOccurred;
    }

    @Override
    public final int hashCode() {
        // The page hash times 31 is combined with the list hash through addHash, and
        // Boolean.hashCode of the flag, which is 1231 or 1237, is added.
        int hash = DataClassHelpers.addHash(this.zmlPage.hashCode() * 31, 31, this.relatedElements);
        return Boolean.hashCode(this.isErrorOccurred) + hash;
    }

    @Override
    public final String toString() {
        // The printed name omits the trailing 2 of the class name.
        return ToStringHelpers.appendAndClose(")",
                new StringBuilder("RelatedElementRefreshData(zmlPage=").append(this.zmlPage).append(", relatedElements=").append(this.relatedElements)
                .append(", isErrorOccurred="), this.isErrorOccurred);
    }
}
