/*
 * Holds one form's definition and the state of the entry being edited, and turns field values into
 * JSON and name/value payloads. Fields, ordered fields and buttons are each attached once through
 * the add methods, which point every item back at this form as parentGroup or owner. JSON bodies
 * (toJson, toSubmitJson, toFieldJson, toRecordJson) go through the companion's getFieldValue.
 * Drafts and sub form rows use getFieldValueString plus addFieldProperties, and flat parameters
 * come from addFieldParams. A coroutine mutex plus a lock on the map guard the pending entries.
 */
package unnamed

import com.zoho.creator.framework.model.components.form.ZCFieldType

import android.location.Location
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Both constructors pass ComponentType.FORM to the base, so every instance is a form component.
 * The remaining state is plain mutable properties that the serializers below read directly.
 */
class FormTemplate : ViewComponent {

    /**
     * Defaults to empty. The detailed constructor overwrites it, because a secondary constructor
     * body runs after the property initializers.
     */
    var label = ""
    /**
     * shouldShowHeader returns this for view modes 1, 2, 5 and 7. It is false when the short
     * constructor is used.
     */
    val hasAddOnLoad: Boolean
    /**
     * shouldShowHeader returns this for view modes 3 and 8. It is false when the short constructor
     * is used.
     */
    val hasEditOnLoad: Boolean
    var successMessage = ""
    /**
     * All fields of the form, filled once by addFields. toJson, toDraftJson and findField read
     * this list, and addVisibleField only accepts its members.
     */
    val fields = ArrayList<FormField>()
    /**
     * addButton keeps buttonName unique, but addButtons appends its whole list without checking
     * names.
     */
    @JvmField
    val buttons = ArrayList<FormButton>()
    /**
     * Set by addFields, so a second call is refused through FormErrors.raise.
     */
    var hasFields = false
    /**
     * Set by both addButton and addButtons, so once any single button has been added, a later
     * addButtons call is refused.
     */
    var hasButtons = false

    /**
     * Short constructor: all five flag vals are false. shouldShowHeader then always returns false
     * and isGeoEnabled returns false.
     */
    constructor(appId: String, viewId: String, ownerUid: String, iamOwner: String) : super(appId, viewId, ComponentType.FORM, ownerUid, iamOwner) {
        val z = false
        hasEditOnLoad = z
        hasAddOnLoad = z
        isInlineMode = z
        hasGeoPermission = z
        hasGeoFallbackLocation = z
    }

    /**
     * Copies the form settings, including the two geo flags that isGeoEnabled combines. The
     * assignments to label and successMessage replace their empty defaults.
     */
    constructor(details: AppDetails, viewId: String, viewName: String, ownerUid: String, iamOwner: String, addOnLoad: Boolean, editOnLoad: Boolean, successMessage: String, label: String, inlineView: Boolean, confirmMessage: String, cancelMessage: String, hasGeoPermission: Boolean, subtitle: String, hasGeoFallbackLocation: Boolean) : super(details, ComponentType.FORM, ownerUid, iamOwner) {
        hasAddOnLoad = addOnLoad
        hasEditOnLoad = editOnLoad
        this.successMessage = successMessage
        this.label = label
        isInlineMode = inlineView
        this.confirmMessage = confirmMessage
        this.cancelMessage = cancelMessage
        this.hasGeoPermission = hasGeoPermission
        this.hasGeoFallbackLocation = hasGeoFallbackLocation
        this.subtitle = subtitle
    }

    var isSaved = false
    var isDirty = false
    /**
     * Record being edited. "-1" means none, and toRecordJson adds an ID key only when the value
     * differs from it.
     */
    var recordId = "-1"
    var sortOrder = "0"
    var selectedField: FormField? = null
    var lastField: FormField? = null
    var selectedRecordId = "-1"
    /**
     * Plain mode number read by toJson and shouldShowHeader. Mode 4 limits toJson to
     * visibleFields, and the starting value of 1 makes shouldShowHeader use hasAddOnLoad.
     */
    var viewMode = 1
    var pageIndex = 1
    /**
     * toSubmitJson sends this as zc_draft_id only when it is non-empty. clearDraftId empties it
     * again.
     */
    var draftId = ""
    /**
     * Each id becomes one "ID == id" term in the criteria string that toSubmitJson builds.
     */
    val recordIds = ArrayList<String>()
    /**
     * Free-text location. toJson uses it only when geoLocation is null.
     */
    var geoLocationText: String? = null
    /**
     * toJson casts the wrapped value to android.location.Location, so any other value held here
     * makes that cast fail while geo is enabled.
     */
    var geoLocation: CrmAccessCallbackWrapper? = null
    /**
     * Taken by the four suspending entry accessors. cancelEntry does not take it and relies only
     * on the lock held on the entries map.
     */
    val mutex = Mutex()
    /**
     * Pending actions by key, in insertion order. Putting an existing key replaces the action but
     * keeps its original position, as LinkedHashMap does.
     */
    val entries = LinkedHashMap<String, PendingAction2>()
    /**
     * Cells awaiting validation. addValidation keeps the list free of duplicates by equals.
     */
    val validations = ArrayList<FieldValue2>()
    /**
     * Subset of fields filled through addVisibleField. toJson serializes only these in view mode
     * 4, and getVisibleFields returns a copy.
     */
    @JvmField
    val visibleFields = ArrayList<FormField>()
    val hiddenFields = ArrayList<FormField>()
    /**
     * Layout order, which may include sections. Filled once by addOrderedFields and scanned by
     * firstActiveField. getOrderedItems returns this list itself, not a copy.
     */
    val orderedFields = ArrayList<FormField>()
    val isInlineMode: Boolean
    var isSubmitted = false
    var isPrinted = false
    var isLocked = false
    var isActive = true
    var isAutoSubmit = false
    var isMultiStage = false
    var isNotified = false
    var isValidated = false
    var isPartial = false
    var isCached = false
    var isCompact = false
    var isSaveEnabled = false
    var isVisible = true
    var isReadOnly = false
    var isEditable = false
    var isCancelable = false
    var hasPendingSave = false
    var pageTitle = ""
    var actionLabel = ""
    var helpText = ""
    var footerText = ""
    var header = ""
    var footer = ""
    var noteText = ""
    var redirectUrl = ""
    var confirmMessage = ""
    var cancelMessage = ""
    var displayMode: DisplayMode? = null
    var openMode: OpenTarget = OpenTarget.SAME_WINDOW
    var targetWindow: OpenTarget = OpenTarget.SAME_WINDOW
    /**
     * When set, toFieldJson reads the value from the last row of this sub form instead of from the
     * field's selected cell.
     */
    var currentSubForm: FormField? = null
    var displayOptions: ConfigurableHolder? = null
    var pageOrder: ArrayList<Any?>? = null

    /**
     * Either this or hasGeoFallbackLocation makes isGeoEnabled true, which lets toJson add
     * zcgeo_location.
     */
    val hasGeoPermission: Boolean
    val hasGeoFallbackLocation: Boolean
    var subtitle = ""
    var recordName: String? = null
    var pendingRows: ArrayList<Any?> = ArrayList()
    var hasOrderedFields: Boolean = false
    /**
     * Hash lookup behind getFieldByName. It is separate from fields and only sees entries that
     * have been put into this map.
     */
    var fieldsByName: HashMap<String, FormField> = HashMap()
    var fieldIndex: HashMap<String, Any?> = HashMap()
    var initialValues: Map<Any?, Any?> = emptyMap()
    /**
     * Starts as the same map instance as initialValues, because property initializers run in
     * declaration order.
     */
    var fieldValueCache: Map<Any?, Any?> = initialValues
    var sessionId: String? = null
    var isPrefilled: Boolean = false
    var entrySources: List<Any?> = ArrayList()
    var duplicateCheckFields: ArrayList<Any?> = ArrayList()
    var viewType: String? = null

    /**
     * Reads the size under both the mutex and the map's own lock, so it waits for the suspending
     * accessors and for cancelEntry alike.
     */
    suspend fun getEntryCount(): Int {
        return mutex.withLock {
            synchronized(entries) { entries.size }
        }
    }

    /**
     * Stores the action or replaces the one under key. A replaced action is dropped without being
     * cancelled.
     */
    suspend fun putEntry(key: String, action: ScheduledAction) {
        mutex.withLock {
            synchronized(entries) { entries.put(key, action) }
        }
    }

    /**
     * Removes without cancelling, unlike cancelEntry. An absent key changes nothing.
     */
    suspend fun removeEntry(key: String) {
        mutex.withLock {
            synchronized(entries) { entries.remove(key) }
        }
    }

    /**
     * Returns a snapshot list, so callers can iterate it while other coroutines keep changing the
     * map.
     */
    suspend fun getAllEntries(): List<PendingAction2> {
        return mutex.withLock {
            synchronized(entries) { entries.values.toList() }
        }
    }

    /**
     * Non-suspending removal that takes only the map lock. The removed action is cancelled after
     * the lock is released, so cancel never runs while the lock is held. A missing key yields null
     * and nothing is cancelled.
     */
    fun cancelEntry(key: String) {
        val removed = synchronized(entries) {
            entries.remove(key)
        }
        removed?.cancel(null)
    }

    /**
     * Ignores fields not in fields and fields already visible, so visibleFields stays a
     * duplicate-free subset. Both checks use equals and scan linearly.
     */
    fun addVisibleField(field: FormField) {
        if (fields.contains(field) && !visibleFields.contains(field)) {
            visibleFields.add(field)
        }
    }

    /**
     * A linear scan on buttonName keeps names unique. With buttons Submit and Reset present,
     * adding another Submit returns early, and that button's owner stays unset.
     */
    fun addButton(button: FormButton) {
        for (i in buttons.indices) {
            if (buttons[i].buttonName == button.buttonName) {
                return
            }
        }
        buttons.add(button)
        hasButtons = true
        button.owner = this
    }

    fun getVisibleFields(): ArrayList<FormField> {
        return ArrayList(visibleFields)
    }

    fun getButtons(): ArrayList<FormButton> {
        return ArrayList(buttons)
    }

    fun clearDraftId() {
        draftId = ""
    }

    /**
     * One-shot: a second call raises an error and returns without touching fields. Each field in
     * the list gets this form as its parentGroup.
     */
    fun addFields(fieldList: List<FormField>) {
        if (hasFields) {
            FormErrors.raise("You cannot add more than once")
            return
        }
        fields.addAll(fieldList)
        hasFields = true
        for (i2 in fieldList.indices) {
            (fieldList[i2]).parentGroup = this
        }
    }

    /**
     * One-shot like addFields. hasButtons may already be true from addButton, in which case the
     * whole list is refused.
     */
    fun addButtons(list: ArrayList<FormButton>) {
        if (hasButtons) {
            FormErrors.raise("You cannot add more than once")
            return
        }
        buttons.addAll(list)
        hasButtons = true
        list.indices.forEach { i ->
            list[i].owner = this
        }
    }

    /**
     * One-shot like addFields. These fields are not copied into fields, so findField and toJson
     * only see them if addFields received them too. Sections pass parentGroup one level down to
     * their sectionFields, which are cast to FormField.
     */
    fun addOrderedFields(list: ArrayList<FormField>) {
        if (hasOrderedFields) {
            FormErrors.raise("You cannot add more than once")
            return
        }
        orderedFields.addAll(list)
        hasOrderedFields = true
        for (i in list.indices) {
            val field = list[i]
            field.parentGroup = this
            if (field.fieldType == ZCFieldType.SECTION) {
                // fields inside a section belong to this form as well
                for (i1 in 0 until field.sectionFields.size) {
                    (field.sectionFields[i1] as FormField).parentGroup = this
                }
            }
        }
    }

    fun getAllFields(): ArrayList<FormField> {
        return ArrayList(fields)
    }

    /**
     * Linear search of fields by exact fieldName. Returns the first match or null.
     * getFieldValueString uses it to find the sibling "<name>_ID" field.
     */
    fun findField(name: String): FormField? {
        for (i in fields.indices) {
            val field = fields[i]
            if (field.fieldName == name) {
                return field
            }
        }
        return null
    }

    /**
     * First entry of orderedFields whose isSkipped is false. Null when the list is empty or every
     * field is skipped.
     */
    fun firstActiveField(): FormField? {
        for (i in orderedFields.indices) {
            val field = orderedFields[i]
            if (!field.isSkipped()) {
                return field
            }
        }
        return null
    }

    fun getFieldByName(name: String): FormField? {
        return fieldsByName.get(name)
    }

    /**
     * Builds the data object from each field's selectedCell through getFieldValue. Null values are
     * left out, and a failing put drops only that field. includeValues is passed on as forSubmit
     * and skipGeo as useDefaultRow, so skipGeo true limits every sub form to its default row.
     */
    @Throws(JSONException::class)
    fun toJson(includeValues: Boolean, skipGeo: Boolean): JSONObject {
        val json = JSONObject()
        var targetList = fields
        if (viewMode == 4) {
            targetList = visibleFields
        }
        for (i3 in targetList.indices) {
            val field = targetList[i3]
            val value = getFieldValue(field.selectedCell, field, includeValues, skipGeo)
            if (value != null) {
                try {
                    json.put(field.fieldName, value)
                } catch (e: JSONException) {
                }
            }
        }
        // A stored Location wins. Its coordinates become "latitude,longitude", for example 12.5
        // and 77.25 give "12.5,77.25", and the early return skips the text fallback below.
        if (includeValues && isGeoEnabled()) {
            val location = geoLocation
            if (location != null) {
                val latitude = (location.value as Location).latitude
                json.put("zcgeo_location", "" + latitude + "," + (geoLocation!!.value as Location).longitude)
                return json
            }
        }
        // Reached only when geoLocation is null. A non-empty free-text location is used instead,
        // and without one no geo key is written.
        if (includeValues && isGeoEnabled()) {
            val text = geoLocationText
            if (text != null && text.length > 0) {
                json.put("zcgeo_location", geoLocationText)
            }
        }
        return json
    }

    fun getOrderedItems(): ArrayList<FormField> {
        return orderedFields
    }

    fun markSaved() {
        isSaved = true
    }

    fun clearDirty() {
        isDirty = false
    }

    /**
     * Adds the cell only if no equal cell is already listed, so repeated validation requests for
     * one cell are ignored.
     */
    fun addValidation(cell: FieldValue2) {
        if (!validations.contains(cell)) {
            validations.add(cell)
        }
    }

    /**
     * Wraps the full data (forSubmit on), optional criteria and draft id, and a result object
     * asking for message and tasks. A JSONException stops filling at that point, and the partly
     * built object is still returned as text.
     */
    fun toSubmitJson(): String {
        val ids = recordIds
        val obj = JSONObject()
        try {
            obj.put("data", toJson(includeValues = true, skipGeo = false))
            // One term per id, joined with ||. Ids 5 and 9 give "(ID == 5 || ID == 9)". An empty
            // list adds no criteria key.
            if (ids.size > 0) {
                var value = ""
                for (i2 in ids.indices) {
                    val str = ids[i2]
                    value = if (i2 == 0) "ID == ${str}" else "${value} || ID == ${str}"
                }
                obj.put("criteria", "($value)")
            }
            if (draftId.length > 0) {
                obj.put("zc_draft_id", draftId)
            }
            val jSONObject3 = JSONObject()
            jSONObject3.put("message", true)
            jSONObject3.put("tasks", true)
            obj.put("result", jSONObject3)
        } catch (e: JSONException) {
        }
        return obj.toString()
    }

    /**
     * Serializes a single field's value under data. Returns null when getFieldValue gives null or
     * an empty string, so empty values produce no body.
     */
    @Throws(JSONException::class)
    fun toFieldJson(field: FormField): String? {
        val fieldName = field.fieldName
        val json = JSONObject()
        val obj = JSONObject()
        val currentSubForm = currentSubForm
        // Inside a sub form the value comes from the last row (rowCount - 1), matched by
        // fieldName, and is wrapped as {subFormName: [{fieldName: value}]}. If no cell matches,
        // fieldValue stays null, getFieldValue returns null and so does this method.
        if (currentSubForm != null) {
            val row = currentSubForm.getRow(currentSubForm.rowCount - 1)!!
            var fieldValue: FieldValue2? = null
            val iterator = (row.values as ArrayList<*>).iterator()
            while (iterator.hasNext()) {
                val cell = iterator.next() as FieldValue2
                if (cell.field.fieldName == fieldName) {
                    fieldValue = cell
                    break
                }
            }
            val fieldValueObj = getFieldValue(fieldValue, field, forSubmit = false, useDefaultRow = false)
            if (fieldValueObj == null || fieldValueObj == "") {
                return null
            }
            try {
                obj.put(fieldName, fieldValueObj)
                val jSONArray = JSONArray()
                jSONArray.put(obj)
                val jSONObject2 = JSONObject()
                jSONObject2.put(this.currentSubForm!!.fieldName, jSONArray)
                json.put("data", jSONObject2)
            } catch (e: JSONException) {
            }
        } else {
            // Top-level field: the selected cell's value goes directly under data.
            val fieldValue = field.selectedCell
            val fieldValueObj = getFieldValue(fieldValue, field, forSubmit = false, useDefaultRow = false)
            if (fieldValueObj == null || fieldValueObj == "") {
                return null
            }
            try {
                obj.put(fieldName, fieldValueObj)
                json.put("data", obj)
            } catch (e: JSONException) {
            }
        }
        return json.toString()
    }

    /**
     * Builds data with forSubmit off and adds ID when a record is set. includeGeo reaches toJson
     * as skipGeo, which selects the default-row path for sub forms. With includeValues false,
     * toJson never writes zcgeo_location here.
     */
    fun toRecordJson(includeGeo: Boolean): String {
        val obj = JSONObject()
        try {
            obj.put("data", toJson(includeValues = false, skipGeo = includeGeo))
            if (recordId != "-1") {
                obj.put("ID", "" + recordId)
            }
        } catch (e: JSONException) {
        }
        return obj.toString()
    }

    /**
     * Builds draft_content keyed by field name. Each entry holds a field_value or rows, plus state
     * flags from addFieldProperties.
     */
    fun toDraftJson(): String {
        val resultJson = JSONObject()
        try {
            val dataObj = JSONObject()
            val visibleNames = JSONArray()
            for (i in fields.indices) {
                val obj = JSONObject()
                val field = fields[i]
                val name = field.fieldName
                val type = field.fieldType
                // Signatures and auto numbers get no value, and sections get none either. Sub
                // forms get rows from toRowsJson, and every other type gets field_value from
                // getFieldValueString.
                if (type != ZCFieldType.SIGNATURE && type != ZCFieldType.AUTO_NUMBER) {
                    if (type != ZCFieldType.SECTION && type != ZCFieldType.SUB_FORM) {
                        obj.put("field_value", getFieldValueString(field, field.selectedCell, obj, null))
                    } else if (type == ZCFieldType.SUB_FORM) {
                        obj.put("rows", toRowsJson(field))
                    }
                }
                // Auto numbers are left out entirely. Signatures and sections still appear,
                // carrying only their flags.
                if (type != ZCFieldType.AUTO_NUMBER) {
                    addFieldProperties(field, field.selectedCell, obj)
                    dataObj.put(name, obj)
                }
                if (!field.isCalculated() && type != ZCFieldType.SUB_FORM && type != ZCFieldType.RICH_TEXT
                    && type != ZCFieldType.SECTION && type != ZCFieldType.NOTES && type != ZCFieldType.SIGNATURE
                    && type != ZCFieldType.AUTO_NUMBER
                ) {
                    visibleNames.put(name)
                }
            }
            val value1 = JSONObject()
            value1.put("draft_content", dataObj)
            resultJson.put("data", value1)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return resultJson.toString()
    }

    /**
     * Converts one cell to the draft field_value string and may add hints such as image_type to
     * additionalProperties as a side effect. A null cell, or any branch that yields null, gives an
     * empty string. idField, when given, supplies the external-field id instead of a lookup by
     * name.
     */
    @Throws(JSONException::class)
    fun getFieldValueString(field: FormField, fieldValue: FieldValue2?, additionalProperties: JSONObject, idField: TextValue3?): String {
        var value = ""
        var value1: Any? = null
        if (fieldValue != null) {
            val fieldType = field.fieldType
            // Selected item names form a JSON array, for example ["Red","Blue"]. No selection
            // gives "[]".
            if (ZCFieldType.isMultiChoice(fieldType)) {
                val multiChoice = fieldValue as MultiChoiceValue
                val selectedItems = multiChoice.getSelectedItems()
                val jSONArray = JSONArray()
                value1 = jSONArray
                if (selectedItems != null && selectedItems.size != 0) {
                    for (i in 0 until selectedItems.size) {
                        jSONArray.put(selectedItems[i].name)
                    }
                }
            } else if (ZCFieldType.isChoiceField(fieldType)) {
                val choiceField = fieldValue as ChoiceField
                val pickListValue = choiceField.choiceValue

                // No selected choice gives an empty string. Otherwise the option is rendered
                // according to the field kind below.
                value1 = pickListValue?.let {
                    val e = it.option

                    // Integration choices become a JSON string with the option name as id and the
                    // option value as text.
                    if (fieldType === ZCFieldType.INTEGRATION) {
                        val jSONObject = JSONObject()
                        jSONObject.put("id", e.name)
                        jSONObject.put("text", e.value)
                        jSONObject.toString()
                    } else if (fieldType === ZCFieldType.EXTERNAL_FIELD && field.moduleName.equals("users", ignoreCase = true).not()) {
                        val jSONObject = JSONObject()

                        if (idField != null) {
                            jSONObject.put("id", idField.fieldValue)
                        } else {
                            val findField = findField("${field.fieldName}_ID")

                            if (findField != null) {
                                val fieldValue2 = findField.selectedCell
                                if (fieldValue2 is TextValue3) {
                                    jSONObject.put("id", fieldValue2.fieldValue)
                                }
                            }
                        }

                        jSONObject.put("text", e.value)
                        jSONObject.toString()
                    } else if (field.moduleName.equals("Users", ignoreCase = true)) {
                        val jSONObject = JSONObject()
                        val g = e.value

                        jSONObject.put("id", e.name)
                        jSONObject.put("EmailID", g)
                        jSONObject.put("UserName", g)
                        jSONObject.toString()
                    } else if (choiceField.getSelectedOption()!!.name == "ALLOW_OTHER_CHOICES") {
                        choiceField.otherText
                    } else if (field.startLabel == "") {
                        choiceField.getSelectedOption()!!.name
                    } else {
                        choiceField.getSelectedOption()!!.value
                    }
                } ?: ""
            } else if (fieldType === ZCFieldType.URL) {
                value1 = (fieldValue as LinkElement).getHref()
            } else if (ZCFieldType.isDocumentField(fieldType)) {
                val jSONArray2 = JSONArray()
                value1 = jSONArray2
                val documents = (fieldValue as FieldModel).documents
                if (documents != null) {
                    val it = documents.items().iterator()
                    while (it.hasNext()) {
                        val doc = it.next()
                        if (doc.secondaryName.length > 0) {
                            jSONArray2.put(JSONObject().put("doc_name", doc.secondaryName))
                        } else if (doc.primaryName.length > 0) {
                            jSONArray2.put(JSONObject().put("doc_name", doc.primaryName))
                        }
                    }
                }
            } else if (ZCFieldType.isImageField(fieldType)) {
                // Stored extras win and are marked with image_type 2.
                val media = fieldValue as EditableMessageState
                if (media.getExtras() != null) {
                    value1 = media.getExtras()
                    additionalProperties.put("image_type", 2)
                } else {
                    var z = true
                    // z is true only for IMAGE fields whose imageType is 1 or 3.
                    if (fieldType !== ZCFieldType.IMAGE || (field.imageType != 1 && field.imageType != 3)) {
                        z = false
                    }

                    // Inside this branch the imageType test always passes, so the summary decides.
                    // A non-empty summary outside /data is sent with image_type 1. Otherwise
                    // imageType 3 falls back to a non-empty status with image_type 2, and anything
                    // else gives an empty string.
                    if (z) {
                        if (field.imageType != 1 && field.imageType != 3 || media.getSummary().length <= 0 || media.getSummary().startsWith("/data")) {
                            if (field.imageType == 3 && media.getStatus().length > 0) {
                                value1 = media.getStatus()
                                additionalProperties.put("image_type", 2)
                            } else {
                                value1 = ""
                            }
                        } else {
                            value1 = media.getSummary()
                            additionalProperties.put("image_type", 1)
                        }
                    } else if (media.getSummary().length <= 0 || media.getSummary().startsWith("/data")) {
                        if (media.getStatus().length > 0) {
                            value1 = media.getStatus()
                            if (fieldType === ZCFieldType.IMAGE) {
                                additionalProperties.put("image_type", 2)
                            }
                        } else {
                            value1 = ""
                        }
                    } else {
                        value1 = media.getSummary()
                        if (fieldType === ZCFieldType.IMAGE) {
                            additionalProperties.put("image_type", 2)
                        }
                    }
                }
            } else {
                // Each name part is keyed by a property of the field (defaultValue,
                // placeholderText, errorMessage, suffix) and written only when its flag is set. A
                // failing put keeps the parts already written.
                if (fieldType === ZCFieldType.NAME) {
                    val jSONObject2 = JSONObject()
                    value1 = jSONObject2
                    try {
                        val nameField = fieldValue as NameField
                        if (field.defaultValueFlag) {
                            jSONObject2.put(field.defaultValue, nameField.getFirstName())
                        }
                        if (field.placeholderFlag) {
                            jSONObject2.put(field.placeholderText, nameField.getMiddleName())
                        }
                        if (field.errorFlag) {
                            jSONObject2.put(field.errorMessage, nameField.getLastName())
                        }
                        if (field.suffixFlag) {
                            jSONObject2.put(field.suffix, nameField.getPrefix())
                        }
                    } catch (e: JSONException) {
                    }
                } else if (fieldType === ZCFieldType.ADDRESS) {
                    // Parts are keyed by the field's own component names, each behind its flag.
                    // Latitude and longitude are written under those literal keys when either is
                    // non-empty, so a blank one is still written.
                    val jSONObject2 = JSONObject()
                    value1 = jSONObject2
                    try {
                        val addressField = fieldValue as AddressValue
                        if (field.streetFlag) {
                            jSONObject2.put(field.street, addressField.getStreet())
                        }
                        if (field.streetLine2Flag) {
                            jSONObject2.put(field.streetLine2, addressField.getStreetLine2())
                        }
                        if (field.cityFlag) {
                            jSONObject2.put(field.city, addressField.getCity())
                        }
                        if (field.stateFlag) {
                            jSONObject2.put(field.state, addressField.getState())
                        }
                        if (field.zipCodeFlag) {
                            jSONObject2.put(field.zipCode, addressField.getZipCode())
                        }
                        if (field.countryFlag) {
                            jSONObject2.put(field.country, addressField.getCountry())
                        }
                        if (addressField.getLatitude().length > 0 || addressField.getLongitude().length > 0) {
                            jSONObject2.put("latitude", addressField.getLatitude())
                            jSONObject2.put("longitude", addressField.getLongitude())
                        }
                    } catch (e: JSONException) {
                    }
                } else if (fieldType === ZCFieldType.PHONE_NUMBER) {
                    // Phone values go through FormLookupHelper.formatPhoneNumber with an empty
                    // first argument.
                    value1 = FormLookupHelper.formatPhoneNumber("", (fieldValue as PhoneValue).getNumber())
                } else if (fieldType === ZCFieldType.AUDIO || fieldType === ZCFieldType.VIDEO) {
                    val media = fieldValue as EditableMessageState
                    if (media.getStatus().length > 0) {
                        value1 = media.getStatus()
                    } else if (media.getSource().length > 0) {
                        value1 = media.getSource()
                    } else if (media.getPayload() != null) {
                        value1 = TimeProvider.current.now().epochMillis().toString()
                    } else {
                        value1 = if (media.getSummary().length > 0 && !media.getSummary().startsWith("/data")) {
                            media.getSummary()
                        } else {
                            ""
                        }
                    }
                } else if (fieldType === ZCFieldType.AR_FIELD) {
                    // Writes the model's file keys, URL, name and id, plus each annotation's
                    // title, text, position and camera coordinates. A null or empty annotation
                    // list both give annotation as "". Any Throwable stops building, keeping what
                    // was filled so far, and with no model the result is {}.
                    val arValue = fieldValue as NodeItem
                    val jSONObject2 = JSONObject()
                    try {
                        val model = arValue.model
                        if (model != null) {
                            val jSONObject3 = JSONObject()
                            jSONObject3.put("model_file_url", model.modelFileUrl)
                            jSONObject3.put("model_file_key", model.modelFileKey)
                            jSONObject3.put("thumbnail_file_key", model.thumbnailFileKey)
                            jSONObject3.put("model_name", model.name)
                            jSONObject3.put("model_id", model.id)
                            jSONObject2.put("model", jSONObject3)
                            if (model.annotations == null) {
                                jSONObject2.put("annotation", "")
                            }
                            val annotations = model.annotations
                            if (annotations != null) {
                                if (annotations.size > 0) {
                                    val jSONArray3 = JSONArray()
                                    for (item in annotations) {
                                        val annot = item as ArAnnotation
                                        val jSONObject5 = JSONObject()
                                        jSONObject5.put("title", annot.title)
                                        jSONObject5.put("text", annot.text)

                                        val jSONObject6 = JSONObject()
                                        val jSONObject7 = JSONObject()
                                        jSONObject7.put("x", annot.position.x)
                                        jSONObject7.put("y", annot.position.y)
                                        jSONObject7.put("z", annot.position.z)
                                        jSONObject6.put("position", jSONObject7)
                                        jSONObject5.put("geometry", jSONObject6)

                                        val jSONObject8 = JSONObject()
                                        val jSONObject9 = JSONObject()
                                        jSONObject9.put("x", annot.camera.x)
                                        jSONObject9.put("y", annot.camera.y)
                                        jSONObject9.put("z", annot.camera.z)
                                        jSONObject8.put("position", jSONObject9)
                                        jSONObject5.put("camera", jSONObject8)

                                        jSONArray3.put(jSONObject5)
                                    }
                                    jSONObject2.put("annotation", jSONArray3)
                                } else {
                                    jSONObject2.put("annotation", "")
                                }
                            }
                        }
                    } catch (e: Throwable) {
                    }
                    value1 = jSONObject2
                } else if (fieldValue.getValueObject() != null && fieldValue is TextValue3) {
                    value1 = fieldValue.fieldValue
                } else {
                    value1 = null
                }
            }
        }
        // toString turns JSON objects and arrays into their text, so a one-item multi choice
        // becomes ["A"].
        if (value1 != null) {
            val text = value1.toString()
            value = text
        }
        return value
    }

    /**
     * Appends the load flags, success message and the field and button lists through their own
     * toString.
     */
    override fun toString(): String {
        val text = super.toString()
        return text + " - hasAddOnLoad:" + hasAddOnLoad + " - hasEditOnLoad:" + hasEditOnLoad +
            " - successMessage:" + successMessage + " - " + fields + " - Buttons : " + buttons
    }

    /**
     * Maps viewMode to a flag: 1, 2, 5 and 7 return hasAddOnLoad, 3 and 8 return hasEditOnLoad,
     * and any other mode returns false. For example, viewMode 8 with hasEditOnLoad true gives
     * true.
     */
    fun shouldShowHeader(): Boolean {
        val mode = viewMode
        if (mode != 1 && mode != 2 && mode != 5 && mode != 7) {
            if (mode != 3 && mode != 8) {
                return false
            }
            return hasEditOnLoad
        }
        return hasAddOnLoad
    }

    /**
     * True when either geo flag is set. toJson adds zcgeo_location only when this is true and
     * values are included.
     */
    fun isGeoEnabled(): Boolean {
        return hasGeoPermission || hasGeoFallbackLocation
    }

    /**
     * Serializes a sub form's rows for a draft: one object per row, keyed by cell field name, each
     * holding field_value and the flags from addFieldProperties. If getRows throws, an empty array
     * is returned. A JSONException inside a row drops that whole row and moves on.
     */
    fun toRowsJson(field: FormField): JSONArray {
        val jSONArray = JSONArray()
        val rows: ArrayList<*>

        try {
            rows = field.getRows(false)
        } catch (e: JSONException) {
            e.printStackTrace()
            return jSONArray
        }
        val size = rows.size
        var i = 0
        while (i < size) {
            val row = rows[i] as KeyedValueList
            try {
                val obj = JSONObject()
                val cells = row.values as ArrayList<*>
                val cellCount = cells.size
                for (j in 0 until cellCount) {
                    val obj2 = JSONObject()
                    val cell = cells[j] as FieldValue2
                    val field2 = cell.field
                    val type = field2.fieldType
                    // Auto-number cells are omitted. Signature cells keep only their flags.
                    if (type != ZCFieldType.AUTO_NUMBER) {
                        if (type != ZCFieldType.SIGNATURE) {
                            var idField: TextValue3? = null
                            // External fields outside users look for a sibling cell in the same
                            // row named "<fieldName>_ID" and pass it on as idField. The cast
                            // expects that sibling to be TextValue3.
                            if (type == ZCFieldType.EXTERNAL_FIELD && !field2.moduleName.equals("users", true)) {
                                val it2 = cells.iterator()
                                while (it2.hasNext()) {
                                    val cell2 = it2.next() as FieldValue2
                                    if (cell2.field.fieldName == "${cell.field.fieldName}_ID") {
                                        idField = cell2 as TextValue3
                                        break
                                    }
                                }
                            }
                            val value2 = getFieldValueString(cell.field, cell, obj2, idField)
                            // Section cells get flags but no field_value.
                            if (cell.field.fieldType != ZCFieldType.SECTION) {
                                obj2.put("field_value", value2)
                            }
                        }
                        addFieldProperties(cell.field, cell, obj2)
                        obj.put(cell.field.fieldName, obj2)
                    }
                }
                jSONArray.put(obj)
            } catch (e4: JSONException) {
            }
            i++
        }
        return jSONArray
    }

    companion object {
        @JvmField
        val FACTORY = IndexedCreator(26)

        /**
         * Adds is_disabled, is_hidden, link data and choice-change data to additionalProperties.
         * Flags are only ever set to true, never false, so an absent key means the flag is off.
         */
        @Throws(JSONException::class)
        private fun addFieldProperties(field: FormField, fieldValue1: FieldValue2?, additionalProperties: JSONObject) {
            val isChild = field.child
            val isCanvasSignature = field.fieldType
            // A child field reads disabled and hidden from the cell itself. A null cell adds no
            // state flags at all.
            if (isChild) {
                if (fieldValue1 != null) {
                    // A disabled cell or a formula is disabled. An enabled cell is also disabled
                    // when ZCFieldType.isReadOnlyType reports its type as read-only.
                    if (!fieldValue1.disabled && isCanvasSignature !== ZCFieldType.FORMULA) {
                        if (ZCFieldType.isReadOnlyType(isCanvasSignature)) {
                            additionalProperties.put("is_disabled", true)
                        }
                    } else {
                        additionalProperties.put("is_disabled", true)
                    }
                    if (fieldValue1.hidden) {
                        additionalProperties.put("is_hidden", true)
                    }
                }
            } else {
                // For a top-level field, its hidden flag or a formula type sets is_disabled, as do
                // read-only types. Calculated fields are marked is_hidden.
                if (!field.hidden && isCanvasSignature !== ZCFieldType.FORMULA) {
                    if (ZCFieldType.isReadOnlyType(isCanvasSignature)) {
                        additionalProperties.put("is_disabled", true)
                    }
                } else {
                    additionalProperties.put("is_disabled", true)
                }
                if (field.isCalculated()) {
                    additionalProperties.put("is_hidden", true)
                }
            }
            if (fieldValue1 != null) {
                // link_name and title are sent only when the link has an href.
                if (isCanvasSignature === ZCFieldType.URL) {
                    val link = fieldValue1 as LinkElement
                    if (link.getHref().length > 0) {
                        additionalProperties.put("link_name", link.getText())
                        additionalProperties.put("title", link.getTitle())
                    }
                }
                // For choices that can change, inProgress asks to clear the existing choices. Each
                // history entry is listed under modified_choices as id and text, for example
                // [{"id":"c1","text":"One"}].
                if (ZCFieldType.hasModifiableChoices(isCanvasSignature)) {
                    val chListWrapper = fieldValue1 as ChoicePagingState

                    if (chListWrapper.inProgress) {
                        additionalProperties.put("clear_existing_choices", true)
                    }

                    if (chListWrapper.history.size > 0) {
                        val jSONArray = JSONArray()

                        chListWrapper.history.forEach {
                            val bundleField = it as NameValueEntry

                            val jSONObject = JSONObject()
                            jSONObject.put("id", bundleField.name)
                            jSONObject.put("text", bundleField.value)

                            jSONArray.put(jSONObject)
                        }

                        additionalProperties.put("modified_choices", jSONArray)
                    }
                }
                // A cleared AR value asks to clear choices. Selected sets are listed with id, name
                // and models, using type 1 for marker sets and 2 for markerless ones. Any
                // exception drops modified_choices but keeps flags already set.
                if (isCanvasSignature === ZCFieldType.AR_FIELD) {
                    val arValue = fieldValue1 as NodeItem

                    if (arValue.cleared) {
                        additionalProperties.put("clear_existing_choices", true)
                    }

                    if (arValue.selected != null) {
                        try {
                            val jSONArray1 = JSONArray()
                            val sets = (fieldValue1 as NodeItem).selected!! as List<*>

                            for (ar1 in sets) {
                                val jSONObject = JSONObject()
                                val arSet = ar1 as ArSet
                                jSONObject.put("ar_set_id", arSet.id)

                                when (arSet.setType) {
                                    ArSetType.MARKER_SET -> jSONObject.put("ar_set_type", 1)
                                    ArSetType.MARKERLESS_SET -> jSONObject.put("ar_set_type", 2)
                                }
                                jSONObject.put("ar_set_name", arSet.name)

                                val jSONArray3 = JSONArray()

                                // Each model lists its name, id, file keys, URL and marker ids. A
                                // null marker list gives an empty markers array.
                                for (model in arSet.models) {
                                    val jSONObject2 = JSONObject()
                                    val arModel = model as ArModel

                                    jSONObject2.put("model_name", arModel.name)
                                    jSONObject2.put("model_id", arModel.id)
                                    jSONObject2.put("thumbnail_file_key", arModel.thumbnailFileKey)
                                    jSONObject2.put("model_file_key", arModel.modelFileKey)
                                    jSONObject2.put("model_file_url", arModel.modelFileUrl)

                                    val jSONArray2 = JSONArray()

                                    val markers = arModel.markers
                                    if (markers != null) {
                                        for (arMarker in markers) {
                                            jSONArray2.put((arMarker as ArMarker).id)
                                        }
                                    }
                                    jSONObject2.put("markers", jSONArray2)
                                    jSONArray3.put(jSONObject2)
                                }

                                jSONObject.put("ar_models", jSONArray3)
                                jSONArray1.put(jSONObject)
                            }
                            additionalProperties.put("modified_choices", jSONArray1)
                        } catch (e: Exception) {
                        }
                    }
                }
            }
        }

        /**
         * Appends flat name/value pairs for one field to params. Sub forms, names and addresses
         * expand into many pairs with composite keys such as CF(name).CD(part). A field with
         * nothing to send adds no pair.
         */
        @JvmStatic
        fun addFieldParams(field: FormField, fieldValue: FieldValue2?, params: ArrayList<ParamPair>) {
            val fieldName = field.fieldName
            val fieldType = field.fieldType
            var joined = ""
            var i = 0
            // Names are comma-joined, so items A and B give "A,B". An empty or null selection adds
            // nothing, because every other branch sits in the else.
            if (ZCFieldType.isMultiChoice(fieldType)) {
                val selected = (fieldValue as MultiChoiceValue).getSelectedItems()
                if (selected != null && selected.size != 0 && !selected[0].equals("")) {
                    val size = selected.size
                    while (i < size) {
                        joined = if (joined.length == 0) selected[i].name else "$joined,${selected[i].name}"
                        i++
                    }
                    params.add(ParamPair(fieldName, joined))
                    return
                }
            } else {
                // Saved rows come first and new rows after them, and one index runs across both.
                // Row numbers therefore continue: two saved rows and one new row are numbered 1, 2
                // and 3.
                if (fieldType == ZCFieldType.SUB_FORM) {
                    val rows = ArrayList<Any?>()
                    rows.addAll(field.getSavedRows())
                    rows.addAll(field.getNewRows())
                    val rowParams = ArrayList<ParamPair>()
                    val rowCount = rows.size
                    for (i1 in 0 until rowCount) {
                        val row = rows[i1] as KeyedValueList
                        val cells = row.values
                        val rowKey = row.selectedKey
                        // A row keyed "-1" is new: it is addressed as t::row_N with status added.
                        // Other rows are addressed as <key>_N, marked nochange and carry their ID.
                        // For example, key 42 at index 0 gives SF(items).FD(42_1).SV(ID) = 42.
                        if (rowKey == "-1") {
                            rowParams.add(ParamPair("SF($fieldName).FD(t::row_${i1 + 1}).SV(record::status)", "added"))
                        } else {
                            val rowNumber = i1 + 1
                            rowParams.add(ParamPair("SF($fieldName).FD(${rowKey}_$rowNumber).SV(record::status)", "nochange"))
                            rowParams.add(ParamPair("SF($fieldName).FD(${rowKey}_$rowNumber).SV(ID)", "" + rowKey))
                        }
                        val cellList = cells as ArrayList<*>
                        val cellCount = cellList.size
                        for (i2 in 0 until cellCount) {
                            val cell = cellList[i2] as FieldValue2
                            val cellField = cell.field
                            val cellType = cellField.fieldType
                            val cellName = cellField.fieldName
                            // Each selected item becomes its own MV pair, not a joined string, and
                            // a null selection adds none.
                            if (ZCFieldType.isMultiChoice(cellType)) {
                                val selected = (cell as MultiChoiceValue).getSelectedItems()
                                if (selected != null) {
                                    val selectedCount = selected.size
                                    for (i3 in 0 until selectedCount) {
                                        if (rowKey == "-1") {
                                            rowParams.add(ParamPair("SF($fieldName).FD(t::row_${i1 + 1}).MV($cellName)", selected[i3].name))
                                        } else {
                                            rowParams.add(ParamPair("SF($fieldName).FD(${rowKey}_${i1 + 1}).MV($cellName)", selected[i3].name))
                                        }
                                    }
                                }
                            } else if (cellType == ZCFieldType.NAME) {
                                val rowRef = if (rowKey == "-1") "t::row_${i1 + 1}" else "${rowKey}_${i1 + 1}"
                                val nameField = cell as NameField
                                rowParams.add(ParamPair("SF($fieldName).FD($rowRef).SV(CF($cellName).CD(${cellField.defaultValue}))", nameField.getFirstName()))
                                rowParams.add(ParamPair("SF($fieldName).FD($rowRef).SV(CF($cellName).CD(${cellField.placeholderText}))", nameField.getMiddleName()))
                                rowParams.add(ParamPair("SF($fieldName).FD($rowRef).SV(CF($cellName).CD(${cellField.errorMessage}))", nameField.getLastName()))
                                rowParams.add(ParamPair("SF($fieldName).FD($rowRef).SV(CF($cellName).CD(${cellField.suffix}))", nameField.getPrefix()))
                                rowParams.add(ParamPair("SF($fieldName).FD($rowRef).SV(CF($cellName).CD(status))", "add"))
                            } else if (cellType == ZCFieldType.ADDRESS) {
                                val rowRef = if (rowKey == "-1") "t::row_${i1 + 1}" else "${rowKey}_${i1 + 1}"
                                val addressField = cell as AddressValue
                                rowParams.add(ParamPair("SF($fieldName).FD($rowRef).SV(CF($cellName).CD(${cellField.street}))", addressField.getStreet()))
                                rowParams.add(ParamPair("SF($fieldName).FD($rowRef).SV(CF($cellName).CD(${cellField.streetLine2}))", addressField.getStreetLine2()))
                                rowParams.add(ParamPair("SF($fieldName).FD($rowRef).SV(CF($cellName).CD(${cellField.city}))", addressField.getCity()))
                                rowParams.add(ParamPair("SF($fieldName).FD($rowRef).SV(CF($cellName).CD(${cellField.state}))", addressField.getState()))
                                rowParams.add(ParamPair("SF($fieldName).FD($rowRef).SV(CF($cellName).CD(${cellField.zipCode}))", addressField.getZipCode()))
                                rowParams.add(ParamPair("SF($fieldName).FD($rowRef).SV(CF($cellName).CD(${cellField.country}))", addressField.getCountry()))
                                if (addressField.getLatitude().length != 0 || addressField.getLongitude().length != 0) {
                                    rowParams.add(ParamPair("SF($fieldName).FD($rowRef).SV(CF($cellName).CD(latitude))", addressField.getLatitude()))
                                    rowParams.add(ParamPair("SF($fieldName).FD($rowRef).SV(CF($cellName).CD(longitude))", addressField.getLongitude()))
                                }
                                rowParams.add(ParamPair("SF($fieldName).FD($rowRef).SV(CF($cellName).CD(status))", "add"))
                            } else if (cellType == ZCFieldType.PHONE_NUMBER) {
                                val phone = FormLookupHelper.formatPhoneNumber("", (cell as PhoneValue).getNumber())
                                if (rowKey == "-1") {
                                    rowParams.add(ParamPair("SF($fieldName).FD(t::row_${i1 + 1}).SV($cellName)", phone))
                                } else {
                                    rowParams.add(ParamPair("SF($fieldName).FD(${rowKey}_${i1 + 1}).SV($cellName)", phone))
                                }
                            } else if (ZCFieldType.isMediaField(cellType)) {
                                val media = cell as EditableMessageState
                                val mediaValue: String
                                if (ZCFieldType.IMAGE == cellType && cellField.imageType == 1 && media.getSummary().length > 0) {
                                    mediaValue = media.getSummary()
                                } else if (media.getStatus().length > 0) {
                                    mediaValue = media.getStatus()
                                } else if (media.getSource().length > 0) {
                                    mediaValue = media.getSource()
                                } else if (media.getPayload() != null) {
                                    mediaValue = TimeProvider.current.now().epochMillis().toString()
                                } else {
                                    mediaValue = ""
                                }
                                if (rowKey == "-1") {
                                    rowParams.add(ParamPair("SF($fieldName).FD(t::row_${i1 + 1}).SV($cellName)", mediaValue))
                                } else {
                                    rowParams.add(ParamPair("SF($fieldName).FD(${rowKey}_${i1 + 1}).SV($cellName)", mediaValue))
                                }
                            } else if (ZCFieldType.NOTES != cellType) {
                                val text: String?
                                if (ZCFieldType.isChoiceField(cellType)) {
                                    val choiceField = cell as ChoiceField
                                    val choiceValue = choiceField.choiceValue
                                    if (choiceValue != null) {
                                        if (choiceValue.option.name == "ALLOW_OTHER_CHOICES") {
                                            text = choiceField.otherText
                                        } else {
                                            text = choiceValue.option.name
                                        }
                                    } else {
                                        text = ""
                                    }
                                } else if (cell is TextValue3) {
                                    text = cell.getStringValue()
                                } else {
                                    text = ""
                                }
                                if (rowKey == "-1") {
                                    rowParams.add(ParamPair("SF($fieldName).FD(t::row_${i1 + 1}).SV($cellName)", text))
                                } else {
                                    rowParams.add(ParamPair("SF($fieldName).FD(${rowKey}_${i1 + 1}).SV($cellName)", text))
                                }
                            }
                        }
                    }
                    // Row pairs are appended only after every row is built, so a cast failure
                    // midway leaves params unchanged.
                    params.addAll(rowParams)
                    return
                }
                if (ZCFieldType.isChoiceField(fieldType)) {
                    val choiceField = fieldValue as ChoiceField
                    val choiceValue = choiceField.choiceValue
                    // Integration sends {"id":name,"text":value}, or "{}" when nothing is chosen.
                    if (fieldType == ZCFieldType.INTEGRATION) {
                        if (choiceValue != null) {
                            val json = JSONObject()
                            try {
                                json.put("id", (fieldValue as ChoiceField).choiceValue!!.option.name)
                                json.put("text", (fieldValue as ChoiceField).choiceValue!!.option.value)
                            } catch (e: JSONException) {
                                e.printStackTrace()
                            }
                            params.add(ParamPair(fieldName, json.toString()))
                            return
                        }
                        params.add(ParamPair(fieldName, "{}"))
                        return
                    }
                    // External fields send the option name for the Users module and the option
                    // value otherwise. Other choices send otherText for the other option, or else
                    // the option name. No choice sends an empty string.
                    if (choiceValue != null) {
                        val option = choiceValue.option
                        if (fieldType == ZCFieldType.EXTERNAL_FIELD) {
                            if (field.moduleName.equals("Users", ignoreCase = true)) {
                                params.add(ParamPair(fieldName, option.name))
                                return
                            }
                            params.add(ParamPair(fieldName, option.value))
                            return
                        }
                        if (option.name == "ALLOW_OTHER_CHOICES") {
                            params.add(ParamPair(fieldName, choiceField.otherText))
                            return
                        }
                        params.add(ParamPair(fieldName, option.name))
                        return
                    }
                    params.add(ParamPair(fieldName, ""))
                    return
                }
                // URL fields send the link's display value, not the href.
                if (ZCFieldType.URL == fieldType) {
                    val link = fieldValue as LinkElement
                    params.add(ParamPair(fieldName, link.getDisplayValue()))
                    return
                }
                // Checks the summary (IMAGE with imageType 1), then source, then a formatted
                // current time when a payload exists. Status is not consulted here, and when none
                // of these applies no pair is added.
                if (ZCFieldType.isMediaField(fieldType)) {
                    val media = fieldValue as EditableMessageState
                    if (ZCFieldType.IMAGE == fieldType && field.imageType == 1 && media.getSummary().length > 0) {
                        params.add(ParamPair(fieldName, media.getSummary()))
                        return
                    }
                    if (media.getSource().length > 0) {
                        params.add(ParamPair(fieldName, media.getSource()))
                        return
                    }
                    if (media.getPayload() != null) {
                        params.add(ParamPair(fieldName, ValueFormatter.format(TimeProvider.current.now().epochMillis())))
                        return
                    }
                } else {
                    // All four name parts are always sent, keyed by the field's properties,
                    // followed by status add.
                    if (fieldType == ZCFieldType.NAME) {
                        val nameField = fieldValue as NameField
                        params.add(ParamPair("CF($fieldName).CD(${field.defaultValue})", nameField.getFirstName()))
                        params.add(ParamPair("CF($fieldName).CD(${field.placeholderText})", nameField.getMiddleName()))
                        params.add(ParamPair("CF($fieldName).CD(${field.errorMessage})", nameField.getLastName()))
                        params.add(ParamPair("CF($fieldName).CD(${field.suffix})", nameField.getPrefix()))
                        params.add(ParamPair("CF($fieldName).CD(status)", "add"))
                        return
                    }
                    // Here coordinates use the field's own latitude and longitude names as parts,
                    // and are sent only when either is non-empty.
                    if (fieldType == ZCFieldType.ADDRESS) {
                        val addressField = fieldValue as AddressValue
                        params.add(ParamPair("CF($fieldName).CD(${field.street})", addressField.getStreet()))
                        params.add(ParamPair("CF($fieldName).CD(${field.streetLine2})", addressField.getStreetLine2()))
                        params.add(ParamPair("CF($fieldName).CD(${field.city})", addressField.getCity()))
                        params.add(ParamPair("CF($fieldName).CD(${field.state})", addressField.getState()))
                        params.add(ParamPair("CF($fieldName).CD(${field.zipCode})", addressField.getZipCode()))
                        params.add(ParamPair("CF($fieldName).CD(${field.country})", addressField.getCountry()))
                        if (addressField.getLatitude().length > 0 || addressField.getLongitude().length > 0) {
                            params.add(ParamPair("CF($fieldName).CD(${field.latitude})", addressField.getLatitude()))
                            params.add(ParamPair("CF($fieldName).CD(${field.longitude})", addressField.getLongitude()))
                        }
                        params.add(ParamPair("CF($fieldName).CD(status)", "add"))
                        return
                    }
                    if (fieldType == ZCFieldType.PHONE_NUMBER) {
                        val phone = fieldValue as PhoneValue
                        params.add(ParamPair(fieldName, FormLookupHelper.formatPhoneNumber("", phone.getNumber())))
                        return
                    }
                    // Rich text is trimmed of leading and trailing characters up to space, which
                    // includes control characters.
                    if (fieldType == ZCFieldType.RICH_TEXT) {
                        val richText = (fieldValue as TextValue3).fieldValue.toString()
                        params.add(ParamPair(fieldName, richText.trim { it <= ' ' }))
                        return
                    }
                    // Remaining text cells send their string value. Notes, auto numbers and
                    // non-text cells add nothing.
                    if (fieldType != ZCFieldType.NOTES && fieldType != ZCFieldType.AUTO_NUMBER && fieldValue is TextValue3) {
                        params.add(ParamPair(fieldName, fieldValue.getStringValue()))
                    }
                }
            }
        }

        /**
         * Writes each non-auto-number cell of a row into json under its field name, skipping null
         * values. useDefaultRow is always false here, so a nested sub form expands all of its
         * rows.
         */
        @Throws(JSONException::class)
        private fun putRowValues(row: KeyedValueList, json: JSONObject, forSubmit: Boolean) {
            val cells = row.values as ArrayList<*>
            val size = cells.size
            for (i in 0 until size) {
                val cell = cells[i] as FieldValue2
                val cellField = cell.field
                if (cellField.fieldType != ZCFieldType.AUTO_NUMBER) {
                    val value = getFieldValue(cell, cellField, forSubmit, false)
                    if (value != null) {
                        json.put(cell.field.fieldName, value)
                    }
                }
            }
        }

        /**
         * Converts a cell into a JSON-ready value: a JSONArray, JSONObject, String or raw text, or
         * null to mean leave the key out. forSubmit switches sub form rows, documents, media and
         * formulas to their submit rules, and useDefaultRow only affects sub forms. A null cell
         * returns null.
         */
        @Throws(JSONException::class)
        private fun getFieldValue(fieldValue: FieldValue2?, field: FormField, forSubmit: Boolean, useDefaultRow: Boolean): Any? {
            if (fieldValue != null) {
                val fieldType = field.fieldType
                // Always returns an array, even an empty one, so the key is still sent as [].
                if (ZCFieldType.isMultiChoice(fieldType)) {
                    val selectedItems = (fieldValue as MultiChoiceValue).getSelectedItems()
                    val jSONArray = JSONArray()
                    if (selectedItems != null && selectedItems.size != 0) {
                        for (i in 0 until selectedItems.size) {
                            jSONArray.put(selectedItems[i].name)
                        }
                    }
                    return jSONArray
                }
                if (!ZCFieldType.isChoiceField(fieldType)) {
                    // Sub forms always return an array. With useDefaultRow it holds at most the
                    // default row, otherwise one object per row.
                    if (fieldType == ZCFieldType.SUB_FORM) {
                        val jSONArray = JSONArray()
                        if (useDefaultRow) {
                            // only the sub form's default row is sent
                            val defaultRow = field.defaultRow
                            if (defaultRow != null) {
                                try {
                                    val obj = JSONObject()
                                    putRowValues(defaultRow, obj, forSubmit)
                                    jSONArray.put(obj)
                                } catch (e: JSONException) {
                                }
                            }
                        } else {
                            // Every row is sent. New rows (key "-1") carry no ID, saved rows carry
                            // their ID, and with forSubmit each row gets a row_action of add or
                            // update. For example, saved row 42 gives
                            // {"ID":"42","row_action":"update",...}. A row that throws is left
                            // out.
                            val rows = field.getRows(false)
                            val size = rows.size
                            for (i in 0 until size) {
                                val row = rows[i] as KeyedValueList
                                try {
                                    val obj = JSONObject()
                                    if (row.selectedKey == "-1") {
                                        if (forSubmit) {
                                            obj.put("row_action", "add")
                                        }
                                    } else {
                                        obj.put("ID", row.selectedKey.toString())
                                        if (forSubmit) {
                                            obj.put("row_action", "update")
                                        }
                                    }
                                    putRowValues(row, obj, forSubmit)
                                    jSONArray.put(obj)
                                } catch (e: JSONException) {
                                }
                            }
                        }
                        return jSONArray
                    }
                    // Gives an empty object when there is no href, otherwise value, url and title.
                    if (fieldType == ZCFieldType.URL) {
                        val link = fieldValue as LinkElement
                        val obj = JSONObject()
                        if (link.getHref().length > 0) {
                            try {
                                obj.put("value", (fieldValue as LinkElement).getText())
                                obj.put("url", (fieldValue as LinkElement).getHref())
                                obj.put("title", (fieldValue as LinkElement).getTitle())
                            } catch (e: JSONException) {
                            }
                        }
                        return obj
                    }
                    // For submit each document sends its primaryName, else its secondaryName.
                    // Otherwise originalName is also tried as a last resort. Nameless documents
                    // are skipped.
                    if (ZCFieldType.isDocumentField(fieldType)) {
                        val documents = (fieldValue as FieldModel).documents
                        val jSONArray = JSONArray()
                        if (forSubmit) {
                            if (documents != null) {
                                for (doc in documents.items()) {
                                    if (doc.primaryName.length > 0) {
                                        jSONArray.put(JSONObject().put("doc_name", doc.primaryName))
                                        continue
                                    }
                                    if (doc.secondaryName.length > 0) {
                                        jSONArray.put(JSONObject().put("doc_name", doc.secondaryName))
                                    }
                                }
                            }
                        } else if (documents != null) {
                            for (doc in documents.items()) {
                                if (doc.primaryName.length > 0) {
                                    jSONArray.put(JSONObject().put("doc_name", doc.primaryName))
                                    continue
                                }
                                if (doc.secondaryName.length > 0) {
                                    jSONArray.put(JSONObject().put("doc_name", doc.secondaryName))
                                    continue
                                }
                                if (doc.originalName.length > 0) {
                                    jSONArray.put(JSONObject().put("doc_name", doc.originalName))
                                }
                            }
                        }
                        return jSONArray
                    }
                    // On submit, extras are unwrapped to the first object of their "0" array. If
                    // that shape is missing, the whole extras object is returned.
                    if (ZCFieldType.isImageField(fieldType) || fieldType == ZCFieldType.SIGNATURE) {
                        val media = fieldValue as EditableMessageState
                        if (forSubmit) {
                            if (media.getExtras() != null) {
                                try {
                                    return (fieldValue as EditableMessageState).getExtras()!!.getJSONArray("0").getJSONObject(0)
                                } catch (e: JSONException) {
                                    return media.getExtras()
                                }
                            }
                            if (fieldType == ZCFieldType.IMAGE) {
                                val imageType = field.imageType
                                // IMAGE fields with imageType 1 or 3 prefer a usable summary
                                // (non-empty, not a /data path). Failing that, imageType 3 sends
                                // its status, prefixed with the sharedBy path unless that path is
                                // already present; anything else gives an empty string.
                                if (imageType == 1 || imageType == 3) {
                                    if (imageType != 1 && imageType != 3 || media.getSummary().length <= 0 || media.getSummary().startsWith("/data")) {
                                        if (field.imageType == 3 && media.getStatus().length != 0) {
                                            if (fieldType == ZCFieldType.IMAGE && !media.getStatus().contains("/sharedBy/")) {
                                                return "/sharedBy/appLinkName/viewLinkName/fieldName/image/" + media.getStatus()
                                            }
                                            return media.getStatus()
                                        }
                                        return ""
                                    }
                                    return media.getSummary()
                                }
                            }
                            // Other image fields and signatures send status, then a summary
                            // outside /data, else an empty string. For example, status abc.png on
                            // an IMAGE field becomes
                            // /sharedBy/appLinkName/viewLinkName/fieldName/image/abc.png.
                            if (media.getStatus().length > 0) {
                                if (fieldType == ZCFieldType.IMAGE && !media.getStatus().contains("/sharedBy/")) {
                                    return "/sharedBy/appLinkName/viewLinkName/fieldName/image/" + media.getStatus()
                                }
                                return media.getStatus()
                            }
                            if (media.getSummary().length > 0 && !media.getSummary().startsWith("/data")) {
                                return media.getSummary()
                            }
                            return ""
                        }
                        // Outside submit the summary comes first, even a /data path, then status,
                        // else an empty string.
                        if (media.getSummary().length > 0) {
                            return media.getSummary()
                        }
                        if (media.getStatus().length > 0) {
                            return media.getStatus()
                        }
                        return ""
                    }
                    // All four parts are written regardless of their flags, unlike in
                    // getFieldValueString.
                    if (fieldType == ZCFieldType.NAME) {
                        val obj = JSONObject()
                        try {
                            val nameField = fieldValue as NameField
                            obj.put(field.defaultValue, nameField.getFirstName())
                            obj.put(field.placeholderText, nameField.getMiddleName())
                            obj.put(field.errorMessage, nameField.getLastName())
                            obj.put(field.suffix, nameField.getPrefix())
                        } catch (e: JSONException) {
                        }
                        return obj
                    }
                    // Every address part is written regardless of its flag. Coordinates are added
                    // only when either is non-empty.
                    if (fieldType == ZCFieldType.ADDRESS) {
                        val obj = JSONObject()
                        try {
                            val addressField = fieldValue as AddressValue
                            obj.put(field.street, addressField.getStreet())
                            obj.put(field.streetLine2, addressField.getStreetLine2())
                            obj.put(field.city, addressField.getCity())
                            obj.put(field.state, addressField.getState())
                            obj.put(field.zipCode, addressField.getZipCode())
                            obj.put(field.country, addressField.getCountry())
                            if (addressField.getLatitude().length > 0 || addressField.getLongitude().length > 0) {
                                obj.put("latitude", addressField.getLatitude())
                                obj.put("longitude", addressField.getLongitude())
                            }
                        } catch (e: JSONException) {
                        }
                        return obj
                    }
                    if (fieldType == ZCFieldType.PHONE_NUMBER) {
                        return FormLookupHelper.formatPhoneNumber("", (fieldValue as PhoneValue).getNumber())
                    }
                    // Extras are unwrapped as for images, then status, then a summary outside
                    // /data, else an empty string. This path does not depend on forSubmit.
                    if (fieldType == ZCFieldType.AUDIO || fieldType == ZCFieldType.VIDEO) {
                        val media = fieldValue as EditableMessageState
                        if (media.getExtras() != null) {
                            try {
                                return (fieldValue as EditableMessageState).getExtras()!!.getJSONArray("0").getJSONObject(0)
                            } catch (e: JSONException) {
                                return media.getExtras()
                            }
                        }
                        if (media.getStatus().length > 0) {
                            return media.getStatus()
                        }
                        if (media.getSummary().length > 0 && !media.getSummary().startsWith("/data")) {
                            return media.getSummary()
                        }
                        return ""
                    }
                    // A cell whose own field is not AR throws, and the catch swallows it, so the
                    // result is an empty object. With no model, both model and annotation are
                    // empty strings.
                    if (fieldType == ZCFieldType.AR_FIELD) {
                        val arValue = fieldValue as NodeItem
                        val jSONObject1 = JSONObject()
                        try {
                            if (arValue.field.fieldType != ZCFieldType.AR_FIELD) {
                                throw FormFieldException("method cannot be used for this type field", null, 2, 12)
                            }
                            if (arValue.model == null) {
                                jSONObject1.put("model", "")
                                jSONObject1.put("annotation", "")
                            }
                            val model = arValue.model
                            if (model != null) {
                                jSONObject1.put("model", model.name)
                                if (model.annotations == null) {
                                    jSONObject1.put("annotation", "")
                                }
                                val annotations = model.annotations
                                if (annotations != null) {
                                    if (annotations.size > 0) {
                                        val jSONArray = JSONArray()
                                        for (item in annotations) {
                                            val annot = item as ArAnnotation
                                            val jSONObject3 = JSONObject()
                                            jSONObject3.put("title", annot.title)
                                            jSONObject3.put("text", annot.text)
                                            val jSONObject6 = JSONObject()
                                            val jSONObject7 = JSONObject()
                                            jSONObject7.put("x", annot.position.x)
                                            jSONObject7.put("y", annot.position.y)
                                            jSONObject7.put("z", annot.position.z)
                                            jSONObject6.put("position", jSONObject7)
                                            jSONObject3.put("geometry", jSONObject6)
                                            val jSONObject13 = JSONObject()
                                            val jSONObject14 = JSONObject()
                                            jSONObject14.put("x", annot.camera.x)
                                            jSONObject14.put("y", annot.camera.y)
                                            jSONObject14.put("z", annot.camera.z)
                                            jSONObject13.put("position", jSONObject14)
                                            jSONObject3.put("camera", jSONObject13)
                                            jSONArray.put(jSONObject3)
                                        }
                                        jSONObject1.put("annotation", jSONArray)
                                    } else {
                                        jSONObject1.put("annotation", "")
                                    }
                                }
                            }
                        } catch (e: Throwable) {
                        }
                        return jSONObject1
                    }
                    // Text cells return their raw value, and a null text returns null. Notes,
                    // sections and, on submit, formulas also return null, so they are omitted.
                    if (fieldType != ZCFieldType.NOTES && fieldType != ZCFieldType.SECTION && (fieldType != ZCFieldType.FORMULA || !forSubmit)
                        && fieldValue is TextValue3
                    ) {
                        val text = fieldValue.fieldValue
                        if (text != null) {
                            return text
                        }
                    }
                    return null
                }
                // A choice with nothing selected returns an empty string, so its key is still
                // sent.
                val choiceField = fieldValue as ChoiceField
                if (choiceField.choiceValue != null) {
                    val choiceType = choiceField.field.fieldType
                    // Choices other than static and dynamic picklists send a plain string:
                    // otherText for the other option, the option name when startLabel is empty or
                    // the module is Users, else the option value.
                    if (choiceType != ZCFieldType.STATIC_PICKLIST && choiceType != ZCFieldType.DYNAMIC_PICKLIST) {
                        val option = choiceField.getSelectedOption()!!
                        if (option.name == "ALLOW_OTHER_CHOICES") {
                            return choiceField.otherText
                        }
                        if (field.startLabel == "") {
                            return choiceField.getSelectedOption()!!.name
                        }
                        if (field.moduleName.equals("Users", ignoreCase = true)) {
                            return choiceField.getSelectedOption()!!.name
                        }
                        return choiceField.getSelectedOption()!!.value
                    }
                    // Static and dynamic picklists send an object holding the option value as text
                    // and the option name as id.
                    val obj = JSONObject()
                    obj.put("text", choiceField.getSelectedOption()!!.value)
                    obj.put("id", choiceField.getSelectedOption()!!.name)
                    return obj
                }
                return ""
            }
            return null
        }
    }
}
