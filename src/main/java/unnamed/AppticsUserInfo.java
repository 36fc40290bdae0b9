/*
 * Holds one user's profile record for an app version, with mutable profile fields that the
 * constructor defaults. Equality and hashing use only userId, appVersionId and isCurrent, so two
 * records that differ only in name, email, token or other fields compare equal; toString prints
 * the same three fields.
 */
package unnamed;

public final class AppticsUserInfo {

    public final String userId;
    public final String appVersionId;
    public boolean isCurrent;
    public String name;
    public String email;
    public String phone;
    public boolean enabled;
    public String locale;
    public int visitCount;
    public boolean verified;
    public String token;

    public AppticsUserInfo(String userId, String appVersionId, boolean isCurrent) {
        // Both ids must be non-null: getClass() throws NullPointerException on null, and hashCode
        // relies on this because it calls userId.hashCode() without a check.
        userId.getClass();
        appVersionId.getClass();
        this.userId = userId;
        this.appVersionId = appVersionId;
        this.isCurrent = isCurrent;
        this.name = "";
        this.email = "";
        this.phone = "";
        this.enabled = true;
        this.locale = "";
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AppticsUserInfo)) {
            return false;
        }
        AppticsUserInfo info = (AppticsUserInfo) other;
        if (!MediaUtils2.areEqual(this.userId, info.userId)) {
            return false;
        }
        if (!MediaUtils2.areEqual(this.appVersionId, info.appVersionId)) {
            return false;
        }
        if (this.isCurrent != info.isCurrent) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Multiplies userId's hash by 31 and passes it, 31 and appVersionId to hashMixString, then
        // adds the hash of isCurrent, so it covers the three fields equals compares.
        int i = this.userId.hashCode() * 31;
        return Boolean.hashCode(this.isCurrent) + ViewAndMathUtils.hashMixString(i, 31, this.appVersionId);
    }

    @Override
    public final String toString() {
        StringBuilder sb = StringConcat.builderOf("AppticsUserInfo(userId=", this.userId, ", appVersionId=", this.appVersionId, ", isCurrent=");
        return ToastUtil.appendAndClose(")", sb, this.isCurrent);
    }
}
