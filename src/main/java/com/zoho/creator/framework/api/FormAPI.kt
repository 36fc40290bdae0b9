/*
 * Builds URLPair request descriptors for the v2 form endpoints: form metadata, record submit and
 * edit, lookup options, field and subform actions, buttons, file upload, AR assets, CRM lookups
 * and drafts. Each method starts a query-parameter list, usually from ZCURL.getDefaultParams(). It
 * then appends fixed pairs and caller-supplied pairs, often adds zc_locale and zc_language, picks
 * headers from ZCURLNew, and joins a server base URL with path segments. The values read come from
 * global objects: the device locale, the per-application language map keyed by
 * "appLinkName_appOwner", the API layer version and the app config. The caller is handed the
 * finished URLPair and decides what to do with it.
 */
package com.zoho.creator.framework.api

import com.zoho.creator.framework.configuration.app.PortalAppConfig
import com.zoho.creator.framework.model.ZCApplication
import com.zoho.creator.framework.model.components.ZCComponentType
import com.zoho.creator.framework.utils.BasicNameValuePair
import com.zoho.creator.framework.utils.OfflineEntriesDBStats
import com.zoho.creator.framework.utils.URLPair
import com.zoho.creator.framework.utils.ZCAPI
import com.zoho.creator.framework.utils.ZCURL
import com.zoho.creator.framework.utils.ZCURLNew
import com.zoho.creator.framework.utils.ZOHOCreator
import com.zoho.creator.framework.utils.api.ApiLayerUtil

/**
 * Holds no fields of its own; all builders live in the nested V2 object, so callers write
 * FormAPI.V2.methodName(...).
 */
object FormAPI {

/**
 * Groups builders whose paths sit under /api/v2 or /mobileapi/v2. Most take appOwner and
 * appLinkName as the first two path segments after the version.
 */
object V2 {

	/**
	 * Builds the form metadata URL with a caller-chosen formAccessType. Parameter order is:
	 * defaults, formAccessType, id_required, the caller's extras, the offline flag, then locale
	 * and language. If additionalParams repeats a key such as formAccessType, both pairs stay in
	 * the list, because nothing here removes duplicates.
	 */
	fun formMetaURL(appLinkName: String?, compLinkName: String?, appOwner: String?, formAccessType:Int, additionalParams:List<BasicNameValuePair>?, isOffline:Boolean, application:ZCApplication? = null):URLPair
	{
		val params = ZCURL.getDefaultParams()
		params.add(BasicNameValuePair("formAccessType",formAccessType.toString()))
		params.add(BasicNameValuePair("id_required","true"))
		// A null list just skips the extras, while an empty list adds nothing. Both give the same
		// request.
		if(additionalParams != null) {
			params.addAll(additionalParams)
		}
		if(isOffline) {
			params.add(BasicNameValuePair("isOffline", "true"))
		}
		// Only the language part of the device locale is sent. For a French locale for France this
		// adds zc_locale=fr, not fr_FR.
		params.add(BasicNameValuePair("zc_locale", ZOHOCreator.getDeviceLocale().language))
		// The map key is the app link name and owner joined by an underscore, for example "sales"
		// and "owner1" give "sales_owner1". Because appLinkName and appOwner are nullable here,
		// Kotlin's String?.plus turns a null name into the text "null" inside the key.
		if (ZOHOCreator.userSelectedLanguageForApplicationHashMap[appLinkName + '_' + appOwner] != null)
		{
			params.add(BasicNameValuePair("zc_language", ZOHOCreator.userSelectedLanguageForApplicationHashMap[appLinkName + '_' + appOwner] as String))
		}

		// zcversion=2.1 is added only when the API layer is at least V2_4_0. The submit and edit
		// builders below use the lower V2_0_0 threshold for the same pair.
		if (ApiLayerUtil.sinceVersion(APILayerVersion.V2_4_0)) {
			params.add(BasicNameValuePair("zcversion", "2.1"))
		}
		// The headers come from getHeaderForForm and may be null. They are passed through to
		// URLPair unchanged.
		var headers:HashMap<String, String>? = ZCURLNew.getHeaderForForm(application)

		val creatorServerURL = ZCURL.getCreatorServerURL()

		// The null third argument means no ZCAPI descriptor is attached to this request.
		return URLPair("$creatorServerURL/api/v2/$appOwner/$appLinkName/form/$compLinkName/meta",params,null, headers)
	}

	/**
	 * Builds the metadata URL for editing an existing record, with formAccessType fixed at "3".
	 * viewLinkName and recordLinkId are sent as the viewLinkName and ID parameters after the
	 * caller's extras. The path uses formLinkName, and viewLinkName appears only as a parameter.
	 */
	fun editFormMetaURL(appOwner:String, appLinkName:String, viewLinkName: String?,formLinkName:String,recordLinkId: String?, additionalParams:List<BasicNameValuePair>, application:ZCApplication?):URLPair
	{

		val params = ZCURL.getDefaultParams()
		params.add(BasicNameValuePair("formAccessType","3"))
		params.add(BasicNameValuePair("id_required","true"))
		params.addAll(additionalParams)

		// Both values are nullable. A null still adds a pair whose value is null, and that pair is
		// not skipped here.
		params.add(BasicNameValuePair("viewLinkName",viewLinkName))
		params.add(BasicNameValuePair("ID",recordLinkId))
		params.add(BasicNameValuePair("zc_locale", ZOHOCreator.getDeviceLocale().language))
		if (ZOHOCreator.userSelectedLanguageForApplicationHashMap[appLinkName + '_' + appOwner] != null)
		{
			params.add(BasicNameValuePair("zc_language", ZOHOCreator.userSelectedLanguageForApplicationHashMap[appLinkName + '_' + appOwner] as String))
		}

		if (ApiLayerUtil.sinceVersion(APILayerVersion.V2_4_0)) {
			params.add(BasicNameValuePair("zcversion", "2.1"))
		}

		var headers:HashMap<String, String>? = ZCURLNew.getHeaderForForm(application)

		val creatorServerURL = ZCURL.getCreatorServerURL()

		return URLPair("$creatorServerURL/api/v2/$appOwner/$appLinkName/form/$formLinkName/meta",params,null, headers)
	}


	/**
	 * Same shape as editFormMetaURL, but formAccessType is fixed at "7" and the blueprint and
	 * transition link names are added. Unlike the plain metadata builders, this one never adds
	 * zcversion, whatever the API layer version.
	 */
	fun blueprintAddFormMetaURL(appOwner:String, appLinkName:String, viewLinkName:String,formLinkName:String,recordLinkId:String,blueprintLinkName:String,blueprintTransitionLinkName:String, additionalParams:List<BasicNameValuePair>, application:ZCApplication?):URLPair
	{

		val params = ZCURL.getDefaultParams()
		params.add(BasicNameValuePair("formAccessType","7"))
		params.add(BasicNameValuePair("id_required","true"))
		params.addAll(additionalParams)
		params.add(BasicNameValuePair("viewLinkName",viewLinkName))
		params.add(BasicNameValuePair("ID",recordLinkId))
		params.add(BasicNameValuePair("blueprint_link_name",blueprintLinkName))
		params.add(BasicNameValuePair("transition_link_name",blueprintTransitionLinkName))
		params.add(BasicNameValuePair("zc_locale", ZOHOCreator.getDeviceLocale().language))
		if (ZOHOCreator.userSelectedLanguageForApplicationHashMap[appLinkName + '_' + appOwner] != null)
		{
			params.add(BasicNameValuePair("zc_language", ZOHOCreator.userSelectedLanguageForApplicationHashMap[appLinkName + '_' + appOwner] as String))
		}

		val headers:HashMap<String, String>? = ZCURLNew.getHeaderForForm(application)
		val creatorServerURL = ZCURL.getCreatorServerURL()

		return URLPair("$creatorServerURL/api/v2/$appOwner/$appLinkName/form/$formLinkName/meta",params,null, headers)
	}



	/**
	 * Identical to blueprintAddFormMetaURL except that formAccessType is fixed at "8". Any change
	 * to one of these parameter lists likely has to be mirrored in the other.
	 */
	fun blueprintEditFormMetaURL(appOwner:String, appLinkName:String, viewLinkName:String,formLinkName:String,recordLinkId:String,blueprintLinkName:String,blueprintTransitionLinkName:String, additionalParams:List<BasicNameValuePair>, application:ZCApplication?):URLPair
	{

		val params = ZCURL.getDefaultParams()
		params.add(BasicNameValuePair("formAccessType","8"))
		params.add(BasicNameValuePair("id_required","true"))
		params.addAll(additionalParams)
		params.add(BasicNameValuePair("viewLinkName",viewLinkName))
		params.add(BasicNameValuePair("ID",recordLinkId))
		params.add(BasicNameValuePair("blueprint_link_name",blueprintLinkName))
		params.add(BasicNameValuePair("transition_link_name",blueprintTransitionLinkName))
		params.add(BasicNameValuePair("zc_locale", ZOHOCreator.getDeviceLocale().language))
		if (ZOHOCreator.userSelectedLanguageForApplicationHashMap[appLinkName + '_' + appOwner] != null)
		{
			params.add(BasicNameValuePair("zc_language", ZOHOCreator.userSelectedLanguageForApplicationHashMap[appLinkName + '_' + appOwner] as String))
		}
		var headers:HashMap<String, String>? = ZCURLNew.getHeaderForForm(application)

		val creatorServerURL = ZCURL.getCreatorServerURL()

		return URLPair("$creatorServerURL/api/v2/$appOwner/$appLinkName/form/$formLinkName/meta",params,null, headers)
	}




	/**
	 * Builds the URL for submitting a new record to a form. No locale or language parameters are
	 * added. isMultipartContent is accepted but not read in this method.
	 */
	fun submitRecordURL(appOwner: String?, appLinkName: String?, compLinkName:String, isMultipartContent:Boolean, additionalParams:List<BasicNameValuePair>?, application:ZCApplication? = null, isOfflineEntry:Boolean, dbStats: OfflineEntriesDBStats? = null):URLPair
	{

		val params = ZCURL.getDefaultParams()
		if(additionalParams != null) {
			params.addAll(additionalParams)
		}

		if (ApiLayerUtil.sinceVersion(APILayerVersion.V2_0_0)) {
			params.add(BasicNameValuePair("zcversion", "2.1"))
		}

		val creatorServerURL = ZCURL.getCreatorServerURL()
		var headers:HashMap<String, String>? = ZCURLNew.getHeaderForForm(application)

		// For offline entries a header map is created if getHeaderForForm returned none, so the
		// zc_mobile_offline_entry marker is always attached. The DB-state header is added only
		// when stats are supplied.
		if(isOfflineEntry) {
			if(headers == null) {
				headers = HashMap<String, String>()
			}
			headers["zc_mobile_offline_entry"] = "true"
			if(dbStats != null) {
				// The stats are packed into one colon-separated string. For example, counts 10, 1,
				// 3, 2, 1 give
				// "totalEntries=10:totalFailedEntries=1:currentFormTotalEntries=3:currentFormPendingEntries=2:currentFormFailedEntries=1".
				val dbState = "totalEntries=${dbStats.totalEntriesCount}:totalFailedEntries=${dbStats.totalFailedEntriesCount}:currentFormTotalEntries=${dbStats.totalCurrentFormEntries}:currentFormPendingEntries=${dbStats.currentFormPendingEntriesCount}:currentFormFailedEntries=${dbStats.currentFormFailedEntriesCount}"
				headers["zc_mobile_offline_db_state"] = dbState
			}
		}

		return URLPair("$creatorServerURL/api/v2/$appOwner/$appLinkName/form/$compLinkName",params,null, headers)
	}

	/**
	 * Builds the URL for editing one record through a report. The path is
	 * report/<compLinkName>/<rowId>, not form/. Null owner, app, report or rowId values are
	 * interpolated as the text "null". No locale parameters are added.
	 */
	fun editRecordURL(appOwner: String?, appLinkName: String?, compLinkName:String?, rowId:String?, additionalParams:List<BasicNameValuePair>?, application:ZCApplication?):URLPair
	{

		val params = ZCURL.getDefaultParams()
		if(additionalParams != null) {
			params.addAll(additionalParams)
		}

		if (ApiLayerUtil.sinceVersion(APILayerVersion.V2_0_0)) {
			params.add(BasicNameValuePair("zcversion", "2.1"))
		}

		val creatorServerURL = ZCURL.getCreatorServerURL()
		var headers:HashMap<String, String>? = ZCURLNew.getHeaderForForm(application)

		return URLPair("$creatorServerURL/api/v2/$appOwner/$appLinkName/report/$compLinkName/$rowId",params,null, headers)
	}


	/**
	 * Builds the bulk-edit URL on the report path, with no record id. Unlike editRecordURL it adds
	 * locale and language but never zcversion.
	 */
	fun bulkEditRecordURL(appOwner: String?, appLinkName: String?, compLinkName:String?, additionalParams:List<BasicNameValuePair>?, application:ZCApplication?):URLPair
	{

		val params = ZCURL.getDefaultParams()
		if(additionalParams != null) {
			params.addAll(additionalParams)
		}
		params.add(BasicNameValuePair("zc_locale", ZOHOCreator.getDeviceLocale().language))
		if (ZOHOCreator.userSelectedLanguageForApplicationHashMap[appLinkName + '_' + appOwner] != null)
		{
			params.add(BasicNameValuePair("zc_language", ZOHOCreator.userSelectedLanguageForApplicationHashMap[appLinkName + '_' + appOwner] as String))
		}


		val creatorServerURL = ZCURL.getCreatorServerURL()
		var headers:HashMap<String, String>? = ZCURLNew.getHeaderForForm(application)

		return URLPair("$creatorServerURL/api/v2/$appOwner/$appLinkName/report/$compLinkName",params,null, headers)
	}




	/**
	 * Builds the bulk-edit form metadata URL, with formAccessType fixed at "4". Owner and app name
	 * are read from zcApp, which must be non-null. Headers come from getDefaultHeaders(zcApp)
	 * instead of getHeaderForForm. A ZCAPI labelled as a REPORT call for viewLinkName is attached.
	 */
	fun bulkEditFormMetaURL(zcApp:ZCApplication, viewLinkName:String, formLinkName:String):URLPair
	{

		val appOwner = zcApp.appOwner
		val appLinkName = zcApp.appLinkName

		val api = ZCAPI("Bulk Edit Form",appLinkName,appOwner, ZCComponentType.REPORT, viewLinkName,null)

		val params = ZCURL.getDefaultParams()

		params.add(BasicNameValuePair("formAccessType","4"))
		params.add(BasicNameValuePair("viewLinkName",viewLinkName))

		if (ApiLayerUtil.sinceVersion(APILayerVersion.V2_4_0)) {
			params.add(BasicNameValuePair("zcversion", "2.1"))
		}

		val headers:HashMap<String, String> = ZCURLNew.getDefaultHeaders(zcApp)
		val creatorServerURL = ZCURL.getCreatorServerURL()

		return URLPair("$creatorServerURL/api/v2/$appOwner/$appLinkName/form/$formLinkName/meta",params,api, headers)
	}


	/**
	 * Builds the URL that fetches one page of lookup options for a field, starting at offset from.
	 * searchkey is sent only when it is non-null and non-empty. advanced_lookup_search is added
	 * only together with a search key.
	 */
	fun lookupChoices(appLinkName:String, formLinkName:String, appOwner:String, lookupFieldName: String?, from:Int, searchkey:String?, formAccessType:Int, extraParams:List<BasicNameValuePair>?, application:ZCApplication?, isSubFormFieldAction:Boolean, isOfflineMode: Boolean):URLPair
	{
		val api = ZCAPI("Lookup",appLinkName,appOwner, ZCComponentType.FORM,formLinkName,null)


		val params = ZCURL.getDefaultParams()

		params.add(BasicNameValuePair("formAccessType",formAccessType.toString()));

		params.add(BasicNameValuePair("from",from.toString()))

		// The limit of 200 is sent for every online request, and offline only on the first page.
		// For example, offline with from=0 sends limit=200, but offline with from=200 sends no
		// limit pair.
		if (!isOfflineMode || from == 0) {
			params.add(BasicNameValuePair("limit", "200"))
		}

		if(searchkey != null && searchkey.length != 0) {
			params.add(BasicNameValuePair("searchkey", searchkey))

			if (isSubFormFieldAction) {
				params.add(BasicNameValuePair("advanced_lookup_search", "true"))
			}
		}

		if(extraParams != null) {
			params.addAll(extraParams)
		}
		params.add(BasicNameValuePair("zc_locale", ZOHOCreator.getDeviceLocale().language))
		if (ZOHOCreator.userSelectedLanguageForApplicationHashMap[appLinkName + '_' + appOwner] != null)
		{
			params.add(BasicNameValuePair("zc_language", ZOHOCreator.userSelectedLanguageForApplicationHashMap[appLinkName + '_' + appOwner] as String))
		}
		val creatorServerURL = ZCURL.getCreatorServerURL()
		var headers:HashMap<String, String>? = ZCURLNew.getHeaderForForm(application)


		return URLPair("$creatorServerURL/api/v2/$appOwner/$appLinkName/form/$formLinkName/field/$lookupFieldName/options",params, api, headers)
	}

	/**
	 * A variant of lookupChoices without from or limit. options_digest is sent only when non-null
	 * and non-empty, so a null or empty digest produces the same request as having none.
	 */
	fun lookupChoicesWithOptionsDigest(
		appLinkName:String, formLinkName:String, appOwner:String, lookupFieldName:String, searchkey:String?,
		formAccessType:Int, extraParams:List<BasicNameValuePair>?, application:ZCApplication?, isSubFormFieldAction:Boolean, optionsDigest: String?):URLPair
	{
		val api = ZCAPI("Lookup",appLinkName,appOwner, ZCComponentType.FORM,formLinkName,null)


		val params = ZCURL.getDefaultParams()

		params.add(BasicNameValuePair("formAccessType",formAccessType.toString()))

		if (!optionsDigest.isNullOrEmpty()) {
			params.add(BasicNameValuePair("options_digest", optionsDigest))
		}

		if(!searchkey.isNullOrEmpty()) {
			params.add(BasicNameValuePair("searchkey", searchkey))

			if (isSubFormFieldAction) {
				params.add(BasicNameValuePair("advanced_lookup_search", "true"))
			}
		}

		if(extraParams != null) {
			params.addAll(extraParams)
		}
		params.add(BasicNameValuePair("zc_locale", ZOHOCreator.getDeviceLocale().language))
		if (ZOHOCreator.userSelectedLanguageForApplicationHashMap[appLinkName + '_' + appOwner] != null)
		{
			params.add(BasicNameValuePair("zc_language", ZOHOCreator.userSelectedLanguageForApplicationHashMap[appLinkName + '_' + appOwner] as String))
		}
		val creatorServerURL = ZCURL.getCreatorServerURL()
		var headers:HashMap<String, String>? = ZCURLNew.getHeaderForForm(application)


		return URLPair("$creatorServerURL/api/v2/$appOwner/$appLinkName/form/$formLinkName/field/$lookupFieldName/options",params, api, headers)
	}

	/**
	 * Builds the URL for a lookup field's display-field definitions. It follows the usual order:
	 * formAccessType, the caller's extras, then locale and language.
	 */
	fun lookupDisplayFieldsURL(appLinkName:String, formLinkName:String, appOwner:String, lookupFieldName: String, formAccessType:Int, extraParams:List<BasicNameValuePair>?, application:ZCApplication?):URLPair
	{
		val api = ZCAPI("Lookup Display Fields",appLinkName,appOwner, ZCComponentType.FORM,formLinkName,null)

		val params = ZCURL.getDefaultParams()

		params.add(BasicNameValuePair("formAccessType",formAccessType.toString()));

		if(extraParams != null) {
			params.addAll(extraParams)
		}
		params.add(BasicNameValuePair("zc_locale", ZOHOCreator.getDeviceLocale().language))
		if (ZOHOCreator.userSelectedLanguageForApplicationHashMap[appLinkName + '_' + appOwner] != null)
		{
			params.add(BasicNameValuePair("zc_language", ZOHOCreator.userSelectedLanguageForApplicationHashMap[appLinkName + '_' + appOwner] as String))
		}
		val creatorServerURL = ZCURL.getCreatorServerURL()
		var headers:HashMap<String, String>? = ZCURLNew.getHeaderForForm(application)


		return URLPair("$creatorServerURL/api/v2/$appOwner/$appLinkName/form/$formLinkName/field/$lookupFieldName/displayfields",params, api, headers)
	}


	/**
	 * Builds a paged URL for downloading all options of a lookup field. The caller sets both from
	 * and limit, for example from=400, limit=200. No locale parameters are added, and URLPair is
	 * built without headers.
	 */
	fun offlineLookupChoiceDownloadURL(appLinkName:String, formLinkName:String, appOwner:String, fieldLinkName:String, formAccessType:Int, from:Int, limit:Int, isSubFormFieldAction:Boolean):URLPair
	{
		val params = ZCURL.getDefaultParams()
		params.add(BasicNameValuePair("formAccessType",formAccessType.toString()))
		params.add(BasicNameValuePair("from",from.toString()))
		params.add(BasicNameValuePair("limit",limit.toString()))

		if (isSubFormFieldAction) {
			params.add(BasicNameValuePair("advanced_lookup_search", "true"))
		}

		val creatorServerURL = ZCURL.getCreatorServerURL()
		return URLPair("$creatorServerURL/api/v2/$appOwner/$appLinkName/form/$formLinkName/field/$fieldLinkName/getalloptions",params, null)
	}


	/**
	 * Builds the form on-load action URL with a ZCAPI tagged "Action: Form On Load". The parameter
	 * list starts empty, not from getDefaultParams(), and is filled with formAccessType, the
	 * caller's extras, then locale and language. Headers come from getDefaultHeaders(zcApp), so
	 * zcApp must be non-null.
	 */
	internal fun formOnload(appLinkName:String, formLinkName:String, appOwner:String, additionalParams: ArrayList<BasicNameValuePair>, formAccessType:Int, zcApp:ZCApplication):URLPair
	{
		var api:ZCAPI? = ZCAPI("Deluge",appLinkName,appOwner, ZCComponentType.FORM,formLinkName,"Action: Form On Load")

		val params = ArrayList<BasicNameValuePair>()
		params.add(BasicNameValuePair("formAccessType", formAccessType.toString()));
		params.addAll(additionalParams)
		params.add(BasicNameValuePair("zc_locale", ZOHOCreator.getDeviceLocale().language))
		if (ZOHOCreator.userSelectedLanguageForApplicationHashMap[appLinkName + '_' + appOwner] != null)
		{
			params.add(BasicNameValuePair("zc_language", ZOHOCreator.userSelectedLanguageForApplicationHashMap[appLinkName + '_' + appOwner] as String))
		}

		val creatorServerURL = ZCURL.getCreatorServerURL()
		val headers:HashMap<String, String>? = ZCURLNew.getDefaultHeaders(zcApp)

		return URLPair("$creatorServerURL/api/v2/$appOwner/$appLinkName/form/$formLinkName/onload",params,api, headers)
	}

	/**
	 * Builds the URL for a field's on-user-input action, or for formula calculation when
	 * calculateFormula is true. The caller's list is changed in place and returned as the request
	 * parameters, so the defaults and formAccessType are appended after the caller's pairs.
	 * Reusing one list for two calls would send those pairs twice.
	 */
	internal fun fieldOnUserInput(appLinkName:String, formLinkName:String, fieldLinkName:String, appOwner:String, addtionalParams: ArrayList<BasicNameValuePair>, calculateFormula:Boolean, formAccessType:Int, application:ZCApplication?):URLPair
	{

		val api = ZCAPI("Deluge",appLinkName,appOwner, ZCComponentType.FORM,formLinkName,"Action: Field On User Input")

		addtionalParams.addAll(ZCURL.getDefaultParams());
		addtionalParams.add(BasicNameValuePair("formAccessType", formAccessType.toString()));

		val headers:HashMap<String, String>? = ZCURLNew.getHeaderForForm(application)

		if (calculateFormula)
		{
			return URLPair("${ZCURLNew.getCreatorServerURL()}/api/v2/$appOwner/$appLinkName/form/$formLinkName/field/$fieldLinkName/calculateformula",addtionalParams,api, headers)
		}
		else {
			return URLPair("${ZCURLNew.getCreatorServerURL()}/api/v2/$appOwner/$appLinkName/form/$formLinkName/field/$fieldLinkName/onuserinput",addtionalParams,api, headers)
		}
	}

	/**
	 * The subform counterpart of fieldOnUserInput. It also mutates the caller's list. The path
	 * segment joins the two names with a dot, fieldLinkName first, for example "Qty.Items" for
	 * fieldLinkName "Qty" and subFormFieldLinkName "Items".
	 */
	internal fun subFormOnUser(appLinkName:String, formLinkName:String, subFormFieldLinkName:String, fieldLinkName:String, appOwner:String, addtionalParams: MutableList<BasicNameValuePair>, calculateFormula:Boolean, rowNumber:Int, id:String, formAccessType:Int, application:ZCApplication?):URLPair
	{

		val api = ZCAPI("Deluge",appLinkName,appOwner, ZCComponentType.FORM,formLinkName,"Action: Subform Field On User Input")

		addtionalParams.addAll(ZCURL.getDefaultParams())
		addtionalParams.add(BasicNameValuePair("formAccessType", formAccessType.toString()))
		addtionalParams.add(BasicNameValuePair("rowNumber", rowNumber.toString()))
		// An id of "-1" marks a row not yet saved, so a temporary row id is sent
		if(id == "-1") {
			addtionalParams.add(BasicNameValuePair("rowSeqID", "t::row_" + rowNumber))
		}  else {
			// A saved row joins the id and the row number. For example, id "4512" at row 3 gives
			// rowSeqID "4512_3", while id "-1" at row 3 gives "t::row_3".
			addtionalParams.add(BasicNameValuePair("rowSeqID", "${id}_${rowNumber}"))
		}

		val headers:HashMap<String, String>? = ZCURLNew.getHeaderForForm(application)

		if (calculateFormula)
		{
			return URLPair("${ZCURLNew.getCreatorServerURL()}/api/v2/$appOwner/$appLinkName/form/$formLinkName/field/$fieldLinkName.$subFormFieldLinkName/calculateformula",addtionalParams,api,headers)
		}
		else {
			return URLPair("${ZCURLNew.getCreatorServerURL()}/api/v2/$appOwner/$appLinkName/form/$formLinkName/field/$fieldLinkName.$subFormFieldLinkName/onuserinput",addtionalParams,api, headers)
		}
	}


	/**
	 * Builds the subform delete-row action URL. It uses the same rowSeqID rule as subFormOnUser
	 * and also mutates the caller's parameter list.
	 */
	internal fun subFormDeleteRow(appLinkName:String, formLinkName:String, fieldLinkName:String, appOwner:String, addtionalParams: MutableList<BasicNameValuePair>, id:String, rowNumber:Int, formAccessType:Int, application:ZCApplication?):URLPair
	{
		val api = ZCAPI("Deluge",appLinkName,appOwner, ZCComponentType.FORM,formLinkName,"Action: Subform On Delete Row")

		addtionalParams.addAll(ZCURL.getDefaultParams())
		addtionalParams.add(BasicNameValuePair("formAccessType", formAccessType.toString()))
		addtionalParams.add(BasicNameValuePair("rowNumber", rowNumber.toString()))
		if(id == "-1") {
			addtionalParams.add(BasicNameValuePair("rowSeqID", "t::row_" + rowNumber))
		}  else {
			addtionalParams.add(BasicNameValuePair("rowSeqID", "${id}_${rowNumber}"))
		}
		val headers:HashMap<String, String>? = ZCURLNew.getHeaderForForm(application)

		return URLPair("${ZCURLNew.getCreatorServerURL()}/api/v2/$appOwner/$appLinkName/form/$formLinkName/field/$fieldLinkName/deleterow",addtionalParams,api, headers)
	}

	/**
	 * Builds the subform add-row action URL. No id is taken, so rowSeqID is always the temporary
	 * form, for example "t::row_5" for rowNumber 5.
	 */
	internal fun subFormAddRow(appLinkName:String, formLinkName:String, fieldLinkName:String, appOwner:String, addtionalParams: MutableList<BasicNameValuePair>,  rowNumber:Int, formAccessType:Int, application:ZCApplication?):URLPair
	{
		val api = ZCAPI("Deluge",appLinkName,appOwner, ZCComponentType.FORM,formLinkName,"Action: SubForm On Add Row")

		addtionalParams.addAll(ZCURL.getDefaultParams())
		addtionalParams.add(BasicNameValuePair("formAccessType", formAccessType.toString()))
		addtionalParams.add(BasicNameValuePair("rowNumber", rowNumber.toString()))
		addtionalParams.add(BasicNameValuePair("rowSeqID", "t::row_"+rowNumber))
		val headers:HashMap<String, String>? = ZCURLNew.getHeaderForForm(application)

		return URLPair("${ZCURLNew.getCreatorServerURL()}/api/v2/$appOwner/$appLinkName/form/$formLinkName/field/$fieldLinkName/addrow",addtionalParams,api, headers)
	}




	/**
	 * Builds the URL that runs a form button action. recordType is sent twice, as formAccessType
	 * and as recType. The extras go after both pairs. No ZCAPI descriptor or locale parameters are
	 * attached.
	 */
	internal fun buttonOnClickURL(appLinkName:String, formLinkName:String, buttonName: String, appOwner:String, recordType:Int, additionalParams: List<BasicNameValuePair>, application:ZCApplication?):URLPair
	{

		val params = ZCURL.getDefaultParams()
		params.add(BasicNameValuePair("formAccessType", ""+recordType))
		params.add(BasicNameValuePair("recType", ""+recordType))
		params.addAll(additionalParams)
		val headers:HashMap<String, String>? = ZCURLNew.getHeaderForForm(application)

		return URLPair("${ZCURLNew.getCreatorServerURL()}/api/v2/$appOwner/$appLinkName/form/$formLinkName/button/$buttonName/execute",params,null, headers)
	}




	/**
	 * Builds the file-upload URL for one field. sharedBy fills the owner segment of the path.
	 */
	fun fileUploadURL(sharedBy:String,appLinkName:String,formLinkName:String,fieldLinkname:String,formAccessType:Int,params:List<BasicNameValuePair>, application:ZCApplication?, isAnnotateOfflineImage: Boolean): URLPair
	{

		val api = ZCAPI("File Upload",appLinkName,sharedBy, ZCComponentType.FORM,formLinkName,null)
		val paramsList = ZCURL.getDefaultParams()

		var server_url = ZCURL.getCreatorServerURL()

		// Uploads for the support feedback form go to the main server without the auth token
		if(sharedBy == "support_admin" && appLinkName == "support" && formLinkName == "Feedback")
		{
			ZCURL.removeAuthToken(params)
			server_url = "https://creator.zoho.com"
		}


		// The annotation header is added only when isAnnotateOfflineImage is true and
		// formAccessType is exactly 3. A header map is created first if getHeaderForForm returned
		// null.
		var headers:HashMap<String, String>? = ZCURLNew.getHeaderForForm(application)
		if (isAnnotateOfflineImage && formAccessType == 3) {
			if (headers == null) {
				headers = HashMap<String, String>()
			}
			headers!!.put("zc_mobile_image_edit_annotation", "true")
		}

		// Unlike most paths here, the field name comes directly after the form name, with no
		// "field/" segment.
		var retUrl = "$server_url/api/v2/$sharedBy/$appLinkName/form/$formLinkName/$fieldLinkname/uploadfile"

		// The request carries the caller's params list, not paramsList, and ZCURL.removeAuthToken
		// may already have been applied to it above.
		return URLPair(retUrl,params,api, headers)
	}


	/**
	 * Builds the field-calculation URL on the ziacalculate endpoint. The parameter list starts
	 * empty, not from the defaults: locale and language come first, then the caller's pairs.
	 * Headers are attached only when application is non-null.
	 */
	fun ziaFieldCalculate(appLinkName:String, appOwnerName:String, formLinkName:String, fieldLinkName:String,additionalParams: List<BasicNameValuePair>, application:ZCApplication?):URLPair
	{

		val api = ZCAPI("Zia field API",appLinkName,appOwnerName, ZCComponentType.FORM,formLinkName,"Action: Zia field calculate api")

		val params = ArrayList<BasicNameValuePair>()
		params.add(BasicNameValuePair("zc_locale", ZOHOCreator.getDeviceLocale().language))
		if (ZOHOCreator.userSelectedLanguageForApplicationHashMap[appLinkName + '_' + appOwnerName] != null)
		{
			params.add(BasicNameValuePair("zc_language", ZOHOCreator.userSelectedLanguageForApplicationHashMap[appLinkName + '_' + appOwnerName] as String))
		}

		var headers:HashMap<String, String>? = null
		if(application != null) {
			headers = ZCURLNew.getDefaultHeaders(application)
		}
		params.addAll(additionalParams)


		return URLPair("${ZCURL.getCreatorServerURL()}/api/v2/$appOwnerName/$appLinkName/form/$formLinkName/field/$fieldLinkName/ziacalculate",params,api, headers)
	}


	/**
	 * Uses the same ziacalculate endpoint as ziaFieldCalculate, but sends model_id first. The two
	 * requests differ only by that parameter and the ZCAPI label.
	 */
	fun ziaFieldCustomOCRURL(appLinkName:String, appOwnerName:String, formLinkName:String, fieldLinkName:String, modelID:String,additionalParams: List<BasicNameValuePair>, application:ZCApplication?):URLPair
	{

		val api = ZCAPI("Zia field API",appLinkName,appOwnerName, ZCComponentType.FORM,formLinkName,"Action: Zia field Custom OCR calculate api")

		val params = ArrayList<BasicNameValuePair>()
		params.add(BasicNameValuePair("model_id",modelID))
		params.add(BasicNameValuePair("zc_locale", ZOHOCreator.getDeviceLocale().language))
		if (ZOHOCreator.userSelectedLanguageForApplicationHashMap[appLinkName + '_' + appOwnerName] != null)
		{
			params.add(BasicNameValuePair("zc_language", ZOHOCreator.userSelectedLanguageForApplicationHashMap[appLinkName + '_' + appOwnerName] as String))
		}

		var headers:HashMap<String, String>? = null
		if(application != null) {
			headers = ZCURLNew.getDefaultHeaders(application)
		}
		params.addAll(additionalParams)


		return URLPair("${ZCURL.getCreatorServerURL()}/api/v2/$appOwnerName/$appLinkName/form/$formLinkName/field/$fieldLinkName/ziacalculate",params,api, headers)
	}



	/**
	 * Builds the payment callback URL under /api/v2/temp. The hosted page id and session id are
	 * sent as parameters, and they are nullable, so a null still adds a pair. No headers or ZCAPI
	 * are attached.
	 */
	fun getPaymentCallbackURL(appOwner: String?,appLinkName: String?,hostedPageId: String?,sessionId: String?):URLPair
	{
		val params = ZCURL.getDefaultParams()
		params.add(BasicNameValuePair("hostedpageid",hostedPageId))
		params.add(BasicNameValuePair("sessionid",sessionId))
		return URLPair("${ZCURL.getCreatorServerURL()}/api/v2/temp/$appOwner/$appLinkName/handlePaymentCallBack",params,null)
	}


	/**
	 * Builds the feedback mail URL. It works only when the global app config is a PortalAppConfig,
	 * and any other config throws UnsupportedOperationException. The portal's sharedBy and
	 * appLinkName are asserted non-null with !!, so a missing value throws NullPointerException.
	 * Title and message are sent as parameters.
	 */
	fun getSendFeedbackMailURL(title:String,message:String):URLPair {

		val appConfig = ZOHOCreator.getAppConfig()
		if(appConfig is PortalAppConfig) {
			val portalAppConfig = appConfig
			val adminUserName = portalAppConfig.portal.sharedBy!!
			val appName = portalAppConfig.portal.appLinkName!!

			val api = ZCAPI("Send feedback mail api",appName,adminUserName,null,null,null)
			val params = ZCURL.getDefaultParams()
			params.add(BasicNameValuePair("adminUserName", adminUserName))
			params.add(BasicNameValuePair("appLinkName", appName))
			params.add(BasicNameValuePair("title", title))
			params.add(BasicNameValuePair("message", message))

			return URLPair("${ZCURL.getCreatorServerURL()}/api/v2/temp/mobile/sendfeedbackmail",params,null)
		} else {
			throw UnsupportedOperationException()
		}
	}



	/**
	 * Builds a direct CRM API URL from ZCURL.getCRMServerURL() for one record of a module, with no
	 * default parameters. A null recordId becomes the path segment "null".
	 */
	fun crmLookupChoicesByRecordIdURLForNewAPI(crmModuleType: String, recordId: String?):URLPair {
		val api = ZCAPI("CRM V2 Lookup",null,null, ZCComponentType.FORM,null,"CRM Module Type: "+ crmModuleType)

		val params = ArrayList<BasicNameValuePair>()

		// Four module names are rewritten to their path form, for example "SalesOrders" becomes
		// "Sales_Orders" and "Users" becomes "users". Any other name is used unchanged.
		val moduleLinkName = when(crmModuleType) {
			"SalesOrders" -> "Sales_Orders"
			"Users" -> "users"
			"PurchaseOrders" -> "Purchase_Orders"
			"PriceBooks" -> "Price_Books"
			else -> crmModuleType
		}

		// The check uses the original name "Users", not the mapped "users", so that user lookups
		// ask for ActiveUsers.
		if(crmModuleType == "Users") {
			params.add(BasicNameValuePair("type", "ActiveUsers"))
		}

		return URLPair("${ZCURL.getCRMServerURL()}/crm/v2/${moduleLinkName}/${recordId}",params,api)
	}

	/**
	 * Builds the creator-side CRM lookup URL under /mobileapi/v2. entryId is always sent as id. A
	 * non-null crmRecordID asks for one record, in which case searchWord and from are ignored
	 * entirely.
	 */
	fun crmLookChoicesURLForCreatorNewAPI(crmModuleType: String, appOwner: String, appLinkName:String, formLinkName:String, entryId:Long, crmRecordID: String?, from:Int,searchWord:String?):URLPair {


		val api = ZCAPI("CRM Creator V2 Lookup",null,null, ZCComponentType.FORM,null,"CRM Module Type: "+ crmModuleType)

		val params = ZCURL.getDefaultParams()

		params.add(BasicNameValuePair("id", "$entryId"))

		if(crmModuleType == "Users") {
			params.add(BasicNameValuePair("type", "ActiveUsers"))
		}

		if(crmRecordID != null) {
			params.add(BasicNameValuePair("crmRecId",crmRecordID))
		} else {
			if(searchWord != null && searchWord != "") {
				params.add(BasicNameValuePair("word", searchWord));
			}
			// from == -1 turns paging off. Otherwise the offset is turned into 50-row pages with
			// integer division: from=0 or 49 gives page 1, from=50 gives page 2, and from=120
			// gives page 3.
			if(from != -1) {
				params.add(BasicNameValuePair("page", "${((from/50) + 1)}"))
				params.add(BasicNameValuePair("per_page", "50"))
				params.add(BasicNameValuePair("isParam","true"))
			}
		}

		return URLPair("${ZCURL.getCreatorServerURL()}/mobileapi/v2/$appOwner/$appLinkName/form/$formLinkName/getcrmvalues",params,api)
	}

	/**
	 * Builds the URL that fetches AR sets. The list starts empty, not from the defaults. The
	 * headers call is made inline in the return statement.
	 */
	fun arSetApi(appLinkName:String, appOwner:String, formLinkName:String, fieldLinkName:String, formAccessType:Int,arSetIDs:ArrayList<Long>,additionalParams: List<BasicNameValuePair>?, application:ZCApplication?):URLPair
	{

		val api = ZCAPI("AR field API",appLinkName,appOwner, ZCComponentType.FORM,formLinkName,"Action: Fetch ARSet")

		val params = ArrayList<BasicNameValuePair>()
		params.add(BasicNameValuePair("formAccessType",formAccessType.toString()))
		if(additionalParams != null) {
			params.addAll(additionalParams)
		}
		var arSetIdsString = ""

		// Joins the ids with commas, for example [5, 9, 12] gives "5,9,12". An empty list leaves
		// the text empty, and ar_set_ids is still sent with an empty value.
		for(index in 0..arSetIDs.size - 1) {
			if(index == 0) {
				arSetIdsString = "${arSetIDs[index]}"
			} else {
				arSetIdsString = arSetIdsString + "," + "${arSetIDs[index]}"
			}
		}
		params.add(BasicNameValuePair("ar_set_ids",arSetIdsString))

		return URLPair("${ZCURLNew.getCreatorServerURL()}/api/v2/$appOwner/$appLinkName/form/$formLinkName/field/$fieldLinkName/ARsets",params,api,ZCURLNew.getHeaderForForm(application))
	}

	/**
	 * Builds the AR file download URL. filepath is sent as a parameter, not as part of the path.
	 */
	fun arAssetFileDownloadApi(appLinkName:String, appOwner:String, formLinkName:String, fieldLinkName:String, formAccessType:Int,filePath:String,additionalParams: List<BasicNameValuePair>?, application:ZCApplication?):URLPair
	{

		val api = ZCAPI("AR field API",appLinkName,appOwner, ZCComponentType.FORM,formLinkName,"Action: ARModel thumbnail")

		val params = ArrayList<BasicNameValuePair>()
		params.add(BasicNameValuePair("formAccessType",formAccessType.toString()))
		params.add(BasicNameValuePair("filepath",filePath))
		if(additionalParams != null) {
			params.addAll(additionalParams)
		}

		return URLPair("${ZCURLNew.getCreatorServerURL()}/api/v2/$appOwner/$appLinkName/form/$formLinkName/field/$fieldLinkName/ARdownload",params,api,ZCURLNew.getHeaderForForm(application))
	}

	/**
	 * Builds the AR markers download URL. joinToString(",") calls toString on each element, so
	 * [7L, "8"] gives "7,8". Headers come from getDefaultHeaders(zcApp).
	 */
	fun getARMarkersDownloadUrl(zcApp: ZCApplication, appOwner: String, appLinkName: String, formLinkName: String, fieldLinkName: String, formAccessType: Int, arSetIds: List<Any>, additionalParams: List<BasicNameValuePair>?) : URLPair {
		val api = ZCAPI("AR field API",appOwner, appLinkName, ZCComponentType.FORM, formLinkName,"Action: Form ARmarkers download")

		val params = ArrayList<BasicNameValuePair>()
		params.add(BasicNameValuePair("formAccessType", "$formAccessType"))
		params.add(BasicNameValuePair("ar_set_ids", arSetIds.joinToString(",")))
		additionalParams?.let {
			params.addAll(it)
		}
		return URLPair("${ZCURLNew.getCreatorServerURL()}/api/v2/$appOwner/$appLinkName/form/$formLinkName/field/$fieldLinkName/ARmarkers", params, api, ZCURLNew.getDefaultHeaders(zcApp))
	}

	/**
	 * Lists drafts for a form using only the default parameters. This URL is the same as the one
	 * from getSaveDraftUrl and getDeleteAllDraftsUrl, and the three differ only in their ZCAPI
	 * label.
	 */
	fun getPreviewDraftsUrl(appOwner: String, appLinkName: String, formLinkName: String) : URLPair {
		val defaultParams:List<BasicNameValuePair> = ZCURL.getDefaultParams()
		val zcapi:ZCAPI = ZCAPI("Preview Drafts API", appOwner, appLinkName, ZCComponentType.FORM, formLinkName,"Action: Preview Drafts Api")
		val urlPair:URLPair = URLPair("${ZCURLNew.getCreatorServerURL()}/api/v2/$appOwner/$appLinkName/form/$formLinkName/drafts",defaultParams, zcapi)
		return urlPair
	}

	/**
	 * draftID is nullable, so a null id produces a path ending in "drafts/null". This URL matches
	 * the one from getUpdateDraftUrl and getDeleteDraftUrl for the same id.
	 */
	fun getSingleDraftUrl(appOwner: String, appLinkName: String, formLinkName: String, draftID: String?) : URLPair {
		val defaultParams:List<BasicNameValuePair> = ZCURL.getDefaultParams()
		val zcapi:ZCAPI = ZCAPI("Get Draft API", appOwner, appLinkName, ZCComponentType.FORM, formLinkName,"Action: Preview Drafts Api")
		val urlPair:URLPair = URLPair("${ZCURLNew.getCreatorServerURL()}/api/v2/$appOwner/$appLinkName/form/$formLinkName/drafts/$draftID",defaultParams, zcapi)
		return urlPair
	}

	/**
	 * Returns the same drafts collection URL as getPreviewDraftsUrl, and only the ZCAPI label
	 * differs. Any request body or HTTP method is chosen by whoever uses the URLPair.
	 */
	fun getSaveDraftUrl(appOwner: String, appLinkName: String, formLinkName: String) : URLPair {
		val defaultParams:List<BasicNameValuePair> = ZCURL.getDefaultParams()
		val zcapi:ZCAPI = ZCAPI("Save Draft API", appOwner, appLinkName, ZCComponentType.FORM, formLinkName,"Action: Save Draft Api")
		val urlPair:URLPair = URLPair("${ZCURLNew.getCreatorServerURL()}/api/v2/$appOwner/$appLinkName/form/$formLinkName/drafts",defaultParams, zcapi)
		return urlPair
	}

	/**
	 * Uses the same per-draft path as getSingleDraftUrl, and only the ZCAPI label differs.
	 */
	fun getUpdateDraftUrl(appOwner: String, appLinkName: String, formLinkName: String, draftID:String) : URLPair {
		val defaultParams:List<BasicNameValuePair> = ZCURL.getDefaultParams()
		val zcapi:ZCAPI = ZCAPI("Update Draft API", appOwner, appLinkName, ZCComponentType.FORM, formLinkName,"Action: Update Draft Api")
		val urlPair:URLPair = URLPair("${ZCURLNew.getCreatorServerURL()}/api/v2/$appOwner/$appLinkName/form/$formLinkName/drafts/$draftID",defaultParams, zcapi)
		return urlPair
	}

	/**
	 * Uses the same per-draft path as getSingleDraftUrl and getUpdateDraftUrl, differing only in
	 * the ZCAPI label.
	 */
	fun getDeleteDraftUrl(appOwner: String, appLinkName: String, formLinkName: String, draftID:String) : URLPair {
		val defaultParams:List<BasicNameValuePair> = ZCURL.getDefaultParams()
		val zcapi:ZCAPI = ZCAPI("Delete Draft API", appOwner, appLinkName, ZCComponentType.FORM, formLinkName,"Action: Delete Draft Api")
		val urlPair:URLPair = URLPair("${ZCURLNew.getCreatorServerURL()}/api/v2/$appOwner/$appLinkName/form/$formLinkName/drafts/$draftID",defaultParams, zcapi)
		return urlPair
	}

	/**
	 * Uses the drafts collection path, with no id, so any narrowing to particular drafts would
	 * have to come from elsewhere, since this method adds only the default parameters.
	 */
	fun getDeleteAllDraftsUrl(appOwner: String, appLinkName: String, formLinkName: String) : URLPair {
		val defaultParams:List<BasicNameValuePair> = ZCURL.getDefaultParams()
		val zcapi:ZCAPI = ZCAPI("Delete All Drafts API", appOwner, appLinkName, ZCComponentType.FORM, formLinkName,"Action: Delete All Drafts Api")
		val urlPair:URLPair = URLPair("${ZCURLNew.getCreatorServerURL()}/api/v2/$appOwner/$appLinkName/form/$formLinkName/drafts",defaultParams, zcapi)
		return urlPair
	}

}

}
