/*
 * Drives a ticket add-or-edit form on the platform's editable-list UI. It loads fields, sections,
 * templates, accounts, products, layout rules, validation rules and translations in parallel, then
 * builds one row per field in a keyed, ordered map. Every value change goes through
 * changeValueOfTicketProp, which rebinds the row, narrows dependent picklists and reruns layout
 * rules that show, hide or require other fields and sections. Submitting validates each visible
 * field by type, runs validation rules, collects captcha and prefill data, and sends an add or an
 * update request. patternDataMap is the shared state most methods read by field API name, so
 * getZPlatformEditListData must fill it before onListRendered applies rules and prefill values.
 */
package com.zoho.desk.asap.asap_tickets.databinders

import android.content.Context
import android.graphics.BitmapFactory
import android.os.Bundle
import android.text.TextUtils
import android.util.Base64
import android.util.Patterns
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.zoho.desk.asap.api.ZDPortalCallback
import com.zoho.desk.asap.api.ZDPortalException
import com.zoho.desk.asap.api.ZDPortalTicketsAPI
import com.zoho.desk.asap.api.ZohoDeskPortalSDK
import com.zoho.desk.asap.api.response.ASAPAccount
import com.zoho.desk.asap.api.response.ASAPAudioCaptcha
import com.zoho.desk.asap.api.response.ASAPContact
import com.zoho.desk.asap.api.response.ASAPImageCaptcha
import com.zoho.desk.asap.api.response.KBArticle
import com.zoho.desk.asap.api.response.LayoutRule
import com.zoho.desk.asap.api.response.LayoutRuleAction
import com.zoho.desk.asap.api.response.Product
import com.zoho.desk.asap.api.response.Ticket
import com.zoho.desk.asap.api.response.TicketCaptchaInfo
import com.zoho.desk.asap.api.response.TicketField
import com.zoho.desk.asap.api.response.TicketSection
import com.zoho.desk.asap.api.response.TicketTemplate
import com.zoho.desk.asap.api.response.TicketsList
import com.zoho.desk.asap.api.response.ValidationRule
import com.zoho.desk.asap.api.response.ValidationRuleAction
import com.zoho.desk.asap.api.response.ValidationRuleCondition
import com.zoho.desk.asap.asap_tickets.R
import com.zoho.desk.asap.asap_tickets.repositorys.TicketRepository
import com.zoho.desk.asap.asap_tickets.utils.AudioPlayer
import com.zoho.desk.asap.asap_tickets.utils.FieldTranslationCache
import com.zoho.desk.asap.asap_tickets.utils.PreFillTicketField
import com.zoho.desk.asap.asap_tickets.utils.TicketBinderUtil
import com.zoho.desk.asap.asap_tickets.utils.TicketFieldItem
import com.zoho.desk.asap.asap_tickets.utils.TicketRuleEvaluator
import com.zoho.desk.asap.asap_tickets.utils.TicketsManager
import com.zoho.desk.asap.common.databinders.ZDPortalEditListBinder
import com.zoho.desk.asap.common.databinders.ZDPortalWebViewBinder
import com.zoho.desk.asap.common.utils.ASAPDispatcherGroup
import com.zoho.desk.asap.common.utils.DeskCommonUtil
import com.zoho.desk.asap.common.utils.ZDPCommonConstants
import com.zoho.desk.asap.common.utils.ZDPEvents
import com.zoho.desk.platform.binder.core.ZPlatformException
import com.zoho.desk.platform.binder.core.data.ZPlatformContentPatternData
import com.zoho.desk.platform.binder.core.data.ZPlatformNavigationData
import com.zoho.desk.platform.binder.core.data.ZPlatformPatternData
import com.zoho.desk.platform.binder.core.data.ZPlatformViewData
import com.zoho.desk.platform.binder.core.handlers.ZPlatformOnEditListUIHandler
import com.zoho.desk.platform.binder.core.handlers.ZPlatformOnNavigationHandler
import com.zoho.desk.platform.proto.ZPlatformUIProtoConstants
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.regex.Pattern

/**
 * Holds all state for one add or edit session; the context supplies strings, drawables, the ticket
 * repository and the translation cache.
 */
class AddEditTicketBinder(private val c: Context) : ZDPortalEditListBinder(c) {

    private lateinit var audioButton: ZPlatformViewData
    /**
     * Last downloaded audio captcha; its data id is sent as "did" when the audio tab is chosen at
     * submit.
     */
    private var audioCaptcha: ASAPAudioCaptcha? = null
    private lateinit var audioCaptchaHolder: ZPlatformViewData
    /**
     * Created only on the first switch to the audio tab in switchCaptchaType, so onBackPressed
     * checks isInitialized before releasing it.
     */
    lateinit var audioPlayer: AudioPlayer
    private lateinit var audioSpeedController: ZPlatformViewData
    /**
     * Set from propertyMap["captchaText"] once fields load; non-null means the captcha row exists,
     * which gates captcha view updates and tells addTicket that a captcha answer is included.
     */
    var captchaField: TicketField? = null
    var captchaImageView: ZPlatformViewData? = null
    private lateinit var captchaLoaderHolder: ZPlatformViewData
    var captchaOptionsView: ZPlatformViewData? = null
    var captchaProgressBar: ZPlatformViewData? = null
    private lateinit var captchaRefreshView: ZPlatformViewData
    internal var ccField: TicketField? = null
    /**
     * Account id chosen in the lookup picker; at submit it is written as accountId after the field
     * loop, so it replaces any value the loop stored under that key.
     */
    internal var currentAccountId: String? = null
    private var currentCaptchaInfo: TicketCaptchaInfo? = null
    /**
     * Product id sent as productId, while the productId row itself displays the product name.
     */
    private var currentProductId: String? = null
    /**
     * Name picked in the product picker; changeValueOfTicketProp compares against it so a
     * digits-only product name is kept as text and not read as an id.
     */
    private var currentProductName: String? = null
    /**
     * Index into speeds, cycled by the onChangeSpeed action.
     */
    private var currentSpeedIndex = 0
    private var currentTemplateId: String? = null
    private var currentTemplateName: String? = null
    var exception: ZDPortalException? = null
    /**
     * API name of the field whose picker was opened last; getBundle and onResultData read it to
     * know which row a picker result belongs to.
     */
    private var fieldClicked: String? = null
    private var imageCaptcha: ASAPImageCaptcha? = null
    private lateinit var imageCaptchaHolder: ZPlatformViewData
    /**
     * Becomes true only after every fetch has finished without a form error; needToShowAlert
     * reports it.
     */
    internal var isDataLoaded: Boolean = false
    private var isFromOrientationChange = false
    /**
     * Together with isPlaying, forms the play/pause state machine in updatePlayPauseButton.
     */
    private var isPaused = false
    private var isPlaying = false
    /**
     * True when the arguments carry ticketDetails; it switches submit to an update call, skips
     * template and account fetches, and prefills rows from the existing ticket.
     */
    internal var isTicketEdit = false
    var newCaptchaFieldInputViewData: ZPlatformViewData? = null
    /**
     * Set from propertyMap["oldCaptchaText"]; refreshOldCaptcha only shows the URL-based captcha
     * when this is non-null.
     */
    var oldCaptchaField: TicketField? = null
    /**
     * These three views are cached by bindListItem so refreshOldCaptcha can update the captcha row
     * after it has been bound.
     */
    private var oldCaptchaFieldInputViewData: ZPlatformViewData? = null
    private var oldCaptchaFieldViewData: ZPlatformViewData? = null
    private var oldCaptchaFieldWebViewData: ZPlatformViewData? = null
    /**
     * Set from the navigateToKBArticle result when no text came back; getBundle reads it for
     * "zpRelatedArticleClicked", so that action needs an earlier article selection.
     */
    private lateinit var popupListBinderSelectedArticle: KBArticle
    /**
     * Client prefill entries for the current department and layout, looked up at the end of
     * initialize after deptId and layoutId are final.
     */
    internal var preFillTicketFieldsList: List<PreFillTicketField>? = null
    /**
     * Id of the template whose values were applied last.
     */
    var prevTempId: String? = null
    var sectionsList: ArrayList<TicketSection>? = null
    /**
     * 0 for the image captcha and 1 for audio, matching the tab positions of captchaData and the
     * index passed to onPageSelected.
     */
    private var selectedCaptchaType = 0
    /**
     * Set by refreshOldCaptcha when the server returns captcha info with a URL; checkAndSend only
     * collects the oldCaptchaText answer when it is true.
     */
    private var shouldShowOldCaptcha = false
    private var submitTicketTitle: String? = null
    /**
     * Template picked in the picker but not yet confirmed; it moves to currentTemplateId only
     * after the "templateAlert" dialog returns OK.
     */
    private var tempTemplateId: String? = null
    /**
     * Existing ticket parsed from the "ticketDetails" argument; getFieldVal reads row values from
     * it and triggerSendAPI uses its id.
     */
    private var ticketDetails: Ticket? = null
    /**
     * First open ticket found by the duplicate search; it is opened if the user accepts the
     * duplicate alert.
     */
    internal var ticketResFromSearch: Ticket? = null
    /**
     * Playback rates cycled by onChangeSpeed: index 0 plays at 1.0x and index 1 at 0.5x.
     */
    private var speeds = arrayListOf(1.0f, 0.5f)
    /**
     * Option id picked in the image captcha list; empty while nothing is chosen, which fails
     * captcha validation when the image tab is active.
     */
    var selectedImageCaptchaOption = ""
    /**
     * "-1" until initialize reads it from the arguments or the ticket; together with layoutId it
     * keys every fetch, the prefill map and the visible-fields map.
     */
    internal var deptId: String = "-1"
    internal var layoutId: String = "-1"
    private val apiRepository: TicketRepository = TicketsManager.getInstance().getTicketsRepository(c)
    private var validationUtil: TicketRuleEvaluator = TicketRuleEvaluator(c)
    /**
     * Maps field id to API name; dependency mappings are keyed by field id, so
     * handleDependencyMapping and resetDependentItems translate through this map before looking up
     * rows.
     */
    internal var fieldIdNameMap: LinkedHashMap<String, String> = LinkedHashMap()
    /**
     * Maps API name to list row in display order; the position of a key in this map is the scroll
     * position passed to scrollToPosition.
     */
    internal var patternDataMap: LinkedHashMap<String, ZPlatformContentPatternData> = LinkedHashMap()
    /**
     * Maps API name to the field item as fetched; it feeds section building and the evaluation of
     * layout and validation rule conditions.
     */
    internal var propertyMap: LinkedHashMap<String, TicketFieldItem> = LinkedHashMap()
    /**
     * Non-custom fields a signed-out user may fill, including contact, email and captcha inputs;
     * custom fields are allowed regardless of this list.
     */
    private val unauthenticatedFields: ArrayList<String> = arrayListOf("subject", "uploads", "contactName", "phone", "email", "description", "productId", "classification", "priority", "customFields", "category", "subCategory", "captchaText", "language")
    /**
     * Non-custom fields for a signed-in user; email and contact come from the profile instead of
     * form inputs.
     */
    private val authenticatedFields: ArrayList<String> = arrayListOf("subject", "uploads", "phone", "description", "productId", "classification", "priority", "customFields", "customFields", "category", "subCategory", "language")
    /**
     * Chosen in getZPlatformEditListData according to sign-in state and read by isAllowedField.
     */
    private var allowedFields: ArrayList<String> = arrayListOf()
    internal var layoutRulesList: ArrayList<LayoutRule> = arrayListOf()
    internal var ticketUtil = TicketsManager.getInstance()
    /**
     * Snapshot of the rows visible before a layout rule pass; applyLayoutRules refills a revealed
     * field only when it is absent from this snapshot, and the pass is rerun when the visible set
     * differs afterwards.
     */
    private val currentVisibleViews: HashMap<String, ZPlatformContentPatternData> = hashMapOf()
    internal var currentTemplatesList: ArrayList<TicketTemplate> = arrayListOf()
    private var currentContacts: ArrayList<ASAPContact> = arrayListOf()
    /**
     * Chip binder for CC contacts, built on the same currentContacts list that initialize fills in
     * edit mode; each change rebinds the secondaryContacts row.
     */
    internal var chipListBinder: CcChipListBinder = CcChipListBinder(c, currentContacts, true) { _ ->
        patternDataMap["secondaryContacts"]?.let { uiHandler?.updateData(it) }
    }
    /**
     * Filled by intHTMLParse with entity replacements for the double quote, apostrophe and angle
     * brackets.
     */
    private val htmlConversionKeys: HashMap<String, String> = hashMapOf()
    internal var currentValidationRules: ArrayList<ValidationRule> = arrayListOf()
    internal var accountsList: ArrayList<ASAPAccount> = arrayListOf()
    internal var productsList: ArrayList<Product> = arrayListOf()
    /**
     * Layout fields hidden from the form; their client prefill values are still applied to
     * conditions in onListRendered and sent by checkAndSend for new tickets.
     */
    internal var hiddenFieldsToCheckForPreFill: ArrayList<TicketField> = arrayListOf()
    /**
     * Read from the arguments with a default of true; setResultToBinders uses both flags to choose
     * between popping to the department screen, popping to the layout screen, or finishing.
     */
    private var isDeptClosed = true
    private var isLayoutClosed: Boolean = true
    /**
     * Translation cache used for section labels, picklist values and field labels;
     * fetchTicketFieldsTranslation loads it during the initial fetch.
     */
    internal var tanslationUtil: FieldTranslationCache = FieldTranslationCache.getInstance(getContext())
    /**
     * Captcha tab labels; position 0 is the image captcha and position 1 the audio captcha.
     */
    private var captchaData: ArrayList<ZPlatformContentPatternData> = arrayListOf(
        ZPlatformContentPatternData("1", deskCommonUtil.getString(getContext(), R.string.DeskPortal_Ticket_Field_captcha_image)),
        ZPlatformContentPatternData("2", deskCommonUtil.getString(getContext(), R.string.DeskPortal_Ticket_Field_captcha_audio))
    )
    /**
     * Rich-text bridge for the description row; each edit is written back with fromValueChange
     * true, so the row is not rebound while the user types.
     */
    private var descWebViewHandler: ZDPortalWebViewBinder = ZDPortalWebViewBinder(getContext(), null, onTextChange = { content: String? ->
        changeValueOfTicketProp("description", content, true, false)
    })
    /**
     * One chip bridge per multiselect row, keyed by row uniqueId and reused across rebinds so the
     * bridge keeps its tags.
     */
    private var multiSelectValuesBridge: HashMap<String, MultiSelectValuesBinder> = hashMapOf()
    /**
     * Receives the chip list; changeValueOfTicketProp joins it with commas, so ["a","b"] is stored
     * as "a,b".
     */
    private val multiselectOnValuesChange: (String?, List<String>?) -> Unit = { uniqueId, values ->
        changeValueOfTicketProp(uniqueId, values, true, false)
    }
    /**
     * In edit mode, isAllowedField stores these fields in propertyMap with the ticket's current
     * value and returns false, so they get no dependency ids and no fieldIdNameMap entry.
     */
    private var editTicketFields: ArrayList<String> = arrayListOf("subject", "description", "accountId")

    /**
     * Runs one layout rule condition against every row. A row's isSelected marks a hidden field
     * and isVisible a hidden section, both meaning hidden when true. With doReverse the actions
     * run only when the pattern does not match; checkAndApplyLayoutRules runs every condition
     * reversed first and forward second, so a matching condition's show wins over another
     * condition's hide.
     */
    private fun applyLayoutRules(pattern: String, conditionResults: ArrayList<Int>?, action: LayoutRuleAction?, doReverse: Boolean) {
        if (action == null) {
            return
        }
        val fields = action.showFields ?: arrayListOf()
        val sections = action.showSections ?: arrayListOf()
        val mandatoryFields = action.setMandatoryFields ?: arrayListOf()
        // True when the condition results satisfy the rule pattern.
        val show = ticketUtil.isPatternMatched(pattern, conditionResults)
        if (if (doReverse) !show else show) {
            // Last read-only row seen so far; read-only rows act as section headers, so this is
            // the section that the current field belongs to.
            var prevProp: TicketFieldItem? = null
            patternDataMap.keys.forEach {
                val viewData = patternDataMap[it]
                val tempProp = viewData?.data as? TicketFieldItem ?: return@forEach
                val prevDisableState = tempProp.readOnly
                val isFieldPresentInShowFieldsIndex = fields.indexOf(it)
                val isSectionPresentInShowSectionsIndex = sections.indexOf(tempProp.label)
                val isFieldPresentInSetMandatoryFieldsIndex = mandatoryFields.indexOf(it)
                // True when the row was hidden before this call, by either the field flag or the
                // section flag.
                val wasFormerEnabled = tempProp.isSelected || tempProp.isVisible
                if (isFieldPresentInShowFieldsIndex != -1) {
                    tempProp.isSelected = show.not()
                }
                if (isSectionPresentInShowSectionsIndex != -1) {
                    tempProp.isVisible = show.not()
                }

                val indexChanged = isFieldPresentInShowFieldsIndex != -1 || isSectionPresentInShowSectionsIndex != -1
                if (indexChanged) {
                    if (prevDisableState.not()) {
                        // A field can only be shown when it has no section header above it or that
                        // header is not hidden.
                        val readDisableValueForTab = prevProp == null || prevProp?.isVisible == false
                        // For a field listed in showFields: shown when the rule shows and its
                        // section is shown. For a section: shown when the rule shows and the row
                        // is not separately hidden. The second argument of
                        // updateListItemVisibility is true to hide.
                        val disableValue =
                            if (isFieldPresentInShowFieldsIndex != -1) show && readDisableValueForTab else if (isSectionPresentInShowSectionsIndex != -1) show && tempProp.isSelected.not() else false
                        uiHandler?.updateListItemVisibility(viewData!!, disableValue.not())
                        // A hidden field revealed now that was not in the visible snapshot gets
                        // its value refilled from the ticket, prefill or default, passing
                        // isFromLayoutRule so no nested rule pass starts.
                        if (wasFormerEnabled && disableValue && currentVisibleViews[it] == null) {
                            checkLayoutTypeAndResetValues(it, tempProp, true)
                        }
                    } else {
                        // Section header rows follow the rule result directly.
                        uiHandler?.updateListItemVisibility(viewData!!, show.not())
                    }
                }

                // Fields mandatory by definition stay mandatory; others follow the rule, so the
                // reversed pass clears the flag and the forward pass sets it when the pattern
                // matches.
                if (isFieldPresentInSetMandatoryFieldsIndex != -1 && tempProp.ticketField?.isMandatory != true) {
                    tempProp.isMandatory = show
                    uiHandler?.updateData(viewData!!)
                }

                if (prevDisableState) {
                    prevProp = tempProp
                }
            }
        }
    }

    /**
     * Entry point for text and checkbox edits. An unchanged value returns at once, so no
     * dependency or rule pass runs. Date and DateTime input arrives as dash-separated numbers and
     * is turned into display text before it is stored.
     */
    internal fun changePropValAndApplyLR(recordId: String, changedText: String?, fromValueChange: Boolean) {
        val currentProp = patternDataMap[recordId]?.data as? TicketFieldItem ?: return
        val currentTicketField = currentProp.ticketField
        if (currentProp.value == changedText) {
            return
        }
        if (currentTicketField?.type != "Date" && currentTicketField?.type != "DateTime") {
            changeValueOfTicketProp(recordId, changedText, fromValueChange, false)
            return
        }
        // Each part that is not a number becomes 0 below, and any part count other than 3 or 5
        // stores an empty string.
        val intVal = changedText?.split("-")?.map { it.toIntOrNull() }
        var strVal = ""
        if (intVal != null) {
            strVal =
                if (intVal.size == 3) {
                    // Three parts are year, 1-based month and day, formatted as "dd-MM-yyyy".
                    formatDateFromPlatform(intVal[0] ?: 0, intVal[1] ?: 0, intVal[2] ?: 0)
                } else if (intVal.size == 5) {
                    // Five parts add hour and minute; the time is appended in 12- or 24-hour form
                    // to match the device setting.
                    val dateStr = formatDateFromPlatform(intVal[0] ?: 0, intVal[1] ?: 0, intVal[2] ?: 0)
                    val timeStr = formatTimeFromPlatform(intVal[3] ?: 0, intVal[4] ?: 0)
                    "$dateStr $timeStr"
                } else {
                    ""
                }
        }
        changeValueOfTicketProp(recordId, strVal, fromValueChange, false)
    }

    /**
     * Central setter for a row value; it converts the input by field type, then runs the
     * dependency and layout rule pass only when the stored text changed. A change of the
     * duplicate-checked field may defer that pass until the async search answers.
     */
    internal fun changeValueOfTicketProp(key: String?, valueToSet: Any?, fromValueChange: Boolean, isFromLayoutRule: Boolean) {
        val viewData = patternDataMap[key] ?: return
        val ticketField = viewData.data as? TicketFieldItem ?: return
        val ticketProperty = ticketField.ticketField
        val prevVal = ticketField.value
        val defaultVal = ticketProperty?.defaultValue
        val type = ticketProperty?.type
        if (type == "LookUp") {
            // A digits-only string that differs from the picked product name is read as a product
            // id: it is stored in currentProductId and the row shows the matching product name, or
            // empty when no product has that id. Any other string is stored as it is, and null
            // leaves the value unchanged.
            if (key == "productId") {
                val strValue = valueToSet as? String
                if (strValue == null || !TextUtils.isDigitsOnly(strValue) || valueToSet == currentProductName) {
                    if (strValue != null) {
                        ticketField.value = strValue
                    }
                } else if (TextUtils.isDigitsOnly(strValue)) {
                    currentProductId = strValue
                    ticketField.value = productsList.filter { it.id == currentProductId }.takeIf { it.isNotEmpty() }?.firstOrNull()?.productName ?: ""
                }
            } else {
                // Other lookups change only for String input; anything else keeps the old value.
                ticketField.value = if (valueToSet is String) valueToSet.toString() else ticketField.value
            }
        } else if (type == "Multiselect") {
            // Accepts a list, a ";"-separated string, or the ";"-separated default, and stores
            // comma-joined text: "a;b" becomes "a,b". Null input with no default stores "".
            var listVal = arrayListOf<Any?>()
            if (valueToSet is List<*>) {
                listVal.addAll(valueToSet)
            } else if (valueToSet is String) {
                listVal = ArrayList<Any?>(valueToSet.split(";"))
            } else if (defaultVal != null) {
                listVal = ArrayList<Any?>(defaultVal.split(";"))
            }
            ticketField.value = listVal.joinToString(",", "", "")
        } else {
            // Other types take the value, else the field default, else "".
            ticketField.value = (valueToSet ?: defaultVal ?: "").toString()
        }
        if (prevVal != ticketField.value) {
            // checkForTNAppDuplicateTicket returns true when it started a search; the rule pass
            // then runs from its callback instead of here.
            if (key == null || checkForTNAppDuplicateTicket(ticketField.value, key, fromValueChange, viewData, ticketField, isFromLayoutRule).not()) {
                doLayoutRuleOnPropChange(fromValueChange, viewData, ticketField, isFromLayoutRule)
            }
        }
    }

    /**
     * Collects the distinct dependent field ids across all parent values.
     * dependancyMappingResponseMap maps a parent value to a map of dependent field id to allowed
     * options, so {A: {f1, f2}, B: {f2}} yields [f1, f2]. Returns the same item so the caller can
     * store it directly.
     */
    internal fun checkAndFillDependencyFieldIds(ticketProperty: TicketFieldItem?): TicketFieldItem? {
        ticketProperty?.ticketField?.dependancyMappingResponseMap?.let { mappingMap ->
            val fieldIds = ArrayList<String>()
            mappingMap.keys.forEach { value ->
                mappingMap[value]!!.keys.forEach { fieldId ->
                    if (!fieldIds.contains(fieldId)) {
                        fieldIds.add(fieldId)
                    }
                }
            }
            ticketProperty.dependentFieldIds = fieldIds
        }
        return ticketProperty
    }

    // Extra custom field values needed only by one specific portal's department and layout.
    internal fun checkAndPopulateExtraInfoForTNAppTickets(customFieldMap: JsonObject, map: HashMap<String, Any>) {
        // Runs only for this exact org, department and layout combination; for any other form the
        // map is left untouched.
        if (60006847101L == prefUtil.orgId && "35665000000010772" == deptId && "35665000000011350" == layoutId) {
            // Copies each of these two values to a second custom field key when the source is
            // present.
            if (customFieldMap.get("cf_revenue_village_varuvay_kiramam") != null) {
                customFieldMap.add("cf_revenue_village_1", customFieldMap.get("cf_revenue_village_varuvay_kiramam"))
            }
            if (customFieldMap.get("cf_village_panchayat_1") != null) {
                customFieldMap.add("cf_village_panchayat_2", customFieldMap.get("cf_village_panchayat_1"))
            }
            if (customFieldMap.get("cf_government_department_kurai_totarputaiya_aracu_tur") != null
                && customFieldMap.get("cf_government_department_kurai_totarputaiya_aracu_tur").asString != null) {
                val department = customFieldMap.get("cf_government_department_kurai_totarputaiya_aracu_tur").asString
                // Stores the text between the first "(" and the first ")" as a code; "Name (12)"
                // gives "12". When ")" comes first, start is not below end and nothing is added.
                if (department.contains("(") && department.contains(")")) {
                    val start = department.indexOf('(') + 1
                    val end = department.indexOf(")")
                    if (start < end) {
                        customFieldMap.addProperty("cf_department_code", department.substring(start, end))
                    }
                }
            }
            if (customFieldMap.get("cf_district_1") != null && customFieldMap.get("cf_district_1").asString != null) {
                val district = customFieldMap.get("cf_district_1").asString
                if (district.contains("(") && district.contains(")")) {
                    val start = district.indexOf('(') + 1
                    val end = district.indexOf(")")
                    if (start < end) {
                        customFieldMap.addProperty("cf_district_code", district.substring(start, end))
                    }
                }
            }
            // Replaces the request's cf entry with the updated JSON, which is the same object
            // checkAndSend built.
            map["cf"] = customFieldMap
        }
    }

    /**
     * Validates and submits the form. Each visible row is normalised, checked for mandatory and
     * type rules, and sorted into custom fields, captcha data, old captcha answers or top-level
     * params. Validation rules run only when every field check passes, and then the request is
     * sent. The first failing row is scrolled into view.
     */
    private fun checkAndSend() {
        val capResArr = HashMap<String, String>()
        var sendApiParams = HashMap<String, Any>()
        var customFieldsJson = JsonObject()
        // Only new tickets send department and layout; an update targets an existing ticket.
        if (isTicketEdit.not()) {
            sendApiParams["departmentId"] = deptId
            sendApiParams["layoutId"] = layoutId
        }
        var errorRuleApplied: TicketFieldItem? = null
        var isValid = true
        patternDataMap.forEach {
            val ticketField = it.value.data as? TicketFieldItem ?: return@forEach
            val ticketPropery = ticketField.ticketField ?: return@forEach
            // Rows without an API name, the template picker and rows hidden by layout rules are
            // neither validated nor sent.
            if (ticketPropery.apiName == null || ticketPropery.apiName == "template" || ticketField.isSelected || ticketField.isVisible) {
                return@forEach
            }
            // Empty values become "" so the non-null assertions further down hold.
            ticketField.value = ticketField.value ?: ""
            if ("description" == ticketPropery.apiName) {
                val description = ticketField.value
                // A description longer than maxLength counts as invalid.
                if (description != null && description.length > ticketPropery.maxLength) {
                    if (errorRuleApplied == null) {
                        errorRuleApplied = ticketField
                    }
                    enableDisableError(ticketPropery.apiName, deskCommonUtil.getString(context, R.string.DeskPortal_Errormsg_field_invalid, ticketPropery.displayLabel), false)
                    isValid = false
                }
            }
            when (ticketPropery.type) {
                "Multiselect", "Picklist" -> {
                    // The "-None-" placeholder is sent as an empty value.
                    if ("-None-" == ticketField.value) {
                        ticketField.value = ""
                    }
                }
                "Date" -> {
                    // Date and DateTime values are converted to the API format before the format
                    // checks below.
                    ticketField.value = validationUtil.formatDateForApi(ticketField.value!!)
                }
                "Boolean" -> {
                    // A mandatory Boolean must be "true"; a stored "false" counts as missing.
                    if (ticketPropery.isMandatory) {
                        val boolValue = ticketField.value
                        if (boolValue == null || java.lang.Boolean.parseBoolean(boolValue).not()) {
                            enableDisableError(ticketPropery.apiName, deskCommonUtil.getString(context, R.string.DeskPortal_Errormsg_custom_filed_empty, ticketPropery.displayLabel), false)
                            if (errorRuleApplied == null) {
                                errorRuleApplied = ticketField
                            }
                            isValid = false
                        }
                    }
                }
                "DateTime" -> {
                    ticketField.value = validationUtil.formatDateTimeForApi(ticketField.value!!)
                }
            }
            // Mandatory comes from the field definition or from a layout rule; the captcha fields
            // are left to their own checks.
            if (ticketPropery.isMandatory || ticketField.isMandatory) {
                val mandatoryValue = ticketField.value
                if ((mandatoryValue == null || mandatoryValue.isBlank()) && ticketPropery.apiName != "captchaText" && ticketPropery.apiName != "oldCaptchaText") {
                    enableDisableError(ticketPropery.apiName, deskCommonUtil.getString(context, R.string.DeskPortal_Errormsg_custom_filed_empty, ticketPropery.displayLabel), false)
                    if (errorRuleApplied == null) {
                        errorRuleApplied = ticketField
                    }
                    isValid = false
                }
            }
            val value = ticketField.value
            if (value != null && value.isBlank().not()) {
                // Format checks run only on non-blank values, so an empty optional field passes.
                val isInvalid = when (ticketPropery.type) {
                    "Number" -> TextUtils.isDigitsOnly(value).not()
                    "Decimal", "Currency" -> {
                        val decimalPlaces = ticketPropery.decimalPlaces
                        // With decimalPlaces 2 the pattern is ^\d+(\.\d{1,2})?$, so "12.5" passes
                        // and "12.555" fails; zero or fewer places accepts digits only.
                        val regex = Pattern.compile(if (decimalPlaces <= 0) "^\\d+?$" else "^\\d+(\\.\\d{1," + decimalPlaces + "})?$")
                        regex.matcher(value).matches().not()
                    }
                    "Url" -> Patterns.WEB_URL.matcher(value).matches().not()
                    "Date" -> {
                        try {
                            SimpleDateFormat("dd-MM-yyyy").parse(value)
                            false
                        } catch (e: ParseException) {
                            true
                        }
                    }
                    "Email" -> Patterns.EMAIL_ADDRESS.matcher(value).matches().not()
                    "Phone" -> Patterns.PHONE.matcher(value).matches().not()
                    "Percent" -> Pattern.compile("^\\d+(\\.\\d+)?(%)?$").matcher(value).matches().not()
                    "DateTime" -> {
                        try {
                            SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").parse(value)
                            false
                        } catch (e: ParseException) {
                            true
                        }
                    }
                    else -> false
                }
                // Only the first failing field is remembered, and it decides where the list
                // scrolls.
                if (isInvalid) {
                    if (errorRuleApplied == null) {
                        errorRuleApplied = ticketField
                    }
                    enableDisableError(ticketPropery.apiName, deskCommonUtil.getString(context, R.string.DeskPortal_Errormsg_field_invalid, ticketPropery.displayLabel), false)
                    isValid = false
                }
            }
            // Custom fields go into the cf JSON; captcha answers into did, option and captchaType;
            // old captcha answers into capResArr keyed by digest; everything else into top-level
            // params.
            if (ticketPropery.isCustomField) {
                customFieldsJson.addProperty(ticketPropery.apiName, ticketField.value!!)
            } else if (ticketPropery.apiName == "captchaText") {
                val captchaValue = ticketField.value
                // The image tab needs a picked option and the audio tab needs typed text; any
                // other state is a captcha error.
                if (selectedCaptchaType == 0 && selectedImageCaptchaOption.isNotEmpty()) {
                    sendApiParams["did"] = imageCaptcha?.data?.id ?: ""
                    sendApiParams["option"] = selectedImageCaptchaOption
                    sendApiParams["captchaType"] = "IMAGE"
                } else if (selectedCaptchaType == 1 && captchaValue != null && captchaValue.isNotEmpty()) {
                    sendApiParams["did"] = audioCaptcha?.data?.id ?: ""
                    sendApiParams["option"] = captchaValue
                    sendApiParams["captchaType"] = "AUDIO"
                } else {
                    if (errorRuleApplied == null) {
                        errorRuleApplied = ticketField
                    }
                    enableDisableError(ticketPropery.apiName, deskCommonUtil.getString(context, R.string.DeskPortal_Errormsg_field_invalid, deskCommonUtil.getString(context, R.string.DeskPortal_Ticket_Field_captcha_fieldName)), false)
                    isValid = false
                }
            } else if (ticketPropery.apiName == "oldCaptchaText") {
                // The old captcha answer is only collected while that captcha is shown, paired
                // with the digest from the last captcha info.
                if (shouldShowOldCaptcha) {
                    val digestId = currentCaptchaInfo?.digest
                    val captchaValue = ticketField.value
                    if (digestId != null && captchaValue != null && captchaValue.isNotEmpty()) {
                        capResArr[digestId] = captchaValue
                    } else {
                        enableDisableError(ticketPropery.apiName, deskCommonUtil.getString(context, R.string.DeskPortal_Errormsg_field_invalid, deskCommonUtil.getString(context, R.string.DeskPortal_Ticket_Field_captcha_fieldName)), false)
                    }
                }
            } else {
                sendApiParams[ticketPropery.apiName] = ticketField.value!!
            }
        }
        // Picker-chosen ids are written last, so they replace whatever the loop stored for
        // productId or accountId.
        currentProductId?.let {
            sendApiParams["productId"] = it
        }
        currentAccountId?.let {
            sendApiParams["accountId"] = it
        }
        // For new tickets, layout fields hidden from the form still send their client prefill
        // values, with Date and DateTime values converted for the API.
        if (isTicketEdit.not() && hiddenFieldsToCheckForPreFill.isNotEmpty()) {
            val layoutPreFillMap = ticketUtil.preFillFieldsMap[deptId]
            if (layoutPreFillMap != null && layoutPreFillMap.containsKey(layoutId)) {
                layoutPreFillMap[layoutId]?.let { preFilledTicketFields ->
                    hiddenFieldsToCheckForPreFill.forEach { hiddenField ->
                        val index = isAvailableInPreFillTicketFields(preFilledTicketFields, hiddenField.apiName)
                        if (index != -1) {
                            val fieldValue: Any = preFilledTicketFields[index].fieldValue!!
                            val value = getValueOfTicketFieldValue(fieldValue, "DateTime".equals(hiddenField.type, ignoreCase = true), "Date".equals(hiddenField.type, ignoreCase = true))
                            if (hiddenField.isCustomField) {
                                customFieldsJson.addProperty(hiddenField.apiName, value)
                            } else {
                                sendApiParams[hiddenField.apiName] = value
                            }
                        }
                    }
                }
            }
        }

        // The cf entry is added only when at least one custom field was collected.
        if (customFieldsJson.size() > 0) {
            sendApiParams["cf"] = customFieldsJson
        }

        // indexOf on the ordered keys gives the list position of the first failing row.
        patternDataMap.keys.indexOf(errorRuleApplied?.ticketField?.apiName).takeIf { it != -1 }?.let {
            uiHandler?.scrollToPosition(it, true)
        }
        if (isValid) {
            // Runs only when every field check passed. On success it adds the extra custom values,
            // shows the loader and sends, then refreshes and closes on success or re-renders on
            // failure. On a rule failure with a visible error it scrolls to that field.
            isValidationRuleAppliedNew(patternDataMap) { validationFailed, showAlert, errorField ->
                if (validationFailed.not()) {
                    checkAndPopulateExtraInfoForTNAppTickets(customFieldsJson, sendApiParams)
                    showLoader()
                    checkForDescriptionExtraClass(sendApiParams, { _ ->
                        setResultToBinders(true)
                    }, { _ ->
                        uiHandler?.renderUIState(ZPlatformUIProtoConstants.ZPUIStateType.render, true)
                    }, capResArr)
                } else if (showAlert.not() && errorField != null) {
                    patternDataMap.keys.indexOf(errorField.ticketField?.apiName).takeIf { it != -1 }?.let {
                        uiHandler?.scrollToPosition(it, true)
                    }
                }
            }
        }
    }

    /**
     * Hides a section header when no row between it and the next header is visible. Read-only rows
     * start a section, and rows whose data is not a field item count as visible. It only hides
     * headers; showing them again is done by applyLayoutRules.
     */
    private fun checkAndShowHideSection() {
        val entries = patternDataMap.entries.toList()
        var lastSectionData: ZPlatformContentPatternData? = null
        var isSectionVisible = false
        for (index in 0 until entries.size) {
            val viewData = entries[index].value
            // When a captcha row exists it is the last entry and is skipped, so it does not keep
            // the final section visible.
            if ((captchaField != null || oldCaptchaField != null) && index == entries.size - 1) {
                break
            }
            val ticketProperty = viewData.data as? TicketFieldItem
            // A new header row closes the previous section: if nothing in it was visible, that
            // header is hidden.
            if (ticketProperty != null && ticketProperty.readOnly && lastSectionData != viewData) {
                if (isSectionVisible.not() && lastSectionData != null) {
                    uiHandler?.updateListItemVisibility(lastSectionData, true)
                }
                isSectionVisible = false
                lastSectionData = viewData
            }
            if (ticketProperty == null || (ticketProperty.readOnly.not() && ticketProperty.isSelected.not() && ticketProperty.isVisible.not())) {
                isSectionVisible = true
            }
        }
        // Closes the last section after the loop in the same way.
        if (isSectionVisible.not() && lastSectionData != null) {
            uiHandler?.updateListItemVisibility(lastSectionData, true)
        }
    }

    /**
     * When the description row holds non-blank String data, the content is passed through the web
     * view's tag removal and replaces map["description"] before sending; if removal fails, the map
     * is sent unchanged.
     */
    internal fun checkForDescriptionExtraClass(map: HashMap<String, Any>, onSuccess: (Any?) -> Unit, onFail: (ZPlatformUIProtoConstants.ZPUIStateType) -> Unit, captchaValue: HashMap<String, String>? = null) {
        val description = patternDataMap["description"]?.data as? String
        if (description != null && description.isBlank().not()) {
            descWebViewHandler.getContentAfterTagRemoval({ content ->
                map["description"] = content
                triggerSendAPI(map, onSuccess, onFail, captchaValue)
            }, {
                triggerSendAPI(map, onSuccess, onFail, captchaValue)
            })
            return
        }
        triggerSendAPI(map, onSuccess, onFail, captchaValue)
    }

    // Looks for an open ticket with the same grievance type before the value is applied.
    private fun checkForTNAppDuplicateTicket(selectedValue: String?, fieldApiName: String, fromValueChange: Boolean, viewData: ZPlatformContentPatternData, ticketProp: TicketFieldItem, isFromLayoutRule: Boolean): Boolean {
        // Runs only for this org and this one field, and not for the "-None-" placeholder.
        if (60006847101L == prefUtil.orgId && "cf_grievance_sub_type_tunai_kurai_vakaipatu" == fieldApiName && "-None-" != selectedValue) {
            // Shows the loader while the search runs; both callbacks switch back to the rendered
            // state.
            uiHandler?.renderUIState(ZPlatformUIProtoConstants.ZPUIStateType.load, true)
            // Filters open tickets whose custom field matches as "apiName:value", limited to the
            // user's department when one is set.
            val ticketApiParams: HashMap<String, String> = hashMapOf("status" to "\${OPEN}")
            ticketApiParams["customField1"] = "$fieldApiName:$selectedValue"
            if (TextUtils.isEmpty(prefUtil.departmentId).not()) {
                ticketApiParams["departmentId"] = prefUtil.departmentId
            }
            ZDPortalTicketsAPI.searchTickets(object : ZDPortalCallback.TicketsCallback {
                override fun onTicketsListDownloaded(ticketsList: TicketsList?) {
                    uiHandler?.renderUIState(ZPlatformUIProtoConstants.ZPUIStateType.render, true)
                    val ticket = ticketsList?.data?.firstOrNull()
                    if (ticket != null) {
                        ticketResFromSearch = ticket
                        navHandler?.startNavigation(ZPlatformNavigationData.invoke().passOn().add()
                            .setRequestKey("duplicateTicketFound").setNavigationKey("asapAlertDialogScreen")
                            .passData(getBundle("duplicateTicketFound")).build())
                    } else {
                        doLayoutRuleOnPropChange(fromValueChange, viewData, ticketProp, isFromLayoutRule)
                    }
                }

                override fun onException(exception: ZDPortalException?) {
                    uiHandler?.renderUIState(ZPlatformUIProtoConstants.ZPUIStateType.render, true)
                    doLayoutRuleOnPropChange(fromValueChange, viewData, ticketProp, isFromLayoutRule)
                }
            }, ticketApiParams)
            return true
        }
        return false
    }

    /**
     * Refills a field that a layout rule has just revealed. In edit mode the value comes from the
     * ticket. For a new ticket it comes from the client prefill entry (a list as its toString, a
     * string as is), else the field default, and the entry may lock the row. Values are applied
     * with the rule flag so no nested rule pass starts.
     */
    private fun checkLayoutTypeAndResetValues(key: String, ticketProp: TicketFieldItem?, isFromLayoutRule: Boolean) {
        if (ticketProp == null) {
            return
        }
        val ticketProperty = ticketProp.ticketField
        var fieldValue = ""
        var isEditable = true
        if (isTicketEdit) {
            fieldValue = getFieldVal(ticketProp, key) ?: ""
        } else {
            // The prefill entry also decides whether the row stays editable; fields without an
            // entry stay editable.
            val index = isAvailableInPreFillTicketFields(ticketProperty!!.apiName)
            var preFillTicketField: PreFillTicketField? = null
            if (index != -1) {
                preFillTicketField = preFillTicketFieldsList!![index]
                isEditable = preFillTicketField.isEditable
            }
            val prefillfieldVal = preFillTicketField?.fieldValue
            fieldValue = (prefillfieldVal as? List<*>)?.toString() ?: (prefillfieldVal as? String ?: ticketProperty.defaultValue) ?: ""
            when (ticketProperty.type) {
                "Multiselect", "Picklist" -> {
                    // Picklists and multiselects keep their current value when they have one,
                    // which may be a value set by a dependency mapping.
                    fieldValue = ticketProp.value ?: fieldValue
                }
                "DateTime" -> {
                    // DateTime text is converted to display form before it is stored.
                    fieldValue = ticketUtil.formatDateTime(context, fieldValue)
                }
            }
            if (ticketProperty.type == "DateTime") {
                fieldValue = ticketUtil.formatDateTime(context, fieldValue)
            }
        }
        changeValueOfTicketProp(key, fieldValue, false, isFromLayoutRule)
        patternDataMap[key]?.let { data ->
            checkAndDisableField(isEditable, data)
        }
    }

    /**
     * Shows a rule error only on a row that is neither field-hidden nor section-hidden, and
     * reports whether it did, so validation knows whether the user can see the error.
     */
    private fun checkVisibilityAndEnableError(ticketProperty: TicketFieldItem?, errorMsg: String): Boolean {
        val ticketField = ticketProperty?.ticketField
        if (ticketProperty != null && ticketField != null && ticketProperty.isVisible.not() && ticketProperty.isSelected.not()) {
            enableDisableError(ticketField.apiName, errorMsg, false)
            return true
        }
        return false
    }

    /**
     * Requests an image captcha in the current language and stores it on success. The callback
     * runs on success and on failure, so callers can always hide their loader.
     */
    fun fetchImageCaptcha(onFetchesCaptcha: () -> Unit) {
        val params = HashMap<String, String>()
        params["langCode"] = deskCommonUtil.getLanguage()
        ZDPortalTicketsAPI.generateImageCaptcha(object : ZDPortalCallback.ImageCaptchaCallback {
            override fun onImageCaptchaDownloaded(captcha: ASAPImageCaptcha?) {
                setImageCaptcha(captcha)
                onFetchesCaptcha.invoke()
            }

            override fun onException(exception: ZDPortalException?) {
                onFetchesCaptcha.invoke()
            }
        }, params)
    }

    /**
     * Enters the group before the request and leaves in the callback, so the group's notify waits
     * for the rules; the other fetch methods follow the same pattern.
     */
    private fun fetchLayoutRulesList(dispatcherGrp: ASAPDispatcherGroup) {
        dispatcherGrp.enter()
        apiRepository.getLayoutRules(deptId, layoutId) { rules ->
            layoutRulesList.clear()
            layoutRulesList.addAll(rules)
            dispatcherGrp.leave()
        }
    }

    /**
     * Loads a template, flattens its JSON into prefill entries and applies them with reset, so
     * rows missing from the template fall back to the client prefill value or their default. Both
     * callbacks re-render the form, which clears the loader.
     */
    private fun fetchTemplateAndFillFields(templateId: String) {
        showLoader()
        apiRepository.getTemplateDetails(templateId, { templateData: JsonObject ->
            prevTempId = templateId
            preFillValues(getPreFillTicketFiledsListForTemplate(templateData, ArrayList()), true)
            uiHandler?.renderUIState(ZPlatformUIProtoConstants.ZPUIStateType.render, true)
        }, { _ ->
            uiHandler?.renderUIState(ZPlatformUIProtoConstants.ZPUIStateType.render, true)
        })
    }

    private fun fetchTicketFieldsTranslation(dispatcherGrp: ASAPDispatcherGroup) {
        dispatcherGrp.enter()
        tanslationUtil.fetchTranslations {
            dispatcherGrp.leave()
        }
    }

    /**
     * Rules replace the previous list, so a second load does not duplicate them.
     */
    private fun fetchValidationRulesList(dispatcherGrp: ASAPDispatcherGroup) {
        dispatcherGrp.enter()
        apiRepository.getValidationRules(deptId, layoutId) { rules ->
            currentValidationRules.clear()
            currentValidationRules.addAll(rules)
            dispatcherGrp.leave()
        }
    }

    /**
     * Reads a field's value from the existing ticket: custom fields from its customFields map,
     * others through the shared util. Date and DateTime values are formatted for display, and null
     * passes through. Reading productId also records currentProductId so that the update request
     * carries the id.
     */
    private fun getFieldVal(currentProperty: TicketFieldItem?, apiName: String): String? {
        val currentTicketField = currentProperty?.ticketField
        val ticketPropValue: String? = if (currentTicketField != null && currentTicketField.isCustomField) {
            ticketDetails?.customFields?.get(currentTicketField.apiName)
        } else {
            if ("productId" == apiName) {
                currentProductId = ticketDetails?.productId
            }
            TicketBinderUtil.getInstance(context).getTicketPropValueFromTicketResponse(apiName, ticketDetails)
        }

        when (currentProperty?.ticketField?.type) {
            "Date" -> {
                if (ticketPropValue != null) {
                    return ticketUtil.formatDate(context, ticketPropValue.toString())
                }
            }
            "DateTime" -> {
                if (ticketPropValue != null) {
                    return ticketUtil.formatDateTime(context, ticketPropValue)
                }
            }
        }
        return ticketPropValue
    }

    /**
     * Flattens template JSON into prefill entries, recursing into nested objects so their leaf
     * values appear as entries too. An object key is still added, with the object itself as value,
     * because asString throws for it and leaves value set. JSON nulls are skipped, as are the
     * contact, email, account and CC keys. {"subject":"Hi","cf":{"cf_x":"1"}} yields subject, cf_x
     * and cf.
     */
    fun getPreFillTicketFiledsListForTemplate(jsonObject: JsonObject, resultArr: ArrayList<PreFillTicketField>): ArrayList<PreFillTicketField> {
        for (key in jsonObject.keySet()) {
            val element = jsonObject.get(key)
            var value: Any? = null
            try {
                val jsonObj = element.asJsonObject
                value = jsonObj
                try {
                    getPreFillTicketFiledsListForTemplate(jsonObj, resultArr)
                } catch (e: Exception) {
                }
            } catch (e: Exception) {
            }
            try {
                value = element.asString
            } catch (e: Exception) {
            }
            if (value != null && "email".equals(key, ignoreCase = true).not() && "contactId".equals(key, ignoreCase = true).not()
                && "accountId".equals(key, ignoreCase = true).not() && "secondaryContacts".equals(key, ignoreCase = true).not()) {
                resultArr.add(PreFillTicketField(key, value, true))
            }
        }
        return resultArr
    }

    /**
     * Narrows dependent fields to the options mapped for this field's current value and selects
     * each one's first option, which recurses through changeValueOfTicketProp into their own
     * dependents. Dependents that this value does not map, or all of them when the value has no
     * mapping, are reset. Parent "A" mapping {f1:[x,y]} with dependents [f1,f2] gives f1 options
     * [x,y] with value x, and f2 reset.
     */
    private fun handleDependencyMapping(ticketProperty: TicketFieldItem, isFromLayoutRule: Boolean) {
        val field = ticketProperty.ticketField ?: return
        val dependencyRoot = field.dependancyMappingResponseMap
        val mapping = dependencyRoot?.get(ticketProperty.value)
        if (mapping != null) {
            val optionsList = arrayListOf<String>()
            mapping.keys.forEach { key ->
                val dependantTicketProp = patternDataMap[fieldIdNameMap[key]]?.data as? TicketFieldItem
                if (dependantTicketProp != null) {
                    val values = mapping[key]
                    dependantTicketProp.options = values
                    if (values != null && values.isNotEmpty()) {
                        changeValueOfTicketProp(fieldIdNameMap[key], dependantTicketProp.options!![0], false, isFromLayoutRule)
                    }
                }
                optionsList.add(key)
            }
            ticketProperty.dependentFieldIds.forEach {
                if (optionsList.contains(it).not()) {
                    resetDependentItems(it, isFromLayoutRule)
                }
            }
        } else {
            ticketProperty.dependentFieldIds.forEach {
                resetDependentItems(it, isFromLayoutRule)
            }
        }
    }

    /**
     * Returns the index of the first entry for the API name in the given list, or -1; contactId
     * matches entries named contactName.
     */
    private fun isAvailableInPreFillTicketFields(preFillTicketFieldsList: List<PreFillTicketField>?, fieldApiName: String): Int {
        val matchName = if ("contactId".equals(fieldApiName, ignoreCase = true)) "contactName" else fieldApiName
        val tempList = preFillTicketFieldsList?.filter { preFillTicketField -> preFillTicketField.fieldApiName == matchName }
        if (tempList != null && tempList.isNotEmpty()) {
            return preFillTicketFieldsList.indexOf(tempList.firstOrNull())
        }
        return -1
    }

    /**
     * Only for new tickets with a visible-field list for this department and layout: fields
     * missing from the list are hidden, except mandatory fields that have no client prefill value,
     * which stay on the form and are logged.
     */
    internal fun isHiddenField(field: TicketField): Boolean {
        val layoutFieldsMap = ticketUtil.visibleFieldsMap[deptId]
        if (!isTicketEdit && layoutFieldsMap != null && layoutFieldsMap.containsKey(layoutId)) {
            if (layoutFieldsMap[layoutId]!!.contains(field.apiName).not()) {
                if (field.isMandatory && isAvailableInPreFillTicketFields(field.apiName) == -1) {
                    ZohoDeskPortalSDK.Logger.checkAndLogMessage("'" + field.displayLabel + "' Field will be shown. Because it is a mandatory field and the value is also not set.")
                    return false
                }
                return true
            }
        }
        return false
    }

    /**
     * Runs validation rules against a copy of the rows. Signed-in users get extra email and
     * contact rows from their profile, marked hidden, so a failing rule on them cannot show an
     * inline error. The callback receives whether any rule failed, whether a failure happened with
     * no visible error anywhere (used as showAlert), and the field of the last rule that showed an
     * error.
     */
    private fun isValidationRuleAppliedNew(givenInput: HashMap<String, ZPlatformContentPatternData>, onValidationRuleCompleted: (Boolean, Boolean, TicketFieldItem?) -> Unit) {
        val map = HashMap<String, ZPlatformContentPatternData>()
        map.putAll(givenInput)
        if (prefUtil.isUserSignedIn) {
            val emailField = TicketField()
            emailField.apiName = "email"
            emailField.type = "Email"
            val emailProp = TicketFieldItem(emailField, prefUtil.currentUserEmailID, null, false)
            emailProp.isSelected = true
            map["email"] = ZPlatformContentPatternData("email", emailProp, "Email")
            val contactField = TicketField()
            contactField.apiName = "contactId"
            contactField.type = "LookUp"
            val contactProp = TicketFieldItem(contactField, prefUtil.currentUserName, null, false)
            contactProp.isSelected = true
            map["contactId"] = ZPlatformContentPatternData("contactId", contactProp, "LookUp")
        }
        // -1: nothing matched, 0: a failed rule showed its error on a field, 1: a rule failed without a visible error
        var errorState = -1
        var validationFailed = false
        var errorField: TicketFieldItem? = null
        for (rule in currentValidationRules) {
            val fieldConditions = rule.fieldConditions ?: continue
            // A pattern match means the rule's condition holds and validation fails for that
            // condition.
            for (condition in fieldConditions) {
                val conditions = condition.conditions
                var results = ArrayList<Int>()
                if (conditions != null) {
                    results = getConditionResultListForValidationRule(conditions)
                }
                val result = ticketUtil.isPatternMatched(condition.pattern, results)
                // When the rule's field is a row, its old error is cleared and the rule's alert is
                // shown on it if it is visible.
                if (map[rule.fieldName] != null) {
                    val resultMap = validateAndEnableError(map[rule.fieldName], result, condition.actions)
                    val failed = resultMap["validationFailed"] == true
                    val errorEnabled = resultMap["errorEnabled"] == true
                    if (!validationFailed) {
                        validationFailed = failed
                    }
                    // errorState stays 0 once any failure has shown a visible error; until then
                    // each failure sets it to 1 or 0.
                    if (errorState != 0 && failed) {
                        errorState = if (errorEnabled) 0 else 1
                    }
                    if (errorEnabled) {
                        errorField = map[rule.fieldName]?.data as? TicketFieldItem
                        // Stops checking this rule's remaining conditions after the first visible
                        // error; later rules still run.
                        break
                    }
                    continue
                }
                // A rule whose field is not a row fails without a visible error.
                if (!validationFailed) {
                    validationFailed = result
                }
                if (errorState != 0 && result) {
                    errorState = 1
                }
            }
        }
        onValidationRuleCompleted.invoke(validationFailed, errorState == 1, errorField)
    }

    /**
     * Edit mode: each row takes its value from the ticket; fromValueChange false makes every row
     * rebind.
     */
    private fun preFillTheExistingTicketValues() {
        patternDataMap.forEach {
            val ticketField = it.value.data as? TicketFieldItem
            ticketField?.ticketField?.let { ticketProperty ->
                ticketProperty.apiName?.let { apiName ->
                    changeValueOfTicketProp(apiName, getFieldVal(ticketField, apiName), false, false)
                }
            }
        }
    }

    /**
     * Applies prefill entries to visible rows, skipping the template row. Without reset, only rows
     * with an entry are touched. With reset, rows without an entry fall back to the client prefill
     * value, or to the default when that is also missing. The entry's editable flag may lock the
     * row.
     */
    fun preFillValues(preFillTicketFiledValues: List<PreFillTicketField>, reset: Boolean) {
        patternDataMap.forEach { (_, viewData) ->
            val ticketField = viewData.data as? TicketFieldItem ?: return@forEach
            val ticketProperty = ticketField.ticketField ?: return@forEach
            val apiName = ticketProperty.apiName ?: return@forEach
            val index = isAvailableInPreFillTicketFields(preFillTicketFiledValues, apiName)
            val fillIndex = if (reset) isAvailableInPreFillTicketFields(apiName) else -1
            // && binds tighter than ||, so with reset every visible non-template row is processed.
            if (reset.not() && index == -1 || ticketField.isSelected || ticketField.isVisible || apiName == "template") {
                return@forEach
            }
            var fieldValue: Any? = if (index != -1) preFillTicketFiledValues[index].fieldValue
            else if (fillIndex != -1) preFillTicketFieldsList?.get(fillIndex)?.fieldValue
            else null
            // Rows filled from the client list during a reset stay editable.
            val isEnabled = if (index != -1) preFillTicketFiledValues[index].isEditable else true
            when (ticketProperty.type) {
                "Date" -> {
                    // Date text from the given list is reformatted only in reset mode, which is
                    // the template path.
                    if (fieldValue is String && index != -1 && reset) {
                        fieldValue = ticketUtil.formatDate(context, fieldValue.toString())
                    }
                }
                "DateTime" -> {
                    if (fieldValue is String) {
                        fieldValue = ticketUtil.formatDateTime(context, fieldValue)
                    }
                }
            }
            changeValueOfTicketProp(apiName, fieldValue, false, false)
            checkAndDisableField(isEnabled, viewData)
        }
    }

    /**
     * Image tab: shows the loader, fetches, then hides the loader and draws the new image. Audio
     * tab: resets the player and the play button, then fetches new audio. Does nothing when there
     * is no captcha row.
     */
    internal fun refreshCaptcha() {
        if (captchaField != null) {
            if (selectedCaptchaType == 0) {
                showHideCaptchaViews(true)
                fetchImageCaptcha {
                    showHideCaptchaViews(false)
                    decodeBase64andSetToImageView()
                }
                return
            }
            audioPlayer.reset()
            updatePlayPauseButton(true)
            fetchAndLoadAudioCaptcha()
        }
    }

    /**
     * Clears narrowed options, so getBundle falls back to the field's full allowedValues, and
     * restores the default value.
     */
    private fun resetDependentItems(fieldId: String, isFromLayoutRule: Boolean) {
        val data = patternDataMap[fieldIdNameMap[fieldId]] ?: return
        val content = data.data as? TicketFieldItem ?: return
        content.ticketField?.let { ticketProperty ->
            content.options = null
            changeValueOfTicketProp(fieldIdNameMap[fieldId], ticketProperty.defaultValue, false, isFromLayoutRule)
        }
    }

    /**
     * Edit mode updates the ticket by id; otherwise it adds a ticket, passing the sign-in state,
     * whether a captcha row exists and the old captcha answers.
     */
    fun triggerSendAPI(map: HashMap<String, Any>, onSuccess: (Any?) -> Unit, onFail: (ZPlatformUIProtoConstants.ZPUIStateType) -> Unit, captchaValue: HashMap<String, String>? = null) {
        if (isTicketEdit) {
            apiRepository.updateTicket(ticketDetails?.id, map, onSuccess, onFail)
            return
        }
        apiRepository.addTicket(map, prefUtil.isUserSignedIn, captchaField != null, captchaValue, onSuccess, onFail)
    }

    /**
     * The icon shows the next available action. Completion shows play and resets both flags.
     * Playing pauses and shows play. Paused resumes. Idle starts playback and registers a
     * completion listener that resets the button. The result is pushed to the captcha row.
     */
    private fun updatePlayPauseButton(isCompleted: Boolean = false) {
        var playIconResId = com.zoho.desk.asap.common.R.drawable.zdp_ic_pause
        if (isCompleted) {
            playIconResId = com.zoho.desk.asap.common.R.drawable.zdp_ic_play
            isPlaying = false
            isPaused = false
        } else if (isPlaying) {
            playIconResId = com.zoho.desk.asap.common.R.drawable.zdp_ic_play
            audioPlayer.pause()
            isPlaying = false
            isPaused = true
        } else if (isPaused) {
            audioPlayer.start()
            isPlaying = true
            isPaused = false
        } else {
            audioPlayer.start()
            isPlaying = true
            audioPlayer.mediaPlayer?.setOnCompletionListener {
                updatePlayPauseButton(true)
            }
        }

        uiHandler?.updateListItemUI("captchaText", audioButton.setImageData(drawable = deskCommonUtil.getDrawable(context, playIconResId)))
    }

    /**
     * Clears the field's current error, then reports validationFailed as the rule result and
     * errorEnabled as whether the alert became visible. Without an action or a field item the rule
     * counts as passed.
     */
    private fun validateAndEnableError(ticketFieldContentData: ZPlatformContentPatternData?, finalResult: Boolean, action: ValidationRuleAction?): HashMap<String, Boolean> {
        val map = HashMap<String, Boolean>()
        if (action != null) {
            val ticketProperty = ticketFieldContentData?.data as? TicketFieldItem
            if (ticketProperty?.ticketField != null) {
                ticketProperty.ticketField?.apiName?.let {
                    enableDisableError(it, null, true)
                }
                map["validationFailed"] = finalResult
                if (finalResult) {
                    map["errorEnabled"] = checkVisibilityAndEnableError(ticketProperty, action.alert)
                }
                return map
            }
        }
        map["validationFailed"] = false
        return map
    }

    /**
     * Binds each view of one row by view key after the shared renderTicketField pass. Captcha and
     * old-captcha rows cache their views for later updates.
     */
    override fun bindListItem(
        data: ZPlatformContentPatternData,
        items: ArrayList<ZPlatformViewData>,
    ): ArrayList<ZPlatformViewData> {
        val property = data.data as? TicketFieldItem
        val currentTicketField = property?.ticketField
        val label = (data.data as? TicketFieldItem)?.label
        // A maxLength of 0 or less gives null, meaning no character limit.
        val maxCharCount = if ((currentTicketField?.maxLength
                ?: 0) > 0
        ) currentTicketField?.maxLength else null
        items.forEach {
            // Views of the captcha row are handed to renderCaptcha, which caches them for
            // showHideCaptchaViews and updates.
            if (currentTicketField?.type == "Captcha") {
                renderCaptcha(it, property)
            } else if (data.patternKey == "OldCaptcha") {
                when (it.key) {
                    "OldCaptcha" -> {
                        oldCaptchaFieldViewData = it
                        it.setHide(!shouldShowOldCaptcha)
                    }

                    "captchaFieldWebView" -> {
                        if (currentCaptchaInfo?.captchaURL != null) {
                            it.setData(
                                rawObject = currentCaptchaInfo?.captchaURL
                            )
                        }
                        oldCaptchaFieldWebViewData = it
                    }

                    "captchaInstructionLabel" -> {
                        it.setData(
                            value = deskCommonUtil.getString(
                                context,
                                R.string.DeskPortal_Ticket_Field_captchaText
                            )
                        )
                    }

                    "zpcaptcheditfield" -> {
                        oldCaptchaFieldInputViewData = it
                    }
                }
            }
            TicketBinderUtil.getInstance(context).renderTicketField(it, property)
            when (it.key) {
                "zpsection" -> {
                    // Two English section labels are mapped to fixed translation keys; other
                    // labels are looked up as they are, and the label is shown when no translation
                    // exists.
                    val str: String? =
                        if (label == "Case Information") {
                            "ticketInformation"
                        } else if (label == "Additional Information") {
                            "additionalInformation"
                        } else {
                            label
                        }
                    it.setData(value = tanslationUtil.getSectionTranslation(str) ?: label)
                }

                "zpediticon" -> {
                    it.setBasicAccessibilityData(accessibilityStatus = ZPlatformViewData.AccessibilityStatus.DISABLE_ACCESSIBILITY)
                    when (currentTicketField?.type) {
                        "LookUp", "Multiselect", "Picklist" -> {
                            it.setImageData(drawable = deskCommonUtil.getDrawable(context, com.zoho.desk.asap.common.R.drawable.zdp_ic_down_arrow))
                        }
                        "Date", "DateTime" -> {
                            it.setImageData(drawable = deskCommonUtil.getDrawable(context, R.drawable.zdp_ic_date_field))
                        }
                    }
                    // Locked rows (the disabled pattern keys) hide the edit icon.
                    it.setHide(
                        data.patternKey == "DisableHolder" || data.patternKey == "DisableChipHolder"
                    )
                }

                "zpmandatorylabel" -> {
                    it.setBasicAccessibilityData(contentDescription = deskCommonUtil.getString(
                        context,
                        com.zoho.desk.asap.common.R.string.DeskPortal_Accessibility_Mandatory
                    ))
                    // The mandatory marker is hidden only when neither the field definition nor a
                    // layout rule makes the row mandatory.
                    it.setHide(currentTicketField != null && !currentTicketField.isMandatory && property != null && !property.isMandatory)
                    it.setData(value = deskCommonUtil.getString(context, com.zoho.desk.asap.common.R.string.DeskPortal_Label_madatory))
                }

                "ccLabel" -> {
                    it.setData(value = deskCommonUtil.getString(context, R.string.DeskPortal_Ticket_Label_ccs))
                }

                "warningHolder" -> {
                    if (currentTicketField != null) {
                        // Error views are cached by API name so enableDisableError can reach them.
                        errorViewHolderMap[currentTicketField.apiName] = it
                    }
                }

                "zpwarning" -> {
                    if (currentTicketField != null) {
                        errorViewMap[currentTicketField.apiName] = it
                    }
                }

                "zpeditfield" -> {
                    it.setMaxCharacter(maxCharCount)
                    when (data.patternKey) {
                        "DisableChipHolder", "Multiselect" -> {
                            // The bridge is created once per row; its tags are replaced from the
                            // comma-separated value on every bind, and an empty value clears them.
                            if (multiSelectValuesBridge[data.uniqueId] == null) {
                                multiSelectValuesBridge[data.uniqueId] = MultiSelectValuesBinder(
                                    context,
                                    data.uniqueId,
                                    null,
                                    multiselectOnValuesChange
                                )
                            }
                            it.setListDataBridge(multiSelectValuesBridge[data.uniqueId])

                            multiSelectValuesBridge[data.uniqueId]?.let { bridge ->
                                val values = if (TextUtils.isEmpty(property?.value)) arrayListOf() else property?.value?.split(",")
                                if (values != null) {
                                    if (bridge.tags == null) {
                                        bridge.tags = arrayListOf<String>()
                                    }

                                    (bridge.tags as? ArrayList)?.clear()
                                    (bridge.tags as? ArrayList)?.addAll(values)
                                }
                                bridge.uiHandler?.refresh()
                            }
                        }
                        "Textarea" -> {
                            it.setData(value = property?.value, rawObject = false)
                        }

                        "Picklist" -> {
                            // Nested picklists translate through the cache helper; other picklists
                            // query the translation table for the current language, and both fall
                            // back to the raw value.
                            if (currentTicketField?.isNested == true) {
                                it.setData(value = tanslationUtil.getPicklistValueTranslation(
                                    currentTicketField.apiName,
                                    property?.value
                                ))
                            } else {
                                val picklistValue = property?.value
                                val translation = tanslationUtil.database.ticketFieldValueTranslationDao()
                                    .getTicketFieldTranslationValue(currentTicketField?.apiName, picklistValue, tanslationUtil.getLanguageCode())
                                it.setData(value = translation?.translatedValue ?: picklistValue)
                            }
                        }

                        "DisableSwitchHolder", "Boolean" -> {
                            // The switch is on when either the stored value or the field default
                            // reads "true".
                            val isChecked = property?.value?.toBoolean() == true || currentTicketField?.defaultValue?.toBoolean() == true
                            it.setData(rawObject = isChecked)
                        }

                        "Date" -> {
                            // The picker receives a Calendar parsed from the display text, or the
                            // current time when parsing fails.
                            it.setData(value = property?.value, rawObject = getRawDataForDate(property?.value))
                        }

                        "DateTime" -> {
                            it.setData(value = property?.value, rawObject = getRawDataForDateTime(property?.value))
                        }

                        else -> {
                            it.setData(value = property?.value)
                        }
                    }

                    if (currentTicketField?.apiName == "secondaryContacts") {
                        it.setListDataBridge(chipListBinder)
                    }

                    // Subject suggestions are attached only when the knowledge base is available.
                    if (currentTicketField?.apiName == "subject" && zdpCommonUtil.isKBAvailable) {
                        it.setListDataBridge(KBArticleSuggestionsBinder(context))
                    }

                    // The description editor is reloaded with the stored value on every bind; null
                    // becomes "".
                    if ("description".equals(currentTicketField?.apiName, ignoreCase = true)) {
                        it.setWebViewDataBridge(descWebViewHandler)
                        val currentValue = property?.value
                        val rawValueForDescription: String = if (currentValue != null && currentValue.length > 0) currentValue else ""
                        descWebViewHandler.updateContent(rawValueForDescription)
                    }
                }
            }
        }

        return items
    }

    /**
     * Decodes the Base64 image off the main thread and sets the bitmap on the main thread. It does
     * nothing until an image has been fetched, and the view update is skipped while the image view
     * is not yet bound.
     */
    fun decodeBase64andSetToImageView() {
        CoroutineScope(Dispatchers.IO).launch {
            val image = imageCaptcha?.data?.image ?: return@launch
            val decodedByteArray = Base64.decode(image, Base64.DEFAULT)
            val decodedBitmap = BitmapFactory.decodeByteArray(decodedByteArray, 0, decodedByteArray.size)
            withContext(Dispatchers.Main) {
                captchaImageView?.let { imageView ->
                    imageView.setData(rawObject = decodedBitmap)
                    uiHandler?.updateListItemUI("captchaText", imageView)
                }
            }
        }
    }

    override fun doPerform(actionKey: String, data: ZPlatformPatternData?) {
        super.doPerform(actionKey, data)
        when (actionKey) {
            "openMultiPickList", "openLookup", "openPickList" -> {
                val contentPatternData = data as? ZPlatformContentPatternData
                val currentProp = contentPatternData?.data as? TicketFieldItem
                val ticketField = currentProp?.ticketField
                fieldClicked = ticketField?.apiName
                if (ticketField == null) {
                    return
                }
                if (ticketField.isNested) {
                    navHandler?.startNavigation(ZPlatformNavigationData.invoke().setNavigationKey("ticketNestedPickListScreen").setRequestKey(actionKey).add().passData(getBundle(actionKey)).build())
                } else {
                    navHandler?.startNavigation(ZPlatformNavigationData.invoke().setRequestKey(actionKey).add().passData(getBundle(actionKey)).build())
                }
            }
            "onChangeSpeed" -> {
                // Cycles through speeds: 1.0x, then 0.5x, then back to 1.0x.
                if (currentSpeedIndex == speeds.size - 1) {
                    currentSpeedIndex = 0
                } else {
                    currentSpeedIndex += 1
                }
                audioPlayer.setSpeed(speeds[currentSpeedIndex])
                uiHandler?.updateListItemUI(
                    "captchaText", audioSpeedController.setData(value = "${speeds[currentSpeedIndex]}x")
                )
            }
            "onPlay" -> {
                // The button is toggled first; preparePlayback's callback resets it to play when
                // playback completes.
                updatePlayPauseButton()
                audioPlayer.preparePlayback { _ ->
                    updatePlayPauseButton(true)
                }
            }
            "onRefreshClicked" -> {
                refreshCaptcha()
            }
            "onCheckBoxLabel" -> {
                val prop = patternDataMap[data?.uniqueId]?.data as? TicketFieldItem
                prop?.run {
                    // Flips the stored text: "true" becomes "false", and anything else, including
                    // null, becomes "true".
                    val checked = value
                    changeValueOfTicketProp(
                        data?.uniqueId, if (checked != null && checked.toBoolean()) "false" else "true", false, false
                    )
                }
            }
            "submitTicket" -> {
                checkAndSend()
            }
        }
    }

    /**
     * Builds navigation arguments for an action. Picker actions fall through to a picklist bundle;
     * every other action returns early with its own extras.
     */
    override fun getBundle(actionKey: String): Bundle {
        val b = super.getBundle(actionKey)
        val ticketProperty = patternDataMap[fieldClicked]?.data as? TicketFieldItem
        val currentTicketField = ticketProperty?.ticketField
        b.putString("fieldApiName", currentTicketField?.apiName)
        b.putString("reqKey", actionKey)
        b.putString("fieldLabel", currentTicketField?.displayLabel)
        // Options narrowed by a dependency mapping come first, then the field's full
        // allowedValues.
        val options = ticketProperty?.options ?: currentTicketField?.allowedValues
        when (actionKey) {
            "openMultiPickList", "openPickList", "openLookup" -> {
            }
            "duplicateTicketFound" -> {
                b.putString("alertMsg", deskCommonUtil.getString(context, R.string.DeskPortal_Label_tn_app_nav_to_ticket_title))
                b.putString("alertTitle", deskCommonUtil.getString(context, R.string.DeskPortal_Label_tn_app_nav_to_ticket))
                val dupTicketPositiveBtnTxt = deskCommonUtil.getString(context, R.string.DeskPortal_Label_tn_app_nav_to_ticket_btn)
                b.putString("alertPositiveButton", dupTicketPositiveBtnTxt)
                b.putString("currentAction", actionKey)
                return b
            }
            "templateAlert" -> {
                b.putString("alertMsg", deskCommonUtil.getString(context, com.zoho.desk.asap.common.R.string.DeskPortal_Label_template_alert_msg))
                b.putString("currentAction", actionKey)
                return b
            }
            "zpUploadAttachment" -> {
                val attachedList: ArrayList<ZPlatformContentPatternData> = ArrayList(getUploadedAttachment().values)
                b.putParcelableArrayList("existingAttachments", attachedList)
                b.putString("currentAction", actionKey)
                return b
            }
            "zpRelatedArticleClicked" -> {
                b.putString("articleId", popupListBinderSelectedArticle.id)
                b.putString("categoryName", getScreenTitle())
                b.putString("currentAction", actionKey)
                return b
            }
            else -> {
                b.putString("currentAction", actionKey)
                return b
            }
        }
        // Each option is used as both key and value of an ordered map.
        val pickListValues = LinkedHashMap<String, String?>(options?.associateWith { i -> i as String? })
        val translationCache = FieldTranslationCache.getInstance(context)
        var displayLabel = currentTicketField?.displayLabel
        // The field label is replaced by its translation for the current language when one exists.
        translationCache.database.ticketFieldTranslationDao()
            .getTicketFieldTranslationValue(currentTicketField?.apiName, translationCache.getLanguageCode())?.translatedLabel?.let {
                displayLabel = it
            }
        return zdpCommonUtil.getBundleForPickList(
            pickListValues,
            displayLabel ?: getScreenTitle(),
            ticketProperty?.value
        ).apply {
            putString("reqKey", actionKey)
            putString("fieldType", currentTicketField?.type)
            putBoolean("isNested", currentTicketField?.isNested == true)
            putString("fieldApiName", currentTicketField?.apiName)
            // Lookup-style pickers also get the current selection id for product, template or
            // account, plus the department and layout.
            if (actionKey == "openLookup" || "accountId" == this@AddEditTicketBinder.fieldClicked || "template" == this@AddEditTicketBinder.fieldClicked) {
                when (this@AddEditTicketBinder.fieldClicked) {
                    "productId" -> putString("selectedId", currentProductId)
                    "template" -> putString("selectedId", currentTemplateId)
                    "accountId" -> putString("selectedId", currentAccountId)
                }
                putBoolean("isLookup", true)
                putString("deptId", deptId)
                putString("layoutId", layoutId)
            }
        }
    }

    /**
     * Returns rows already built when the map is filled. Otherwise it starts every fetch in one
     * dispatcher group and builds the rows when all of them have finished. Template and account
     * fetches are skipped in edit mode.
     */
    override fun getZPlatformEditListData(
        onSuccess: (ArrayList<ZPlatformContentPatternData>) -> Unit,
        onFail: (ZPlatformUIProtoConstants.ZPUIStateType) -> Unit,
    ) {
        if (patternDataMap.isNotEmpty()) {
            onSuccess.invoke(arrayListOf<ZPlatformContentPatternData>().apply {
                addAll(patternDataMap.values)
            })
            return
        }
        allowedFields = unauthenticatedFields
        // Signed-in users get email and contact items from their profile in propertyMap instead of
        // form inputs.
        if (prefUtil.isUserSignedIn) {
            allowedFields = authenticatedFields
            val emailField = TicketField()
            emailField.apiName = "email"
            emailField.id = "email"
            emailField.type = "Email"
            val emailTicketField = TicketFieldItem(emailField, prefUtil.currentUserEmailID, null, false)
            val contactField = TicketField()
            contactField.apiName = "contactId"
            contactField.id = "contactId"
            contactField.type = "LookUp"
            val contactTicketField = TicketFieldItem(contactField, prefUtil.currentUserName, null, false)
            propertyMap["email"] = emailTicketField
            propertyMap["contactId"] = contactTicketField
        }
        val dispatchGroup = ASAPDispatcherGroup()
        // Cached repository data is cleared if the app language changed before the new fetches
        // start.
        TicketsManager.getInstance().ticketsRepository.clearCacheIfLanguageChanged(DeskCommonUtil.getInstance().language)
        fetchTicketFields(dispatchGroup)
        if (isTicketEdit.not()) {
            fetchTicketTemplates(dispatchGroup)
        }
        if (isTicketEdit.not()) {
            fetchAccounts(dispatchGroup)
        }
        fetchProducts(dispatchGroup)
        fetchLayoutRulesList(dispatchGroup)
        fetchTicketForm(dispatchGroup)
        fetchValidationRulesList(dispatchGroup)
        fetchTicketFieldsTranslation(dispatchGroup)
        hiddenFieldsToCheckForPreFill.clear()
        val onFieldsFetched: () -> Unit = {
            if (exception != null) {
                onFail.invoke(null)
            } else {
                isDataLoaded = true
                // Captcha fields are picked out before sections are built, since captcha handling
                // keys off them.
                captchaField = propertyMap["captchaText"]?.ticketField
                oldCaptchaField = propertyMap["oldCaptchaText"]?.ticketField
                fieldIdNameMap.clear()
                // Rows are rebuilt per section from propertyMap, and fieldIdNameMap is refilled
                // alongside.
                patternDataMap = TicketBinderUtil.getInstance(context).segregateTicketFieldsAndGetContentForTicketFieldPerSection(
                    propertyMap, fieldIdNameMap
                )
                onSuccess.invoke(ArrayList(patternDataMap.values))
            }
        }
        dispatchGroup.notify {
            onFieldsFetched()
        }
    }

    /**
     * Reads department, layout, title and optional edit data from the arguments, sets the title,
     * renders the list segments and loads client prefill for the final department and layout.
     */
    override fun initialize(
        arguments: Bundle?,
        onSuccess: () -> Unit,
        onFail: (ZPlatformUIProtoConstants.ZPUIStateType) -> Unit,
        editListUIHandler: ZPlatformOnEditListUIHandler,
        navigationHandler: ZPlatformOnNavigationHandler,
    ) {
        super.initialize(arguments, onSuccess, onFail, editListUIHandler, navigationHandler)
        setFileSizeAllowed(40000000L)
        isFromOrientationChange = uiHandler?.savedInstanceState != null
        intHTMLParse()
        arguments?.getString("departmentId")?.let { deptId = it }
        arguments?.getString("layoutId")?.let { layoutId = it }
        arguments?.getString("submitTicketTitle")?.let { submitTicketTitle = it }
        // Edit mode: the ticket's department and layout override the arguments, existing CC
        // contacts fill the list shared with chipListBinder, and attachments are turned off.
        arguments?.getString("ticketDetails")?.let {
            ticketDetails = getGson().fromJson(it, Ticket::class.java)
            deptId = ticketDetails?.departmentId.toString()
            layoutId = ticketDetails?.layoutId.toString()
            currentContacts.clear()
            arguments.getString("contactsData")?.let { contactRes ->
                currentContacts.addAll(getGson().fromJson<ArrayList<ASAPContact>>(contactRes, object : TypeToken<ArrayList<ASAPContact>>() {}.type))
            }
            setHasAttachPerm(false)
            isTicketEdit = true
        }
        // Both flags default to true when the keys are absent.
        isDeptClosed = arguments?.getBoolean("isDeptFinished", true) ?: isDeptClosed
        isLayoutClosed = arguments?.getBoolean("isLayoutFinished", true) ?: isLayoutClosed
        navHandler?.subscribeForResult("navigateToKBArticle")
        setScreenTitle(if (isTicketEdit.not()) deskCommonUtil.getString(context, com.zoho.desk.asap.common.R.string.DeskPortal_Dashboard_addticket_title) else "#" + ticketDetails?.ticketNumber)
        uiHandler?.renderSegmentUI(ZPlatformUIProtoConstants.ZPSegmentType.topNavigationBar)
        uiHandler?.renderSegmentUI(ZPlatformUIProtoConstants.ZPSegmentType.listItem)
        uiHandler?.renderSegmentUI(ZPlatformUIProtoConstants.ZPSegmentType.bottomNavigationBar)
        preFillTicketFieldsList = ticketUtil.preFillFieldsMap[deptId]?.get(layoutId)
    }

    /**
     * Releases the audio player only if the audio tab ever created it.
     */
    override fun onBackPressed() = run {
        if (::audioPlayer.isInitialized) {
            audioPlayer.release()
        }
        super.onBackPressed()
    }

    /**
     * On blur, an empty mandatory field shows the empty error, and a filled email-type field shows
     * the invalid-email error when it fails the pattern. Every other case calls enableDisableError
     * with true, which clears the error.
     */
    override fun onFocusChange(recordId: String, fieldName: String, hasFocus: Boolean) {
        super.onFocusChange(recordId, fieldName, hasFocus)
        val currentPatternData = patternDataMap[recordId]
        val currentProp = currentPatternData?.data as? TicketFieldItem
        val currentPropValue = currentProp?.value
        val currentTicketField = currentProp?.ticketField
        var errorMsg = ""
        var showError = true
        if (currentTicketField != null) {
            if (hasFocus.not() && currentTicketField.isMandatory && TextUtils.isEmpty(currentPropValue)) {
                showError = false
                errorMsg = deskCommonUtil.getString(context, R.string.DeskPortal_Errormsg_custom_filed_empty, currentTicketField.displayLabel)
            } else if (hasFocus.not() && "email".equals(currentTicketField.type, ignoreCase = true) && !TextUtils.isEmpty(currentPropValue)) {
                showError = false
                if (currentPropValue == null || !Patterns.EMAIL_ADDRESS.matcher(currentPropValue).matches()) {
                    errorMsg = deskCommonUtil.getString(context, com.zoho.desk.asap.common.R.string.DeskPortal_Errormsg_invalid_email)
                } else {
                    showError = true
                }
            }
            enableDisableError(currentTicketField.apiName, errorMsg, showError)
        }
    }

    /**
     * On a restored screen only the layout rules are reapplied. Otherwise hidden fields with
     * client prefill are added to propertyMap so rule conditions see their values, picklist
     * dependencies narrow options, rules run, and values are prefilled from the ticket or the
     * client. Each prefilled change reruns the rules through changeValueOfTicketProp.
     */
    override fun onListRendered() {
        super.onListRendered()
        if (uiHandler?.savedInstanceState != null) {
            checkAndApplyLayoutRules()
            return
        }
        if (hiddenFieldsToCheckForPreFill.isNotEmpty() && preFillTicketFieldsList != null) {
            hiddenFieldsToCheckForPreFill.forEach {
                val index = isAvailableInPreFillTicketFields(it.apiName)
                if (index != -1) {
                    val fieldValue: Any = preFillTicketFieldsList!![index].fieldValue!!
                    val value = getValueOfTicketFieldValue(fieldValue, "DateTime".equals(it.type, ignoreCase = true), "Date".equals(it.type, ignoreCase = true))
                    propertyMap[it.apiName] = TicketFieldItem(it, value, null, false)
                }
            }
        }

        patternDataMap.keys.forEach {
            val currentTickProp = (patternDataMap[it]?.data as? TicketFieldItem)?.ticketField
            if (currentTickProp != null && (currentTickProp.type == "Picklist" || currentTickProp.type == "Multiselect")) {
                handleDependencyMapping((patternDataMap[it]?.data as? TicketFieldItem)!!, false)
            }
        }

        checkAndApplyLayoutRules()
        if (isTicketEdit) {
            preFillTheExistingTicketValues()
        } else {
            preFillValuesFromClient()
        }
    }

    /**
     * Applies results returned from pickers and alert dialogs to the form.
     */
    override fun onResultData(requestKey: String, data: Bundle?) {
        super.onResultData(requestKey, data)
        when (requestKey) {
            "openMultiPickList", "openLookup", "openPickList" -> {
                // A template value is not applied until its confirmation alert returns OK.
                if (fieldClicked != "template" && data != null) {
                    val changedVal = data.getString(ZDPCommonConstants.BUNDLE_KEY_SELECTED_VAL)
                    if (changedVal != null) {
                        fieldClicked?.let {
                            if (it == "productId") {
                                currentProductName = changedVal
                            }
                            changeValueOfTicketProp(it, changedVal, false, false)
                        }
                    }
                }
                // The selected id is remembered for product and account; for a template it is held
                // while the confirmation alert is shown.
                data?.getString(ZDPCommonConstants.BUNDLE_KEY_SELECTED_ID)?.let { selectedId ->
                    when (fieldClicked) {
                        "productId" -> {
                            currentProductId = selectedId
                        }
                        "template" -> {
                            tempTemplateId = selectedId
                            currentTemplateName = data.getString(ZDPCommonConstants.BUNDLE_KEY_SELECTED_VAL)
                            navHandler?.startNavigation(ZPlatformNavigationData.invoke().passOn()
                                .add().setRequestKey("templateAlert").setNavigationKey("asapAlertDialogScreen").passData(getBundle("templateAlert")).build())
                        }
                        "accountId" -> {
                            currentAccountId = selectedId
                        }
                    }
                }
                // Multi-select pickers return a list, which changeValueOfTicketProp joins with
                // commas.
                val selValStr = data?.getStringArrayList("selectedValues")
                if (selValStr != null) {
                    fieldClicked?.let {
                        changeValueOfTicketProp(it, selValStr, false, false)
                    }
                }
            }
            "templateAlert" -> {
                if (data == null)
                    return
                // OK commits the pending template, loads its values and shows its name in the
                // template row.
                if (data.getString("alertRes") == "zdp_alert_ok") {
                    tempTemplateId?.let {
                        currentTemplateId = it
                        fetchTemplateAndFillFields(it)
                    }
                    fieldClicked?.let {
                        changeValueOfTicketProp(it, currentTemplateName, false, false)
                    }
                }
            }
            "duplicateTicketFound" -> {
                // OK opens the found ticket, or closes the form with a refresh result when none is
                // stored; any other answer re-renders the form, clearing the search loader.
                if (data != null && data.getString("alertRes") == "zdp_alert_ok") {
                    val ticket = ticketResFromSearch
                    if (ticket != null) {
                        CoroutineScope(Dispatchers.Main).launch {
                            navigateToTicketDetails(ticket)
                        }
                        return
                    }
                    CoroutineScope(Dispatchers.Main).launch {
                        setResultToBinders(true)
                    }
                    return
                }
                CoroutineScope(Dispatchers.Main).launch {
                    uiHandler?.renderUIState(ZPlatformUIProtoConstants.ZPUIStateType.render, true)
                }
            }
            "navigateToKBArticle" -> {
                val subjectField = (patternDataMap["subject"]?.data as? TicketFieldItem)?.ticketField
                // Clears the subject error, then shows the empty error unless text came back
                // non-blank or the subject is not mandatory.
                enableDisableError("subject", "", true)
                val changedTxt = data?.getString("changedTxt")
                enableDisableError(
                    "subject",
                    deskCommonUtil.getString(context, R.string.DeskPortal_Errormsg_custom_filed_empty, subjectField?.displayLabel),
                    (changedTxt != null && changedTxt.isBlank().not()) || subjectField == null || !subjectField.isMandatory
                )
                // Returned text becomes the subject; without text the selected article is parsed
                // for a later "zpRelatedArticleClicked" action.
                data?.getString("changedTxt")?.let {
                    changePropValAndApplyLR("subject", it, true)
                } ?: run {
                    popupListBinderSelectedArticle =
                        Gson().fromJson(data?.getString("selectedArticle"), object : TypeToken<KBArticle>() {}.type)
                }
            }
        }
    }

    override fun onTextChange(recordId: String, fieldName: String, changedText: String?) {
        super.onTextChange(recordId, fieldName, changedText)
        val fieldType = (patternDataMap[recordId]?.data as? TicketFieldItem)?.ticketField?.type
        // Date and DateTime rows pass false so they rebind with the formatted text; other rows
        // pass true so typing is not interrupted by a rebind.
        changePropValAndApplyLR(recordId, changedText, fieldType != "Date" && fieldType != "DateTime")
    }

    /**
     * Same lookup as the list version, but against the client prefill list for this department and
     * layout.
     */
    private fun isAvailableInPreFillTicketFields(fieldApiName: String): Int {
        preFillTicketFieldsList?.forEachIndexed { index, preFillTicketField ->
            if (preFillTicketField.fieldApiName == fieldApiName || ("contactId".equals(fieldApiName, ignoreCase = true)
                        && "contactName" == preFillTicketField.fieldApiName)
            ) {
                return index
            }
        }
        return -1
    }

    /**
     * Evaluates every condition once from propertyMap, one result list per condition, indexed by a
     * counter that runs in rule then condition order. It runs all conditions reversed, then
     * forward. If the set of visible rows changed, the whole pass repeats until it stops changing,
     * then empty sections are hidden.
     */
    private fun checkAndApplyLayoutRules() {
        currentVisibleViews.clear()
        currentVisibleViews.putAll(TicketBinderUtil.getInstance(context).getCurrentVisibleViewsIntheForm(patternDataMap))
        val conditionResults = validationUtil.getLayoutRuleResults(layoutRulesList, propertyMap)
        var k = 0
        layoutRulesList.forEach { layoutRule ->
            layoutRule.fieldConditions?.forEach { condition ->
                applyLayoutRules(condition.pattern, conditionResults[k], condition.actions, true)
                k++
            }
        }
        k = 0
        layoutRulesList.forEach { layoutRule ->
            layoutRule.fieldConditions?.forEach { condition ->
                applyLayoutRules(condition.pattern, conditionResults[k], condition.actions, false)
                k++
            }
        }
        var shouldRecheck = false
        val newVisibleViews = TicketBinderUtil.getInstance(context).getCurrentVisibleViewsIntheForm(patternDataMap)
        for (key in currentVisibleViews.keys) {
            if (newVisibleViews.containsKey(key).not()) {
                shouldRecheck = true
                break
            }
        }
        if (shouldRecheck.not()) {
            for (key in newVisibleViews.keys) {
                if (currentVisibleViews.containsKey(key).not()) {
                    shouldRecheck = true
                    break
                }
            }
        }
        if (shouldRecheck) {
            checkAndApplyLayoutRules()
        }
        checkAndShowHideSection()
    }

    /**
     * Locks a row by switching it to the disabled pattern key that matches its type; bindListItem
     * hides the edit icon for these keys. An editable row is left as it is.
     */
    private fun checkAndDisableField(
        isEditable: Boolean,
        currentData: ZPlatformContentPatternData,
    ) {
        if (!isEditable) {
            val patternKey = currentData.patternKey
            currentData.patternKey = if (patternKey == "Multiselect") {
                "DisableChipHolder"
            } else if (patternKey == "Boolean") {
                "DisableSwitchHolder"
            } else {
                "DisableHolder"
            }
            uiHandler?.updateData(currentData)
        }
    }

    /**
     * Rebinds the row unless the change came from typing, updates dependent fields, and reruns
     * layout rules unless the change came from inside a rule pass.
     */
    internal fun doLayoutRuleOnPropChange(fromValueChange: Boolean, viewData: ZPlatformContentPatternData, ticketProp: TicketFieldItem, isFromLayoutRule: Boolean) {
        if (fromValueChange.not()) {
            uiHandler?.updateData(viewData)
        }
        handleDependencyMapping(ticketProp, isFromLayoutRule)
        if (isFromLayoutRule.not()) {
            checkAndApplyLayoutRules()
        }
    }

    private fun fetchAccounts(dispatcherGrp: ASAPDispatcherGroup) {
        dispatcherGrp.enter()
        apiRepository.getAccounts(null, 1) { accounts ->
            accountsList.clear()
            accounts?.let { accountsList.addAll(it) }
            dispatcherGrp.leave()
        }
    }

    /**
     * Shows the loader, fetches audio in the current language, and hides the loader on success or
     * failure; showHideCaptchaViews then reveals the holder for the selected tab.
     */
    private fun fetchAndLoadAudioCaptcha() {
        showHideCaptchaViews(true)
        val params = HashMap<String, String>()
        params["langCode"] = deskCommonUtil.getLanguage()
        ZDPortalTicketsAPI.generateAudioCaptcha(object : ZDPortalCallback.AudioCaptchaCallback {
            override fun onAudioCaptchaDownloaded(captcha: ASAPAudioCaptcha?) {
                setAudioCaptcha(captcha)
                showHideCaptchaViews(false)
            }

            override fun onException(exception: ZDPortalException?) {
                showHideCaptchaViews(false)
            }
        }, params)
    }

    /**
     * Leaves the group on failure as well, so the form still loads without products.
     */
    private fun fetchProducts(dispatcherGrp: ASAPDispatcherGroup) {
        dispatcherGrp.enter()
        apiRepository.getProducts(deptId, null, 1, { products ->
            productsList.clear()
            products?.let { productsList.addAll(it) }
            dispatcherGrp.leave()
        }, { _ ->
            dispatcherGrp.leave()
        })
    }

    /**
     * Fields without an API name are skipped. Hidden layout fields are kept only for prefill.
     * Allowed fields become rows with their default value and dependency ids, and their id is
     * mapped to their API name. All other fields are dropped.
     */
    private fun fetchTicketFields(dispatcherGrp: ASAPDispatcherGroup) {
        dispatcherGrp.enter()
        apiRepository.getTicketFields(deptId, layoutId, { ticketFields ->
            ticketFields?.forEach { field ->
                val apiName = field.apiName ?: return@forEach
                if (isHiddenField(field)) {
                    hiddenFieldsToCheckForPreFill.add(field)
                } else if (isAllowedField(field)) {
                    propertyMap[apiName] = checkAndFillDependencyFieldIds(TicketFieldItem(field, field.defaultValue, null, false))!!
                    field.id?.let { fieldIdNameMap[it] = apiName }
                }
            }
            dispatcherGrp.leave()
        }, { _ ->
            dispatcherGrp.leave()
        })
    }

    private fun fetchTicketForm(dispatcherGrp: ASAPDispatcherGroup) {
        dispatcherGrp.enter()
        apiRepository.getTicketForm(deptId, layoutId, { sections ->
            sectionsList = sections
            dispatcherGrp.leave()
        }, { fetchException ->
            exception = fetchException
            dispatcherGrp.leave()
        })
    }

    private fun fetchTicketTemplates(dispatcherGrp: ASAPDispatcherGroup) {
        dispatcherGrp.enter()
        apiRepository.getTemplates(deptId, layoutId, 1) { templates ->
            currentTemplatesList.clear()
            templates?.let { currentTemplatesList.addAll(it) }
            dispatcherGrp.leave()
        }
    }

    /**
     * The month comes 1-based from the platform and is shifted to Calendar's 0-based month; month
     * 3 and day 5 give "05-03-" followed by the year.
     */
    private fun formatDateFromPlatform(year: Int, month: Int, date: Int): String {
        val format = SimpleDateFormat("dd-MM-yyyy", deskCommonUtil.getLocale())
        val calender = Calendar.getInstance()
        calender[Calendar.YEAR] = year
        calender[Calendar.MONTH] = month - 1
        calender[Calendar.DAY_OF_MONTH] = date
        return format.format(calender.time)
    }

    /**
     * Hour 14 and minute 5 give "14:05" with the 24-hour setting and "02:05" with the day-period
     * marker otherwise.
     */
    private fun formatTimeFromPlatform(hourOfDay: Int, minute: Int): String {
        var timeFormat: DateFormat = SimpleDateFormat("hh:mm a")
        if (android.text.format.DateFormat.is24HourFormat(getContext())) {
            timeFormat = SimpleDateFormat("HH:mm")
        }
        val time = Date()
        time.hours = hourOfDay
        time.minutes = minute
        return timeFormat.format(time)
    }

    /**
     * One result per condition, in list order, evaluated against propertyMap; isPatternMatched
     * reads this list by position.
     */
    private fun getConditionResultListForValidationRule(conditionResponseList: ArrayList<ValidationRuleCondition>): ArrayList<Int> {
        val list = ArrayList<Int>()
        for (condition in conditionResponseList) {
            list.add(validationUtil.evaluateCondition(condition.value, condition.fieldName, condition.condition, propertyMap))
        }
        return list
    }

    /**
     * Returns the current time when the text is null or does not parse.
     */
    private fun getRawDataForDate(date: String?): Calendar {
        val selectedDate = Calendar.getInstance()
        val dateFormat = SimpleDateFormat("dd-MM-yyyy")
        if (date != null) {
            try {
                selectedDate.timeInMillis = dateFormat.parse(date).time
            } catch (e: Exception) {
            }
        }
        return selectedDate
    }

    /**
     * Uses the same 12- or 24-hour choice as formatTimeFromPlatform, so text written there parses
     * back here.
     */
    private fun getRawDataForDateTime(dateTime: String?): Calendar {
        val selectedDate = Calendar.getInstance()
        var dateFormat = SimpleDateFormat("dd-MM-yyyy hh:mm a")
        if (android.text.format.DateFormat.is24HourFormat(getContext())) {
            dateFormat = SimpleDateFormat("dd-MM-yyyy HH:mm")
        }
        if (dateTime != null) {
            try {
                selectedDate.timeInMillis = dateFormat.parse(dateTime).time
            } catch (e: Exception) {
            }
        }
        return selectedDate
    }

    /**
     * DateTime and Date values are converted to the API format; everything else is sent as its
     * string form.
     */
    private fun getValueOfTicketFieldValue(fieldValue: Any, isDateTime: Boolean, isDate: Boolean): String {
        val value = (if (isDateTime) validationUtil.formatDateTimeForApi(fieldValue.toString()) else if (isDate) validationUtil.formatDateForApi(fieldValue.toString()) else fieldValue.toString())
        return "$value"
    }

    private fun intHTMLParse() {
        htmlConversionKeys["\""] = "&quot;"
        htmlConversionKeys["'"] = "&#39;"
        htmlConversionKeys["<"] = "&lt;"
        htmlConversionKeys[">"] = "&gt;"
    }

    /**
     * In edit mode only the listed edit fields are handled specially. Otherwise custom fields are
     * always allowed, and other fields only when they are in allowedFields.
     */
    internal fun isAllowedField(field: TicketField): Boolean {
        if (isTicketEdit && editTicketFields.contains(field.apiName)) {
            val ticketPropNewVal = TicketBinderUtil.getInstance(context).getTicketPropValueFromTicketResponse(field.apiName, ticketDetails)
            propertyMap[field.apiName] = TicketFieldItem(field, ticketPropNewVal, null, false)
            return false
        }
        return field.isCustomField || allowedFields.contains(field.apiName)
    }

    /**
     * Opens the ticket preview and forwards the department and layout flags so the next screen can
     * return to the right place.
     */
    fun navigateToTicketDetails(res: Ticket) {
        navHandler?.startNavigation(ZPlatformNavigationData.Builder().add().passOn().passData(Bundle().apply {
            putBoolean("isPreview", true)
            putString("ticketId", res.id)
            putString("ticketNumber", res.ticketNumber)
            putString("ticketChannel", res.channel)
            putBoolean("isDeptFinished", isDeptClosed)
            putBoolean("isLayoutFinished", isLayoutClosed)
        }).setNavigationKey("ticketDetailPreviewScreen").build())
    }

    /**
     * Applies client prefill without reset, so rows without an entry keep their values.
     */
    private fun preFillValuesFromClient() {
        preFillTicketFieldsList?.let {
            preFillValues(it, false)
        }
    }

    /**
     * Stores new captcha info. When it has a URL and the old captcha row exists, the row is shown,
     * loads the new URL and clears the typed answer; views that are not bound yet pick up the info
     * in bindListItem.
     */
    internal fun refreshOldCaptcha(captchaInfo: TicketCaptchaInfo?) {
        currentCaptchaInfo = captchaInfo
        if (captchaInfo != null && captchaInfo.captchaURL != null && oldCaptchaField != null) {
            shouldShowOldCaptcha = true
            oldCaptchaFieldWebViewData?.let {
                it.setData(rawObject = currentCaptchaInfo?.captchaURL)
                uiHandler?.updateListItemUI("oldCaptchaText", it)
            }
            oldCaptchaFieldInputViewData?.let {
                it.setData(value = "")
                uiHandler?.updateListItemUI("oldCaptchaText", it)
            }
            oldCaptchaFieldViewData?.let {
                it.setHide(!shouldShowOldCaptcha)
                uiHandler?.updateListItemUI("oldCaptchaText", it)
            }
        }
    }

    /**
     * Caches the captcha row's views for later toggling and binds static texts and icons; holders
     * start hidden or shown to match the selected tab.
     */
    private fun renderCaptcha(item: ZPlatformViewData, ticketProperty: TicketFieldItem?) {
        when (item.key) {
            "audioCaptchaHolder" -> {
                audioCaptchaHolder = item
                item.setHide(selectedCaptchaType == 0)
            }
            "audioCaptchaPlay" -> {
                audioButton = item
                item.setImageData(drawable = deskCommonUtil.getDrawable(
                    context,
                    com.zoho.desk.asap.common.R.drawable.zdp_ic_play
                ))
            }
            "audioCaptchaInputLabel" -> {
                item.setData(
                    value = deskCommonUtil.getString(
                        context,
                        R.string.DeskPortal_Ticket_Field_captcha_audio_inputview_desc
                    )
                )
            }
            "captchaImage" -> {
                captchaImageView = item
                decodeBase64andSetToImageView()
            }
            "captchaProgressBar" -> {
                captchaProgressBar = item
            }
            "captchaGuidance" -> {
                item.setData(
                    value = deskCommonUtil.getString(
                        context,
                        R.string.DeskPortal_Ticket_Field_captcha_audio_guidance
                    )
                )
            }
            "imageCaptchaHolder" -> {
                imageCaptchaHolder = item
                item.setHide(selectedCaptchaType == 1)
            }
            "captchaRefreshIcon" -> {
                captchaRefreshView = item
                item.setImageData(drawable = deskCommonUtil.getDrawable(
                    context,
                    com.zoho.desk.asap.common.R.drawable.ic_tts_retry
                ))
            }
            "captchaTypeTabBar" -> {
                item.setListDataBridge(data = captchaData)
            }
            "audioSpeedController" -> {
                audioSpeedController = item
                item.setData(value = "${speeds[currentSpeedIndex]}x")
            }
            "loaderHolder" -> {
                captchaLoaderHolder = item
            }
            "imageCaptchaDescription" -> {
                item.setData(
                    value = deskCommonUtil.getString(
                        context, R.string.DeskPortal_Ticket_Field_captcha_image_description
                    )
                )
            }
            "imageCaptchaOptionList" -> {
                captchaOptionsView = item
                // The option list is bound to the captcha fetched so far; a pick stores the option
                // id and writes it as the captcha field's value.
                item.setListDataBridge(ImageCaptchaOptionsBinder(imageCaptcha) { optionId ->
                    selectedImageCaptchaOption = optionId
                    changeValueOfTicketProp(ticketProperty?.ticketField?.apiName, optionId, false, false)
                })
            }
            "zpeditfieldAudioCaptchaInput" -> {
                newCaptchaFieldInputViewData = item
            }
        }
    }

    /**
     * Tells the tickets widget and list to refresh. When closing, it pops to the department screen
     * if that step is not finished, else to the layout screen if that is not finished, else
     * finishes the form.
     */
    internal fun setResultToBinders(needToClose: Boolean = false) {
        val nabdata = Bundle()
        nabdata.putBoolean("needRefresh", true)
        navHandler?.setResult("ticketsWidgetRefresh", nabdata)
        navHandler?.setResult("addTicketRes", nabdata)
        if (needToClose) {
            if (!isDeptClosed) {
                navHandler?.startNavigation(ZPlatformNavigationData.Builder().popUpTo("ticketDepartmentScreen").build())
            } else if (!isLayoutClosed) {
                navHandler?.startNavigation(ZPlatformNavigationData.Builder().popUpTo("ticketLayoutScreen").build())
            } else setResultAndFinishForm(Bundle())
        }
    }

    override fun bindNestedListItem(
        data: ZPlatformContentPatternData,
        items: ArrayList<ZPlatformViewData>,
    ): ArrayList<ZPlatformViewData> {
        // Each nested view shows the data's string form.
        items.forEach {
            it.setData(
                value = data.data.toString()
            )
        }
        return items
    }

    override fun bindTopNavigation(items: ArrayList<ZPlatformViewData>): ArrayList<ZPlatformViewData> {
        super.bindTopNavigation(items)
        items.forEach {
            when (it.key) {
                "zpscreentitle" -> {
                    // A title passed in the arguments takes precedence over the screen title.
                    it.setData(value = submitTicketTitle ?: getScreenTitle())
                }
                "zpsend" -> {
                    it.setBasicAccessibilityData(contentDescription = deskCommonUtil.getString(
                        context,
                        com.zoho.desk.asap.common.R.string.DeskPortal_Accessibility_SubmitTicket
                    ))
                    it.setData(value = deskCommonUtil.getString(context, com.zoho.desk.asap.common.R.string.DeskPortal_Options_send))
                }

                "zpattachment" -> {
                    it.setBasicAccessibilityData(contentDescription = deskCommonUtil.getString(
                        context,
                        com.zoho.desk.asap.common.R.string.DeskPortal_Accessibility_Attachments
                    ))
                    it.setImageData(drawable = deskCommonUtil.getDrawable(
                        context,
                        com.zoho.desk.asap.common.R.drawable.zdp_ic_action_attach
                    ))
                }
            }
        }
        return items
    }

    override fun deleteFromServer(callback: ZDPortalCallback.AttachmentDeleteCallback, fileId: String?, params: HashMap<String, String>?) {
        super.deleteFromServer(callback, fileId, params)
        ZDPortalTicketsAPI.deleteAttachment(callback, fileId, params)
    }

    fun getAudioCaptcha(): ASAPAudioCaptcha? {
        return audioCaptcha
    }

    fun getImageCaptcha(): ASAPImageCaptcha? {
        return imageCaptcha
    }

    /**
     * Reports true once all fields have loaded.
     */
    override fun needToShowAlert(): Boolean {
        return isDataLoaded
    }

    override fun onBackKeyPressed() {
        triggerAnEvent(ZDPEvents.EventName.TICKETS_SUBMIT_TICKET_CANCEL, ZDPEvents.EventScreen.TICKET_EDITOR)
    }

    override fun onCheckedChange(recordId: String, fieldName: String, isChecked: Boolean) {
        super.onCheckedChange(recordId, fieldName, isChecked)
        // Checkbox state is stored as "true" or "false" without rebinding the row.
        changePropValAndApplyLR(recordId, isChecked.toString(), true)
    }

    override fun onPageSelected(recordId: String, fieldName: String, position: Int) {
        super.onPageSelected(recordId, fieldName, position)
        // The tab position becomes the captcha type: 0 image, 1 audio.
        switchCaptchaType(position)
    }

    override fun retryAction() {
        super.retryAction()
        uiHandler?.refresh()
    }

    fun setAudioCaptcha(audioCaptcha: ASAPAudioCaptcha?) {
        this.audioCaptcha = audioCaptcha
    }

    fun setImageCaptcha(imageCaptcha: ASAPImageCaptcha?) {
        this.imageCaptcha = imageCaptcha
    }

    /**
     * With the loader on, both holders and the refresh icon are hidden and the loader shown.
     * Otherwise only the holder for the selected tab is shown. A view is pushed to the UI only
     * when its hidden state actually changes. The cached views are lateinit and must already have
     * been bound by renderCaptcha.
     */
    fun showHideCaptchaViews(isShowLoader: Boolean = false) {
        if (captchaField != null) {
            val shouldHideImgCaptcha = isShowLoader || selectedCaptchaType != 0
            if (shouldHideImgCaptcha != imageCaptchaHolder.isHide) {
                uiHandler?.let {
                    imageCaptchaHolder.setHide(shouldHideImgCaptcha)
                    it.updateListItemUI("captchaText", imageCaptchaHolder)
                }
            }
            val shouldHideAudioCaptcha = isShowLoader || selectedCaptchaType == 0
            if (shouldHideAudioCaptcha != audioCaptchaHolder.isHide) {
                uiHandler?.let {
                    audioCaptchaHolder.setHide(shouldHideAudioCaptcha)
                    it.updateListItemUI("captchaText", audioCaptchaHolder)
                }
            }
            val shouldHideLoader = isShowLoader.not()
            if (shouldHideLoader != captchaLoaderHolder.isHide) {
                uiHandler?.let {
                    captchaLoaderHolder.setHide(shouldHideLoader)
                    it.updateListItemUI("captchaText", captchaLoaderHolder)
                }
                uiHandler?.let {
                    val shouldHideRefreshBtn = shouldHideLoader.not()
                    captchaRefreshView.setHide(shouldHideRefreshBtn)
                    it.updateListItemUI("captchaText", captchaRefreshView)
                }
            }
        }
    }

    fun switchCaptchaType(newPosition: Int) {
        selectedCaptchaType = newPosition
        // The first switch to audio creates the player and fetches audio, whose callback updates
        // the views; later switches only toggle visibility.
        if (newPosition == 1 && !::audioPlayer.isInitialized) {
            audioPlayer = AudioPlayer()
            fetchAndLoadAudioCaptcha()
            return
        }
        showHideCaptchaViews()
    }

    override fun uploadToServer(callback: ZDPortalCallback.UploadAttachmentCallback, file: File, params: HashMap<String, String>?) {
        ZDPortalTicketsAPI.uploadAttachment(callback, file, params)
    }
}
