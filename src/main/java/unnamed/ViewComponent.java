/*
 * Describes one app component, such as a form, report or page, together with its display,
 * location, date and parcel state. Every constructor except the eight-argument one sets the same
 * defaults: a random uniqueId, recordId copied from linkName, radius "100", unit 1, constraints -1
 * and empty records. They then fix the type from a numeric code and sub type, from a given
 * ComponentType, or from a parcel. The type then drives isReportType, isTabularReport,
 * getPropertiesJson and the settings built by ComponentSettingsFactory. writeToParcel and the
 * Parcel constructor must keep the same field order.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class ViewComponent extends AccountInfo2 {
    public static final Parcelable.Creator<ViewComponent> CREATOR = new IndexedParcelableCreator(23);
    public double latitude;
    public double longitude;
    public Date parsedDefaultDate;
    public String defaultDate;
    public boolean synced;
    public boolean expanded;
    public boolean editable;
    public boolean modified;
    public Date modifiedDate;
    public int recordCount;
    public int pageIndex;
    public today titles;
    public boolean hidden;
    public int sortOrder;
    public boolean customLocation;
    /**
     * An optional numeric sub type that refines the type code; it is parcelled as a decimal
     * string, or null when absent.
     */
    public final Integer subType;
    public LazyHolder lazyHolder;
    public String uniqueId;
    public String recordId;
    public String searchText;
    /**
     * Defaults to -1 in every constructor except the eight-argument one, and is parcelled as a
     * long.
     */
    public long constraints;
    public int displayMode;
    public String radius;
    public int unit;
    public ArrayList records;
    public String criteria;
    public boolean offline;
    public boolean tabularSection;
    public String referenceName;
    public ActionHandler6 settings;
    public String extraInfo;

    /**
     * Delegates base setup to the eight-argument constructor, then applies the defaults and maps
     * type code i plus sub type num to a ComponentType, falling back to UNKNOWN for unmapped
     * codes. Settings are built only after the type is set, because they are created from it.
     */
    public ViewComponent(AppDetails appDetails, String str, int i, String str2, String str3, String str4, Integer num) {
        this(appDetails, str, i, str2, str3, str4, num, 0);
        IndexedSupplier supplier = new IndexedSupplier(this, 25);
        lazyHolder = new LazyHolder(supplier);
        String uuid = UUID.randomUUID().toString();
        uniqueId = uuid;
        // recordId can copy linkName only because the base constructor has already set it.
        recordId = linkName;
        searchText = "";
        constraints = -1L;
        displayMode = 2;
        radius = "100";
        unit = 1;
        records = new ArrayList<>();
        criteria = "";
        ComponentType componentType;
        switch (i) {
            case 11:
                componentType = ComponentType.FORM;
                break;
            case 12:
                // For code 12 the sub type picks the report kind: 1, null or an unmatched value
                // gives REPORT, 2 gives CALENDAR, 4 KANBAN, 5 MAP, 6 SPREADSHEET, 7 PIVOT_TABLE, 8
                // PIVOT_CHART and 10 TIMELINE. For example, code 12 with sub type 3 falls through
                // to REPORT.
                if (num == null || num.intValue() != 1) {
                    if (num == null || num.intValue() != 2) {
                        if (num == null || num.intValue() != 4) {
                            if (num == null || num.intValue() != 5) {
                                if (num == null || num.intValue() != 6) {
                                    if (num == null || num.intValue() != 7) {
                                        if (num == null || num.intValue() != 8) {
                                            if (num == null || num.intValue() != 10) {
                                                componentType = ComponentType.REPORT;
                                                break;
                                            }
                                            componentType = ComponentType.TIMELINE;
                                            break;
                                        }
                                        componentType = ComponentType.PIVOT_CHART;
                                        break;
                                    }
                                    componentType = ComponentType.PIVOT_TABLE;
                                    break;
                                }
                                componentType = ComponentType.SPREADSHEET;
                                break;
                            }
                            componentType = ComponentType.MAP;
                            break;
                        }
                        componentType = ComponentType.KANBAN;
                        break;
                    }
                    componentType = ComponentType.CALENDAR;
                    break;
                }
                componentType = ComponentType.REPORT;
                break;
            case 13:
                // Code 13 gives ZML_PAGE whatever the sub type is.
                if (num == null || num.intValue() != 1) {
                    if (num == null || num.intValue() != 2) {
                        componentType = ComponentType.ZML_PAGE;
                        break;
                    }
                    componentType = ComponentType.ZML_PAGE;
                    break;
                }
                componentType = ComponentType.ZML_PAGE;
                break;
            case 14:
                componentType = ComponentType.CHAT_AGENT;
                break;
            default:
                // Codes other than 11 to 14 leave the type null, and the code below replaces it
                // with UNKNOWN.
                componentType = null;
                break;
        }
        setType(componentType == null ? ComponentType.UNKNOWN : componentType);
        settings = ComponentSettingsFactory.create(appDetails, this.type);
    }

    public final int getUnit() {
        return unit;
    }

    public final double getLatitude() {
        return latitude;
    }

    public final double getLongitude() {
        return longitude;
    }

    public final String getRadius() {
        return radius;
    }

    public final boolean isTabularSection() {
        return tabularSection;
    }

    public final ActionHandler6 getSettings() {
        return settings;
    }

    public final boolean isTabularReport() {
        ComponentType componentType = this.type;
        // This is narrower than isReportType: calendar, map, kanban, pivot and timeline kinds
        // count as reports but not as tabular.
        return componentType != null && (componentType == ComponentType.REPORT || componentType == ComponentType.SPREADSHEET || componentType == ComponentType.GRID || componentType == ComponentType.SUMMARY
                || componentType == ComponentType.RECORD_SUMMARY);
    }

    public final boolean isOffline() {
        return offline;
    }

    public final boolean isReportType() {
        // True for the eleven report-like kinds listed; forms, pages, chat agents, unknown and a
        // null type all return false.
        ComponentType componentType = this.type;
        if (componentType != null) {
            switch (componentType) {
                case REPORT:
                case CALENDAR:
                case SUMMARY:
                case GRID:
                case SPREADSHEET:
                case PIVOT_TABLE:
                case PIVOT_CHART:
                case RECORD_SUMMARY:
                case MAP:
                case KANBAN:
                case TIMELINE:
                    return true;
                default:
                    break;
            }
        }
        return false;
    }

    public final boolean isHidden() {
        return hidden;
    }

    public final void setIsCustLoc(boolean z) {
        customLocation = z;
    }

    /**
     * Stores the raw string and parses it as yyyy-MM-dd into parsedDefaultDate. A null string or a
     * parse failure leaves parsedDefaultDate unchanged, and a failure only prints its stack trace.
     */
    public final void setDefaultDate(String str) {
        defaultDate = str;
        DateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        if (str != null) {
            try {
                parsedDefaultDate = simpleDateFormat.parse(str);
                return;
            } catch (ParseException e) {
                e.printStackTrace();
                return;
            }
        }
    }

    public final void setUnit(int i) {
        unit = i;
    }

    public final void setLatitude(double d) {
        latitude = d;
    }

    public final void setLongitude(double d) {
        longitude = d;
    }

    public final void setRadius(String str) {
        radius = str;
    }

    public final void setTabularSection(boolean z) {
        tabularSection = z;
    }

    public final void setSettings(ActionHandler6 actionHandler6) {
        settings = actionHandler6;
    }

    // Writes the base fields followed by the optional sub type.
    public final void writeBaseToParcel(Parcel parcel, int i) {
        // This must run first so that the base fields come before the sub type, matching the read
        // order in the Parcel constructor.
        super.writeToParcel(parcel, i);
        Integer num = this.subType;
        parcel.writeString(num != null ? String.valueOf(num.intValue()) : null);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public final void setRecords(List list) {
        // Always replaces records with a new list, so later changes to the argument do not show
        // here. A null argument yields an empty list, and each element is cast to
        // ParcelableInstruction, which throws for any other type.
        records = new ArrayList<>();
        if (list != null) {
            int size = list.size();
            for (int i = 0; i < size; i++) {
                ParcelableInstruction parcelableInstruction = (ParcelableInstruction) list.get(i);
                records.add(parcelableInstruction);
            }
        }
    }

    public final String getDisplayName() {
        // Uses the second title, and falls back to the empty string when titles or that entry is
        // null.
        today titles = this.titles;
        if (titles == null) {
            titles = null;
        }
        if (titles != null) {
            String second = (String) titles.second;
            if (second != null) {
                return second;
            }
        }
        return "";
    }

    public final String getAppName() {
        return appDetails.appName;
    }

    public final String getAppLink() {
        return appDetails.appLinkName;
    }

    @Override
    public String toString() {
        String appName = appDetails.appName;
        boolean offline = this.offline;
        // Formats the recordId, the app name and the offline flag, separated by " --- ".
        return recordId + " --- " + appName + " --- " + offline;
    }

    public final String getUrl() {
        // Resolves the cached view table name for this app and record through the shared offline
        // helper, or returns null when no helper is set.
        OfflineDbHelper helper = CreatorApiClient.offlineDbHelper;
        if (helper != null) {
            return helper.getCacheViewTableName(getAppName(), getAppLink(), recordId);
        }
        return null;
    }

    public final String getRecordId() {
        return recordId;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The field order here must match the reads in the Parcel constructor. type must be
        // non-null because its type string is written unconditionally. Latitude, longitude,
        // radius, records and similar fields are not parcelled.
        writeBaseToParcel(parcel, i);
        parcel.writeString(this.type.getTypeString());
        parcel.writeByte((byte) (offline ? 1 : 0));
        parcel.writeLong(constraints);
        parcel.writeByte((byte) (tabularSection ? 1 : 0));
        parcel.writeString(referenceName);
        parcel.writeString(uniqueId);
    }

    public final String getPropertiesJson() {
        try {
            ComponentType componentType = this.type;
            JSONObject jSONObject;
            // Calendar and timeline emit DefaultDate. Map emits the custom-location flag, the
            // latitude,longitude pair, radius and unit. Forms with a non-empty display name emit
            // formAddRecTitle, and other types start with no object. Because JSONObject.put with a
            // null value removes the key, a null defaultDate leaves DefaultDate out.
            if (componentType != ComponentType.CALENDAR && componentType != ComponentType.TIMELINE) {
                if (componentType == ComponentType.MAP) {
                    jSONObject = new JSONObject();
                    jSONObject.put("isCustLoc", customLocation);
                    // Latitude 12.5 and longitude 77.0 give "12.5,77.0".
                    jSONObject.put("LatLong", latitude + "," + longitude);
                    jSONObject.put("Radius", radius);
                    jSONObject.put("Unit", unit);
                } else if (componentType == ComponentType.FORM && getDisplayName().length() > 0) {
                    jSONObject = new JSONObject();
                    jSONObject.put("formAddRecTitle", getDisplayName());
                } else {
                    jSONObject = null;
                }
            } else {
                jSONObject = new JSONObject();
                jSONObject.put("DefaultDate", defaultDate);
            }
            String iconClassName = this.iconClassName;
            // A non-empty icon class is added to whatever object exists, creating one if needed,
            // so any type can yield JSON. With neither properties nor an icon, or on a
            // JSONException, null is returned.
            if (iconClassName != null && iconClassName.length() > 0) {
                if (jSONObject == null) {
                    jSONObject = new JSONObject();
                }
                jSONObject.put("IconClassName", this.iconClassName);
            }
            if (jSONObject != null) {
                return jSONObject.toString();
            }
        } catch (JSONException e) {
        }
        return null;
    }

    // Modes 3 and 4 use the alternate title; every other mode uses the display name.
    public final String getTitle(int i) {
        // Whichever title is chosen, an empty one falls back to componentName; for example, mode 3
        // with a null third title gives "" and so returns componentName.
        if (i != 3 && i != 4) {
            String displayName = getDisplayName();
            if (displayName.length() == 0) {
                return componentName;
            }
            return displayName;
        }
        today titles = this.titles;
        if (titles == null) {
            titles = null;
        }
        String third;
        if (titles == null || (third = (String) titles.third) == null) {
            third = "";
        }
        if (third.length() == 0) {
            return componentName;
        }
        return third;
    }

    public ViewComponent(Parcel parcel) {
        super(parcel);
        String readString = parcel.readString();
        // The sub type string is parsed as a base-10 integer, and a null string gives a null sub
        // type.
        subType = readString != null ? NumberParsing.toIntOrNull(10, readString) : null;
        IndexedSupplier supplier = new IndexedSupplier(this, 25);
        lazyHolder = new LazyHolder(supplier);
        String uuid = UUID.randomUUID().toString();
        uniqueId = uuid;
        // Defaults are set before the parcelled values are read, so the parcel overwrites
        // constraints and uniqueId while the other fields keep their defaults.
        recordId = linkName;
        String empty = "";
        searchText = "";
        constraints = -1L;
        displayMode = 2;
        radius = "100";
        unit = 1;
        records = new ArrayList<>();
        criteria = "";
        String readString2 = parcel.readString();
        setType(ComponentTypeCompanion.fromType(readString2));
        offline = parcel.readByte() != 0;
        constraints = parcel.readLong();
        tabularSection = parcel.readByte() != 0;
        referenceName = parcel.readString();
        String readString3 = parcel.readString();
        // A null parcelled uniqueId becomes the empty string instead of keeping the random one.
        uniqueId = readString3 != null ? readString3 : empty;
    }

    /**
     * Sets only the base fields and the sub type. It applies no defaults and leaves type and
     * settings unset; the other constructors fill these in after delegating here.
     */
    public ViewComponent(AppDetails appDetails, String str, int i, String str2, String str3, String str4, Integer num, int i2) {
        super(appDetails, str, i, str2, str3, str4);
        this.subType = num;
    }

    public ViewComponent(AppDetails appDetails, String str, ComponentType componentType, String str2, String str3) {
        // Derives the type code and sub type from componentType, then assigns componentType
        // directly instead of running the code mapping.
        this(appDetails, str, CoroutineLauncher.toTypeCode(componentType), null, str2, str3, CoroutineLauncher.toSubType(componentType), 0);
        IndexedSupplier supplier = new IndexedSupplier(this, 25);
        lazyHolder = new LazyHolder(supplier);
        String uuid = UUID.randomUUID().toString();
        uniqueId = uuid;
        recordId = linkName;
        searchText = "";
        constraints = -1L;
        displayMode = 2;
        radius = "100";
        unit = 1;
        records = new ArrayList<>();
        criteria = "";
        this.type = componentType;
        settings = ComponentSettingsFactory.create(appDetails, componentType);
    }

    public ViewComponent(AppDetails appDetails, ComponentType componentType, String str, String str2) {
        // Passes "-1" as the second base argument and null as the fourth, and passes str2 before
        // str for the last two.
        super(appDetails, "-1", CoroutineLauncher.toTypeCode(componentType), null, str2, str);
        subType = CoroutineLauncher.toSubType(componentType);
        IndexedSupplier supplier = new IndexedSupplier(this, 25);
        lazyHolder = new LazyHolder(supplier);
        String uuid = UUID.randomUUID().toString();
        uniqueId = uuid;
        recordId = linkName;
        searchText = "";
        constraints = -1L;
        displayMode = 2;
        radius = "100";
        unit = 1;
        records = new ArrayList<>();
        criteria = "";
        this.type = componentType;
        settings = ComponentSettingsFactory.create(appDetails, componentType);
    }

    public ViewComponent(String str, String str2, ComponentType componentType, String str3, String str4) {
        // Builds AppDetails from str and str2, passing str2 for both its second and third fields,
        // and sets type again after delegating.
        this(new AppDetails(str, str2, str2, false, null), componentType, str3, str4);
        this.type = componentType;
    }

    public ViewComponent(AppDetails appDetails, ComponentType componentType, String str, String str2, String str3) {
        this(appDetails, componentType, str, str2);
        // Behaves like the four-argument constructor and also sets extraInfo, which no other
        // constructor sets.
        this.extraInfo = str3;
    }
}
