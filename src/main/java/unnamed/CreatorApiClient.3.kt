package unnamed

import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteException
import unnamed.CreatorConfig
import java.io.IOException
import java.io.StringReader
import java.io.UnsupportedEncodingException
import java.util.ArrayList
import java.util.HashMap
import java.util.Locale
import java.util.ResourceBundle
import java.util.regex.Pattern
import javax.xml.parsers.DocumentBuilder
import javax.xml.parsers.DocumentBuilderFactory
import javax.xml.parsers.ParserConfigurationException
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import org.w3c.dom.Document
import org.xml.sax.InputSource
import org.xml.sax.SAXException

object CreatorApiClient {
    var resourceBundle: ResourceBundle? = null
    var defaultLocale2: Locale? = null

    var accountsUrl: String? = null
    var creatorUrl: String? = null

    var domainResolver: DomainValidator = DomainValidator()

    var cachedServerDomain: String? = null
    var creatorDomain: String = "creator.sample.example"
    var accountsHost: String = "accounts.sample.example"
    var contactsHost: String = "contacts.sample.example"
    var scheme: String = "https"
    var serviceName: String = "creator"
    var crmHost: String = "crm.sample.example"
    var previewHost: String = "previewengine.sample.example"
    var downloadHost: String = "download.sample.example"
    var appName: String = "SampleStudio"
    var appName2: String = "SampleStudio"
    var apiClient3: AuthManager? = null
    var apiClient2: CreatorConfig? = null
    var appContext: AppContext? = null
    var cachedToken: String? = null
    var appSession: FormAdapter? = null
    var cachedVersion: String? = null
    lateinit var cacheStore: SessionCache
    var appStore: OfflineDbHelper? = null
    val headers: HashMap<String, String> = HashMap()
    var requestConfig: SupportInfo? = null
    lateinit var apiVersion: AppVersion
    val instance: CreatorApiClient = CreatorApiClient

    suspend fun approvalAction(appDetails: AppDetails, approvalId: String, type: String, recordId: String, comment: String): ApprovalRequestState? {
        var infos = getAppLinkParams(false, false)
        infos.add(NameValuePair("comment", comment))

        val urlBuilder = StringBuilder(getServerUrl()).append("/mobileapi/v2/")
                .append(appDetails.appId).append("/").append(appDetails.appDescriptionText).append("/approval-action/").append(approvalId).append("/")
                .append(type).append("/").append(recordId)


        val requestConfig = SupportInfo(null, appDetails, null)
        val environment = appDetails.environment
        val demoUser = appDetails.demoUser
        var params: HashMap<String, String?>? = null
        // Production requests carry no extra parameters, so params stays null for them.
        if (environment !== Environment3.PRODUCTION) {
            params = HashMap()
            putEnvironment(EnvironmentMapper.Companion, environment, params, "environment")
            // A demo user id of "-1" is treated as no demo user, so the parameter is left out of
            // the request.
            if (demoUser != null && demoUser.id != "-1") {
                params["demo_user_id"] = demoUser.id
            }
        }
        val requestParams = HttpRequest(urlBuilder.toString(), infos, requestConfig, params)
        val response = callAPIs(requestParams, "approvalActionAPI")
        if (response != null && response.isNotEmpty()) {
            val intents: MutableList<ParcelableInstruction> = ArrayList()
            var comments: MutableList<String> = ArrayList()
            try {
                val jsonArray = JSONArray(response)
                val len = jsonArray.length()
                for (i in 0 until len) {
                    val obj = jsonArray.get(i) as JSONObject
                    if(obj.has("FUNCTION_NAME")){
                        val functionName = obj.getString("FUNCTION_NAME")
                        // Only "openUrl" instructions become actions; a missing windowType falls
                        // back to a new window and missing strings to "".
                        if (functionName.equals("openUrl", ignoreCase = true)) {
                            var windowType = OpenTarget.NEW_WINDOW
                            var urlString = ""
                            if (obj.has("urlString")) urlString = obj.getString("urlString")
                            if (obj.has("windowType")) windowType = Logger5.getWindowType(obj.getString("windowType"))
                            val windowSpecificArgument: String = if (obj.has("windowSpecificArgument")) obj.getString("windowSpecificArgument")
                                                                else ""
                            intents.add(ParcelableInstruction(urlString, windowType, windowSpecificArgument))
                        }
                    }

                    // "infoValue" entries are collected from every element, whether or not it also
                    // carries a function name.
                    if (obj.has("infoValue")) {
                        val array = obj.getJSONArray("infoValue")
                        val arrayLen = array.length()
                        for (j in 0 until arrayLen) {
                            comments.add(array.getString(j))
                        }
                    }
                }

            } catch (ex: JSONException) {
                ex.printStackTrace()
                // Any malformed element drops the whole result rather than returning partial
                // actions.
                return null
            }
            val approvalResult = ApprovalRequestState()
            approvalResult.setActions(intents)
            approvalResult.comments = ArrayList()
            for (comment in comments) {
                approvalResult.comments.add(comment ?: "")
            }
            return approvalResult
        }
        // A null or empty response also yields null, same as a parse failure.
        return null
    }



    /**
     * Returns the host part of a URL, including any port or user info. With no "://" the scan
     * starts at 0, so "a.example/p" gives "a.example"; with no separator the rest of the string is
     * returned.
     */
    fun extractHost(url: String): String {
        var startOffset = 0
        var endOffset = url.length
        val schemeEnd = url.indexOf("://")
        if (schemeEnd != -1) {
            startOffset = schemeEnd + 3
        }
        val pathSlash = url.indexOf("/", startOffset)
        val pathHash = url.indexOf("#", startOffset)
        val pathQuery = url.indexOf("?", startOffset)
        var firstSeparatorIndex = pathSlash
        if (firstSeparatorIndex == -1 || pathHash != -1 && pathHash < firstSeparatorIndex) {
            firstSeparatorIndex = pathHash
        }
        if (firstSeparatorIndex == -1 || pathQuery != -1 && pathQuery < firstSeparatorIndex) {
            firstSeparatorIndex = pathQuery
        }
        if (firstSeparatorIndex != -1) {
            endOffset = firstSeparatorIndex
        }
        return url.substring(startOffset, endOffset)
    }

    fun getUserOrThrow(): AppDetails {
        // Throws if no current app configuration is available.
        val appDetails = getCurrentAppConfig()!!
        return appDetails
    }

    fun selectRequestHandler(): RequestHandler {
        // Requests go through the session handler only while the cache reports an active session.
        return if (cacheStore.isSessionActive()) RequestHandlers.SESSION else Logger5.KIND_TWO
    }

    fun createRequest(info: AppDetails?, reportLinkName: String, urlAction: String, actionPath: String, orderBy: String, sortBy: String, criteria: String?, searchCriteria: String?, query: String, fields: String?, formatted: Boolean): HttpRequest {
        return selectRequestHandler().buildReportRequest(info, reportLinkName, urlAction, actionPath, orderBy, sortBy, criteria, searchCriteria, query, fields, formatted)
    }

    fun createFormRequest(undoOps: ReportComponent, componentUrlString: String, urlAction: XmlElementInfo?, formField: FormField3, value1: String?, value2: String, decimalFormat: String?,
        value3: String?, formatted: Boolean): HttpRequest {
        return selectRequestHandler().buildFormRequest(undoOps, componentUrlString, urlAction, formField, value1, value2, decimalFormat, value3, formatted)
    }

    fun getBasePath(): String {
        // A null accounts URL falls back to the root path "/".
        return if ( accountsUrl == null) "/" else  accountsUrl!!
    }


    fun setAccountsDomain(domain: String) {
        accountsHost = domain
        // Only the first "accounts" in the domain is replaced, e.g. "accounts.x.example" gives
        // "contacts.x.example".
        val patt = Pattern.compile("accounts")
        contactsHost = patt.matcher(domain).replaceFirst("contacts")
    }



    fun parseXml(inputString: String?): Document? {
        val dbf = DocumentBuilderFactory.newInstance()
        // keep external entities out of the parsed document
        try {
            // These features keep external entities out of the parsed document; parsing proceeds
            // without them if the parser rejects them.
            dbf.setFeature("http://xml.org/sax/features/external-general-entities", false)
            dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false)
        } catch (e: ParserConfigurationException) {
            // the platform parser does not support these features
        }
        var db: DocumentBuilder? = null
        try {
            db = dbf.newDocumentBuilder()
            // Returns null on any configuration, syntax or read error.
            return db.parse(InputSource(StringReader(inputString)))
        } catch (e: ParserConfigurationException) {
            e.printStackTrace()
        } catch (e: SAXException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return null
    }

    fun buildOfflineForm(formTemplate: FormTemplate, includeDeleted: Boolean): Report {
        val formId = formTemplate.id
        val formLinkName = formTemplate.linkName
        val formName = getOfflineTableName(formTemplate)
        val offlineDb = appStore!!
        val db = offlineDb.dbManager.writableDatabase
        var c: Cursor? = null
        val offlineRecordIds: MutableList<String> = ArrayList()
        try {
            // Status 1 rows are read when deleted records are requested, status 0 rows otherwise;
            // the table name is built from owner, form and link names.
            c = if (includeDeleted) db.query("select * from [zcOfflineForm_$formName] WHERE ZC_SYNC_STATUS = 1")
            else db.query("select * from [zcOfflineForm_$formName] WHERE ZC_SYNC_STATUS = 0")
            // On a query error the id list stays empty and the report is built with no records.
            c.moveToFirst()
            while (!c.isAfterLast) {
                offlineRecordIds.add(c.getString(c.getColumnIndex("ZC_REC_ID")))
                c.moveToNext()
            }
        } catch (e: SQLiteException) {
            e.printStackTrace()
        } finally {
            OfflineDbHelper.closeQuietly(c)
        }
        val uliTokens = formTemplate.getAllFields()
        val fields = ArrayList<FormField3>()

        for (uliToken in uliTokens) {
            // Notes fields are skipped both here and when reading row values, so every record's
            // fields line up with the report's fields.
            if(uliToken.fieldType !== FieldType3.NOTES) {
                val f = FormField3(uliToken.name, uliToken.fieldType, uliToken.displayName!!)
                f.maxLength = uliToken.sortOrder

                if (uliToken.fieldType === FieldType3.SUB_FORM) {
                    uliToken.childGroup!!.currentSubForm = uliToken
                } else if (uliToken.fieldType === FieldType3.AUTO_NUMBER) {
                    f.isSelectable = true
                    uliToken.setCalculated(true)
                } else if (uliToken.fieldType === FieldType3.SECTION) {
                    f.isSelectable = true
                }

                fields.add(f)
            }
        }


        val report = Report(formId, ComponentType.REPORT, formTemplate.tableName + "_" + "Offline", formLinkName + "_" + "Offline")
        report.offline = true
        report.isReadOnly = true
        report.linkName = formLinkName
        report.tableName = formTemplate.tableName
        report.setFields(fields)

        val records = ArrayList<FieldInfo>()
        val offlineDb2 = appStore
        if (offlineDb2 != null && offlineRecordIds.isNotEmpty()) { // check if any offline records are available
            val context = ValueContext(0)
            for (recordId in offlineRecordIds) {
                val row = offlineDb2.getRowValues("zcOfflineForm_$formName", recordId)
                val recordFields = ArrayList<FormRecordField>()
                for(uliToken in uliTokens) {
                    if(uliToken.fieldType  !== FieldType3.NOTES){
                        // A missing value is stored as an empty string rather than null.
                        var value = FormApiClient.resolveLookupValue(uliToken, row) ?: ""
                        val field = ArgumentChecker.buildFieldValue(value, formTemplate, uliToken, context)
                        recordFields.add(FormRecordField(report, field))
                    }
                }
                val fieldInfo = FieldInfo(recordId, recordFields)
                val failedReasons = offlineDb2.isRecordSyncFailed(formName, recordId)
                fieldInfo.syncStatus = failedReasons
                records.add(fieldInfo)
            }
        }
        /*mapping validators to FormRecordFields*/
        for (fieldInfo in records) {
            for (fieldValidator in fieldInfo.getFields()) {
                if(fieldValidator.getField().type === FieldType3.NOTES) continue
                val field = report.findField(fieldValidator.getField().key)
                // Each record field is linked to the report field with the same key; the report
                // holds no notes fields, so those are skipped.
                field!!.validator = fieldValidator
                fieldValidator.setField(field)
            }

            fieldInfo.setFinish()
        }

        // set records
        val reportRecords = report.records
        reportRecords.addAll(records)

        // This flag is forced true again before returning, so every offline report ends up fully
        // loaded.
        if (records.size < 50) report.allLoaded = true
        report.totalCount = records.size

        buildQuickViewActions(report, true)

        try {
            DurationFactory.setRecords(report, reportRecords)
        } catch (e: CloneNotSupportedException) {
            e.printStackTrace()
        }

        report.allLoaded = true
        return report
    }

    fun setCreatorDomain(domain: String) {
        creatorDomain = domain
        val info = domainResolver.parseDomain(domain)
        // When the resolver rejects the domain, a three-part split is accepted only if its
        // hostname matches the one development host; otherwise the derived hosts keep their
        // previous values.
        val resolvedInfo2: DomainInfo? = info ?: run {
            val segments = domain.split(".", limit = 3)
            if (segments.size < 3) null
            else DomainInfo(segments[0], segments[1], segments[2]).takeIf { it.getHostname() == "dev.samplecorp.example" }
        }
        if (resolvedInfo2 != null) {
            serviceName = resolvedInfo2.serviceName
            crmHost = "crm.${resolvedInfo2.getHostname()}"
            previewHost = "previewengine.${resolvedInfo2.getHostname()}"
            downloadHost = "download.${resolvedInfo2.getHostname()}"
    
            // Any unlisted domain resets the app name to the default, even after an earlier call
            // changed it.
            appName2 = when (domain) {
                "creatorgravity.localsample.example"  -> "GravitySampleStudio"
                "creatorqa.localsample.example"  -> "QaSampleStudio"
                "precreator.localsample.example"  -> "PreSampleStudio"
                "creatorreports.localsample.example"  -> "ReportsSampleStudio"
                "creatorsettings.localsample.example" -> "SettingsSampleStudio"
                else -> "SampleStudio"
            }
        }
    }

    fun buildEnvironmentKey(params: Map<String, String?>?): String? {
        if (params != null) {
            val key = StringBuilder()
            for ((key1, value) in params) {
                // Only the "environment" and "demo_user_id" entries contribute, joined by '_' in
                // the map's iteration order, e.g. "development_42". An empty or unrelated map
                // gives "", a null map gives null.
                if (key1 == "environment" || key1 == "demo_user_id") {
                    if (key.isNotEmpty()) key.append('_')
                    key.append(value)
                }
            }
            val iKey = key.toString()
            return iKey
        }
        return null
    }




    fun getInsId(context: AppContext): String? {
        val sharedPref = context.context.getSharedPreferences("CreatorAppPref", Context.MODE_PRIVATE)
        return sharedPref.getString("insId", null)
    }

    fun setPresetThemeColorId(context: AppContext, id: Int) {
        val sharedPref = context.context.getSharedPreferences("Login", Context.MODE_PRIVATE)
        // An id of -1 removes the stored preference, which reads back as the default -1.
        if (id == -1) {
            val editor = sharedPref.edit()
            editor.remove("Dev_PresetThemeColorIdForNewTheme")
            editor.apply()
        } else {
            val editor = sharedPref.edit()
            editor.putInt("Dev_PresetThemeColorIdForNewTheme", id)
            editor.apply()
        }
    }

    @JvmStatic
    fun getPortalDomain(): String {
        val info = getCurrentAppDetails()
        var domain = info?.domain ?: creatorDomain
        // Portal domains get the portal path appended, e.g. "x.sampleportal.example/portal/name";
        // with no app details the creator domain is used unchanged.
        if (info != null && (domain.contains(".sampleportal.") || domain.contains(".localsampleportal."))) domain =
                "$domain/portal/${info.portalName}"
        return domain
    }


    fun putCachedValue(key: String, type: String, value: String) {
        // Values are keyed as key + "_" + type, so "a_b"/"c" and "a"/"b_c" share one slot.
        val cacheKey = "${key}_$type"
        headers[cacheKey] = value
    }

    fun setInsId(context: AppContext, insId: String?) {
        val sharedPref = context.context.getSharedPreferences("CreatorAppPref", Context.MODE_PRIVATE)
        val editor = sharedPref.edit()
        editor.putString("insId", insId)
        editor.apply()
    }

    fun urlDecode(value: String?): String {
        // Null decodes to ""; on a decoding error the raw input is returned instead.
        if (value == null) return ""
        return try {
            UrlDecoder.decode(value, 0, 0, ArgumentChecker.charsetForName("UTF-8"), 3)
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
            value
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
            value
        }
    }

    fun getOfflineTableName(getFormTemplate: FormTemplate): String {
        return getFormTemplate.getOwnerName() + "_" + getFormTemplate.getFormName() + "_" + getFormTemplate.linkName
    }

    fun updateRegionDomains(isChineseLocale: Boolean) {
        // Domains are switched only for supported creator domains and while no app session exists.
        if (domainResolver.isSupportedDomain(creatorDomain) && appSession == null) {
            val tld = if (isChineseLocale) "com.cn" else "com"
            val prefix = if (("." + tld) == ".ca") "creator.samplecloud" else if (domainResolver.isKnownTld(tld)) "creator.sample" else null
            if (prefix != null) {
                val target = "$prefix.$tld"
                val segs2 = target.split(".", limit = 3)
                val parsed: DomainInfo? = if (segs2.size < 3) null else DomainInfo(segs2[0], segs2[1], segs2[2])
                // A switch happens only when the current domain's China suffix disagrees with the
                // locale, e.g. a Chinese locale on a ".com" domain moves to the "com.cn" target.
                val inChina = parsed != null && (if (isChineseLocale) !creatorDomain.endsWith("com.cn") else creatorDomain.endsWith("com.cn"))
                if (inChina && creatorDomain != target) {
                    setCreatorDomain(target)
                    // The accounts host is rebuilt from the parsed target so it matches the new
                    // creator domain.
                    setAccountsDomain("accounts.${parsed!!.getHostname()}")
                }
            }
        }
    }

    fun getPresetThemeColorId(context: AppContext): Int {
        val prefs = context.context.getSharedPreferences("Login", Context.MODE_PRIVATE)
        val key = "Dev_PresetThemeColorIdForNewTheme"
        return prefs.getInt(key, -1)
    }
    
    fun initializeConfig(context: AppContext) {
        runInBackground {
            CreatorApiClient.getCurrentAppConfig()
        }
    }

    fun setComponentIconOnlyFlow(context: AppContext, enabled: Boolean) {
        val sharedPref = context.context.getSharedPreferences("Login", Context.MODE_PRIVATE)
        val editor = sharedPref.edit()
        editor.putBoolean("Dev_EnableComponentIconOnlyFlowInNewTheme", enabled)
        editor.apply()
    }

    fun parseQueryParams(value: String?, decode: Boolean): ArrayList<NameValuePair> {
        val params = ArrayList<NameValuePair>()
        if (value != null) {
            // Trailing empty pieces from a final '&' are dropped; a parameter with no '=' gets an
            // empty value. Only values are decoded, names are kept as they are.
            val list = value.split("&".toRegex()).dropLastWhile { it.isEmpty() }
            for (param in list) {
                var paramName: String
                var paramValue: String
                val index = param.indexOf("=")
                if (index >= 0) {
                    paramName = param.substring(0, index)
                    paramValue = param.substring(index + 1, param.length)
                } else {
                    paramName = param
                    paramValue = ""
                }
                if (decode) paramValue = urlDecode(paramValue)

                params.add(NameValuePair(paramName, paramValue))
            }
        }

        return params
    }
    fun setFeatureTestingHeaders(context: AppContext, enabled: Boolean) {
        val sharedPref = context.context.getSharedPreferences("Login", Context.MODE_PRIVATE)
        val editor = sharedPref.edit()
        editor.putBoolean("AddFeatureTestingHeaders", enabled)
        editor.apply()
    }

    fun getOfflineStore(): OfflineDbHelper? {
      return appStore
    }

    fun setNewThemeEnabled(context: AppContext, enabled: Boolean) {
        val sharedPref = context.context.getSharedPreferences("Login", Context.MODE_PRIVATE)
        val editor = sharedPref.edit()
        editor.putBoolean("Dev_EnableNewTheme", enabled)
        editor.apply()
    }
    fun submitRequest(requestName: String, payload: FileHandle2) {
        payload.write(AppDatabaseOperation(requestName, 24), false)
    }

    @JvmStatic
    fun getResourceBundle(): ResourceBundle {
        // Double-checked so the bundle is loaded once even with concurrent callers; the lock is
        // the object itself.
        if (resourceBundle == null) {
            synchronized(instance) {
                if (resourceBundle == null) resourceBundle = ResourceBundle.getBundle("ResourceString", defaultLocale2)
            }
        }
        return resourceBundle!!
    }

    fun getCachedValue(key: String, type: String): String? {
        val cacheKey = "${key}_$type"
        return headers[cacheKey]
    }

}
