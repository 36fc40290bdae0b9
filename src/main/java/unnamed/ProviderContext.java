/*
 * Value object for an app owner name, app link name and chat link name, all required to be
 * non-null at construction. equals compares all three with VectorUtil.areEqual, hashCode mixes the
 * same three, and toString prints them in field order.
 */
package unnamed;

public final class ProviderContext {
    public final String appLinkName;
    public final String appOwnerName;
    public final String chatLinkName;

    public ProviderContext(String appOwnerName, String appLinkName, String chatLinkName) {
        // All three are checked together before assignment, so a null argument fails construction
        // instead of surfacing later in hashCode.
        ErrorMessages.requireNonNulls(appOwnerName, appLinkName, chatLinkName);
        this.appOwnerName = appOwnerName;
        this.appLinkName = appLinkName;
        this.chatLinkName = chatLinkName;
    }

    @Override
    public final int hashCode() {
        // appOwnerName's hash is scaled by 31 and mixed with appLinkName through hashMixString,
        // then chatLinkName's hash is added; since every field that equals compares feeds in,
        // equal instances hash equally.
        return this.chatLinkName.hashCode() + ViewAndMathUtils.hashMixString(this.appOwnerName.hashCode() * 31, 31, this.appLinkName);
    }

    @Override
    public final String toString() {
        return ViewAndMathUtils.appendTwoStrings(ErrorMessages.buildStringQuint("ProviderContext(appOwnerName=", this.appOwnerName, ", appLinkName=", this.appLinkName, ", chatLinkName="), this.chatLinkName, ")");
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ProviderContext)) {
            return false;
        }
        ProviderContext other = (ProviderContext) obj;
        if (!VectorUtil.areEqual(this.appOwnerName, other.appOwnerName)) {
            return false;
        }
        if (!VectorUtil.areEqual(this.appLinkName, other.appLinkName)) {
            return false;
        }
        return VectorUtil.areEqual(this.chatLinkName, other.chatLinkName);
    }
}
