/*
 * Parcelable pair of a workspace and a department link name, with field-by-field equality.
 * writeToParcel writes the workspace name first and the department name second, and reading them
 * back must follow that order.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class QuartzClient implements Parcelable {
    public static final Parcelable.Creator<QuartzClient> CREATOR = new IndexedParcelCreator(16);
    public final String workspaceLinkName;
    public final String departmentLinkName;

    public QuartzClient(String str, String str2) {
        this.workspaceLinkName = str;
        this.departmentLinkName = str2;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof QuartzClient)) {
            return false;
        }
        QuartzClient quartzClient = (QuartzClient) obj;
        // Comparison goes through MediaUtils2.areEqual, so both names are checked the same way and
        // any mismatch returns false.
        if (!MediaUtils2.areEqual(this.workspaceLinkName, quartzClient.workspaceLinkName)) {
            return false;
        }
        if (!MediaUtils2.areEqual(this.departmentLinkName, quartzClient.departmentLinkName)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Computes 31 times the workspace hash plus the department hash; both strings are
        // dereferenced here, so a null name throws NullPointerException.
        return this.departmentLinkName.hashCode() + (this.workspaceLinkName.hashCode() * 31);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("QuartzClient(workspaceLinkName=");
        sb.append(this.workspaceLinkName);
        sb.append(", departmentLinkName=");
        return ChildViews.appendWithSuffix(sb, this.departmentLinkName, ')');
    }

    @Override
    public int describeContents() {
        // Returning 0 declares that the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.workspaceLinkName);
        parcel.writeString(this.departmentLinkName);
    }
}
