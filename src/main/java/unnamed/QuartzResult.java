/*
 * Immutable value holding four strings, with field-by-field equals, a chained hashCode and a
 * readable toString.
 */
package unnamed;

public final class QuartzResult {
    public QuartzResult(
        String feedbackLink,
        String feedbackId,
        String quartzDomain,
        String messageId
    ) {
        this.feedbackLink = feedbackLink;
        this.feedbackId = feedbackId;
        this.quartzDomain = quartzDomain;
        this.messageId = messageId;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof QuartzResult)) {
            return false;
        }
        QuartzResult quartzResult = (QuartzResult) obj;
        // All four fields must be non-null: equals and hashCode call methods on each of them, so a
        // null field throws NullPointerException. Two objects are equal only when all four strings
        // match.
        return this.feedbackLink.equals(quartzResult.feedbackLink) && this.feedbackId.equals(quartzResult.feedbackId) && this.quartzDomain.equals(quartzResult.quartzDomain) && this.messageId.equals(quartzResult.messageId);
    }

    @Override
    public final int hashCode() {
        // Chains the hashes in order: feedbackLink's hash times 31 is mixed with feedbackId, then
        // with quartzDomain, and messageId's hash is added last.
        return this.messageId.hashCode() + ViewAndMathUtils.hashMixString(ViewAndMathUtils.hashMixString(this.feedbackLink.hashCode() * 31, 31, this.feedbackId), 31, this.quartzDomain);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("QuartzResult(feedbackLink=");
        sb.append(this.feedbackLink);
        sb.append(", feedbackId=");
        sb.append(this.feedbackId);
        sb.append(", quartzDomain=");
        sb.append(this.quartzDomain);
        sb.append(", messageId=");
        // The helper is given messageId and ')' to finish the text begun above.
        return ChildViews.appendValueAndClose(sb, this.messageId, ')');
    }

    public final String feedbackLink;
    public final String feedbackId;
    public final String quartzDomain;
    public final String messageId;
}
