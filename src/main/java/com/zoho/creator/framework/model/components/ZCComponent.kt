/*
 * Models one component of an application (form, report, page and so on) together with its type,
 * offline and sync state, map and calendar settings and its list of open-URL actions. Identity
 * such as id, link name and display name comes from UserComponent, and componentName and
 * componentID are aliases over it. Instances cross Android process boundaries as Parcels: the
 * Parcel constructor reads, after the superclass part, the same fields in the same order that
 * writeToParcel writes them. Type-specific settings are saved as a JSON string by
 * componentSpecificPropertiesJSON and read back by setComponentSpecificPropertiesFromJSON, keyed
 * by the component type. Companion helpers sort types into page, report, list-report and
 * non-list-report groups.
 */
package com.zoho.creator.framework.model.components

import android.os.Parcel
import android.os.Parcelable
import com.zoho.creator.framework.model.ZCApplication
import com.zoho.creator.framework.model.appmenu.components.types.UserComponent
import com.zoho.creator.framework.model.appmenu.constansts.ComponentConstants
import com.zoho.creator.framework.model.components.page.ZCHtmlTag
import com.zoho.creator.framework.utils.ZCOfflineUtil
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.UUID
import org.json.JSONException
import org.json.JSONObject

open class ZCComponent : UserComponent, Parcelable, Cloneable {

    var isFetchForLoadMore: Boolean = false

    var isStoredInOffline: Boolean = false

    /**
     * Only increaseOfflineEntriesCount changes this, by one per call.
     */
    var offlineEntriesCount: Int = 0
        private set

    var zcHtmlTag: ZCHtmlTag? = null
    var offlineSetupType: Int = 0
    var syncStatus: Int = 0

    open var isNotificationEnabled: Boolean = false

    var lastSyncedTime: Date? = null

    /**
     * Computed once on first read as owner_appLinkName_componentLinkName, e.g. owner "a", app "b",
     * component "c" gives "a_b_c"; later changes to zcApp are not reflected.
     */
    val uniqueID: String by lazy { zcApp.getAppOwner()+ "_" +zcApp.getAppLinkName()+"_" + componentLinkName }

    /**
     * Random for each new instance, but the Parcel constructor overwrites it with the parcelled
     * value, so an unparcelled copy keeps the sender's id (or "" if null was written).
     */
    var uuid: String = UUID.randomUUID().toString()
        private set

    /**
     * The JVM getter is renamed so it does not clash with the explicit getComponentLinkName below;
     * appLinkName and appOwner use the same pattern.
     */
    @get:JvmName("componentLinkNameValue")
    val componentLinkName: String

    fun getComponentLinkName(): String = componentLinkName

    var componentName: String
        get() = displayName
        set(value) {
            displayName = value
        }

    var componentID: String
        get() = id
        set(value) {
            id = value
        }

    var offlineStoredTableName: String? = ""

    var componentLastModifiedTime: Long = -1

    var isComponentHidden: Boolean = false

    var calendarType: Int = 2
        private set

    /** The result a screen opened for a result still has to hand back; null once it is returned. */
    var pendingResult: Any? = null

    /**
     * Kept as text; it is saved and restored under the JSON key "Radius".
     */
    open var mapRadius: String = "100"

    var distanceUnit = 1

    var openUrlList: MutableList<ZCOpenUrl> = arrayListOf()
        private set

    /**
     * Never null: setFormZCNextUrl turns null into "".
     */
    private var formZCNextUrl: String = ""

    var shouldStoredInOffline = false

    var offlineFormLinkName: String? = null

    open var latitude = 0.0

    open var longitude = 0.0

    private var defaultDate: Date? = null

    private var defaultDateAsString: String? = null

    var isCustomLocation: Boolean = false

    var isNeedToIncludeQueryAlways: Boolean = false

    var queryString: String? = null

    var isInlineComponent: Boolean = false

    /** Shown inside a page (or another screen) rather than on its own screen. */
    var isEmbedded: Boolean = false

    var isInternalComponent: Boolean = false
        private set

    /**
     * Must read in exactly the order writeToParcel writes. componentLinkName is taken from
     * getLinkName(), which the superclass constructor has already filled. A null type string makes
     * readString()!! throw. Only the fields read here are restored; others such as queryString,
     * coordinates and openUrlList keep their declared defaults.
     */
    constructor(inputParcel: Parcel) : super(inputParcel) {
        componentLinkName = getLinkName()
        type = ZCComponentType.getComponentType(inputParcel.readString()!!)
        isNotificationEnabled = inputParcel.readByte().toInt() != 0
        componentLastModifiedTime = inputParcel.readLong()
        shouldStoredInOffline = inputParcel.readByte().toInt() != 0
        offlineFormLinkName = inputParcel.readString()
        uuid = inputParcel.readString()?:""
    }

    /**
     * The superclass receives "-1" as the id and a numeric type code derived from the enum.
     */
    constructor(zcApp: ZCApplication, type:ZCComponentType, componentName: String, componentLinkName: String)
            : super(zcApp, "-1", ComponentConstants.getTypeForComponentType(type), componentLinkName, componentName, null){
        this.componentLinkName = getLinkName()
        this.type = type
    }

    constructor(zcApp: ZCApplication, id: String, type:ZCComponentType, linkName: String, displayName: String)
            : this(zcApp, id, type, null, linkName, displayName, null)

    @JvmOverloads constructor(zcApp: ZCApplication, id: String, type: ZCComponentType, userName: String?, linkName: String, displayName: String, roleId: Int?)
            : super(zcApp, id, ComponentConstants.getTypeForComponentType(type), userName, linkName, displayName, roleId){
        this.componentLinkName = getLinkName()
        this.type = type
    }

    /**
     * An int code with no matching component type becomes UNKNOWN instead of null.
     */
    @JvmOverloads constructor(zcApp: ZCApplication, id: String, i: Int, userName: String?, linkName: String, displayName: String, roleId: Int?)
            : super(zcApp, id, i, userName, linkName, displayName, roleId){
        this.componentLinkName = getLinkName()
        type = ComponentConstants.getUserComponentType(i)?:ZCComponentType.UNKNOWN
    }

    /**
     * Builds a fresh ZCApplication from the owner and link name, passing appLinkName for both its
     * second and third arguments.
     */
    constructor(appOwner: String, appLinkName: String, type: ZCComponentType, componentName: String, componentLinkName: String)
            : this(ZCApplication(appOwner,appLinkName, appLinkName,false,null),type, componentName, componentLinkName) {
        this.type = type
    }

    constructor(zcApp: ZCApplication, type: ZCComponentType, componentName: String, componentLinkName: String, queryString: String?)
            : this(zcApp, type, componentName, componentLinkName) {
        this.queryString = queryString
    }

    /**
     * Property initializers, including componentIndex = -1 declared below, run before secondary
     * constructor bodies, so the index assigned here is not overwritten.
     */
    constructor(zcApp: ZCApplication, type: ZCComponentType, componentName: String, componentLinkName: String, index: Int)
            : this(zcApp, type, componentName, componentLinkName) {
        this.componentIndex = index
    }

    constructor(zcApp: ZCApplication, type: ZCComponentType, componentName: String, componentLinkName: String, index: Int, queryString: String?)
            : this(zcApp, type, componentName, componentLinkName, queryString) {
        this.componentIndex = index
    }

    /** The component's position among its section's components; -1 when unknown. */
    var componentIndex: Int = -1

    /**
     * Throws if the application has no link name; appOwner behaves the same.
     */
    val appLinkName: String
        @JvmName("appLinkNameValue")
        get() = zcApp.getAppLinkName()!!

    fun getAppLinkName(): String = appLinkName

    val appOwner: String
        @JvmName("appOwnerValue")
        get() = zcApp.getAppOwner()!!

    fun getAppOwner(): String = appOwner

    /**
     * Looked up through ZCOfflineUtil on every read; nothing is cached here.
     */
    val cachedTableName: String?
        get() = ZCOfflineUtil.getSavedViewTableNameForCache(this)

    /**
     * Builds type-specific JSON. Calendar and timeline store the raw DefaultDate string; a null
     * string is dropped by org.json put, giving "{}". Map stores four keys, e.g. latitude 12.5 and
     * longitude 77.0 give LatLong "12.5,77.0". Form stores its add title only when it is
     * non-empty. Any type may also get IconClassName. The result is null when no key applies or on
     * JSONException.
     */
    val componentSpecificPropertiesJSON: String?
        get() {
            val jSONObject: JSONObject?
            try {
                jSONObject = if (type == ZCComponentType.CALENDAR || type == ZCComponentType.TIMELINE) {
                    JSONObject().put("DefaultDate", defaultDateAsString)

                } else if (type == ZCComponentType.MAP) {

                    JSONObject().put("isCustLoc", isCustomLocation)
                            .put("LatLong", "$latitude,$longitude")
                            .put("Radius", mapRadius)
                            .put("Unit", distanceUnit)

                } else if (type == ZCComponentType.FORM && getAddRecordTitle().isNotEmpty()) {

                    JSONObject().put("formAddRecTitle", getAddRecordTitle())
                } else null

                // With no type-specific object, the result holds only the icon class name.
                if (iconClassName != null && iconClassName!!.isNotEmpty()) {
                    if (jSONObject == null) {
                        return JSONObject().put("IconClassName", iconClassName).toString()
                    }
                    jSONObject.put("IconClassName", iconClassName)
                }
                return jSONObject?.toString()
            } catch (e: JSONException) {
            }

            return null
        }

    val isListReportComponent: Boolean
        get() {
            // Because && binds tighter than ||, this reads as (type != null && REPORT) or any of
            // the other four types; it is true for REPORT, SPREADSHEET, GRID, SUMMARY and
            // RECORD_SUMMARY.
            return type != null && type == ZCComponentType.REPORT || type == ZCComponentType.SPREADSHEET || type == ZCComponentType.GRID
                    || type == ZCComponentType.SUMMARY || type == ZCComponentType.RECORD_SUMMARY
        }

    val isPageComponent: Boolean
        get() = isPageComponent(type)


    val isReportComponent: Boolean
        get() = isReportComponent(type)


    /**
     * Object.clone makes a shallow copy, so reference fields such as openUrlList and zcHtmlTag
     * stay shared with the original.
     */
    public override fun clone(): Any {
        return super.clone()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "$componentLinkName --- ${zcApp.getAppLinkName()} --- $isNotificationEnabled"
    }

    /**
     * The order here defines the Parcel layout that the Parcel constructor reads back.
     */
    override fun writeToParcel(outputParcel: Parcel, flags: Int) {

        super.writeToParcel(outputParcel, flags)
        outputParcel.writeString(type.getTypeConstant())
        outputParcel.writeByte((if (isNotificationEnabled) 1 else 0).toByte())
        outputParcel.writeLong(componentLastModifiedTime)
        outputParcel.writeByte((if (shouldStoredInOffline) 1 else 0).toByte())
        outputParcel.writeString(offlineFormLinkName)
        outputParcel.writeString(uuid)
    }

    fun increaseOfflineEntriesCount() {
        offlineEntriesCount = offlineEntriesCount + 1
    }

    fun getFormZCNextUrl(): String {
        return this.formZCNextUrl
    }

    fun setFormZCNextUrl(formZCNextUrl: String?) {
        this.formZCNextUrl = formZCNextUrl ?: ""
    }

    fun getDefaultDate(): Date? {
        return this.defaultDate
    }

    /**
     * Keeps the raw string for JSON output, then parses it as yyyy-MM-dd. A null string or a parse
     * failure leaves defaultDate at its previous value while the stored string still changes.
     */
    fun setDefaultDate(defaultDateAsString: String?) {
        this.defaultDateAsString = defaultDateAsString
        val sdf: DateFormat = SimpleDateFormat("yyyy-MM-dd")
        if (defaultDateAsString != null) {
            try {
                this.defaultDate = sdf.parse(defaultDateAsString)
            } catch (e: ParseException) {
                e.printStackTrace()
            }
        }

    }

    /**
     * Does not update defaultDateAsString, so componentSpecificPropertiesJSON still writes the
     * last string passed to the String overload.
     */
    fun setDefaultDate(defaultDate: Date?) {
        this.defaultDate = defaultDate
    }

    /**
     * Replaces the whole list; null input leaves it empty. Each element is cast to ZCOpenUrl, so
     * any other element type throws ClassCastException.
     */
    fun addOpenUrlList(openUrlList: List<*>?) {
        this.openUrlList = arrayListOf()
        openUrlList?.indices?.forEach {
            addOpenUrl(openUrlList[it] as ZCOpenUrl)
        }
    }

    fun addOpenUrl(zcOpenUrl: ZCOpenUrl) {
        this.openUrlList.add(zcOpenUrl)
    }

    fun getAddRecordTitle(): String {
        // Empty unless componentInfo is a FormComponentInfo with an add title.
        return (componentInfo as? FormComponentInfo)?.addRecordTitle ?: ""
    }

    fun getEditRecordTitle(): String {
        return (componentInfo as? FormComponentInfo)?.editRecordTitle ?: ""
    }

    /**
     * Action types 3 and 4 use the edit title and every other value uses the add title; an empty
     * title falls back to componentName, e.g. type 3 with no edit title returns the component
     * name.
     */
    fun getCustomTitle(formActionType: Int): String {
        when (formActionType) {
            3, 4 ->  {
                val editRecordTitle = getEditRecordTitle()
                return if (editRecordTitle.isEmpty()) componentName else editRecordTitle
            }

            else -> {
                val addRecordTitle = getAddRecordTitle()
                return if (addRecordTitle.isEmpty()) componentName else addRecordTitle
            }
        }
    }

    fun isStateLessForm(): Boolean {
        return (componentInfo as? FormComponentInfo)?.isStatelessForm ?: false
    }

    companion object {

        @JvmField val CREATOR: Parcelable.Creator<ZCComponent> = object : Parcelable.Creator<ZCComponent> {
            override fun createFromParcel(inputStream: Parcel): ZCComponent {
                return ZCComponent(inputStream)
            }

            override fun newArray(i: Int): Array<ZCComponent?> {
                return arrayOfNulls(i)
            }
        }

        /**
         * Reverse of componentSpecificPropertiesJSON. IconClassName is applied for any type, and
         * the other keys only for the matching type. Keys that are absent leave the current values
         * unchanged, except for forms.
         */
        fun setComponentSpecificPropertiesFromJSON(zcComponent: ZCComponent, cacheJson: String) {

            try {
                val jsonObject = JSONObject(cacheJson)

                if (jsonObject.has("IconClassName")) {
                    zcComponent.iconClassName = jsonObject.getString("IconClassName")
                }

                if (zcComponent.type === ZCComponentType.MAP) {
                    if (jsonObject.has("isCustLoc")) {
                        zcComponent.isCustomLocation = jsonObject.getBoolean("isCustLoc")
                    }

                    if (jsonObject.has("Radius")) {
                        zcComponent.mapRadius = jsonObject.getString("Radius")
                    }

                    if (jsonObject.has("Unit")) {
                        zcComponent.distanceUnit = jsonObject.getInt("Unit")
                    }

                    if (jsonObject.has("LatLong")) {

                        val latLonString = jsonObject.getString("LatLong")
                        // Trailing empty pieces are dropped, so "12.5," yields one piece and the
                        // size check below ignores it. A non-numeric piece makes parseDouble throw
                        // NumberFormatException, which the JSONException handler does not catch.
                        val latLngArray = latLonString.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()

                        if (latLngArray.size == 2) {

                            val latitude = java.lang.Double.parseDouble(latLngArray[0])
                            val longitude = java.lang.Double.parseDouble(latLngArray[1])
                            zcComponent.latitude = latitude
                            zcComponent.longitude = longitude
                        }
                    }

                } else if (zcComponent.type === ZCComponentType.CALENDAR || zcComponent.type === ZCComponentType.TIMELINE) {

                    if (jsonObject.has("DefaultDate")) {
                        zcComponent.setDefaultDate(jsonObject.getString("DefaultDate"))
                    }

                } else if (zcComponent.type === ZCComponentType.FORM) {
                    // componentInfo is always replaced for forms, even when the key is missing
                    // (the add title is then "").
                    val formAddRecTitle = jsonObject.optString("formAddRecTitle", "")
                    val componentInfo = FormComponentInfo(formAddRecTitle,null,false)
                    zcComponent.componentInfo = componentInfo
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }

        }

        /**
         * Copies only the id and display name; type, link name and all other state stay as they
         * are.
         */
        fun copyComponent(source: ZCComponent, destination: ZCComponent) {
            destination.componentID = source.componentID
            destination.componentName = source.componentName
        }

        /**
         * Null components return false. True for PIVOT_CHART, PIVOT_TABLE, CALENDAR, TIMELINE, MAP
         * and KANBAN.
         */
        fun isNonListReportComponent(component: ZCComponent?): Boolean {

            return if (component != null) {

                val componentType = component.type

                componentType != null && (componentType === ZCComponentType.PIVOT_CHART || componentType === ZCComponentType.PIVOT_TABLE || componentType === ZCComponentType.CALENDAR
                        || componentType === ZCComponentType.TIMELINE || componentType === ZCComponentType.MAP || componentType === ZCComponentType.KANBAN)

            } else false

        }

        fun isPageComponent(componentType: ZCComponentType?): Boolean {
            return componentType != null && (componentType === ZCComponentType.PAGE || componentType === ZCComponentType.ZML_PAGE)
        }

        fun isPageComponent(component: ZCComponent?): Boolean {
            return component != null && isPageComponent(component.type)
        }

        /**
         * Covers both the list-report and the non-list-report types; null and all other types give
         * false.
         */
        fun isReportComponent(type: ZCComponentType?): Boolean {
            when (type) {
                ZCComponentType.REPORT,
                ZCComponentType.CALENDAR,
                ZCComponentType.SUMMARY,
                ZCComponentType.GRID,
                ZCComponentType.SPREADSHEET,
                ZCComponentType.PIVOT_TABLE,
                ZCComponentType.PIVOT_CHART,
                ZCComponentType.RECORD_SUMMARY,
                ZCComponentType.MAP,
                ZCComponentType.KANBAN,
                ZCComponentType.TIMELINE -> return true
                else -> return false
            }
        }

        /**
         * A null component gives a null type, which fails every comparison, so the result is
         * false.
         */
        fun isListReportComponent(component: ZCComponent?): Boolean {
            val componentType = component?.type
            return componentType != null && componentType === ZCComponentType.REPORT || componentType === ZCComponentType.SPREADSHEET
                    || componentType === ZCComponentType.GRID || componentType === ZCComponentType.SUMMARY
                    || componentType === ZCComponentType.RECORD_SUMMARY
        }
    }

}
