/*
 * Parcelable value describing a portal page by link, type, page id, portal id, display name and a
 * default flag. Every string must be non-null. Equality, hashing and text output all use the six
 * fields.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class PortalPageInfo implements Parcelable {

    /**
     * Reading a parcel back must follow the field order written by writeToParcel.
     */
    public static final Creator<PortalPageInfo> CREATOR = new IndexedParcelableCreator(13);
    public final String pageLinkUrl;
    public final String pageType;
    public final String portalPageId;
    public final String portalId;
    public final String displayName;
    public final boolean isDefault;

    public PortalPageInfo(String pageLinkUrl, String pageType, String portalPageId, String portalId,
                          boolean isDefault, String displayName) {
        // Rejecting nulls up front lets hashCode call each string's hashCode without checks.
        StringFormatter.requireAllNonNull(pageLinkUrl, pageType, portalPageId, portalId, displayName);
        this.pageLinkUrl = pageLinkUrl;
        this.pageType = pageType;
        this.portalPageId = portalPageId;
        this.portalId = portalId;
        this.displayName = displayName;
        this.isDefault = isDefault;
    }


    /**
     * Two pages are equal only when all five strings and the flag match.
     */
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof PortalPageInfo)) {
            return false;
        } else {
            PortalPageInfo that = (PortalPageInfo)other;
            if (!MediaUtils2.areEqual(this.pageLinkUrl, that.pageLinkUrl)) {
                return false;
            } else if (!MediaUtils2.areEqual(this.pageType, that.pageType)) {
                return false;
            } else if (!MediaUtils2.areEqual(this.portalPageId, that.portalPageId)) {
                return false;
            } else if (!MediaUtils2.areEqual(this.portalId, that.portalId)) {
                return false;
            } else if (!MediaUtils2.areEqual(this.displayName, that.displayName)) {
                return false;
            } else {
                return this.isDefault == that.isDefault;
            }
        }
    }

    /**
     * Combines the fields in declaration order with multiplier 31, which keeps equal objects'
     * hashes equal.
     */
    public int hashCode() {
        int result = this.pageLinkUrl.hashCode();
        result = result * 31 + this.pageType.hashCode();
        result = result * 31 + this.portalPageId.hashCode();
        result = result * 31 + this.portalId.hashCode();
        result = result * 31 + this.displayName.hashCode();
        return result * 31 + Boolean.hashCode(this.isDefault);
    }

    public String toString() {
        StringBuilder builder = new StringBuilder("PortalPageInfo(pageLinkUrl=");
        builder.append(this.pageLinkUrl);
        builder.append(", pageType=");
        builder.append(this.pageType);
        builder.append(", portalPageId=");
        builder.append(this.portalPageId);
        builder.append(", portalId=");
        builder.append(this.portalId);
        builder.append(", displayName=");
        builder.append(this.displayName);
        builder.append(", isDefault=");
        builder.append(this.isDefault);
        builder.append(")");
        return builder.toString();
    }


    /**
     * 0 means the parcel holds no file descriptors.
     */
    public int describeContents() {
        return 0;
    }


    /**
     * The flag is written as an int, 1 or 0, after the five strings.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.pageLinkUrl);
        dest.writeString(this.pageType);
        dest.writeString(this.portalPageId);
        dest.writeString(this.portalId);
        dest.writeString(this.displayName);
        dest.writeInt(this.isDefault ? 1 : 0);
    }
}
