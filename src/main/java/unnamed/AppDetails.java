/*
 * Holds one app record as a Parcelable, with defaults for its counters, stages and flags, and adds
 * lookups built on those fields. The Parcel constructor and writeToParcel are a matched pair: they
 * read and write the same fields in the same order, and stage lists and single stages travel as
 * enum ordinals. Theme, name and color helpers fall back to ColorPalettes, keyed by category,
 * platform, appType and the device's dark mode, when no custom value is set. getAppSettings loads
 * settings once from the app store by appId and caches them. The requested stage decides whether
 * the verified and deployed flags survive parceling, while the current stage drives
 * isStageAccessible.
 */
package unnamed;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Date;
import java.util.EnumMap;

public class AppDetails implements Parcelable {
    /**
     * Android looks up this static CREATOR field to rebuild instances from a Parcel, which ends in
     * the Parcel constructor below.
     */
    public static final Parcelable.Creator<AppDetails> CREATOR = new ParcelableCreator(20);
    /**
     * Stays null until the first addListener call creates it.
     */
    public ArrayList<AppDetailsChangeListener> listeners;
    public boolean isLocked;
    public String appSharedName;
    public AppSelection appliedDeluge;
    public CustomizationInfo colorPalette;
    public boolean isPublished;
    public String sharedType;
    public String linkName;
    public AppSettings appSettings;
    public DemoUser remoteConfig;
    public String logoUrl = "";
    public String ownerEmail = "";
    public boolean isActive;
    public int versionCode;
    public int appType;
    public String locale;
    public String sortKey;
    public int schemaVersion;
    public int category;
    public int platform;
    public boolean isDeployed;
    /**
     * Both stages start as PRODUCTION. currentStage drives isStageAccessible. requestedStage
     * decides whether isVerified and isDeployed are written as true when parceled.
     */
    public Environment3 currentStage;
    public Environment3 requestedStage;
    public final EnumMap stageCache;
    public boolean isOffline;
    public boolean isVisible;
    public String appId;
    public String appName;
    public String appDescriptionText;
    /**
     * Set only by the constructors and final afterwards; the plain constructor may store null,
     * which is parceled as time 0.
     */
    public final Date createdAt;
    public String shortName;
    public String displayName;
    public String displayColor;
    public String serverUrl;
    public String apiKey;
    public boolean isVerified;
    public ItemListParcelable icon;
    /**
     * Holds Environment3 values and is parceled as their ordinals. It is null after the plain
     * constructor, but after a parcel round trip it is always a list, possibly empty.
     */
    public ArrayList supportedStages;
    public boolean isShared;
    public String appDescription;
    public boolean isArchived;
    public String webhookUrl;
    public boolean isHidden;
    public String subdomain;
    public boolean isSynced;
    public String lastModifiedBy;
    public boolean isDefault;

    /**
     * Reads fields in exactly the order writeToParcel writes them, so adding, removing or
     * reordering a field in one method needs the same change in the other or every later field is
     * misread. The defaults assigned first are mostly overwritten by the parcel; only isVisible
     * and stageCache keep them.
     */
    public AppDetails(Parcel parcel) {
        this.isActive = true;
        versionCode = 1;
        appType = 3;
        locale = "";
        sortKey = "-1";
        schemaVersion = 1;
        category = 1;
        platform = 1;
        isDeployed = true;
        requestedStage = currentStage = Environment3.PRODUCTION;
        stageCache = new EnumMap<>(Environment3.class);
        isOffline = true;
        isVisible = true;
        appId = parcel.readString();
        appName = parcel.readString();
        appDescriptionText = parcel.readString();
        logoUrl = parcel.readString();
        ownerEmail = parcel.readString();
        this.isActive = parcel.readByte() != 0;
        // writeToParcel writes 0 for a null createdAt, so a null date comes back as a Date with
        // time 0 rather than null.
        createdAt = new Date(parcel.readLong());
        category = parcel.readInt();
        shortName = parcel.readString();
        String storedSortKey = parcel.readString();
        // A null sort key in the parcel falls back to "-1", the same default the field starts
        // with.
        sortKey = storedSortKey != null ? storedSortKey : "-1";
        schemaVersion = parcel.readInt();
        appType = parcel.readInt();
        locale = parcel.readString();
        displayName = parcel.readString();
        displayColor = parcel.readString();
        versionCode = parcel.readInt();
        serverUrl = parcel.readString();
        apiKey = parcel.readString();
        platform = parcel.readInt();
        isVerified = parcel.readByte() != 0;
        icon = (ItemListParcelable) parcel.readParcelable(ItemListParcelable.class.getClassLoader());
        // createIntArray returns null when the writer wrote a null array, which leaves an empty
        // list. Otherwise each ordinal indexes Environment3.values(), so [0, 2] becomes the first
        // and third constants. An ordinal outside the enum throws ArrayIndexOutOfBoundsException,
        // and reordering the enum constants changes what old parcels decode to.
        int[] stageOrdinals = parcel.createIntArray();
        supportedStages = new ArrayList<>();
        if (stageOrdinals != null) {
            for (int ordinal : stageOrdinals) {
                ArrayList list = supportedStages;
                if (list != null) {
                    list.add(Environment3.values()[ordinal]);
                }
            }
        }
        // Both stages are stored as ordinals and decoded the same way, so they depend on the
        // enum's declaration order in the same way.
        currentStage = Environment3.values()[parcel.readInt()];
        requestedStage = Environment3.values()[parcel.readInt()];
        isShared = parcel.readByte() != 0;
        isOffline = parcel.readByte() != 0;
        appDescription = parcel.readString();
        isArchived = parcel.readByte() != 0;
        webhookUrl = parcel.readString();
        isHidden = parcel.readByte() != 0;
        subdomain = parcel.readString();
        isDeployed = parcel.readByte() != 0;
        isSynced = parcel.readByte() != 0;
        lastModifiedBy = parcel.readString();
        isDefault = parcel.readByte() != 0;
    }

    /**
     * Creates the list on first use and appends without checking, so adding the same listener
     * twice keeps two entries.
     */
    public final void addListener(AppDetailsChangeListener listener) {
        if (listeners == null) {
            listeners = new ArrayList<>();
        }
        ArrayList<AppDetailsChangeListener> list = listeners;
        if (list != null) {
            list.add(listener);
        }
    }

    /**
     * The local category shadows the field. Category 100 returns the custom theme held in
     * colorPalette; the getClass calls throw NullPointerException if colorPalette or its value is
     * null. Otherwise platform 7 gets the palette pair for the category, and every other case
     * returns null.
     */
    public final ThemeInfo getStageInfo() {
        int category = this.category;
        if (category == 100) {
            CustomizationInfo customizationInfo = colorPalette;
            customizationInfo.getClass();
            ThemeInfo customPair = (ThemeInfo) customizationInfo.value;
            customPair.getClass();
            return customPair;
        }
        if (platform == 7) {
            return ColorPalettes.getColorPair(category, true);
        }
        return null;
    }

    public final AppSelection getAppliedDeluge() {
        return appliedDeluge;
    }

    /**
     * Uses the custom theme from colorPalette when both it and its value are present. Otherwise it
     * asks ColorPalettes for the category's pair, passing true only when platform is 7. The dark
     * flag then picks darkColors or lightColors from that pair.
     */
    public final ThemeColors getThemeColors(boolean dark) {
        CustomizationInfo customizationInfo = colorPalette;
        ThemeInfo themeInfo;
        if (customizationInfo == null || (themeInfo = (ThemeInfo) customizationInfo.value) == null) {
            themeInfo = ColorPalettes.getColorPair(category, this.platform == 7);
        }
        if (dark) {
            return themeInfo.darkColors;
        }
        return themeInfo.lightColors;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Looks up settings through the AppGraph singleton's settingsDao only while the cached field
     * is null, so a lookup that returns null is retried on the next call. A null appId throws
     * NullPointerException at the getClass check before the query runs.
     */
    public final AppSettings getAppSettings() {
        if (appSettings == null) {
            AppStore appStore = AppGraph.INSTANCE.appStore();
            String appId = this.appId;
            appId.getClass();
            appSettings = appStore.settingsDao.findByAppId(appId);
        }
        return appSettings;
    }

    /**
     * Stages form a ladder: a DEVELOPMENT app grants only DEVELOPMENT, a STAGE app grants
     * DEVELOPMENT and STAGE, and a PRODUCTION app grants every stage. For example, currentStage
     * STAGE with stage PRODUCTION returns false. A null currentStage throws NullPointerException
     * at the switch.
     */
    public final boolean isStageAccessible(Environment3 stage) {
        Environment3 current = currentStage;
        switch (current) {
            case DEVELOPMENT:
                return stage == Environment3.DEVELOPMENT;
            case STAGE:
                return stage == Environment3.DEVELOPMENT || stage == Environment3.STAGE;
            case PRODUCTION:
                return true;
            default:
                WhenErrors.noWhenBranchMatched();
                return false;
        }
    }

    /**
     * True only when requestedStage is PRODUCTION and isVerified is set. writeToParcel stores this
     * value in place of the raw flag.
     */
    public final boolean isVerifiedInProduction() {
        if (requestedStage != Environment3.PRODUCTION) {
            return false;
        }
        return isVerified;
    }

    /**
     * For appType 4 or 5 it returns the lightPalette entry that matches the device's dark mode and
     * ignores displayName. For other types it returns displayName when set, or else ColorPalettes'
     * dark or light string for the category.
     */
    public final String getDisplayName(Context context) {
        int appType = this.appType;
        if (appType != 4 && appType != 5) {
            String displayName = this.displayName;
            if (displayName == null) {
                if (appType != 4 && appType != 5) {
                    int category = this.category;
                    if (ColorPalettes.isDarkMode(context)) {
                        return ColorPalettes.getDarkColor(category);
                    }
                    return ColorPalettes.getLightColor(category);
                }
                ComponentExtras lightPalette = ColorPalettes.lightPalette;
                if (ColorPalettes.isDarkMode(context)) {
                    return (String) lightPalette.dark;
                }
                return (String) lightPalette.light;
            }
            return displayName;
        }
        ComponentExtras lightPalette = ColorPalettes.lightPalette;
        if (ColorPalettes.isDarkMode(context)) {
            return (String) lightPalette.dark;
        }
        return (String) lightPalette.light;
    }

    /**
     * For appType 4 or 5 it returns the darkPalette entry that matches the device's dark mode. For
     * other types it returns displayColor when set, or else "#FFFFFF".
     */
    public final String getDisplayColor(Context context) {
        int appType = this.appType;
        if (appType != 4 && appType != 5) {
            String displayColor = this.displayColor;
            if (displayColor == null) {
                if (appType != 4 && appType != 5) {
                    return "#FFFFFF";
                }
                ComponentExtras darkPalette = ColorPalettes.darkPalette;
                if (ColorPalettes.isDarkMode(context)) {
                    return (String) darkPalette.dark;
                }
                displayColor = (String) darkPalette.light;
            }
            return displayColor;
        }
        ComponentExtras darkPalette = ColorPalettes.darkPalette;
        if (ColorPalettes.isDarkMode(context)) {
            return (String) darkPalette.dark;
        }
        return (String) darkPalette.light;
    }

    public final void setAppDescription(String appDescription) {
        this.appDescription = appDescription;
    }

    public final void setAppliedDeluge(AppSelection appliedDeluge) {
        this.appliedDeluge = appliedDeluge;
    }

    public final void setRequestedStage(Environment3 stage) {
        requestedStage = stage;
    }

    /**
     * Produces "name : descriptionText : id : createdAt : isActive", e.g. "Notes : My notes : a1 :
     * <date> : true".
     */
    @Override
    public final String toString() {
        return StringFormatter.builder(appName, " : ", appDescriptionText, " : ", appId).append(" : ")
                .append(createdAt).append(" : ").append(isActive).toString();
    }

    /**
     * Field order must stay identical to the Parcel constructor, which reads these values back one
     * by one.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.appId);
        parcel.writeString(appName);
        parcel.writeString(appDescriptionText);
        parcel.writeString(logoUrl);
        parcel.writeString(ownerEmail);
        parcel.writeByte((byte) (this.isActive ? 1 : 0));
        Date createdAt = this.createdAt;
        if (createdAt != null) {
            parcel.writeLong(createdAt.getTime());
        } else {
            parcel.writeLong(0L);
        }
        parcel.writeInt(category);
        parcel.writeString(shortName);
        parcel.writeString(sortKey);
        parcel.writeInt(schemaVersion);
        parcel.writeInt(appType);
        parcel.writeString(locale);
        parcel.writeString(displayName);
        parcel.writeString(this.displayColor);
        parcel.writeInt(versionCode);
        parcel.writeString(serverUrl);
        parcel.writeString(apiKey);
        parcel.writeInt(platform);
        // Writes isVerifiedInProduction rather than isVerified, so a record whose requestedStage
        // is not PRODUCTION always reads back as unverified.
        parcel.writeByte(isVerifiedInProduction() ? (byte) 1 : (byte) 0);
        ItemListParcelable icon = this.icon;
        // Parcel.writeParcelable accepts a null icon, and the reader's readParcelable then returns
        // null.
        parcel.writeParcelable(icon, 0);
        ArrayList list = supportedStages;
        // A null list is written as a null array, which the reader turns into an empty list.
        if (list == null) {
            parcel.writeIntArray(null);
        } else {
            // Converts each stage to its ordinal, e.g. [DEVELOPMENT, PRODUCTION] becomes their two
            // ordinals in list order. The array is sized from list.size(), and index advances once
            // per element.
            int[] stageOrdinals = new int[list.size()];
            int index = 0;
            for (Object stage : list) {
                int nextIndex = index + 1;
                if (index < 0) {
                    CollectionErrors.throwIndexOverflow();
                    throw null;
                }
                stageOrdinals[index] = ((Environment3) stage).ordinal();
                index = nextIndex;
            }
            parcel.writeIntArray(stageOrdinals);
        }
        // Both stages must be non-null here, because ordinal() on null throws
        // NullPointerException.
        parcel.writeInt(currentStage.ordinal());
        parcel.writeInt(requestedStage.ordinal());
        parcel.writeByte(isShared ? (byte) 1 : (byte) 0);
        parcel.writeByte(isOffline ? (byte) 1 : (byte) 0);
        parcel.writeString(appDescription);
        parcel.writeByte(isArchived ? (byte) 1 : (byte) 0);
        parcel.writeString(webhookUrl);
        parcel.writeByte(isHidden ? (byte) 1 : (byte) 0);
        parcel.writeString(subdomain);
        // The deployed flag is written as 1 only when requestedStage is PRODUCTION and isDeployed
        // is true, so any other requested stage reads back as not deployed.
        parcel.writeByte(requestedStage == Environment3.PRODUCTION ? isDeployed ? (byte) 1 : (byte) 0 : (byte) 0);
        parcel.writeByte(isSynced ? (byte) 1 : (byte) 0);
        parcel.writeString(lastModifiedBy);
        parcel.writeByte(isDefault ? (byte) 1 : (byte) 0);
    }

    /**
     * The appDescription argument is stored in appDescriptionText, not in the appDescription
     * field. All other fields keep the shared defaults or stay null, including supportedStages,
     * icon, colorPalette and appSettings.
     */
    public AppDetails(String appId, String appName, String appDescription, boolean isActive, Date createdAt) {
        this.isActive = true;
        versionCode = 1;
        appType = 3;
        locale = "";
        sortKey = "-1";
        schemaVersion = 1;
        category = 1;
        platform = 1;
        isDeployed = true;
        requestedStage = currentStage = Environment3.PRODUCTION;
        stageCache = new EnumMap<>(Environment3.class);
        isOffline = true;
        isVisible = true;
        this.appId = appId;
        this.appName = appName;
        this.appDescriptionText = appDescription;
        this.isActive = isActive;
        this.createdAt = createdAt;
    }
}
