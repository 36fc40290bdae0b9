package unnamed;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Immutable device description built once per registration; the id fields and pushId are filled in
 * later and stay at -1 or empty until then.
 */
public final class AppticsDeviceInfo {
    public final String uuid;
    public final String model;
    public final String deviceType;
    public final String appVersionName;
    public final String appVersionCode;
    public final String serviceProvider;
    public final String timeZone;
    public final String ram;
    public final String rom;
    public final String osVersion;
    public final String screenWidth;
    public final String screenHeight;
    public final String appVersionId;
    public final String appReleaseVersionId;
    public final String platformId;
    public final String frameworkId;
    public final String aaid;
    public final String apid;
    public final String mapId;
    public final String rsaKey;

    /**
     * Part of equality and hashing like the other final strings, but the mutable fields below are
     * not.
     */
    @NotNull
    public final String dataCenter;
    /**
     * Starts true in the constructor; nothing here ever clears it.
     */
    public boolean valid;
    public boolean ready;
    /**
     * The three ids and osVersionId start at -1, which toRegistrationJson treats as "not yet
     * assigned".
     */
    public long deviceTypeId;
    public long timezoneId;
    public long modelId;

    @NotNull
    public String pushId;

    @NotNull
    public String description;
    public long osVersionId;

    @NotNull
    public String osName;
    public long timestamp;
    public boolean active;
    public int flags;

    public AppticsDeviceInfo(@NotNull String uuid,
                             @NotNull String model,
                             @NotNull String deviceType,
                             @NotNull String appVersionName,
                             @NotNull String appVersionCode,
                             @NotNull String serviceProvider,
                             @NotNull String timeZone,
                             @NotNull String ram,
                             @NotNull String rom,
                             @NotNull String osVersion,
                             @NotNull String screenWidth,
                             @NotNull String screenHeight,
                             @NotNull String appVersionId,
                             @NotNull String appReleaseVersionId,
                             @NotNull String platformId,
                             @NotNull String frameworkId,
                             @NotNull String aaid,
                             @NotNull String apid,
                             @NotNull String mapId,
                             @NotNull String rsaKey,
                             @NotNull String dataCenter) {


        super();
        this.uuid = uuid;
        this.model = model;
        this.deviceType = deviceType;
        this.appVersionName = appVersionName;
        this.appVersionCode = appVersionCode;
        this.serviceProvider = serviceProvider;
        this.timeZone = timeZone;
        this.ram = ram;
        this.rom = rom;
        this.osVersion = osVersion;
        this.screenWidth = screenWidth;
        this.screenHeight = screenHeight;
        this.appVersionId = appVersionId;
        this.appReleaseVersionId = appReleaseVersionId;
        this.platformId = platformId;
        this.frameworkId = frameworkId;
        this.aaid = aaid;
        this.apid = apid;
        this.mapId = mapId;
        this.rsaKey = rsaKey;
        this.dataCenter = dataCenter;
        // Mutable state is deliberately left out of equals and hashCode, so changing it never
        // moves an instance in a hash set.
        this.valid = true;
        this.ready = true;
        this.deviceTypeId = -1L;
        this.timezoneId = -1L;
        this.modelId = -1L;
        this.pushId = "";
        this.description = "";
        this.osVersionId = -1L;
        this.osName = "android";
    }

    @Nullable
    public JSONObject toRegistrationJson() {
        try {
            JSONObject json = new JSONObject();
            json.put("platformid", this.platformId);
            json.put("devicetypeid", this.deviceTypeId);
            json.put("apid", this.apid);
            json.put("aaid", this.aaid);
            json.put("appversionid", this.appVersionId);
            json.put("appreleaseversionid", this.appReleaseVersionId);
            json.put("osversionid", this.osVersionId);
            json.put("modelid", this.modelId);
            json.put("frameworkid", this.frameworkId);
            json.put("timezoneid", this.timezoneId);
            // The length check serializes the whole object, so a very long apid or aaid alone can
            // suppress registration.
            if (json.toString().length() <= 10000 && this.deviceTypeId != -1L && this.timezoneId != -1L && this.modelId != -1L && this.pushId.length() != 0 && this.osVersion.length() != 0) {
                return json;
            } else {
                return null;
            }
        } catch (JSONException e) {
            // JSONException is checked, but puts with non-null string and long values are not
            // expected to throw; it is rethrown unchanged rather than wrapped.
            throw rethrowUnchecked(e);
        }
    }

    @NotNull
    public JSONObject toDeviceJson() {
        try {
            JSONObject json = new JSONObject();
            json.put("appversionid", this.appVersionId);
            json.put("platformid", this.platformId);
            json.put("aaid", this.aaid);
            json.put("apid", this.apid);
            json.put("frameworkid", this.frameworkId);
            json.put("devicetype", this.deviceType);
            json.put("model", this.model);
            json.put("osversion", this.osVersion);
            json.put("serviceprovider", this.serviceProvider);
            json.put("timezone", this.timeZone);
            json.put("ram", this.ram);
            json.put("rom", this.rom);
            json.put("screenwidth", this.screenWidth);
            json.put("screenheight", this.screenHeight);
            return json;
        } catch (JSONException e) {
            throw rethrowUnchecked(e);
        }
    }

    public final void setPushId(@NotNull String value) {
        this.pushId = value;
    }

    /**
     * Compares only the constructor-supplied strings; ids, pushId, flags and the other mutable
     * fields do not affect equality.
     */
    public boolean equals(@Nullable Object object) {
        if (this == object) {
            return true;
        } else if (!(object instanceof AppticsDeviceInfo)) {
            return false;
        } else {
            AppticsDeviceInfo other = (AppticsDeviceInfo) object;
            if (!MediaUtils2.areEqual(this.uuid, other.uuid)) {
                return false;
            } else if (!MediaUtils2.areEqual(this.model, other.model)) {
                return false;
            } else if (!MediaUtils2.areEqual(this.deviceType, other.deviceType)) {
                return false;
            } else if (!MediaUtils2.areEqual(this.appVersionName, other.appVersionName)) {
                return false;
            } else if (!MediaUtils2.areEqual(this.appVersionCode, other.appVersionCode)) {
                return false;
            } else if (!MediaUtils2.areEqual(this.serviceProvider, other.serviceProvider)) {
                return false;
            } else if (!MediaUtils2.areEqual(this.timeZone, other.timeZone)) {
                return false;
            } else if (!MediaUtils2.areEqual(this.ram, other.ram)) {
                return false;
            } else if (!MediaUtils2.areEqual(this.rom, other.rom)) {
                return false;
            } else if (!MediaUtils2.areEqual(this.osVersion, other.osVersion)) {
                return false;
            } else if (!MediaUtils2.areEqual(this.screenWidth, other.screenWidth)) {
                return false;
            } else if (!MediaUtils2.areEqual(this.screenHeight, other.screenHeight)) {
                return false;
            } else if (!MediaUtils2.areEqual(this.appVersionId, other.appVersionId)) {
                return false;
            } else if (!MediaUtils2.areEqual(this.appReleaseVersionId, other.appReleaseVersionId)) {
                return false;
            } else if (!MediaUtils2.areEqual(this.platformId, other.platformId)) {
                return false;
            } else if (!MediaUtils2.areEqual(this.frameworkId, other.frameworkId)) {
                return false;
            } else if (!MediaUtils2.areEqual(this.aaid, other.aaid)) {
                return false;
            } else if (!MediaUtils2.areEqual(this.apid, other.apid)) {
                return false;
            } else if (!MediaUtils2.areEqual(this.mapId, other.mapId)) {
                return false;
            } else if (!MediaUtils2.areEqual(this.rsaKey, other.rsaKey)) {
                return false;
            } else {
                return MediaUtils2.areEqual(this.dataCenter, other.dataCenter);
            }
        }
    }

    public int hashCode() {
        // Same 21 fields as equals in the same order, so equal objects hash equally. Every field
        // is assumed non-null here, unlike the null-tolerant areEqual.
        return (((((((((((((((((((this.uuid.hashCode() * 31
                + this.model.hashCode()) * 31
                + this.deviceType.hashCode()) * 31
                + this.appVersionName.hashCode()) * 31
                + this.appVersionCode.hashCode()) * 31
                + this.serviceProvider.hashCode()) * 31
                + this.timeZone.hashCode()) * 31
                + this.ram.hashCode()) * 31
                + this.rom.hashCode()) * 31
                + this.osVersion.hashCode()) * 31
                + this.screenWidth.hashCode()) * 31
                + this.screenHeight.hashCode()) * 31
                + this.appVersionId.hashCode()) * 31
                + this.appReleaseVersionId.hashCode()) * 31
                + this.platformId.hashCode()) * 31
                + this.frameworkId.hashCode()) * 31
                + this.aaid.hashCode()) * 31
                + this.apid.hashCode()) * 31
                + this.mapId.hashCode()) * 31
                + this.rsaKey.hashCode()) * 31
                + this.dataCenter.hashCode();
    }

    @NotNull
    public String toString() {
        // Includes rsaKey and the device identifiers, so this string should not go into shared
        // logs.
        return "AppticsDeviceInfo(uuid="
                + this.uuid
                + ", model="
                + this.model
                + ", deviceType="
                + this.deviceType
                + ", appVersionName="
                + this.appVersionName
                + ", appVersionCode="
                + this.appVersionCode
                + ", serviceProvider="
                + this.serviceProvider
                + ", timeZone="
                + this.timeZone
                + ", ram="
                + this.ram
                + ", rom="
                + this.rom
                + ", osVersion="
                + this.osVersion
                + ", screenWidth="
                + this.screenWidth
                + ", "
                + "screenHeight="
                + this.screenHeight
                + ", appticsAppVersionId="
                + this.appVersionId
                + ", "
                + "appticsAppReleaseVersionId="
                + this.appReleaseVersionId
                + ", appticsPlatformId="
                + this.platformId
                + ", appticsFrameworkId="
                + this.frameworkId
                + ", appticsAaid="
                + this.aaid
                + ", appticsApid="
                + this.apid
                + ", appticsMapId="
                + this.mapId
                + ", appticsRsaKey="
                + this.rsaKey
                + ", dc="
                + this.dataCenter
                + ')';
    }

    // Rethrows a checked exception without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The unchecked cast is erased, so the original checked exception escapes as is; the
        // declared return value exists only so callers can write "throw".
        throw (T) thrown;
    }
}
