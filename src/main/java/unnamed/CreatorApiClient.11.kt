package unnamed

import com.zoho.creator.app.AuthManager
import org.json.JSONException
import org.json.JSONObject

class CreatorApiClient {

    /** Fetch state options for the checkout configuration. Fills the "state" field choices. */
    suspend fun fetchCheckoutStateOptions(
        appDetails: AppDetails,
        filterValue: String,
        payload: AuthPayloadBuilder
    ): Boolean {
        val params = AppHelper.getAppLinkParams(isDBCall = false, perfWithNetstats = false)
        params.add(NameValuePair("filter_by", filterValue))

        val baseUrl = "${AppHelper.getServerUrl()}/api/v2/${appDetails.appId}/${appDetails.appDescriptionText}"
        val fullUrl = "$baseUrl/systemintegration/zohocheckout/configuration/state/options"

        val appLogHandler = SupportInfo(null, appDetails, null)
        val environment = appDetails.requestedStage
        val demoUserDetails = appDetails.remoteConfig

        // Production sends no query parameters at all; other stages send the stage name and, where
        // it is set, the demo user.
        val queryParams: HashMap<String, String>? = if (environment != Environment3.PRODUCTION) {
            HashMap<String, String>().also { map ->
                EnvironmentParams.putStage(Environment2.Companion, environment, map, "environment")
                // An id of "-1" means no demo user is chosen, so the parameter is left out.
                if (demoUserDetails != null && !demoUserDetails.id.equals("-1")) {
                    map["demo_user_id"] = demoUserDetails.id
                }
            }
        } else null

        val request = HttpRequest(fullUrl, params, appLogHandler, queryParams)
        val response = CreatorHttpHelper.executeRequest(request, "")
        try {
            val root = JSONObject(response)
            // Here the second argument is false, while the other calls in this class pass true.
            ApiResponseParser.checkResponseCode(root, false)

            val options = ArrayList<NameValueEntry>()
            // A missing "options" array yields an empty list, so the state choices are cleared
            // instead of left as they were.
            val optionsArray = root.optJSONArray("options")
            if (optionsArray != null) {
                for (i in 0 until optionsArray.length()) {
                    val opt = optionsArray.getJSONObject(i)
                    // getString throws if an option lacks "id" or "text", and the whole call then
                    // fails as an ApiException, with no partial list applied.
                    val optId = opt.getString("id")
                    val optText = opt.getString("text")
                    options.add(NameValueEntry(name = optId, value = optText))
                }
            }

            val stateField = payload.findField("state")
            if (stateField != null) {
                val cell = stateField.selectedCell
                // Choices are set only when the state field exists and its selected cell is a
                // ChoicePagingState; in any other case the fetched options are dropped, yet the
                // method still returns true.
                if (cell is ChoicePagingState) {
                    cell.choices = options
                }
            }
        } catch (e: JSONException) {
            // Malformed JSON becomes an ApiException with a generic message and code 5; errors
            // raised by checkResponseCode are not caught here and pass through unchanged.
            throw ApiException(ObjectUtils.getStringResource("an_error_has_occured"), e.message, 5)
        }
        return true
    }

    /** Fetch connection authorization parameters. Returns an AuthPayloadBuilder. */
    suspend fun fetchConnectionAuthParams(appDetails: AppDetails, connection: ExpandableListing): AuthPayloadBuilder {
        val params = AppHelper.getAppLinkParams(isDBCall = false, perfWithNetstats = false)

        val baseUrl = "${AppHelper.getServerUrl()}/api/v2.1/${appDetails.appId}/${appDetails.appDescriptionText}"
        val fullUrl = "$baseUrl/connection/${connection.id}/authenticate"

        val appLogHandler = SupportInfo(null, appDetails, null)
        val environment = appDetails.requestedStage
        val demoUserDetails = appDetails.remoteConfig

        val queryParams: HashMap<String, String>? = if (environment != Environment3.PRODUCTION) {
            HashMap<String, String>().also { map ->
                EnvironmentParams.putStage(Environment2.Companion, environment, map, "environment")
                if (demoUserDetails != null && !demoUserDetails.id.equals("-1")) {
                    map["demo_user_id"] = demoUserDetails.id
                }
            }
        } else null

        val request = HttpRequest(fullUrl, params, appLogHandler, queryParams)
        val response = CreatorHttpHelper.executeRequest(request, "Connection - authorization params api")
        try {
            val root = JSONObject(response)
            ApiResponseParser.checkResponseCode(root, true)

            var encryptionKey = ""
            var encryptionSalt = ""
            val encryption = root.optJSONObject("encryption")
            if (encryption != null) {
                // A missing encryption object or missing keys leave both values as empty strings,
                // because optString returns "" when a key is absent.
                encryptionKey = encryption.optString("modulus")
                encryptionSalt = encryption.optString("exponent")
            }

            val fields = ArrayList<FormField>()
            val nameMap = HashMap<String, FormField>()
            val appCode = appDetails.appDescriptionText
            val appId = appDetails.appId
            val authParams = root.optJSONArray("authparam")
            if (authParams != null) {
                for (i in 0 until authParams.length()) {
                    val paramObj = authParams.getJSONObject(i)
                    val field = FieldJsonParser.parseField(
                        appDetails, paramObj, appCode, appId,
                        isAddForm = false, isReadOnly = true,
                        parseMetaProps = false, isDateFormat = false,
                        includeMaxThree = false, isNumberField = false
                    )
                    if (field != null) {
                        fields.add(field)
                        // A repeated fieldName overwrites the earlier map entry, but both fields
                        // stay in the list, so parent lookups find only the last one.
                        nameMap[field.fieldName] = field
                    }
                }
                // Linking runs only after every field is parsed, so a field may name a parent that
                // appears later in the array; names with no match are skipped.
                for (field in fields) {
                    if (!field.filterValues.isEmpty()) {
                        // Each parent listed in filterValues gets this field added to its
                        // pendingChanges, so editing the parent can refresh the fields that depend
                        // on it.
                        for (parentName in field.filterValues as List<String>) {
                            val parent = nameMap[parentName]
                            parent?.let { parentField ->
                                parentField.pendingChanges?.add(field)
                            }
                        }
                    }
                }
            }

            return AuthPayloadBuilder(fields).also {
                it.values = nameMap
                it.cipherKey = encryptionKey
                it.cipherSalt = encryptionSalt
            }
        } catch (e: JSONException) {
            throw ApiException(ObjectUtils.getStringResource("an_error_has_occured"), e.message, 5)
        }
    }

    /** Fetch dynamic form configuration fields for a data source resource. */
    suspend fun fetchDataSourceResourceConfig(dataSource: ParcelableItem, appDetails: AppDetails): AuthPayloadBuilder {
        val params = AppHelper.getAppLinkParams(isDBCall = false, perfWithNetstats = false)
        params.add(NameValuePair("fields", "resource_config"))
        params.add(NameValuePair("datasource_name", dataSource.label))
        // "false" when the data source already carries its details, otherwise "null"
        params.add(NameValuePair("is_dynamic", (if (dataSource.extra != null) false else null).toString()))

        val baseUrl = "${AppHelper.getServerUrl()}/api/v2/${appDetails.appId}/${appDetails.appDescriptionText}"
        val fullUrl = "$baseUrl/connection/${dataSource.note}/resource/${dataSource.tag}"

        val appLogHandler = SupportInfo(null, appDetails, null)
        var environment = appDetails.requestedStage
        val demoUserDetails = appDetails.remoteConfig
        val queryParams: HashMap<String, String>? = if (environment != Environment3.PRODUCTION) {
            HashMap<String, String>().also { map ->
                EnvironmentParams.putStage(Environment2.Companion, environment, map, "environment")
                if (demoUserDetails != null && !demoUserDetails.id.equals("-1")) {
                    map["demo_user_id"] = demoUserDetails.id
                }
            }
        } else null

        val request = HttpRequest(fullUrl, params, appLogHandler, queryParams)
        val response = CreatorHttpHelper.executeRequest(request, "DataSource Fetch Config param API")
        try {
            val root = JSONObject(response)
            ApiResponseParser.checkResponseCode(root, true)

            val innerItems = ArrayList<JSONObject>()
            // Unlike the optional arrays elsewhere, a missing resource or resource_config throws
            // here, and the whole call fails.
            val configArray = root.getJSONObject("resource").getJSONArray("resource_config")
            for (i in 0 until configArray.length()) {
                innerItems.add(configArray.getJSONObject(i))
            }
            // Items are sorted before they are turned into fields, so the order of the list and
            // the choice of the first field both follow the comparator, not the server's order.
            if (innerItems.size > 1) {
                ListUtil.sort(innerItems, FieldComparator(11))
            }

            val formFields = ArrayList<ConnectionFormField>()
            val placeholderByApiId = LinkedHashMap<String, String>()
            val parentByApiId = LinkedHashMap<String, String>()
            val itemCount = innerItems.size

            for (i in 0 until itemCount) {
                val outerItem = innerItems[i]
                val resourceObj = outerItem.getJSONObject("resource")
                val apiObj = outerItem.getJSONObject("api")
                val linkName = resourceObj.getString("link_name")
                val fieldType = FieldType3.DROPDOWN
                val displayName = resourceObj.getString("display_name")
                val item = ConnectionFormField(linkName, fieldType, displayName)
                // Defaults are set first so that fields without a parent still carry empty strings
                // and an empty map, not unset values.
                item.apiId = ""
                item.parentApiId = ""
                item.apiFieldName = ""
                item.displayFieldName = ""
                item.dynamicConfig = LinkedHashMap<String, String>()

                item.apiId = apiObj.getString("id")
                item.apiFieldName = outerItem.getJSONObject("api_field").getString("link_name")
                item.displayFieldName = outerItem.getJSONObject("display_field").getString("link_name")
                item.required = true
                // Only the first field after sorting is flagged, so changing the sort above
                // changes which field gets this flag.
                item.autoNumber = i == 0
                item.selectedCell = ChoiceField(item, null)

                val parentApiId = apiObj.optString("parent_api_id", "")
                // Only items with a parent_api_id get a parent link and a dynamic configuration;
                // for top-level items dynamicConfig stays empty.
                if (parentApiId.isNotEmpty()) {
                    item.parentApiId = parentApiId
                    parentByApiId[item.apiId] = parentApiId

                    val dynMap = LinkedHashMap<String, String>()
                    val dynConfig = apiObj.optJSONArray("dynamic_configuration")
                    if (dynConfig != null) {
                        for (j in 0 until dynConfig.length()) {
                            val config = dynConfig.getJSONObject(j)
                            val cfgApiId = config.getJSONObject("api").getString("id")
                            val resourceName = config.getJSONObject("resource").getString("link_name")
                            val fieldName = config.getJSONObject("api_field").getString("link_name")
                            // Each key is the config's api id and each value is "resource.field",
                            // for example "accounts.account_id"; a repeated api id keeps the last
                            // entry.
                            dynMap[cfgApiId] = "$resourceName.$fieldName"
                        }
                    }
                    item.dynamicConfig = dynMap
                }

                formFields.add(item)
            }

            return AuthPayloadBuilder(formFields)
        } catch (e: JSONException) {
            throw ApiException(ObjectUtils.getStringResource("an_error_has_occured"), e.message, 5)
        }
    }

    /** Fetch data source details (availability, sync, config params). */
    suspend fun fetchDataSourceDetails(dataSource: ParcelableItem, appDetails: AppDetails): ParcelableItem {
        val params = AppHelper.getAppLinkParams(isDBCall = false, perfWithNetstats = false)
        params.add(NameValuePair("fields", "sync_config"))

        val baseUrl = "${AppHelper.getServerUrl()}/api/v2/${appDetails.appId}/${appDetails.appDescriptionText}"
        // The data source label is the last path segment of the URL.
        val fullUrl = ViewAndMathUtils.appendTwoStrings(baseUrl, "/datasource/", dataSource.label)

        val appLogHandler = SupportInfo(null, appDetails, null)
        var environment = appDetails.requestedStage
        val demoUserDetails = appDetails.remoteConfig
        val queryParams: HashMap<String, String>? = if (environment != Environment3.PRODUCTION) {
            HashMap<String, String>().also { map ->
                EnvironmentParams.putStage(Environment2.Companion, environment, map, "environment")
                if (demoUserDetails != null && !demoUserDetails.id.equals("-1")) {
                    map["demo_user_id"] = demoUserDetails.id
                }
            }
        } else null

        val request = HttpRequest(fullUrl, params, appLogHandler, queryParams)
        val response = CreatorHttpHelper.executeRequest(request, "DataSource Fetch API")
        try {
            val root = JSONObject(response)
            ApiResponseParser.checkResponseCode(root, true)

            val dsObj = root.getJSONObject("datasource")
            val dataSourceYearInReview = Catalog()

            dataSourceYearInReview.hasConfigParams = dsObj.optBoolean("has_config_params")
            dataSourceYearInReview.showSync = dsObj.getBoolean("show_sync")
            dataSourceYearInReview.isEnabled = dsObj.getBoolean("is_enabled")
            // The two message fields default to "" when absent, but show_sync and is_enabled are
            // required and throw if missing.
            dataSourceYearInReview.syncErrorMessage = dsObj.optString("sync_error_message", "")
            dataSourceYearInReview.configErrorMessage = dsObj.optString("config_error_message", "")

            val stateInt = dsObj.getInt("state")
            // Codes 0 to 6 map in order, and any other value falls back to READY_TO_USE, so an
            // unknown state shows as usable, not as an error.
            dataSourceYearInReview.state = when (stateInt) {
                0 -> Availability.READY_TO_USE
                1 -> Availability.CONFIGURATION_REQUIRED
                2 -> Availability.FIELD_PROPERTY_UPDATE_REQUIRED
                3 -> Availability.DATASOURCE_PROPERTY_UPDATE_REQUIRED
                4 -> Availability.SYNCING
                5 -> Availability.COMPLETE_SYNC
                6 -> Availability.SYNC_FAILED
                else -> Availability.READY_TO_USE
            }

            val configArr = dsObj.optJSONArray("config_params")
            if (configArr != null) {
                val configList = ArrayList<Item3>(configArr.length())
                for (i in 0 until configArr.length()) {
                    val configObj = configArr.getJSONObject(i)
                    val identifierValue = configObj.getString("config_field_identifier_value")
                    val displayName = configObj.getString("config_field_display_name")
                    val linkName = configObj.getString("config_field_link_name")
                    val displayValue = configObj.getString("config_field_display_value")
                    configList.add(Item3(identifierValue, displayName, linkName, displayValue))
                }
                dataSourceYearInReview.configParams = configList
            }

            val syncDetailsObj = dsObj.optJSONObject("sync_details")
            if (syncDetailsObj != null) {
                val resultCode = syncDetailsObj.optInt("result", 0)
                // A missing "result" reads as 0, so absent sync details show as ONGOING, while an
                // unknown code falls back to SUCCESS.
                val syncResult = when (resultCode) {
                    0 -> Mode.ONGOING
                    1 -> Mode.SUCCESS
                    2 -> Mode.FAILURE
                    else -> Mode.SUCCESS
                }
                dataSourceYearInReview.syncDetails = Reference2(
                    result = syncResult,
                    inProgress = syncDetailsObj.getBoolean("in_progress"),
                    syncedUser = syncDetailsObj.getString("synced_user"),
                    syncedTime = syncDetailsObj.optString("synced_time", "")
                )
            }

            val moduleLinkName = dsObj.getString("module_api_link_name")
            // This re-reads "state" as a raw int for the item, so an unknown code reaches the item
            // unchanged while extra.state has already mapped it to READY_TO_USE.
            val dsItem = ParcelableItem(dsObj.getInt("state"), moduleLinkName, dsObj.getString("display_name"), dsObj.getString("link_name"))
            dsItem.note = dsObj.getJSONObject("connection").getString("link_name")
            dsItem.tag = dsObj.getJSONObject("module").getString("link_name")
            dsItem.extra = dataSourceYearInReview
            return dsItem
        } catch (e: JSONException) {
            throw ApiException(ObjectUtils.getStringResource("an_error_has_occured"), e.message, 5)
        }
    }

    companion object {
        /**
         * This is a single shared client; the other companion fields are process-wide mutable
         * state, held outside the calls above.
         */
        val instance = CreatorApiClient()
        var apiClient3: AuthManager? = null
        var apiClient2: CreatorConfig? = null
        lateinit var apiVersion2: String
        var appStore: OfflineDbHelper? = null
        var cacheStore: SessionCache? = null
        var cachedToken: String? = null
        var cachedServerDomain: String? = null
        var analyticsTracker: ComposeHelpers? = null
        var accountsHost: String = "accounts.service.example"
        var contactsHost: String = "contacts.service.example"
        var downloadHost: String = "download.service.example"
        var creatorDomain: String = "app.service.example"
    }
}
