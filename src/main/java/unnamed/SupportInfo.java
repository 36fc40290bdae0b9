/*
 * Parcelable record of an API version, an ownership scope (Media) and component details
 * (Account2). Two constructors derive an ORG scope from AppDetails and validate the org
 * identifiers first. Another builds a USER scope with no id or name and delegates to the plain
 * three-field constructor. toSupportString renders the details as text, and writeToParcel writes
 * apiVersion, scope and details in that order.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class SupportInfo implements Parcelable {
    /**
     * Reading from a Parcel goes through this creator, so it has to consume the three values in
     * the order writeToParcel writes them.
     */
    public static final Parcelable.Creator<SupportInfo> CREATOR =
            new ParcelFactory(16);
    public final String apiVersion;
    public final Media scope;
    public final Account2 details;

    /**
     * orgId comes from shortName and orgName from appId. An id that is null, blank or "-1" counts
     * as invalid. Construction fails only when the id is invalid and the name is also null or
     * blank, for example shortName "-1" with appId "".
     */
    public SupportInfo(String apiVersion, AppDetails appDetails, Account2 details) {
        Media scope;
        appDetails.getClass();
        String orgId = appDetails.shortName;
        String orgName = appDetails.appId;
        AppSelection appSelection = appDetails.getFormModel();
        // When getFormModel returns null, the scope is not marked default.
        boolean isDefaultOrg = appSelection != null ? appSelection.isDefault : false;
        if ((orgId == null || StringChecks.isBlank(orgId) || orgId.equals("-1")) && (orgName == null || StringChecks.isBlank(orgName))) {
            Logger8.log("OrgId/Org Name must be a valid non-empty value for ORG scope");
            throw null;
        }
        // An invalid id with a usable name is kept as a null id. For example, shortName "-1" and
        // appId "Sales" give Media(ORG, null, "Sales", isDefaultOrg).
        if (orgId == null || StringChecks.isBlank(orgId) || orgId.equals("-1")) {
            orgId = null;
        }
        scope = new Media(OwnerType.ORG, orgId, orgName, isDefaultOrg);
        this.apiVersion = apiVersion;
        this.scope = scope;
        this.details = details;
    }

    /**
     * Applies the same org validation as the constructor above, but builds the details from
     * appDetails. componentLinkName must be non-null, or getClass throws.
     */
    public SupportInfo(AppDetails appDetails, ComponentType componentType, String apiVersion, String componentLinkName, String extraInfo) {
        appDetails.getClass();
        componentLinkName.getClass();
        String orgId = appDetails.shortName;
        String orgName = appDetails.appId;
        AppSelection appSelection = appDetails.getFormModel();
        boolean isDefaultOrg = appSelection != null ? appSelection.isDefault : false;
        if ((orgId == null || StringChecks.isBlank(orgId) || orgId.equals("-1")) && (orgName == null || StringChecks.isBlank(orgName))) {
            Logger8.log("OrgId/Org Name must be a valid non-empty value for ORG scope");
            throw null;
        }
        String validOrgId = orgId == null || StringChecks.isBlank(orgId) || orgId.equals("-1") ? null : orgId;
        // Validation runs first, so invalid input throws before any field is set.
        this.apiVersion = apiVersion;
        this.scope = new Media(OwnerType.ORG, validOrgId, orgName, isDefaultOrg);
        this.details = new Account2(appDetails, componentType, componentLinkName, extraInfo);
    }

    /**
     * The USER scope has a null id, a null name and is never default, so none of the org checks
     * apply here.
     */
    public SupportInfo(String apiVersion, String appLinkName, String appOwner, ComponentType componentType, String componentLinkName, String extraInfo) {
        this(apiVersion, new Media(OwnerType.USER, null, null, false), new Account2(appOwner, appLinkName, componentType, componentLinkName, extraInfo));
        CreatorApiClient client = CreatorApiClient.instance;
    }

    /**
     * Stores the values as given, with no validation.
     */
    public SupportInfo(String notNull, Media scope, Account2 details) {
        this.apiVersion = notNull;
        this.scope = scope;
        this.details = details;
    }

    /**
     * Returns "" when details is null. With isSupport true, the result holds only a component link
     * line, or "" when there is no link name. Otherwise it starts with a header and the API
     * version, then adds each non-null detail in a fixed order: app link name, owner, component
     * type, component link name, extra information.
     */
    public final String toSupportString(boolean isSupport) {
        String result = "";
        Account2 details = this.details;
        if (details != null) {
            String componentLinkName = details.componentLinkName;
            if (isSupport) {
                if (componentLinkName != null) {
                    result = StringFormatter.concat("Component Link Name: ", componentLinkName, "\n");
                }
            } else {
                result = StringFormatter.concat("-----SUPPORT INFORMATION-----\nAPI: ", this.apiVersion, "\n");
                String appLinkName = details.appLinkName;
                if (appLinkName != null) {
                    result = StringFormatter.concatWith(result, "APP LINK NAME: ", appLinkName, "\n");
                }
                String appOwner = details.appOwner;
                if (appOwner != null) {
                    result = StringFormatter.concatWith(result, "APP OWNER: ", appOwner, "\n");
                }
                ComponentType componentType = details.componentType;
                if (componentType != null) {
                    StringBuilder stringBuilder2 = new StringBuilder();
                    stringBuilder2.append(result);
                    stringBuilder2.append("COMPONENT TYPE: ");
                    // The component type is written using its toString form.
                    stringBuilder2.append(componentType);
                    stringBuilder2.append("\n");
                    result = stringBuilder2.toString();
                }
                if (componentLinkName != null) {
                    result = StringFormatter.concatWith(result, "COMPONENT LINK NAME: ", componentLinkName, "\n");
                }
                String extraInformation = details.extraInformation;
                if (extraInformation != null) {
                    // The extra information comes last, after a label that ends in its own
                    // newline.
                    result = ListUtil.concat(result, "EXTRA INFORMATION:\n", extraInformation);
                }
            }
        }
        return result;
    }

    @Override
    public final int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // Throws NullPointerException on a null parcel before anything is written.
        parcel.getClass();
        parcel.writeString(this.apiVersion);
        parcel.writeParcelable(this.scope, 0);
        parcel.writeParcelable(this.details, 0);
    }
}
