/*
 * Value object naming a subform report by component id, app and view link names, record id and an
 * inline flag. equals and hashCode use all five fields, so instances work as map keys and in
 * comparisons; toString prints each field.
 */
package unnamed;

public final class SubFormReportProperties {
    public final long subFormViewCompId;
    public final String subFormAppLinkName;
    public final String subFormViewLinkName;
    public final String subFormRecId;
    public final boolean isInlineSubForm;

    public SubFormReportProperties(long id, String appLink, String viewLink, String recId, boolean isInline) {
        this.subFormAppLinkName = appLink;
        this.subFormViewLinkName = viewLink;
        this.subFormViewCompId = id;
        this.subFormRecId = recId;
        this.isInlineSubForm = isInline;
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof SubFormReportProperties) {
                SubFormReportProperties p = (SubFormReportProperties) other;
                // The three string fields are compared with equals, so two instances whose links
                // and record id match but differ in the inline flag are still unequal.
                if (!this.subFormAppLinkName.equals(p.subFormAppLinkName) ||
                        !this.subFormViewLinkName.equals(p.subFormViewLinkName) ||
                        this.subFormViewCompId != p.subFormViewCompId) {
                    return false;
                }
                if (!this.subFormRecId.equals(p.subFormRecId)) {
                    return false;
                }
                return this.isInlineSubForm == p.isInlineSubForm;
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Fields are mixed in a fixed order (app link, view link, component id, record id) with
        // factor 31, then the inline flag's hash is added. The fields are the same five that
        // equals compares, so equal instances get equal hashes.
        int h = this.subFormAppLinkName.hashCode() * 31;
        int newH = ViewAndMathUtils.hashMixString(h, 31, this.subFormViewLinkName);
        newH = ToastUtil.hashMixLong(newH, 31, this.subFormViewCompId);
        newH = ViewAndMathUtils.hashMixString(newH, 31, this.subFormRecId);
        return Boolean.hashCode(this.isInlineSubForm) + newH;
    }

    @Override
    public final String toString() {
        // Produces, for example, "SubFormReportProperties(subFormAppLinkName=a,
        // subFormViewLinkName=b, subFormViewCompId=5, subFormRecId=r, isInlineSubForm=true)".
        StringBuilder sb = ObjectUtils.buildStringQuint(
                "SubFormReportProperties(subFormAppLinkName=", this.subFormAppLinkName,
                ", subFormViewLinkName=", this.subFormViewLinkName,
                ", subFormViewCompId=");
        sb.append(this.subFormViewCompId);
        sb.append(", subFormRecId=");
        sb.append(this.subFormRecId);
        sb.append(", isInlineSubForm=");
        sb.append(this.isInlineSubForm);
        sb.append(")");
        return sb.toString();
    }
}
