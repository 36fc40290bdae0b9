/*
 * Supports offline use of forms and reports on top of the local offline database reached through
 * CreatorApiClient.offlineDb, and the same class also serves as a small multi-interface adapter
 * whose behaviour is picked by its kind code. Navigation sections are loaded and trimmed by
 * filterOfflineItems, which reads the offline_form_components and view_details tables and marks
 * each ViewComponent as available offline. saveFormOffline and syncFormOfflineState write the form
 * meta JSON file and the component rows that loadOfflineForm and filterOfflineItems later read
 * back, so a form must be saved before it can be opened offline. submitRecord stores a filled form
 * as an offline entry. buildLookupCriteria and buildFilterCondition turn field conditions into the
 * query text that getChoices and findChoiceById pass to queryLookupRows. The remaining companion
 * functions are date, time and file helpers used along these paths.
 */
package unnamed

import com.zoho.creator.framework.model.components.form.ZCFieldType

import android.app.Application
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.location.Location
import android.os.Bundle
import android.util.Log

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

import com.zoho.creator.ui.base.compose.theme.ZCComposeTheme
import com.zoho.creator.ui.base.compose.util.toM3TextStyle
import com.zoho.creator.ui.form.PhoneNumberHelper

import java.io.File
import java.nio.ByteBuffer
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.HashSet
import java.util.Locale
import java.util.Objects
import java.util.TimeZone
import java.util.UUID
import java.util.regex.Pattern

import okhttp3.Headers
import okhttp3.ResponseBody

import org.json.JSONException
import org.json.JSONObject

/**
 * The kind code picks the behaviour of u and toString. The companion keeps one shared instance for
 * each kind from 1 to 9, and the secondary constructor always produces kind 22.
 */
class OfflineFormUtils(@JvmField val kind: Int) :
    jr5, ku3, gve, kv3, px1, rs5, rjg, d9c, af8, ohi, pf5 {

    /**
     * The marker argument is never read, so every object built through this constructor is
     * identical apart from its identity.
     */
    constructor(marker: KindToken) : this(22)

    /**
     * Reports ByteBuffer as the handled type, which matches d, since d turns raw bytes into a
     * ByteBuffer.
     */
    override fun a(): Class<*> = ByteBuffer::class.java

    /**
     * The override is empty, so the arguments are accepted and ignored.
     */
    override fun b(
        bha: bha,
        list: ArrayList<*>,
    ) {
    }

    /**
     * Only a null descriptor has any effect: it raises IllegalArgumentException with the formatted
     * not-null message. A non-null descriptor returns without doing anything.
     */
    override fun c(descriptor: hb2?) {
        if (descriptor == null) {
            val message =
                String.format(
                    "Argument for @NotNull parameter '%s' of %s.%s must not be null",
                    "descriptor",
                    "kotlin/reflect/jvm/internal/impl/serialization/deserialization/ErrorReporter$1",
                    "reportCannotInferVisibility",
                )
            throw IllegalArgumentException(
                message,
            )
        }
    }

    /**
     * Reads the whole response body as text and parses it as a base-10 Integer. A body such as
     * "42" gives 42. Text that is not an integer throws NumberFormatException, and a
     * non-ResponseBody argument throws ClassCastException. An OkHttp body can only be read once,
     * so the body cannot be read again after this call.
     */
    override fun convert(o1: Any): Any = Integer.valueOf((o1 as ResponseBody).string())

    /**
     * ByteBuffer.wrap shares the given array and does not copy it, so later writes to bs show up
     * in the returned buffer.
     */
    override fun d(bs: ByteArray): Any = ByteBuffer.wrap(bs)

    /**
     * Always returns null, whatever the object's kind.
     */
    override fun f(): Boolean? = null

    override fun i(
        loader: ClassLoader,
        file: File,
        file1: File,
        z: Boolean,
    ): Boolean = ade.q(loader, file, file1, z, s44(), "path", z44(27))

    override fun j(
        loader: ClassLoader,
        set: HashSet<*>,
    ) {
        pyf.o(loader, set, y44(27))
    }

    /**
     * Builds the result in two stages. If the first check (of.l) gives a non-zero value, the
     * method stops with c = -1 and b is never computed. Otherwise the second check (of.d, called
     * with true) fills b, and c becomes 1 only when b is non-zero. For example, l giving 0 and d
     * giving 3 produces a=0, b=3, c=1. When both are 0, c keeps whatever value cl() starts with.
     */
    override fun k(
        context: Context,
        s: String,
        of: of5,
    ): cl {
        val result = cl()
        result.a = of.l(context, s)
        if (result.a != 0) {
            result.c = -1
            return result
        }
        result.b = of.d(context, s, true)
        if (result.b != 0) {
            result.c = 1
        }
        return result
    }

    /**
     * Accepts a content type in either of two ways: the direct check hu.a(du3.a) passes, or its
     * text form starts with "application/" and ends with "+json". For example,
     * "application/vnd.api+json" passes the second test and "text/plain" fails it.
     */
    override fun l(hu: hu3): Boolean {
        return if (!hu.a(du3.a)) {
            val s = hu.d().toString()
            if (!s.startsWith("application/") || !s.endsWith("+json")) {
                false
            } else {
                true
            }
        } else {
            true
        }
    }

    fun reset() {
    }

    /**
     * Kind 5 reports every pair as unequal, even an object compared with itself. Every other kind
     * falls back to Kotlin ==, which is a null-safe equals.
     */
    override fun u(o1: Any?, o2: Any?): Boolean =
        when (kind) {
            5 -> false
            else -> o1 == o2
        }

    /**
     * Only kinds 5 and 8 have their own names. Every other kind prints the default Object identity
     * string.
     */
    override fun toString(): String =
        when (kind) {
            5 -> "NeverEqualPolicy"
            8 -> "StructuralEqualityPolicy"
            else -> super.toString()
        }

    /**
     * Builds a new section list that holds only the sections with something to show, and chooses
     * which section is selected. Each section is changed in place: components loaded here and the
     * filtered component list are written back onto the caller's OfflineSection objects. The
     * result copies the header, the cached flag and the meta from the input.
     */
    suspend fun loadOfflineSections(
        showAll: Boolean,
        app: AppDetails,
        sectionList: SectionListResult,
    ): SectionListResult {
        val sections = ArrayList<OfflineSection>()
        var selectedLinkName: String? = sectionList.selectedLinkName
        for (section in sectionList.sections.items) {
            // Loading only happens when components are missing and showAll is false. When showAll
            // is true, a section with null components skips both the load and the filter, and is
            // still added at the end.
            if (section.components == null && !showAll) {
                try {
                    // The load goes through the shared kind-1 instance. loadSection does not
                    // depend on kind, so any instance would give the same result.
                    val loaded = type.loadSection(app, section.linkName, showAll)
                    val components = loaded.components
                    val complete = loaded.isComplete
                    section.components = components
                    if (components != null) {
                        section.isComplete = complete
                    }
                    // The first section that loads successfully becomes the selection when nothing
                    // was selected. If that same section later filters down to empty, the check
                    // below clears the selection again.
                    if (selectedLinkName == null) {
                        selectedLinkName = section.linkName
                    }
                } catch (e: CreatorException) {
                    // Only CreatorException is handled: the section is dropped, and it stops being
                    // the selection if it was. Any other exception leaves this suspend function.
                    if (selectedLinkName == section.linkName) {
                        selectedLinkName = null
                    }
                    continue
                }
            }
            val components = section.components
            if (components != null) {
                // With showAll false, filterOfflineItems returns only the items marked available
                // offline. A section with no such items is dropped, and the selection moves off
                // it.
                val filtered = filterOfflineItems(app, components, showAll)
                if (filtered.isEmpty()) {
                    if (selectedLinkName == section.linkName) {
                        selectedLinkName = null
                    }
                    continue
                }
                section.components = filtered
            } else if (!showAll) {
                continue
            }
            sections.add(section)
        }
        // When the chosen section was dropped or nothing was chosen, the first kept section
        // becomes the selection. It stays null when no section survives.
        if (selectedLinkName == null) {
            selectedLinkName = sections.firstOrNull()?.linkName
        }
        val current = sectionList.sections
        val list = SectionList(current.header, sections)
        list.isCached = current.isCached
        val result = SectionListResult(list, selectedLinkName)
        result.meta = sectionList.meta
        return result
    }

    suspend fun loadSection(
        app: AppDetails,
        sectionLinkName: String,
        showAll: Boolean,
    ): OfflineSection {
        // The repository is asked with the inverse of showAll. Null or empty component lists are
        // returned unfiltered, and a non-empty list is replaced by its offline-filtered version.
        val section = CreatorApiClient.repositories.sectionRepository().fetchSection(app, sectionLinkName, !showAll)
        val components = section.components
        if (components != null && !components.isEmpty()) {
            section.components = filterOfflineItems(app, section.components!!, showAll)
        }
        return section
    }

    /**
     * Reads the meta JSON from the path given by getMetaFile, which is the same path
     * saveFormOffline writes. It then parses the form, flags it as offline, applies any prefill
     * values, and returns the form together with its raw meta. A failed parse (null form) raises
     * CreatorException. Any exception while prefilling is printed and swallowed, so the prefill
     * values after the failing one are skipped and a partly prefilled form is still returned.
     */
    suspend fun loadOfflineForm(
        component: ViewComponent,
        params: FormLaunchParams,
    ): OfflineFormResult {
        val file = getMetaFile(component)
        val meta = file.readText()
        val formType = params.formType
        // Form types 3, 4 and 8 set the edit flag passed to the parser. submitRecord maps the same
        // codes to "update", "bulkedit" and "update".
        val isEdit = formType == 3 || formType == 4 || formType == 8
        val form =
            FormMetaParser.parseForm(
                component.app,
                meta,
                component.appLinkName(),
                component.appOwner(),
                isEdit,
                false,
                component,
                formType,
            ) as FormTemplate?
        if (form != null) {
            form.isOfflineForm = true
            val prefill = params.prefillValues
            if (prefill != null && !prefill.isEmpty()) {
                try {
                    // The label lets a single-choice match jump straight to the next prefill value
                    // from inside the inner choice loop.
                    paramLoop@ for (param in prefill) {
                        val name = param.name
                        val value = param.value
                        if (value != null) {
                            // A dotted name addresses one part of a composite field: the text
                            // before the first dot names the field and the text after it names the
                            // part. Only the first two segments are read, so "addr.city.extra"
                            // targets field "addr", part "city".
                            if (name.contains(".")) {
                                val parts = name.split(".")
                                val fieldName = parts[0]
                                val subName = parts[1]
                                val field = form.getField(fieldName)
                                if (field != null) {
                                    val fieldValue = field.value
                                    if (fieldValue != null) {
                                        val type = field.type
                                        if (type == ZCFieldType.NAME) {
                                            fieldValue as NameFieldValue
                                            // A prefix is applied only when the value equals the
                                            // value of one of the field's prefix choices. A prefix
                                            // value that matches no choice is silently dropped.
                                            if (field.prefixName == subName) {
                                                for (choice in field.prefixChoices) {
                                                    if (choice.value == value) {
                                                        fieldValue.setPrefix(value)
                                                    }
                                                }
                                                continue
                                            }
                                            if (field.firstName == subName) {
                                                fieldValue.setFirstName(value)
                                                continue
                                            }
                                            if (field.lastName == subName) {
                                                fieldValue.setLastName(value)
                                                continue
                                            }
                                            // A part name that matches none of the name parts is
                                            // ignored, and nothing is set.
                                            if (field.suffixName == subName) {
                                                fieldValue.setSuffix(value)
                                            }
                                            continue
                                        }
                                        if (type == ZCFieldType.ADDRESS) {
                                            fieldValue as AddressFieldValue
                                            if (field.addressLine1Name == subName) {
                                                fieldValue.setAddressLine1(value)
                                                continue
                                            }
                                            if (field.addressLine2Name == subName) {
                                                fieldValue.setAddressLine2(value)
                                                continue
                                            }
                                            if (field.cityName == subName) {
                                                fieldValue.setCity(value)
                                                continue
                                            }
                                            if (field.stateName == subName) {
                                                fieldValue.setState(value)
                                                continue
                                            }
                                            if (field.postalCodeName == subName) {
                                                fieldValue.setPostalCode(value)
                                                continue
                                            }
                                            if (field.countryName == subName) {
                                                fieldValue.setCountry(value)
                                                continue
                                            }
                                            // The coordinate parts are only considered when the
                                            // address field has coordinates, and they are matched
                                            // with contains rather than with equality as the other
                                            // parts are. A matched latitude or longitude also sets
                                            // isLocationSet.
                                            if (field.hasCoordinates) {
                                                if (field.latitudeName.contains(subName)) {
                                                    fieldValue.setLatitude(value)
                                                    fieldValue.isLocationSet = true
                                                    continue
                                                }
                                                if (field.longitudeName.contains(subName)) {
                                                    fieldValue.setLongitude(value)
                                                    fieldValue.isLocationSet = true
                                                }
                                            }
                                        }
                                    }
                                }
                                // Dotted names never fall through to the plain-field handling
                                // below, even when the field is missing or is neither a name nor
                                // an address field.
                                continue
                            }
                            val field = form.getField(name)
                            val fieldValue = field?.value
                            if (fieldValue != null) {
                                val type = field.type
                                // Choice values come from the offline lookup table through
                                // getChoices for lookup fields, and from the field's own loaded
                                // choices otherwise.
                                if (ZCFieldType.isChoice(type)) {
                                    fieldValue as ChoicePagingState
                                    val choices: List<ChoiceValue> =
                                        if (field.isLookup) {
                                            getChoices(form, field, fieldValue, form.appLinkName())
                                        } else {
                                            fieldValue.choices()
                                        }
                                    if (ZCFieldType.isSingleChoice(type)) {
                                        fieldValue as SingleChoiceValue
                                        for (choice in choices) {
                                            // The prefill value is compared with the choice key,
                                            // not with its display text.
                                            if (choice.key == value) {
                                                fieldValue.selectChoice(choice)
                                                continue@paramLoop
                                            }
                                        }
                                        // When no key matched and the field allows an "other"
                                        // entry, a synthetic choice keyed "ALLOW_OTHER_CHOICES"
                                        // with the localized label is selected, and the raw value
                                        // becomes the other-choice text. Without that option, the
                                        // value is dropped.
                                        if (fieldValue.allowOtherChoice) {
                                            val string = CreatorApiClient.resources().getString("other_choice")
                                            val other = ChoiceValue("ALLOW_OTHER_CHOICES", string)
                                            fieldValue.selectChoice(other)
                                            fieldValue.setOtherChoiceValue(value)
                                        }
                                        continue
                                    }
                                    if (ZCFieldType.isMultiChoice(type)) {
                                        fieldValue as MultiChoiceValue
                                        // Keys are split on commas without trimming. "k1,k2"
                                        // yields "k1" and "k2", but "k1, k2" yields " k2" with a
                                        // leading space, which only matches a key that has the
                                        // same space.
                                        val keys = value.split(",")
                                        val selected = ArrayList<ChoiceValue>()
                                        for (choice in choices) {
                                            for (key in keys) {
                                                if (choice.key == key) {
                                                    selected.add(choice)
                                                }
                                            }
                                        }
                                        // When no key matches, the field's existing selection is
                                        // left as it is rather than cleared.
                                        if (!selected.isEmpty()) {
                                            fieldValue.setSelectedChoices(selected)
                                        }
                                    }
                                    continue
                                }
                                // Unlike the choice branch, which reads field.type, this type is
                                // read from the field held by the value object.
                                val valueType = fieldValue.field.type
                                if (ZCFieldType.PHONE_NUMBER == valueType) {
                                    fieldValue as PhoneFieldValue
                                    // An empty phone value is ignored. Region, default country and
                                    // dial code are only looked up when a form UI helper is
                                    // registered, and otherwise each of them is an empty string.
                                    if (value.length > 0) {
                                        val number = FormValueUtil.normalizePhoneNumber(fieldValue.countryCode(), value)
                                        val region =
                                            if (CreatorApiClient.formUiHelper != null) PhoneNumberHelper.getRegionCode(number) else ""
                                        // A number with no known region and no leading "+" gets
                                        // the field's default country and that country's dial code
                                        // before the number is stored. Numbers with a region, or
                                        // written in "+" form, are stored as they are.
                                        if (region.length == 0 && !number.startsWith("+")) {
                                            val country: String =
                                                if (CreatorApiClient.formUiHelper != null) {
                                                    PhoneNumberHelper.getDefaultCountry(field)
                                                } else {
                                                    ""
                                                }
                                            val dialCode =
                                                if (CreatorApiClient.formUiHelper != null) PhoneNumberHelper.getDialCode(country) else ""
                                            fieldValue.setRegion(country)
                                            fieldValue.setDialCode(dialCode)
                                            fieldValue.setNumber(number)
                                        } else {
                                            fieldValue.setNumber(number)
                                        }
                                        // The prefilled number is marked as not edited.
                                        fieldValue.isEdited = false
                                    }
                                    continue
                                }
                                if (ZCFieldType.DATE_TIME == valueType) {
                                    fieldValue as TextValue
                                    // Date-time values are reformatted with the form's date format
                                    // and the time flag set to true, and time values with it set
                                    // to false. A null result becomes empty text.
                                    val formatted = FormValueUtil.formatDateValue(value, field.dateFormat, true)
                                    fieldValue.setText(formatted ?: "")
                                    continue
                                }
                                if (ZCFieldType.TIME == valueType) {
                                    fieldValue as TextValue
                                    val formatted = FormValueUtil.formatDateValue(value, field.dateFormat, false)
                                    fieldValue.setText(formatted ?: "")
                                    continue
                                }
                                // Notes values are converted from HTML before they are stored as
                                // text.
                                if (type == ZCFieldType.NOTES) {
                                    fieldValue as TextValue
                                    fieldValue.setText(NotesFormatter.fromHtml(value))
                                    continue
                                }
                                // Any other text-backed field gets the raw value. URL fields and
                                // values that are not TextValue are left unchanged.
                                if (!ZCFieldType.isChoice(type) && type != ZCFieldType.URL && fieldValue is TextValue) {
                                    fieldValue.setText(value)
                                }
                            }
                        }
                    }
                } catch (e: Exception) {
                    // Prefill errors are only printed; the form is still returned below.
                    e.printStackTrace()
                }
            }
            return OfflineFormResult(form, meta ?: "")
        }
        // The error detail names the component as "owner/appLinkName/componentLinkName" so that
        // the failing meta file can be identified.
        val string = CreatorApiClient.resources().getString("an_error_has_occured")
        val app = component.app
        val detail =
            "Error in parsing offline form meta: " + (app.appOwner + "/" + app.appLinkName + "/" + component.componentLinkName)
        val exception = CreatorException(string, detail, 2, 8)
        exception.operation = "Fetch offline form"
        exception.extra = null
        throw exception
    }

    /**
     * Returns the shared ApplicationScope, creating it on first use. After an unlocked read, the
     * instance is checked again inside the lock, so two callers that race through the first check
     * create it only once. It is always built from the application context, never from the passed
     * context itself.
     */
    fun getApplicationScope(context: Context): ApplicationScope {
        val current = ApplicationScope.instance
        if (current != null) {
            return current
        }
        synchronized(this) {
            val existing = ApplicationScope.instance
            if (existing == null) {
                val application = context.applicationContext as Application
                val created = ApplicationScope(application)
                ApplicationScope.instance = created
                return created
            }
            return existing
        }
    }

    /**
     * Reconciles a form's offline state in the offline database. It first decides isStoredOffline
     * from the form, then reads the component's saved row status and fills in a missing component
     * id. Finally it either saves or refreshes the form according to that state and the stored
     * meta fetch time. A null app or missing database ends the call before anything changes.
     */
    suspend fun syncFormOfflineState(
        app: AppDetails?,
        component: ViewComponent?,
        meta: String?,
        form: FormTemplate?,
        l: Long,
        z: Boolean,
    ) {
        if (app == null) {
            return
        }
        val db = CreatorApiClient.offlineDb ?: return
        if (component != null && form != null) {
            if (app.isOfflineEnabled() && !form.hasServerDependencies) {
                // A form is treated as needing the server in two cases. Without offline tables,
                // requiresServerFetch decides. With offline tables, it needs the server when none
                // of its tables exist yet (count below 1).
                val needsServer = if (!form.hasOfflineTables()) requiresServerFetch(form) else db.getFormTableCount(form) < 1
                var hasPicklist = false
                // Any static or dynamic picklist field also keeps the form from being stored
                // offline.
                for (field in form.fields) {
                    val type = field.type
                    if (type == ZCFieldType.STATIC_PICKLIST || type == ZCFieldType.DYNAMIC_PICKLIST) {
                        hasPicklist = true
                        break
                    }
                }
                if (!needsServer && !hasPicklist) {
                    component.isStoredOffline = true
                    // The component's fetch time becomes 0 while the database row gets -1. The
                    // fetch-time comparison further down then sees a difference of 1 and saves the
                    // form again.
                    component.lastMetaFetchTime = 0L
                    db.updateOfflineStatus(
                        component.appLinkName(),
                        component.appOwner(),
                        component.componentLinkName,
                        component.componentId,
                        component.isStoredOffline,
                    )
                    db.updateMetaFetchTime(
                        component.appLinkName(),
                        component.appOwner(),
                        component.componentLinkName,
                        component.componentId,
                        -1L,
                    )
                } else {
                    component.isStoredOffline = false
                }
            } else {
                component.isStoredOffline = false
            }
        }
        // The component key is "<appLinkName>_split_<owner>_split_<componentLinkName>", the same
        // key saveFormOffline inserts. For example, app "sales", owner "owner1" and form "leads"
        // give "sales_split_owner1_split_leads".
        val appLinkName = component!!.appLinkName()
        val compLinkName = component.componentLinkName
        val tableName = appLinkName + "_split_" + component.appOwner() + "_split_" + compLinkName
        val helper = db.openHelper
        val database = helper.getWritableDb()
        var cursor: Cursor? = null
        // 0: not saved, 1: saved with component id, 2: saved without component id
        var status: Int
        try {
            // A failed query is handled the same way as a missing row: status falls back to 0,
            // meaning not saved.
            cursor = database.query("SELECT * FROM [offline_form_components] WHERE TABLE_NAME=?", arrayOf(tableName))
            if (cursor.count <= 0) {
                status = 0
            } else {
                cursor.moveToFirst()
                val columnIndex = cursor.getColumnIndex("COMP_ID")
                status =
                    if (cursor.isNull(columnIndex) || cursor.getString(columnIndex) == "-1") {
                        2
                    } else {
                        1
                    }
            }
        } catch (e: Exception) {
            status = 0
        } finally {
            OfflineDbHelper.closeCursor(cursor)
        }
        val isSaved = status > 0
        // For rows saved without an id, the current component id is written in. The update matches
        // on owner, app and component link names rather than on the table name used by the lookup.
        if (status == 2) {
            val args = arrayOf(component.appOwner(), component.appLinkName(), compLinkName)
            val componentId = component.componentId
            val database1 = helper.getWritableDb()
            val values = ContentValues()
            values.put("COMP_ID", componentId)
            try {
                database1.update(
                    "offline_form_components",
                    0,
                    values,
                    "APP_OWNER=? AND APP_LINK_NAME=? AND COMP_LINK_NAME=?",
                    args,
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // A form that is not stored offline is either re-saved with z=true (already saved and not
        // editable offline) or saved with z=false, which only happens for offline-editable forms
        // whose type is not 2. Both paths return here without touching sync status.
        val storedOffline = component.isStoredOffline
        if (!storedOffline) {
            if (!storedOffline && isSaved && (form == null || !form.isOfflineEditEnabled)) {
                saveFormOffline(app.appDisplayName, component, meta, form, true)
            } else {
                if (form == null || !form.isOfflineEditEnabled || form.formType == 2) {
                    return
                }
                saveFormOffline(app.appDisplayName, component, meta, form, false)
            }
            return
        }
        val linkName = component.appLinkName()
        val owner = component.appOwner()
        val componentId = component.componentId
        // The stored LAST_META_FETCH_TIME for this exact owner, app, component and id is compared
        // with the in-memory value. It stays -1 when the row is missing or the read fails.
        val lastMetaFetchTime = component.lastMetaFetchTime
        val db1 = CreatorApiClient.offlineDb
        if (db1 != null) {
            val database1 = db1.openHelper.getWritableDb()
            val args = arrayOf(owner, linkName, compLinkName, componentId)
            var savedFetchTime = -1L
            var cursor1: Cursor? = null
            try {
                cursor1 =
                    database1.query(
                        "SELECT LAST_META_FETCH_TIME FROM offline_form_components WHERE APP_OWNER=? AND APP_LINK_NAME=? AND COMP_LINK_NAME=? AND COMP_ID=? ",
                        args,
                    )
                if (cursor1.moveToFirst()) {
                    savedFetchTime = cursor1.getLong(cursor1.getColumnIndex("LAST_META_FETCH_TIME"))
                }
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                OfflineDbHelper.closeCursor(cursor1)
            }
            // Equal fetch times on an already saved row mean nothing changed, so the save is
            // skipped. For example, 1500 in memory and 1500 stored returns here, while 0 in memory
            // against a stored -1 continues.
            if (lastMetaFetchTime - savedFetchTime == 0L && isSaved) {
                return
            }
        }
        // saveFormOffline returns true only on its z=false path for stored or offline-editable
        // components. Only then are sync status 1 and the in-memory fetch time written to the
        // database.
        val saved = saveFormOffline(app.appDisplayName, component, meta, form, false)
        if (saved) {
            db.updateSyncStatus(1, component.appLinkName(), component.appOwner(), component.componentLinkName)
            db.updateMetaFetchTime(
                component.appLinkName(),
                component.appOwner(),
                component.componentLinkName,
                component.componentId,
                component.lastMetaFetchTime,
            )
        }
    }

    @Composable
    fun SectionContent(
        state: SectionUiState,
        actions: SectionActions,
    ) {
        // Rendering is delegated entirely to SectionContentRenderer; this wrapper adds no state.
        SectionContentRenderer.Content(state, actions)
    }

    @Composable
    fun HeaderTitle(
        state: SectionUiState,
        modifier: dn7,
    ) {
        // Nothing is drawn when the header title is not a non-null string.
        val value = state.header().title.value as String? ?: return
        val theme = ZCComposeTheme.current
        // The value built inside remember is recomputed only when the title string changes, not on
        // every recomposition.
        val text = remember(value) { xae.g { hd0(value) } }.value as hd0
        // The text uses the theme's subtitle style converted to a Material 3 style, and its colour
        // is the palette's secondaryText.
        val style = theme.typography.styles.subtitle().toM3TextStyle()
        puf.c(
            text = text,
            modifier = modifier,
            color = am7.c(theme.colors.palette.secondaryText),
            style = style,
        )
    }

    /**
     * Every entry written by submitRecord copies this value into its details row and into its
     * ZC_SYNC_STATUS column. It is a mutable process-wide value, so a change affects every
     * submission made after it.
     */
    companion object {
        @JvmField
        var syncStatus: String = "0"

        /**
         * The kind-1 instance is the one loadOfflineSections uses to load sections.
         */
        @JvmField
        val type: OfflineFormUtils = OfflineFormUtils(1)

        @JvmField
        val left: OfflineFormUtils = OfflineFormUtils(2)

        @JvmField
        val defaultSwitch: KindSwitch = KindSwitch(6)

        @JvmField
        val zero: ComposeKey = ComposeKey(0)

        @JvmField
        val one: ComposeKey = ComposeKey(1)

        @JvmField
        val two: ComposeKey = ComposeKey(2)

        @JvmField
        val three: ComposeKey = ComposeKey(3)

        @JvmField
        val typeNine: SwitchFunction2 = SwitchFunction2(11)

        @JvmField
        val emptySet: OfflineFormUtils = OfflineFormUtils(3)

        @JvmField
        val element: OfflineFormUtils = OfflineFormUtils(4)

        /**
         * Kind 5 makes u always return false and toString return "NeverEqualPolicy".
         */
        @JvmField
        val label: OfflineFormUtils = OfflineFormUtils(5)

        @JvmField
        val instance: OfflineFormUtils = OfflineFormUtils(6)

        @JvmField
        val kindSeven: OfflineFormUtils = OfflineFormUtils(7)

        /**
         * Kind 8 compares with == in u and prints "StructuralEqualityPolicy".
         */
        @JvmField
        val structuralEqualityPolicy: OfflineFormUtils = OfflineFormUtils(8)

        @JvmField
        val kindNine: OfflineFormUtils = OfflineFormUtils(9)

        /**
         * Marks which ViewComponents in the navigation list are available offline and, when z is
         * false, returns a trimmed copy that holds only those. Without a database, it returns an
         * empty list when z is false and the untouched input when z is true. With z true, the
         * input list itself is returned with its flags updated.
         */
        @JvmStatic
        fun filterOfflineItems(
            app: AppDetails,
            list: List<NavItem>,
            z: Boolean,
        ): List<NavItem> {
            val db = CreatorApiClient.offlineDb
            if (db == null) {
                if (!z) {
                    return ArrayList()
                }
            } else {
                // Every availability flag is cleared first, so only components matched below end
                // up marked. This covers top-level entries and group children.
                for (item in list) {
                    if (item is NavGroup) {
                        for (child in item.children) {
                            if (child is ViewComponent) {
                                child.isOfflineAvailable = false
                            }
                        }
                    } else if (item is NavEntry) {
                        val component = item.component
                        if (component is ViewComponent) {
                            component.isOfflineAvailable = false
                        }
                    }
                }
                val appLinkName = app.appLinkName
                val appOwner = app.appOwner
                val db1 = CreatorApiClient.offlineDb
                val names: ArrayList<String>
                if (db1 != null) {
                    names = ArrayList()
                    val database = db1.openHelper.getWritableDb()
                    val viewLinks = ArrayList<String>()
                    var cursor: Cursor? = null
                    try {
                        val args = arrayOf(appOwner, appLinkName)
                        cursor =
                            database.query(
                                "SELECT * FROM [offline_form_components] WHERE APP_OWNER=? AND APP_LINK_NAME=?",
                                args,
                            )
                        // An empty cursor leaves isAfterLast true after moveToFirst, so the loop
                        // body never runs and names stays empty.
                        cursor.moveToFirst()
                        while (!cursor.isAfterLast) {
                            val compLinkName = cursor.getString(cursor.getColumnIndex("COMP_LINK_NAME"))
                            names.add(compLinkName)
                            val viewLinkName = cursor.getString(cursor.getColumnIndex("VIEW_LINK_NAME"))
                            if (viewLinkName != null && !viewLinkName.isEmpty()) {
                                // Forms linked to a view are remembered as "form##@zc_sep@##view"
                                // pairs for the rewriting step below.
                                viewLinks.add(compLinkName + "##@zc_sep@##" + viewLinkName)
                            }
                            cursor.moveToNext()
                        }
                        OfflineDbHelper.closeCursor(cursor)
                        // Reports count only when their view_details row has status '1', a table
                        // name starting with zcViewOffline_, and is marked offline supported.
                        // Their link names are added once each.
                        cursor =
                            database.query(
                                "SELECT * FROM [view_details] WHERE APP_OWNER=? AND APP_LINK_NAME=? AND STATUS='1' AND TABLE_NAME LIKE 'zcViewOffline_%' AND IS_OFFLINE_SUPPORTED='true'",
                                args,
                            )
                        cursor.moveToFirst()
                        while (!cursor.isAfterLast) {
                            val compLinkName = cursor.getString(cursor.getColumnIndex("COMP_LINK_NAME"))
                            if (!names.contains(compLinkName)) {
                                names.add(compLinkName)
                            }
                            cursor.moveToNext()
                        }
                        // Each linked pair is rewritten as "view##@zc_sep@##form##@zc_sep@##flag",
                        // and the plain view name is removed from names if it was there. The flag
                        // says whether it was. For example, names ["orders","orders_report"] with
                        // the pair "orders##@zc_sep@##orders_report" becomes
                        // ["orders","orders_report##@zc_sep@##orders##@zc_sep@##true"].
                        for (i in 0 until viewLinks.size) {
                            val parts = viewLinks[i].split("##@zc_sep@##")
                            for (j in 1 until parts.size) {
                                val index = names.indexOf(parts[j])
                                if (index != -1) {
                                    names.removeAt(index)
                                }
                                names.add(parts[j] + "##@zc_sep@##" + parts[0] + "##@zc_sep@##" + (index != -1))
                            }
                        }
                    } finally {
                        OfflineDbHelper.closeCursor(cursor)
                    }
                } else {
                    names = ArrayList()
                }
                for (i in 0 until names.size) {
                    // For an encoded entry, the first segment becomes compLinkName and the second
                    // becomes viewLinkName. Plain names are matched without a view link name.
                    var compLinkName = names[i]
                    var viewLinkName: String?
                    if (compLinkName.contains("##@zc_sep@##")) {
                        val parts = compLinkName.split("##@zc_sep@##").dropLastWhile { it.isEmpty() }.toTypedArray()
                        compLinkName = parts[0]
                        viewLinkName = parts[1]
                        // If the component found for the second segment is an unconfigured
                        // ViewComponent, the entry is skipped when its flag is "false" (compared
                        // ignoring case). It is kept without a view link name when the flag is
                        // "true".
                        val match = NavTreeSearch(2, list, false).find(LinkNameMatcher(viewLinkName, 2))
                        if (match != null && match is ViewComponent && !match.isConfigured) {
                            if (parts[2].equals("false", ignoreCase = true)) {
                                continue
                            }
                            viewLinkName = null
                        }
                    } else {
                        viewLinkName = null
                    }
                    // Marking stops at the first top-level item for which markComponentOffline
                    // reported a match.
                    for (item in list) {
                        if (item is NavGroup) {
                            var marked = false
                            for (child in item.children) {
                                val component = child as? ViewComponent
                                if (component != null) {
                                    marked = markComponentOffline(db, z, app, compLinkName, viewLinkName, component)
                                }
                            }
                            if (marked) {
                                break
                            }
                        } else if (item is NavEntry &&
                            markComponentOffline(db, z, app, compLinkName, viewLinkName, item.component)
                        ) {
                            break
                        }
                    }
                }
                // The trimmed result is built from new NavGroup and NavEntry objects. Groups keep
                // their id, label, type, icon, expand state and metadata but hold only the
                // available children, and groups left empty are dropped.
                if (!z) {
                    val result = ArrayList<NavItem>()
                    for (item in list) {
                        if (item is NavGroup) {
                            var offline: ArrayList<ViewComponent>? = null
                            for (child in item.children) {
                                val component = child as? ViewComponent
                                if (component != null && component.isOfflineAvailable) {
                                    if (offline == null) {
                                        offline = ArrayList()
                                    }
                                    offline.add(component)
                                }
                            }
                            if (offline != null && !offline.isEmpty()) {
                                val group =
                                    NavGroup(
                                        item.id,
                                        item.label,
                                        item.groupType,
                                        item.groupId,
                                        item.icon,
                                        item.expandState,
                                        item.metadata,
                                    )
                                group.addComponents(offline)
                                result.add(group)
                            }
                        } else if (item is NavEntry) {
                            val component = item.component
                            val viewComponent = component as? ViewComponent
                            if (viewComponent != null && viewComponent.isOfflineAvailable) {
                                result.add(NavEntry(item.id, item.label, component))
                            }
                        }
                    }
                    return result
                }
            }
            return list
        }

        @JvmStatic
        fun parseDate(str: String, str2: String): Date? {
            val simpleDateFormat = SimpleDateFormat(str2, Locale.ENGLISH)
            return try {
                simpleDateFormat.parse(str)
            } catch (e: ParseException) {
                e.printStackTrace()
                null
            }
        }

        @JvmStatic
        fun reformatDate(str: String, str2: String): String {
            val format = SimpleDateFormat("yyyy-MM-dd", Locale.US)
            format.isLenient = false
            val format2 = SimpleDateFormat(str, Locale.US)
            format2.isLenient = false

            return try {
                format2.format(format.parse(str2)!!)
            } catch (e: ParseException) {
                e.printStackTrace()
                str2
            }
        }

        @JvmStatic
        fun endOfDay(date: Date?): Date {
            val cal = Calendar.getInstance()
            cal.time = date
            cal[Calendar.HOUR_OF_DAY] = 23
            cal[Calendar.MINUTE] = 59
            cal[Calendar.SECOND] = 59
            cal[Calendar.MILLISECOND] = 999
            return cal.time
        }

        @JvmStatic
        fun createImageRequest(
            context: Context,
            source: ImageSource,
            headers: HashMap<String, String>,
            account: com.zoho.accounts.zohoaccounts.o,
            cacheKey: String,
            transformation: c23?,
            z: Boolean,
        ): k48 {
            val url = source.url
            val builder: k48
            if (transformation != null) {
                builder = k48(context)
                builder.c = url
                builder.i = chg.X(arrayOf(transformation).toList())
                val defaults = u58.d
                builder.n = defaults.a
                builder.o = defaults.b
                builder.p = defaults.c
                builder.f = a9a(cacheKey)
                builder.g = cacheKey
                builder.e = AccountRequestListener(account, 26)
                builder.d = AccountFetcherFactory(account, z)
                builder.b()
            } else {
                builder = k48(context)
                builder.c = url
                val defaults = u58.d
                builder.n = defaults.a
                builder.o = defaults.b
                builder.p = defaults.c
                builder.f = a9a(cacheKey)
                builder.g = cacheKey
                builder.e = AccountRequestCallback(account, 27)
                val factory = DefaultAccountFetcherFactory()
                factory.account = account
                builder.d = factory
                builder.b()
            }
            // The header builder is created lazily on the first header. An empty map leaves
            // builder.j untouched, and repeated keys are added, not replaced.
            for ((key, value) in headers) {
                var headersBuilder = builder.j
                if (headersBuilder == null) {
                    headersBuilder = Headers.Builder()
                    builder.j = headersBuilder
                }
                headersBuilder.add(key, value)
            }
            return builder
        }

        @JvmStatic
        fun getMetaFile(cqh1: ViewComponent): FileHandle2 {
            val str =
                "${CreatorApiClient.offlineMetaDir()}/${cqh1.appLinkName()}_${cqh1.appOwner()}_${cqh1.componentLinkName}_meta.json"
            return FileHandle2(
                str
            )
        }

        @JvmStatic
        fun getLinkKey(cqh1: ViewComponent): String? {
            val y = CreatorApiClient.offlineDb
            return y?.getOfflineReportName(cqh1.appLinkName(), cqh1.appOwner(), cqh1.componentLinkName)
        }

        @JvmStatic
        fun startOfDay(date: Date?): Date {
            val cal = Calendar.getInstance()
            cal.time = date
            cal[Calendar.HOUR_OF_DAY] = 0
            cal[Calendar.MINUTE] = 0
            cal[Calendar.SECOND] = 0
            cal[Calendar.MILLISECOND] = 0
            return cal.time
        }

        @JvmStatic
        fun isLookupCached(wth1: FormTemplate, gsh1: FormField): Boolean {
            val creatorDataModel = CreatorApiClient.offlineDb ?: return false
            var field: FormField = gsh1
            var name = field.linkName
            while (true) {
                val form = field.form
                val parent = form.parentField
                val formLinkName = form.componentLinkName
                if (parent == null) {
                    return creatorDataModel.hasLookupTable(
                        "zclookup_" + form.appLinkName() + "_" + form.appOwner() + "_" + formLinkName + "_" + name
                    )
                }
                // The empty-name case avoids a trailing underscore when the starting field has an
                // empty link name.
                name = if (name != "") formLinkName + "_" + name else formLinkName
                field = parent
            }
        }

        @JvmStatic
        fun initNetwork(context: Context, k: k48) {
            val imageRequestBuilder = y28(context)
            val options: a38 = imageRequestBuilder.d
            // The loader is built from a copy of the default options in which only the third
            // option is replaced with false.
            imageRequestBuilder.d =
                a38(options.a, options.b, false, options.d, options.e)
            val loader = imageRequestBuilder.a()
            // The loader is published into the shared static slot under a lock on that class. The
            // request is only handed to it after that.
            synchronized(w73::class.java) {
                w73.b = loader
            }
            loader.b(k.a())
        }

        @JvmStatic
        fun getChoices(wth1: FormTemplate, gsh1: FormField, l: ChoicePagingState, str: String): ArrayList<ChoiceValue> {
            val arrayList = ArrayList<ChoiceValue>()
            try {
                val y = CreatorApiClient.offlineDb
                var s: String? = if (gsh1.lookupCriteria != null) buildLookupCriteria(gsh1, wth1, l) else null
                if (gsh1.hasLookupFilters) {
                    val s1 = buildFilterCondition(gsh1)
                    // Criteria and filters are combined with AND, and the criteria are put in
                    // parentheses. For example, "a == 1" and "b > 2" give "(a == 1) AND b > 2". An
                    // empty side leaves the other one alone.
                    s = if (s == null || s.isEmpty()) s1 else (if (s1.isNotEmpty()) "($s) AND $s1" else s)
                }
                val rows = y!!.queryLookupRows(wth1, gsh1, str, s)

                for (i in 0 until rows.size) {
                    val map = rows[i]!!
                    val s1: String? = map["key"]
                    val s2: String? = map["value"]
                    arrayList.add(ChoiceValue(Objects.requireNonNull(s1), Objects.requireNonNull(s2)))
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return arrayList
        }

        @JvmStatic
        fun findChoiceById(wth1: FormTemplate, gsh1: FormField, str: String, l: Long): ChoiceValue? {
            return try {
                val y = CreatorApiClient.offlineDb
                // The id is matched against the lookup key column, so id 42 gives the condition
                // "zclookup_key == 42". Only the first matching row is used, and no row or any
                // error gives null.
                var s = "zclookup_key == $l"
                val rows =
                    y!!.queryLookupRows(wth1, gsh1, str, s)
                if (rows.size > 0) {
                    val map1 = rows[0]!!
                    val s1: String? = map1["key"]
                    val value: String? = map1["value"]
                    ChoiceValue(Objects.requireNonNull(s1), Objects.requireNonNull(value))
                } else {
                    null
                }
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }

        @JvmStatic
        fun deleteOfflineData(str: String?) {
            try {
                if (str != null) {
                    if (str.isNotEmpty()) {
                        val creatorDataModel = CreatorApiClient.offlineDb
                        if (creatorDataModel != null) {
                            // Child tables are named "<report>_<child>" and are dropped before the
                            // main table and the report details row.
                            val childTables = creatorDataModel.getChildTableNames(str)
                            for (i in 0 until childTables.size) {
                                creatorDataModel.dropTable(str + "_" + childTables[i])
                            }
                            creatorDataModel.dropTable(str)
                            creatorDataModel.deleteReportDetails(str)
                            var userBaseDir = ChoiceField.userBaseDir
                            val systemFileSystem = cc6.SYSTEM
                            // The saved report files "<report>.xml" and "<report>.json" in the
                            // user base directory are deleted only when they exist.
                            val f1Userbasedir = userBaseDir.f("$str.xml")
                            if (systemFileSystem.exists(f1Userbasedir)) {
                                systemFileSystem.delete(f1Userbasedir)
                            }
                            userBaseDir = ChoiceField.userBaseDir
                            val systemFileSystem1 = cc6.SYSTEM
                            val f2Userbasedir = userBaseDir.f("$str.json")
                            if (systemFileSystem1.exists(f2Userbasedir)) {
                                systemFileSystem1.delete(f2Userbasedir)
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        @JvmStatic
        fun hasOfflineReportData(cqh1: ViewComponent, z: Boolean): Boolean {
            val criteria = cqh1.searchCriteria
            if (criteria == null || criteria.length == 0) {
                val reportName = getLinkKey(cqh1)
                if (reportName != null && reportName.length > 0) {
                    if (z) {
                        val db = CreatorApiClient.offlineDb
                        if (db == null || db.getRecordCount(reportName) == 0) {
                            return false
                        }
                    }
                    val systemFileSystem = cc6.SYSTEM
                    return systemFileSystem.exists(ChoiceField.userBaseDir.f("$reportName.json"))
                }
            }
            return false
        }

        @JvmStatic
        fun saveFormOffline(
            appDisplayName: String?,
            cqh1: ViewComponent,
            meta: String?,
            wth1: FormTemplate?,
            z: Boolean,
        ): Boolean {
            if (meta != null && wth1 != null) {
                val y = CreatorApiClient.offlineDb ?: return false
                if (!z) {
                    if (cqh1.isStoredOffline || wth1.isOfflineEditEnabled) {
                        val compLinkName = cqh1.componentLinkName
                        // Only FORM components write anything. Other component types still return
                        // true from this branch.
                        if (cqh1.componentType == ComponentType.FORM) {
                            val file =
                                FileHandle2(
                                    CreatorApiClient.offlineMetaDir() + "/" + cqh1.appLinkName() + "_" + cqh1.appOwner() +
                                        "_" + compLinkName + "_meta.json"
                                )
                            // An empty meta string leaves any existing meta file in place.
                            if (meta.length > 0) {
                                CreatorApiClient.writeToFile(meta, file)
                            }
                            val app = cqh1.app
                            // The display name is the app's own name when the component's app
                            // matches by link name and owner. Otherwise it is the supplied name,
                            // or the app link name when the supplied name is null or empty.
                            val displayName: String? =
                                if (app != null) {
                                    if (app.appLinkName == cqh1.appLinkName() && app.appOwner == cqh1.appOwner()) {
                                        app.appDisplayName
                                    } else if (appDisplayName == null || appDisplayName.length <= 0) {
                                        cqh1.appLinkName()
                                    } else {
                                        appDisplayName
                                    }
                                } else if (appDisplayName == null || appDisplayName.length <= 0) {
                                    cqh1.appLinkName()
                                } else {
                                    appDisplayName
                                }
                            // The row key has the same "<app>_split_<owner>_split_<component>"
                            // form that syncFormOfflineState looks up.
                            val tableName =
                                cqh1.appLinkName() + "_split_" + cqh1.appOwner() + "_split_" + compLinkName
                            val helper = y.openHelper
                            // A new component gets a full row with its times and flags stored as
                            // text, while an existing one only has LAST_SYNCED_TIME refreshed.
                            if (!y.isFormComponentSaved(tableName)) {
                                val appLinkName = cqh1.appLinkName()
                                val appOwner = cqh1.appOwner()
                                val compDisplayName = cqh1.displayName
                                val componentId = cqh1.componentId
                                val lastMetaFetchTime = cqh1.lastMetaFetchTime
                                val storedOffline = cqh1.isStoredOffline
                                val currentTimeMillis = System.currentTimeMillis()
                                val database = helper.getWritableDb()
                                try {
                                    val values = ContentValues()
                                    values.put("TABLE_NAME", tableName)
                                    values.put("APP_LINK_NAME", appLinkName)
                                    values.put("APP_OWNER", appOwner)
                                    values.put("COMP_LINK_NAME", compLinkName)
                                    values.put("APP_DISPLAY_NAME", displayName)
                                    values.put("COMP_DISP_NAME", compDisplayName)
                                    values.put("COMP_ID", componentId)
                                    values.put("LAST_META_FETCH_TIME", lastMetaFetchTime.toString())
                                    values.put("IS_STORED_OFFLINE", storedOffline.toString())
                                    values.put("LAST_SYNCED_TIME", currentTimeMillis.toString())
                                    database.insert("offline_form_components", 0, values)
                                    // After inserting, the display name is copied to every row of
                                    // the same app so that all of that app's components show one
                                    // name.
                                    if (displayName != null && !displayName.isEmpty()) {
                                        val args = arrayOf(appLinkName, appOwner)
                                        val values1 = ContentValues()
                                        values1.put("APP_DISPLAY_NAME", displayName)
                                        database.update(
                                            "offline_form_components",
                                            0,
                                            values1,
                                            "APP_LINK_NAME=? AND APP_OWNER=?",
                                            args,
                                        )
                                    }
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            } else {
                                val args = arrayOf(cqh1.appLinkName(), cqh1.appOwner(), compLinkName, tableName)
                                val currentTimeMillis = System.currentTimeMillis()
                                val database = helper.getWritableDb()
                                try {
                                    val values = ContentValues()
                                    values.put("LAST_SYNCED_TIME", currentTimeMillis.toString())
                                    database.update(
                                        "offline_form_components",
                                        0,
                                        values,
                                        "APP_LINK_NAME=? AND APP_OWNER=? AND COMP_LINK_NAME=? AND TABLE_NAME=?",
                                        args,
                                    )
                                } catch (e: Exception) {
                                }
                            }
                            y.updateOfflineStatus(
                                cqh1.appLinkName(),
                                cqh1.appOwner(),
                                cqh1.componentLinkName,
                                cqh1.componentId,
                                cqh1.isStoredOffline,
                            )
                            // A records_lastFetchTime row with an empty LAST_FETCH_TIME is
                            // inserted on every save of a form component. A failed insert is only
                            // logged.
                            val database = helper.getWritableDb()
                            try {
                                val values = ContentValues()
                                values.put("LAST_FETCH_TIME", "")
                                values.put("VIEW_LINK_NAME", cqh1.appLinkName() + "_" + cqh1.appOwner() + "_" + compLinkName)
                                values.put("VIEW_DISP_NAME", cqh1.displayName)
                                values.put("COMP_LINK_NAME", compLinkName)
                                values.put("VIEW_LINK_ID", cqh1.componentId)
                                values.put("APP_LINK_NAME", cqh1.appLinkName())
                                values.put("APP_OWNER", cqh1.appOwner())
                                database.insert("records_lastFetchTime", 0, values)
                            } catch (e: Exception) {
                                Log.e("APP_DB", "form-offline: " + e.message)
                            }
                            // Form tables are created last, after the meta file, the component row
                            // and the status have been written.
                            y.createFormTables(wth1, false, null)
                        }
                        return true
                    }
                    // Here the component is neither stored offline nor editable offline. When none
                    // of its tables exist, all its offline data is deleted; otherwise the tables
                    // are kept, the status is written and the fetch time is reset to -1.
                    if (y.getFormTableCount(wth1) < 1) {
                        deleteFormOfflineData(wth1)
                    } else {
                        y.updateOfflineStatus(
                            cqh1.appLinkName(),
                            cqh1.appOwner(),
                            cqh1.componentLinkName,
                            cqh1.componentId,
                            cqh1.isStoredOffline,
                        )
                        y.updateMetaFetchTime(cqh1.appLinkName(), cqh1.appOwner(), cqh1.componentLinkName, cqh1.componentId, -1L)
                    }
                } else if (!wth1.isOfflineEditEnabled && y.getFormTableCount(wth1) < 1) {
                    y.updateOfflineStatus(
                        cqh1.appLinkName(),
                        cqh1.appOwner(),
                        cqh1.componentLinkName,
                        cqh1.componentId,
                        cqh1.isStoredOffline,
                    )
                } else {
                    y.updateOfflineStatus(
                        cqh1.appLinkName(),
                        cqh1.appOwner(),
                        cqh1.componentLinkName,
                        cqh1.componentId,
                        cqh1.isStoredOffline,
                    )
                    y.updateMetaFetchTime(cqh1.appLinkName(), cqh1.appOwner(), cqh1.componentLinkName, cqh1.componentId, -1L)
                }
                return false
            }
            return false
        }

        @JvmStatic
        fun saveReportData(
            response: String,
            cqh1: ViewComponent?,
            z: Boolean,
            z1: Boolean,
            reportName: String,
            report: ReportDetails,
        ) {
            var records = ""
            if (z || z1) {
                var meta: String
                try {
                    val json = JSONObject(response)
                    json.remove("data")
                    json.remove("kanbanData")
                    // With z set and meta present, the per-view settings searchcrit,
                    // appliedfilter, groupby and sorting are stripped. Otherwise, meaning no meta
                    // or only z1, the meta from the saved file is reused when the file exists.
                    if (json.has("meta") && z) {
                        val metaJson = json.getJSONObject("meta")
                        metaJson.remove("searchcrit")
                        metaJson.remove("appliedfilter")
                        metaJson.remove("groupby")
                        metaJson.remove("sorting")
                    } else {
                        val savedFile = FileHandle2(FileHandle2(ChoiceField.userBaseDir), arrayOf("$reportName.json"))
                        if (savedFile.exists()) {
                            val savedJson = JSONObject(savedFile.readText())
                            json.put("meta", savedJson.getJSONObject("meta"))
                            val keys = ReportMetaKeys.KEYS
                            // Exactly three keys are copied from the saved JSON when the response
                            // lacks them, so ReportMetaKeys.KEYS must hold at least three entries.
                            for (i in 0 until 3) {
                                val key = keys[i]
                                if (!json.has(key) && savedJson.has(key)) {
                                    json.put(key, savedJson.get(key))
                                }
                            }
                        }
                    }
                    val properties = report.componentProperties()
                    if (properties != null && properties.length > 0) {
                        json.put("component-specific-properties", JSONObject(properties))
                    }
                    meta = json.toString()
                } catch (e: JSONException) {
                    // Malformed JSON writes an empty meta file rather than leaving the old one.
                    meta = ""
                }
                val metaFile = FileHandle2(FileHandle2(ChoiceField.userBaseDir), arrayOf("$reportName.json"))
                CreatorApiClient.writeToFile(meta, metaFile)
            }
            try {
                // If the response is not JSON, records stays empty. Parsing that empty text then
                // throws JSONException, which is caught below.
                val json = JSONObject(response)
                json.remove("meta")
                records = json.toString()
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            // The report's current record count is passed to the parser together with the records.
            val size = report.records().size
            try {
                ReportParser.parseRecords(JSONObject(records), report, reportName, size)
            } catch (e: CreatorException) {
                e.printStackTrace()
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }

        @JvmStatic
        fun environmentFromString(value: String): Environment3 {
            return when (value) {
                "development" -> Environment3.DEVELOPMENT
                "stage" -> Environment3.STAGE
                "production" -> Environment3.PRODUCTION
                else -> throw IllegalArgumentException("Db value mismatch")
            }
        }

        @JvmStatic
        fun submitRecord(doh1: FormButton, wth1: FormTemplate): SubmitResult {
            val y = (CreatorApiClient.offlineDb)!!

            // The action is "update" for types 3 and 8, "bulkedit" for 4, and "add" for anything
            // else.
            val type = wth1.formType
            var str = "add"
            if (type == 3) {
                str = "update"
            } else if (type == 4) {
                str = "bulkedit"
            } else if (type == 8) {
                str = "update"
            }

            val uiObjectArrayList: ArrayList<*> = wth1.recordIds

            // Only type 3 reuses the first record id. Other types use the preset id when there is
            // one, and otherwise the current time in milliseconds as text.
            val s10 = if (type == 3 && uiObjectArrayList.isNotEmpty()) {
                uiObjectArrayList[0] as String
            } else {
                if (wth1.hasPresetRecordId) wth1.presetRecordId else System.currentTimeMillis().toString()
            }

            // The record is prepared and marked unchanged before any values are read into columns.
            wth1.prepareRecord()
            wth1.isChanged = false

            y.insertEntryDetails(
                wth1.componentLinkName,
                s10,
                str,
                wth1.displayName,
                wth1.formDateFormat,
                wth1.appOwner(),
                wth1.appLinkName(),
                wth1.componentId,
                wth1.appLinkName(),
                syncStatus
            )
            // The entry table is looked up after the details row is inserted.
            val tableName = y.getEntryTableName(wth1.appLinkName(), wth1.appOwner(), wth1.componentLinkName, null)

            val str5 = syncStatus
            val fds: ArrayList<FormField> = wth1.fields
            // The ZC_ columns hold record metadata. Field columns are keyed
            // "[<linkName>_<fieldId>]", such as "[amount_42]".
            val hashMap2 = HashMap<String, String>()
            hashMap2["ZC_REC_ID"] = s10
            hashMap2["ZC_APP_OWNER"] = wth1.appOwner()
            hashMap2["ZC_APP_LINK_NAME"] = wth1.appLinkName()
            var hiddenFields = ""
            hashMap2["ZC_ERROR_MES"] = ""
            hashMap2["ZC_SYNC_STATUS"] = str5
            hashMap2["ZC_FORM_TYPE"] = "" + wth1.formType
            ArrayList<String>().add(s10)

            var disabledFields = ""

            var i: Int = 0
            while (i < fds.size) {
                val field = fds[i]
                val fieldType = field.type
                val fieldName = field.linkName
                // Each column value must be a String; anything else throws ClassCastException.
                for (pair in FieldValueMapper.toColumnValues(field, field.value, wth1, s10).entries) {
                    val compKey = "[$fieldName" + "_" + field.fieldId + "]"
                    hashMap2[compKey] = pair.value as String
                }

                // A hidden section hides each of its section fields on the form instead of being
                // listed. Other hidden fields are collected as a comma-separated list, such as
                // "a,b".
                if (field.isHidden()) {
                    if (fieldType == ZCFieldType.SECTION) {
                        val wth = field.form
                        if (wth != null && fieldType == ZCFieldType.SECTION) {
                            val c1 = field.sectionFields
                            var j: Int = 0
                            while (j < c1.size) {
                                wth.hideField(c1[j] as String)
                                ++j
                            }
                        }
                    } else {
                        hiddenFields =
                            if (hiddenFields.isEmpty()) fieldName else "$hiddenFields,$fieldName"
                    }
                }

                // Disabled fields are collected the same way into ZC_FORM_DISABLED_FIELDS. An
                // empty list is stored as empty text.
                if (field.isDisabled) {
                    disabledFields =
                        if (disabledFields.isEmpty()) fieldName else "$disabledFields,$fieldName"
                }
                ++i
            }

            hashMap2["ZC_FORM_HIDDEN_FIELDS"] = hiddenFields
            hashMap2["ZC_FORM_DISABLED_FIELDS"] = disabledFields

            // The location is stored as "latitude,longitude" only when location is enabled and a
            // geo location exists.
            val qd = wth1.geoLocation
            if (wth1.isLocationEnabled() && qd != null) {
                val location = qd.location as Location
                hashMap2["ZC_GEO_LOCATION"] = "${location.latitude},${location.longitude}"
            }

            hashMap2["ZC_ADDED_TIME"] = System.currentTimeMillis().toString()

            val db = (CreatorApiClient.offlineDb)!!
            db.insertEntry(tableName, s10, hashMap2)

            return SubmitResult()
        }

        @JvmStatic
        fun environmentToString(wrh1: Environment3): String {
            return EnvironmentConverter.toDbValue(wrh1)
        }

        @JvmStatic
        fun getStatusValue(ka: DataFetchStatus): Int {
            return ka.value
        }

        @JvmStatic
        fun dataFetchStatusFromValue(i: Int): DataFetchStatus {
            for (status in DataFetchStatus.entries) {
                if (status.value == i) {
                    return status
                }
            }
            throw IllegalArgumentException("Invalid value for DataFetchStatus: $i")
        }

        @JvmStatic
        fun formatDuration(l: Long): String {
            val millisInHor = 60 * 60 * 1000
            val millisInMin = 60 * 1000
            var time = l
            val hours = time / millisInHor
            val minutes = time / millisInMin - (hours * 60)

            time /= 1000

            val seconds = time - (hours * 60 * 60) - (minutes * 60)
            var duration: String

            if (hours > 0) {
                duration =
                    String.format(
                        "%01d:%02d:%02d", hours, minutes, seconds
                    )
            } else {
                duration =
                    String.format(
                        "%01d:%02d", minutes, seconds
                    )
            }

            return duration
        }

        @JvmStatic
        fun createFieldInfo(str: String, s1: String, str2: String, str3: String): FieldInfo {
            return FieldInfo(str, FieldTypeParser.parse(s1), str2, str3)
        }

        @JvmStatic
        fun requiresServerFetch(wth1: FormTemplate): Boolean {
            val fields = wth1.fields
            var j = 0

            while (j < fields.size) {
                val fieldType = (fields[j] as FormField).type

                if (!ZCFieldType.isUnsupportedOffline((fields[j] as FormField).typeName)) {
                    if (ZCFieldType.EXTERNAL_FIELD != fieldType) {
                        if (ZCFieldType.FORMULA != fieldType) {
                            if (ZCFieldType.AR_FIELD != fieldType) {
                                if (ZCFieldType.USERS != fieldType) {
                                    if (ZCFieldType.USERS_MULTISELECT != fieldType) {
                                        if (ZCFieldType.INTEGRATION != fieldType) {
                                            if ((fields[j] as FormField).hasUserInputScript) {
                                                return true
                                            }
                                            if ((fields[j] as FormField).hasValidationScript) {
                                                return true
                                            }
                                            // A subform with row add or delete scripts returns
                                            // true. Without them, the answer is the result of the
                                            // same check on the subform's own fields.
                                            if ((fields[j] as FormField).type == ZCFieldType.SUB_FORM) {
                                                val gds = fields[j] as FormField
                                                if (!(gds.hasRowAddScript || gds.hasRowDeleteScript)) {
                                                    val fds = gds.subForm
                                                    return requiresServerFetch(fds!!)
                                                }
                                                return true
                                            }
                                            ++j
                                            continue
                                        }
                                        return true
                                    }

                                    return true
                                }

                                return true
                            }

                            return true
                        }

                        return true
                    }

                    return true
                }

                return true
            }

            return false
        }

        @JvmStatic
        @Throws(ParseException::class)
        fun buildFilterCondition(gsh1: FormField): String {
            var query = ""
            for (condition in gsh1.filterConditions) {
                if (condition.operator != null) {
                    var value = condition.value
                    // Non-empty date values become epoch milliseconds as text. Fields inside a
                    // subform use the parent form's date format and time zone.
                    if (ZCFieldType.isDateValueField(condition.fieldType) && value != null && value.length != 0) {
                        val dateFormat: String
                        val form: FormTemplate
                        if (gsh1.isInSubform) {
                            dateFormat = gsh1.form.parentField!!.form.dateFormat
                            form = gsh1.form.parentField!!.form
                        } else {
                            dateFormat = gsh1.form.dateFormat
                            form = gsh1.form
                        }
                        // The value is parsed in the form's time zone.
                        val date = SimpleDateFormat(dateFormat).apply { timeZone = TimeZone.getTimeZone(form.timeZone) }.parse(value)!!
                        value = date.time.toString()
                    }
                    // STARTS_WITH and ENDS_WITH use LIKE, with the wildcard placement added below.
                    // An unmapped operator gives an empty operator text.
                    val op =
                        when (condition.operator) {
                            FilterOperator.IS -> "=="
                            FilterOperator.IS_NOT -> "!="
                            FilterOperator.GREATER_THAN -> ">"
                            FilterOperator.LESS_THAN -> "<"
                            FilterOperator.GREATER_OR_EQUAL -> ">="
                            FilterOperator.LESS_OR_EQUAL -> "<="
                            FilterOperator.LIKE -> "LIKE"
                            FilterOperator.NOT_LIKE -> "NOT LIKE"
                            FilterOperator.CONTAINS -> "LIKE"
                            FilterOperator.NOT_CONTAINS -> "NOT LIKE"
                            FilterOperator.STARTS_WITH, FilterOperator.ENDS_WITH -> "LIKE"
                            else -> ""
                        }
                    // Single quotes are doubled so that the value stays inside its SQL string
                    // literal.
                    val escaped = value?.replace("'", "''")
                    // CONTAINS "ab" becomes "LIKE '%ab%'", STARTS_WITH gives "LIKE 'ab%'" and
                    // ENDS_WITH gives "LIKE '%ab'". Other operators quote the value as it is, or
                    // use '' when it is empty; a null value there throws.
                    val condition2 =
                        when (condition.operator) {
                            FilterOperator.CONTAINS, FilterOperator.NOT_CONTAINS -> "$op '%$escaped%'"
                            FilterOperator.STARTS_WITH -> "$op '$escaped%'"
                            FilterOperator.ENDS_WITH -> "$op '%$escaped'"
                            else -> if (value!!.length > 0) "$op '$escaped'" else "$op ''"
                        }
                    val fieldLinkName = condition.fieldLinkName
                    query =
                        if (query.length > 0) {
                            "$query AND zclookup_$fieldLinkName $condition2"
                        } else {
                            "zclookup_$fieldLinkName $condition2"
                        }
                }
            }
            return query
        }

        @JvmStatic
        @Throws(ParseException::class)
        fun buildLookupCriteria(gsh1: FormField, wth1: FormTemplate?, l: ChoicePagingState): String {
            val criteria = gsh1.lookupCriteria ?: return ""
            val conditionItems = criteria.items as ArrayList<*>
            var query = ""
            for (idx in 0 until conditionItems.size) {
                val obj = conditionItems[idx]
                if (obj is CriteriaCondition) {
                    val operator = obj.operator
                    val b = obj.value
                    // Values are resolved only for operators other than 5001 and 5002, with a
                    // non-empty value and a form. Otherwise resolvedValue keeps whatever the
                    // condition already held.
                    if (operator != 5001 && operator != 5002 && b != null && b.length > 0 && wth1 != null) {
                        // A value made only of digits is treated as a field id in this form, and
                        // that field's current value is used. A non-numeric value or an unknown id
                        // is used literally.
                        if (Pattern.compile("^\\d+$").matcher(b).matches()) {
                            val fieldId = b.toLong()
                            val fds = wth1.fieldsById[fieldId] as FormField?
                            if (fds != null) {
                                val fieldType = fds.type
                                var comp: Any? = null
                                // For a subform field, the cell comes from the row in the paging
                                // state. The row index counts from 1: index 2 with 3 rows reads
                                // rowAt(1). An index of -1, or one past the row count, resolves
                                // nothing.
                                if (fds.isInSubform) {
                                    val parentField = fds.form.parentField
                                    var pagingRowIndex = l.rowIndex
                                    if (pagingRowIndex != -1) {
                                        parentField!!
                                        if (parentField.rowCount() > 0 && pagingRowIndex <= parentField.rowCount()) {
                                            pagingRowIndex -= 1
                                            val rowAt = parentField.rowAt(pagingRowIndex)
                                            if (rowAt != null) {
                                                val cells = rowAt.cells() as ArrayList<FieldValue>
                                                for (p in 0 until cells.size) {
                                                    if (cells[p].field.linkName == fds.linkName) {
                                                        comp = cells[p]
                                                        break
                                                    }
                                                }
                                            }
                                        }
                                    }
                                } else {
                                    comp = fds.value
                                }
                                // Single choices give their key when the field is a lookup and
                                // their display value otherwise.
                                if (ZCFieldType.isSingleChoice(fieldType)) {
                                    val cell = comp as FieldValue?
                                    if (cell != null) {
                                        val choice = (cell as SingleChoiceValue).selectedChoice()
                                        if (choice != null) {
                                            obj.resolvedValue = if (fds.isLookup) choice.key else choice.value
                                        }
                                    }
                                } else if (ZCFieldType.isMultiChoice(fieldType)) {
                                    val cell = comp as FieldValue?
                                    if (cell != null) {
                                        val temp = (cell as MultiChoiceValue).selectedChoices()
                                        val str2: String
                                        if (temp != null) {
                                            var joined = ""
                                            for (i in 0 until temp.size) {
                                                // Multiple choices are joined with ", ", so "k1",
                                                // "k2" and "k3" give "k1, k2, k3". No selection
                                                // gives empty text.
                                                var v = if (fds.isLookup) temp[i].key else temp[i].value
                                                if (i != temp.size - 1) v = "$v, "
                                                joined = "$joined$v"
                                            }
                                            str2 = joined
                                        } else {
                                            str2 = ""
                                        }
                                        obj.resolvedValue = str2
                                    }
                                } else {
                                    val cell = comp as FieldValue?
                                    if (cell != null && cell is TextValue) {
                                        obj.resolvedValue = cell.text()
                                    }
                                }
                            } else {
                                obj.resolvedValue = b
                            }
                        } else {
                            obj.resolvedValue = b
                        }
                    }
                    // Operator codes map to SQL comparison words. Unmapped codes give empty text,
                    // and the range codes produce a "start AND end" value below.
                    var op =
                        when (operator) {
                            64, 65 -> "BETWEEN"
                            18 -> "=="
                            19 -> "!="
                            20 -> "<"
                            21 -> ">"
                            22 -> "<="
                            23 -> ">="
                            24, 25, 26 -> "LIKE"
                            27 -> "NOT LIKE"
                            31, 32, 33, 44, 45, 46, 51, 52, 53, 59, 60, 61, 73, 74, 75, 76, 77, 78 -> "BETWEEN"
                            5001 -> "IS NULL"
                            5002 -> "IS NOT NULL"
                            5003, 5004, 5005, 5006 -> "<"
                            else -> ""
                        }
                    // Only the text after the first dot is used as the column, so "order.city"
                    // becomes "city".
                    var path = obj.fieldPath
                    if (path.contains(".")) {
                        path = path.substring(path.indexOf(".") + 1)
                    }
                    val condition: String
                    if (operator != 5001 && operator != 5002) {
                        // When the path has no entry in lookupFieldTypes, the value is dropped and
                        // the condition ends with the operator and a trailing space.
                        val typeId = gsh1.lookupFieldTypes[path] as Int?
                        var d: String
                        if (typeId != null) {
                            val lookupType = ZCFieldType.fromId(typeId)
                            val isMulti = ZCFieldType.isMultiChoice(lookupType)
                            d = obj.resolvedValue
                            // Multi-choice columns compare against a bracketed list, such as "[k1,
                            // k2]".
                            if (isMulti) {
                                d = "[$d]"
                            }
                            if (ZCFieldType.isDateField(lookupType)) {
                                val dateFormat: String
                                val timeZone: String
                                // A subform field uses the parent form's date format and time
                                // zone, the same rule buildFilterCondition follows.
                                if (gsh1.isInSubform) {
                                    dateFormat = gsh1.form.parentField!!.form.dateFormat
                                    timeZone = gsh1.form.parentField!!.form.timeZone
                                } else {
                                    dateFormat = gsh1.form.dateFormat
                                    timeZone = gsh1.form.timeZone
                                }
                                // This sets the JVM-wide default time zone for the date
                                // computations below; the previous default is restored once
                                // they finish.
                                val previousZone = TimeZone.getDefault()
                                TimeZone.setDefault(TimeZone.getTimeZone(timeZone))
                                // Date operators become "start AND end" millisecond ranges in the form's time zone
                                try {
                                when (operator) {
                                    // Covers the last N days: from the start of the day N days ago
                                    // to the start of today. For example, N=7 spans the seven
                                    // previous days.
                                    64 -> {
                                        val cal = Calendar.getInstance(TimeZone.getTimeZone(timeZone))
                                        val today = startOfDay(cal.time)
                                        cal.add(Calendar.DATE, -Integer.parseInt(obj.resolvedValue))
                                        val start = startOfDay(cal.time).time.toString()
                                        d = start + " AND " + today.time.toString()
                                    }
                                    // Covers the next N days: from the end of today to the end of
                                    // the day N days ahead.
                                    65 -> {
                                        val cal = Calendar.getInstance(TimeZone.getTimeZone(timeZone))
                                        val today = endOfDay(cal.time)
                                        cal.add(Calendar.DATE, Integer.parseInt(obj.resolvedValue))
                                        val end = endOfDay(cal.time)
                                        d = today.time.toString() + " AND " + end.time.toString()
                                    }
                                    // The range runs from the start of yesterday to the start of
                                    // today.
                                    31 -> {
                                        val cal = Calendar.getInstance(TimeZone.getTimeZone(timeZone))
                                        val today = startOfDay(cal.time)
                                        cal.add(Calendar.DATE, -1)
                                        val start = startOfDay(cal.time).time.toString()
                                        d = start + " AND " + today.time.toString()
                                    }
                                    // The range runs from the start of today to the start of
                                    // tomorrow.
                                    32 -> {
                                        val cal = Calendar.getInstance(TimeZone.getTimeZone(timeZone))
                                        val today = startOfDay(cal.time)
                                        cal.add(Calendar.DATE, 1)
                                        val tomorrow = startOfDay(cal.time)
                                        d = today.time.toString() + " AND " + tomorrow.time.toString()
                                    }
                                    // The range runs from the end of today to the end of tomorrow.
                                    33 -> {
                                        val cal = Calendar.getInstance(TimeZone.getTimeZone(timeZone))
                                        val today = endOfDay(cal.time)
                                        cal.add(Calendar.DATE, 1)
                                        val tomorrow = endOfDay(cal.time)
                                        d = today.time.toString() + " AND " + tomorrow.time.toString()
                                    }
                                    // Operators 59, 60 and 61 compute the current, previous and
                                    // next Sunday-to-Saturday week from DAY_OF_WEEK, where Sunday
                                    // is 1. On a Wednesday (4), operator 59 moves start back 3
                                    // days and end forward 3 days. Operators 73 and 74 cover the
                                    // past and next N weeks.
                                    59, 60, 61, 73, 74 -> {
                                        val start = Calendar.getInstance(TimeZone.getTimeZone(timeZone))
                                        start.set(Calendar.HOUR_OF_DAY, 0)
                                        start.set(Calendar.MINUTE, 0)
                                        start.set(Calendar.SECOND, 0)
                                        val dayOfWeek = start.get(Calendar.DAY_OF_WEEK)
                                        val end = Calendar.getInstance(TimeZone.getTimeZone(timeZone))
                                        end.set(Calendar.HOUR_OF_DAY, 23)
                                        end.set(Calendar.MINUTE, 59)
                                        end.set(Calendar.SECOND, 59)
                                        if (operator == 59) {
                                            start.add(Calendar.DATE, -(dayOfWeek - 1))
                                            end.add(Calendar.DATE, 7 - dayOfWeek)
                                        } else if (operator == 60) {
                                            // On a Wednesday (4), start moves back 10 days to the
                                            // previous week's Sunday and end moves back 4 days to
                                            // the last Saturday. Operator 61 moves forward 4 and
                                            // 10 days to the next Sunday and Saturday.
                                            start.add(Calendar.DATE, -(dayOfWeek + 6))
                                            end.add(Calendar.DATE, -dayOfWeek)
                                        } else if (operator == 61) {
                                            start.add(Calendar.DATE, 8 - dayOfWeek)
                                            end.add(Calendar.DATE, 14 - dayOfWeek)
                                        } else if (operator == 73) {
                                            // On a Wednesday with N=2, start moves back 2*7-1+4=17
                                            // days, which is two Sundays before this week's
                                            // Sunday, and end moves back to the last Saturday.
                                            // Operator 74 with N=2 runs from next Sunday (+4) to
                                            // +17 days.
                                            start.add(Calendar.DATE, -(Integer.parseInt(obj.resolvedValue) * 7 - 1 + dayOfWeek))
                                            end.add(Calendar.DATE, -dayOfWeek)
                                        } else if (operator == 74) {
                                            val days = Integer.parseInt(obj.resolvedValue) * 7
                                            start.add(Calendar.DATE, 8 - dayOfWeek)
                                            end.add(Calendar.DATE, 7 - dayOfWeek + days)
                                        }
                                        val startText = startOfDay(start.time).time.toString()
                                        val endTime = endOfDay(end.time).time
                                        d = startText + " AND " + endTime.toString()
                                    }
                                    // Month ranges. Operators 44, 45 and 46 build "yyyy-MM-dd"
                                    // strings from today's date in the form's zone. Operators 75
                                    // and 77 set calendars directly.
                                    44, 45, 46, 75, 77 -> {
                                        val rangeStart = Calendar.getInstance(TimeZone.getTimeZone(timeZone))
                                        val rangeEnd = Calendar.getInstance(TimeZone.getTimeZone(timeZone))
                                        val format = SimpleDateFormat("yyyy-MM-dd")
                                        format.timeZone = TimeZone.getTimeZone(timeZone)
                                        val today = format.format(Date())
                                        val yearText = today.substring(0, 4)
                                        val monthText = today.substring(5, 7)
                                        var month = Integer.parseInt(monthText)
                                        var year = Integer.parseInt(yearText)
                                        val startDate: String
                                        val endDate: String
                                        // From the first of this month to the first of next month.
                                        // December rolls over to month 1 of the next year.
                                        if (operator == 45) {
                                            var nextMonth = month + 1
                                            if (month == 12) {
                                                year++
                                                nextMonth = 1
                                            }
                                            startDate = "$yearText-$monthText-01"
                                            endDate = "$year-$nextMonth-01"
                                        } else if (operator == 46) {
                                            var startMonth = month + 1
                                            var endMonth = month + 2
                                            val endYear: Int
                                            if (month != 11 && month != 12) {
                                                endYear = year
                                            } else {
                                                endYear = year + 1
                                                endMonth %= 12
                                                if (month == 12) {
                                                    year += 1
                                                    startMonth = 1
                                                }
                                            }
                                            startDate = "$year-$startMonth-01"
                                            endDate = "$endYear-$endMonth-01"
                                        } else if (operator == 44) {
                                            if (month == 1) {
                                                year--
                                                month = 12
                                            } else {
                                                month--
                                            }
                                            startDate = "$year-$month-01"
                                            endDate = "$yearText-$monthText-01"
                                        } else {
                                            // Calendar months count from 0 here. In month index 1
                                            // with N=3, the start goes back to index 10 of the
                                            // previous year, and the end is the last day of index
                                            // 0. With N=0, the current month is both start and
                                            // end.
                                            if (operator == 75) {
                                                val now = Calendar.getInstance(TimeZone.getTimeZone(timeZone))
                                                var currentMonth = now.get(Calendar.MONTH)
                                                var currentYear = now.get(Calendar.YEAR)
                                                var fromMonth = currentMonth - Integer.parseInt(obj.resolvedValue)
                                                var fromYear = currentYear
                                                while (fromMonth < 0) {
                                                    fromMonth += 12
                                                    fromYear--
                                                }
                                                val previousMonth = currentMonth - 1
                                                if (Integer.parseInt(obj.resolvedValue) != 0) {
                                                    currentMonth = previousMonth
                                                }
                                                while (currentMonth < 0) {
                                                    currentMonth += 12
                                                    currentYear--
                                                }
                                                rangeEnd.set(currentYear, currentMonth, 1)
                                                val lastDay = rangeEnd.getActualMaximum(Calendar.DAY_OF_MONTH)
                                                rangeStart.set(fromYear, fromMonth, 1)
                                                rangeEnd.set(currentYear, currentMonth, lastDay)
                                            } else if (operator == 77) {
                                                val now = Calendar.getInstance(TimeZone.getTimeZone(timeZone))
                                                val currentMonth = now.get(Calendar.MONTH)
                                                var currentYear = now.get(Calendar.YEAR)
                                                var fromMonth = currentMonth + 1
                                                if (Integer.parseInt(obj.resolvedValue) == 0) {
                                                    fromMonth = currentMonth
                                                }
                                                var fromYear = currentYear
                                                while (fromMonth > 11) {
                                                    fromMonth = 12 - fromMonth
                                                    fromYear++
                                                }
                                                var toMonth = Integer.parseInt(obj.resolvedValue) + currentMonth
                                                while (toMonth > 11) {
                                                    toMonth -= 12
                                                    currentYear++
                                                }
                                                rangeEnd.set(currentYear, toMonth, 1)
                                                val lastDay = rangeEnd.getActualMaximum(Calendar.DAY_OF_MONTH)
                                                rangeStart.set(fromYear, fromMonth, 1)
                                                rangeEnd.set(currentYear, toMonth, lastDay)
                                            }
                                            startDate = ""
                                            endDate = ""
                                        }
                                        TimeZone.setDefault(TimeZone.getTimeZone(timeZone))
                                        val startCal = Calendar.getInstance(TimeZone.getTimeZone(timeZone))
                                        val endCal = Calendar.getInstance(TimeZone.getTimeZone(timeZone))
                                        val startText: String
                                        val endTime: Long
                                        // The string-built month ranges go through the form's date
                                        // format before they become day boundaries, while 75 and
                                        // 77 use their calendars directly.
                                        if (operator != 77 && operator != 75) {
                                            val formattedStart = reformatDate(dateFormat, startDate)
                                            val formattedEnd = reformatDate(dateFormat, endDate)
                                            val date = parseDate(formattedStart, dateFormat)
                                            val date1 = parseDate(formattedEnd, dateFormat)
                                            startCal.time = date!!
                                            endCal.time = date1!!
                                            startText = startOfDay(startCal.time).time.toString()
                                            endTime = endOfDay(endCal.time).time
                                        } else {
                                            startCal.time = rangeStart.time
                                            endCal.time = rangeEnd.time
                                            startText = startOfDay(startCal.time).time.toString()
                                            endTime = endOfDay(endCal.time).time
                                        }
                                        d = startText + " AND " + endTime.toString()
                                    }
                                    // Year ranges from January 1 text. 51 runs from last year to
                                    // this year. 53 runs from next year to the year after. 76 goes
                                    // back N years and ends at this year. 78 runs from next year
                                    // to N years after it.
                                    51, 52, 53, 76, 78 -> {
                                        val format = SimpleDateFormat("yyyy-MM-dd")
                                        format.timeZone = TimeZone.getTimeZone(timeZone)
                                        val today = format.format(Date())
                                        var year = Integer.parseInt(today.substring(0, 4))
                                        val startDate: String
                                        val endDate: String
                                        if (operator == 53) {
                                            startDate = "${year + 1}-01-01"
                                            year += 2
                                            endDate = "$year-01-01"
                                        } else if (operator != 51) {
                                            val years: Int
                                            if (operator == 76) {
                                                year -= Integer.parseInt(obj.resolvedValue)
                                                years = Integer.parseInt(obj.resolvedValue)
                                                startDate = "$year-01-01"
                                                endDate = "${year + years}-01-01"
                                            } else if (operator != 78) {
                                                endDate = ""
                                                startDate = ""
                                            } else {
                                                year++
                                                years = Integer.parseInt(obj.resolvedValue)
                                                startDate = "$year-01-01"
                                                endDate = "${year + years}-01-01"
                                            }
                                        } else {
                                            startDate = "${year - 1}-01-01"
                                            endDate = "$year-01-01"
                                        }
                                        val formattedStart = reformatDate(dateFormat, startDate)
                                        val formattedEnd = reformatDate(dateFormat, endDate)
                                        TimeZone.setDefault(TimeZone.getTimeZone(timeZone))
                                        val startCal = Calendar.getInstance(TimeZone.getTimeZone(timeZone))
                                        val endCal = Calendar.getInstance(TimeZone.getTimeZone(timeZone))
                                        val date = parseDate(formattedStart, dateFormat)
                                        val date1 = parseDate(formattedEnd, dateFormat)
                                        startCal.time = date
                                        endCal.time = date1
                                        val startText = startOfDay(startCal.time).time.toString()
                                        d = startText + " AND " + endOfDay(endCal.time).time.toString()
                                    }
                                    // These give a single instant, the start of the day N, N*7,
                                    // N*30 or N*365 days ago, compared with "<". For example, 5004
                                    // with N=2 means 14 days back.
                                    5003, 5004, 5005, 5006 -> {
                                        val cal = Calendar.getInstance(TimeZone.getTimeZone(timeZone))
                                        val amount = Integer.parseInt(obj.resolvedValue)
                                        when (operator) {
                                            5003 -> cal.add(Calendar.DATE, -amount)
                                            5004 -> cal.add(Calendar.DATE, -(amount * 7))
                                            5005 -> cal.add(Calendar.DATE, -(amount * 30))
                                            else -> cal.add(Calendar.DATE, -(amount * 365))
                                        }
                                        d = startOfDay(cal.time).time.toString()
                                    }
                                    else -> {
                                        // Other date operators parse the resolved value with the
                                        // form's date format into epoch milliseconds. An empty
                                        // value stays empty.
                                        if (d.length > 0) {
                                            val date = SimpleDateFormat(dateFormat).parse(d)!!
                                            d = date.time.toString()
                                        }
                                    }
                                }
                                } finally {
                                    TimeZone.setDefault(previousZone)
                                }
                            } else if (operator != 24 && operator != 25 && operator != 26 && operator != 27) {
                                // Plain comparisons quote the value with doubled single quotes,
                                // and an empty value becomes ''.
                                d = if (d.length > 0) "'${d.replace("'", "''")}'" else "''"
                            } else {
                                // For the LIKE operators, the pattern is placed into the operator
                                // text and the value is cleared. For example, 26 with "ab" yields
                                // "zclookup_path LIKE '%ab%' " with a trailing space.
                                val escaped = d.replace("'", "''")
                                when (operator) {
                                    24 -> op = "$op '$escaped%'"
                                    25 -> op = "$op '%$escaped'"
                                    26 -> op = "$op '%$escaped%'"
                                    27 -> op = "$op '%$escaped%'"
                                    else -> {}
                                }
                                d = ""
                            }
                        } else {
                            d = ""
                        }
                        condition = "zclookup_$path $op $d"
                    } else {
                        condition = "zclookup_$path $op"
                    }
                    // Conditions are appended with no separator; only "&&" and "||" items insert "
                    // AND " or " OR ", and other strings are ignored. For example, [c1, "&&", c2]
                    // gives "c1 AND c2".
                    query = "$query$condition"
                } else if (obj is String) {
                    if (obj == "&&") {
                        query = "$query AND "
                    } else if (obj == "||") {
                        query = "$query OR "
                    }
                }
            }
            return query
        }

        @JvmStatic
        fun parseDateTimeToMillis(str: String?, str2: String, str3: String): Long {
            if (str != null && str.trim().isNotEmpty()) {
                if (str.contains(" ")) {
                    val format = SimpleDateFormat("$str2 HH:mm:ss")
                    format.timeZone = TimeZone.getTimeZone(str3)

                    try {
                        return format.parse(str)!!.time
                    } catch (e: ParseException) {
                        e.printStackTrace()
                        return 0
                    }
                }
            }

            return 0
        }

        @JvmStatic
        fun formatMillisToDateTime(str: String, str2: String, str3: String): String {
            try {
                val j = str.toLong()
                if (j != 0L) {
                    val date = Date(j)
                    val simpleDateFormat = SimpleDateFormat("$str2 HH:mm:ss")
                    simpleDateFormat.timeZone = TimeZone.getTimeZone(str3)

                    return simpleDateFormat.format(date)
                }
            } catch (e: NumberFormatException) {
                val message = e.message ?: ""
                val b = yo9.b
                val ofe1 = ofe.Error
                if (b.a.a.compareTo(ofe1) <= 0) b.a(
                    ofe1, "Offline Util", message, null
                )
            }

            return ""
        }

        @JvmStatic
        fun parseTimeToMillis(time: String?, timeZoneId: String): Long {
            if (time == null) {
                return 0
            } else if (time.trim().isEmpty()) {
                return 0
            } else if (time.contains(" ")) {
                return 0
            } else {
                val format = SimpleDateFormat("HH:mm:ss")
                format.timeZone = TimeZone.getTimeZone(timeZoneId)

                try {
                    return format.parse(time)!!.time
                } catch (e: ParseException) {
                    e.printStackTrace()
                    return 0
                }
            }
        }

        @JvmStatic
        fun createSession(
            owner: rf8?,
            destination: zva,
            args: Bundle?,
            state: nc9,
            provider: sva?,
        ): jva {
            val sessionId = UUID.randomUUID().toString()
            return jva(owner, destination, args, state, provider, sessionId, null)
        }

        @JvmStatic
        fun deleteFormOfflineData(cqh1: ViewComponent) {
            val compLinkName = cqh1.componentLinkName
            val creatorDataModel = CreatorApiClient.offlineDb
            if (creatorDataModel != null) {
                val offlineEntryCount: Int =
                    creatorDataModel.getEntryCount(cqh1.appLinkName() + "_split_" + cqh1.appOwner() + "_split_" + compLinkName)
                // Each entry row is deleted from both the form's entry table and
                // offline_form_entries_details before the entry table itself is dropped.
                if (offlineEntryCount > 0) {
                    val offlineEntryRowIds =
                        creatorDataModel.getEntryIds(cqh1.appLinkName(), cqh1.appOwner(), compLinkName)
                    for (i in 0 until offlineEntryRowIds.size) {
                        val rec = offlineEntryRowIds[i]
                        creatorDataModel.deleteEntry(
                            creatorDataModel.getEntryTableName(cqh1.appLinkName(), cqh1.appOwner(), compLinkName, null),
                            rec
                        )
                        creatorDataModel.deleteEntry("offline_form_entries_details", rec)
                    }
                    creatorDataModel.dropTable(
                        creatorDataModel.getEntryTableName(
                            cqh1.appLinkName(), cqh1.appOwner(), compLinkName, null
                        )
                    )
                    // The subform index table is first looked up in sqlite_master. Each table
                    // named in its ZCSUBFORM_TABLE_NAMES column is dropped, and then the index
                    // table itself. Failures at any of these steps are ignored.
                    val s = OfflineDbHelper.getSubformTableName(cqh1.appLinkName(), cqh1.appOwner(), compLinkName)
                    creatorDataModel.openHelper.let {
                        var cursor: Cursor? = null
                        var z = false
                        try {
                            cursor = it.getWritableDb()
                                .query("SELECT name FROM sqlite_master WHERE type='table' AND name=?", arrayOf(s))
                            z = cursor.moveToFirst()
                        } catch (e: Exception) {
                        } finally {
                            OfflineDbHelper.closeCursor(cursor)
                        }
                        if (z) {
                            val token = "[$s]"
                            val db = it.getWritableDb()
                            var cursor: Cursor? = null
                            try {
                                cursor = db.query("SELECT * FROM $token")
                                if (cursor.moveToFirst()) {
                                    do {
                                        val name = cursor.getString(cursor.getColumnIndex("ZCSUBFORM_TABLE_NAMES"))
                                        val splitToken = "[$name]"
                                        try {
                                            db.execSQL("DROP TABLE IF EXISTS $splitToken")
                                        } catch (e2: Exception) {
                                        }
                                    } while (cursor.moveToNext())
                                }
                                db.execSQL("DROP TABLE IF EXISTS $token")
                            } catch (e: Exception) {
                            } finally {
                                OfflineDbHelper.closeCursor(cursor)
                            }
                        }
                    }
                }
                FormValueUtil.deleteFormCache(cqh1.appLinkName(), cqh1.appOwner(), compLinkName)
            }
            // The meta file path is built the same way as in getMetaFile.
            val t =
                "${CreatorApiClient.offlineMetaDir()}/${cqh1.appLinkName()}_${cqh1.appOwner()}_${compLinkName}_meta.json"
            val cc = cc6.SYSTEM
            val b = v44.p(t)
            if (cc.exists(b))
                cc.delete(b)
        }

        @JvmStatic
        fun markComponentOffline(
            db: OfflineDbHelper,
            z: Boolean,
            app: AppDetails,
            compLinkName: String?,
            viewLinkName: String?,
            ql: NavComponent,
        ): Boolean {
            if (ql is ViewComponent) {
                val linkName = ql.componentLinkName
                if (compLinkName == linkName) {
                    if (app.isOfflineEnabled()) {
                        ql.isStoredOffline = true
                        ql.isOfflineAvailable = true
                        if (!z) {
                            ql.offlineViewLinkName = viewLinkName
                            return true
                        }
                    } else {
                        // When the app is not offline-enabled, a matching form has its stored
                        // status cleared and its fetch time reset to -1, and a matching report has
                        // its offline data deleted. Both still count as a match.
                        val type = ql.componentType
                        if (type == ComponentType.FORM) {
                            db.updateOfflineStatus(ql.appLinkName(), ql.appOwner(), ql.componentLinkName, ql.componentId, false)
                            db.updateMetaFetchTime(ql.appLinkName(), ql.appOwner(), ql.componentLinkName, ql.componentId, -1L)
                            return true
                        }
                        if (type == ComponentType.REPORT) {
                            deleteOfflineData(db.getReportKey(ql.appLinkName(), ql.appOwner(), linkName))
                        }
                    }
                    return true
                }
            }
            return false
        }
    }
}
