/*
 * Runs one of five API-call bodies chosen by id. Each branch takes three constructor-captured
 * values and up to four invoke arguments by unchecked cast, so the caller must pair each id with
 * arguments of the expected types or a ClassCastException follows. Id 0 converts a connection's
 * response body using a charset picked from the request's Accept-Charset header. Ids 1 and 2 post
 * a file attachment for a feedback entry, id 3 posts the feedback itself, and any other id
 * registers a device for push notifications. The request-building branches share the same steps:
 * bearer token, workspace and department ids read from the prefs for the device's data center, an
 * optional data-center override, then RequestExecutor.execute.
 */
package unnamed

import java.io.File
import java.net.URLEncoder
import java.nio.charset.Charset
import org.json.JSONObject

/**
 * id selects the branch in invoke, and each captured value is read only by the branch that expects
 * its type.
 */
class ApiRequestCoroutine(
    val id: Int,
    val capturedFirst: Any?,
    val capturedSecond: Any?,
    val capturedThird: Any?,
) {
    /**
     * The result is whatever the chosen branch's last call returns, so branch 0 can yield null.
     */
    suspend operator fun invoke(
        first: Any?,
        second: Any?,
        third: Any?,
        fourth: Any?,
    ): Any? = when (id) {
        0 -> {
            val serialization = capturedFirst as Set<*>
            val path = capturedSecond as List<*>
            val connection = second as ResponseWrapper
            val requestBody = third as ByteSource
            val onRespond = fourth as BodyInputSource
            // If no response body is found for the connection, let is skipped and invoke returns
            // null without reading any headers.
            ResponseBodies.find(connection)?.let { responseBody ->
                    val headers = connection.call().request().headers()
                    val defaultCharset = TextCharsets.defaultCharset
                    val header = headers.get("Accept-Charset")
                    // First supported charset from Accept-Charset, falling back to the default
                    var matchingCharset: Charset? = null
                    // Parsed header values are ordered by IndexedComparator(18) before scanning,
                    // and the first entry in that order wins; for parsed values [x-unknown, utf-8]
                    // in that order, the unknown name is skipped and UTF-8 is chosen.
                    for (item in CollectionUtils.sorted(IndexedComparator(18), HeaderValueParser.parse(header))) {
                        val name = item.value
                        // A wildcard accepts anything, so the default charset is taken and later
                        // entries are not examined.
                        if (name == "*") {
                            matchingCharset = defaultCharset
                            break
                        }
                        if (Charset.isSupported(name)) {
                            matchingCharset = CharsetLookup.forName(name)
                            break
                        }
                    }
                    // The default charset is also used when no entry matched.
                    val finalCharset = matchingCharset ?: defaultCharset
                    val url = connection.call().request().url
                    // The request URL and the chosen charset go into the conversion together with
                    // the captured serialization set and path list.
                    ApiError.convertResponse(serialization, path, url, onRespond, requestBody, responseBody, finalCharset)
                }
        }

        1 -> {
            val attachment = capturedFirst as File
            val feedbackInfo = capturedSecond as FeedbackEntity
            val userInfo = capturedThird as FeedbackUploader
            val apiService = first as ApiService
            val apiToken = second as String
            val deviceInfo = third as SdkDeviceInfo
            val sharedPreferencesStore = userInfo.prefs
            // The image is sent under the part name "attachment" with the file's own name and a
            // wildcard image type.
            val attachmentPart = AttachmentPart("attachment", attachment.name, "image/*", attachment)
            val authToken = ObjectUtils.concatPair("Bearer ", apiToken)
            val mapId = deviceInfo.mapId
            val dataCenter = deviceInfo.dataCenter
            val appId = deviceInfo.apid
            val feedbackId = feedbackInfo.id
            // Workspace and department ids are looked up per data center, so a device on another
            // data center reads different ids.
            val workspaceId = sharedPreferencesStore.getWorkspaceId(dataCenter)
            val departmentId = sharedPreferencesStore.getDepartmentId(dataCenter)
            val appVersionId = deviceInfo.appVersionId
            val frameworkId = deviceInfo.frameworkId
            // Only sent when it differs from the default data center
            val gdpr = dataCenter.takeIf { it.isNotEmpty() && dataCenter != PreferenceDefaults.defaultDataCenter(sharedPreferencesStore) }
            // Branch 2 passes the same ten arguments in the same order, and only the attachment
            // part differs.
            val attachmentRequest = ApiRequests.buildAddAttachmentRequest(
                authToken,
                mapId,
                appId,
                feedbackId,
                workspaceId,
                departmentId,
                attachmentPart,
                frameworkId,
                appVersionId,
                gdpr
            )
            RequestExecutor.execute(apiService, attachmentRequest)
        }

        2 -> {
            val logFileData = capturedFirst as FieldState
            val feedbackInfo = capturedSecond as FeedbackEntity
            val userInfo = capturedThird as FeedbackUploader
            val apiService = first as ApiService
            val apiToken = second as String
            val deviceInfo = third as SdkDeviceInfo
            val sharedPreferencesStore = userInfo.prefs
            // hasLabel picks the part name and file name, and in both cases text is used as the
            // file path.
            val attachmentPart = if (logFileData.hasLabel) {
                val file = File(logFileData.text)
                AttachmentPart("logfile_compressed", "logfile.txt", "text/*", file)
            } else {
                val file = File(logFileData.text)
                AttachmentPart("dyninfo_compressed", "dyninfo.txt", "text/*", file)
            }
            val authToken = ObjectUtils.concatPair("Bearer ", apiToken)
            val mapId = deviceInfo.mapId
            val dataCenter = deviceInfo.dataCenter
            val appId = deviceInfo.apid
            val feedbackId = feedbackInfo.id
            val workspaceId = sharedPreferencesStore.getWorkspaceId(dataCenter)
            val departmentId = sharedPreferencesStore.getDepartmentId(dataCenter)
            val appVersionId = deviceInfo.appVersionId
            val frameworkId = deviceInfo.frameworkId
            // Null when the data center is empty or equals the prefs default. For example, if the
            // device and the default name the same data center, no override is passed.
            val gdpr = dataCenter.takeIf { it.isNotEmpty() && dataCenter != PreferenceDefaults.defaultDataCenter(sharedPreferencesStore) }
            val attachmentRequest = ApiRequests.buildAddAttachmentRequest(
                authToken,
                mapId,
                appId,
                feedbackId,
                workspaceId,
                departmentId,
                attachmentPart,
                frameworkId,
                appVersionId,
                gdpr
            )
            RequestExecutor.execute(apiService, attachmentRequest)
        }

        3 -> {
            val feedbackInfo = capturedSecond as FeedbackEntity
            val userInfo = capturedThird as FeedbackUploader
            val apiService = first as ApiService
            val apiToken = second as String
            val deviceInfo = third as SdkDeviceInfo
            // A null user info makes the request anonymous: deviceid, customergroupid and userid
            // are left out and anondeviceid is sent instead.
            val usesapInfo = fourth as SdkUserInfo?
            val sharedPreferencesStore = userInfo.prefs
            val context = userInfo.context
            // Device registration metadata and the entry's feedInfo, parsed as JSON, are sent
            // together as one object.
            val feedInfoJsonObject = JSONObject()
                .put("meta", deviceInfo.toRegistrationJson())
                .put("feedinfo", JSONObject(feedbackInfo.feedInfo))
            val dataCenter = deviceInfo.dataCenter
            val authToken = "Bearer $apiToken"
            val mapId = deviceInfo.mapId
            val appId = deviceInfo.apid
            // The guestmam header is added only when the entry carries a non-empty department key.
            val guestMam = if (feedbackInfo.departmentKey.isNotEmpty()) {
                SyncUtils.buildGuestMam(context, feedbackInfo.departmentKey, dataCenter)
            } else null
            val deviceId = if (usesapInfo != null) deviceInfo.pushId else null
            // A blank phone adds no customergroupid.
            val customerGroupId = if (usesapInfo != null && !StringUtils.isBlank(usesapInfo.phone)) usesapInfo.phone else null
            val anonDeviceId = if (usesapInfo == null) deviceInfo.description else null
            val userId = usesapInfo?.name
            val feedInfo = feedInfoJsonObject.toString()
            // The JSON string is encoded for the context and data center, then URL-encoded to
            // become the feedinfo query value.
            val encodedFeedInfo = SyncUtils.encodePayload(context, feedInfo, dataCenter)
            val workspaceId = sharedPreferencesStore.getWorkspaceId(dataCenter)
            val departmentId = sharedPreferencesStore.getDepartmentId(dataCenter)
            val appVersionId = deviceInfo.appVersionId
            val frameworkId = deviceInfo.frameworkId
            val gdpr = dataCenter.takeIf { it.isNotEmpty() && dataCenter != PreferenceDefaults.defaultDataCenter(sharedPreferencesStore) }
            // The path embeds the workspace and department ids read from prefs, so both must be
            // read before the builder is created.
            val path = "/sdk/v1/$workspaceId/$departmentId/feedback/add"
            val requestBuilder = SdkRequestBuilder(path)
            val headerParams = ChildViews.hashMapWith("Authorization", authToken, "mapid", mapId)
            headerParams["apid"] = appId
            if (guestMam != null) {
                headerParams["guestmam"] = guestMam
            }
            // Goes into the same header map as Authorization, mapid, apid and the optional
            // guestmam.
            headerParams["Content-Encoding"] = "application/gzip"
            requestBuilder.headers = headerParams
            val queryParams = ChildViews.hashMapWith("appversionid", appVersionId, "frameworkid", frameworkId)
            queryParams["feedinfo"] = URLEncoder.encode(encodedFeedInfo)
            if (deviceId != null) {
                queryParams["deviceid"] = deviceId
            }
            if (anonDeviceId != null) {
                queryParams["anondeviceid"] = anonDeviceId
            }
            if (customerGroupId != null) {
                queryParams["customergroupid"] = customerGroupId
            }
            if (userId != null) {
                queryParams["userid"] = userId
            }
            // Optional ids are added only when non-null, so an absent value is never sent as a
            // query parameter.
            requestBuilder.queryParams = queryParams
            if (gdpr != null) {
                // The builder keeps its own data center unless the override applies.
                requestBuilder.dataCenter = gdpr
            }
            val request = requestBuilder.build()
            RequestExecutor.execute(apiService, request)
        }

        else -> {
            val kind = capturedFirst as DeviceIdKind
            val userInfo = capturedSecond as PushNotificationRegistrar
            val notificationId = capturedThird as String
            val apiService = first as ApiService
            val apiToken = second as String
            val deviceInfo = third as SdkDeviceInfo
            val sharedPreferencesStore = userInfo.prefs
            val authToken = ObjectUtils.concatPair("Bearer ", apiToken)
            val mapId = deviceInfo.mapId
            val dataCenter = deviceInfo.dataCenter
            val appId = deviceInfo.apid
            // The kind decides which identifier is queried: WITH_ID sends pushId, ANON sends
            // description, and any other kind sends neither.
            val deviceId = if (kind == DeviceIdKind.WITH_ID) deviceInfo.pushId else null
            val anonDeviceId = if (kind == DeviceIdKind.ANON) deviceInfo.description else null
            val workspaceId = sharedPreferencesStore.getWorkspaceId(dataCenter)
            val departmentId = sharedPreferencesStore.getDepartmentId(dataCenter)
            val appVersionId = deviceInfo.appVersionId
            val frameworkId = deviceInfo.frameworkId
            val gdpr = dataCenter.takeIf { it.isNotEmpty() && dataCenter != PreferenceDefaults.defaultDataCenter(sharedPreferencesStore) }
            val path = "/sdk/v1/$workspaceId/$departmentId/pushnotification/device"
            val requestBuilder = SdkRequestBuilder(path)
            // Every registration carries status=register, with frameworkid and appversionid always
            // added after the optional ids.
            val queryParams = MapFactory.hashMapWith("status", "register")
            if (deviceId != null) {
                queryParams["deviceid"] = deviceId
            }
            if (anonDeviceId != null) {
                queryParams["anondeviceid"] = anonDeviceId
            }
            queryParams["frameworkid"] = frameworkId
            queryParams["appversionid"] = appVersionId
            requestBuilder.queryParams = queryParams
            val headerParams = ChildViews.hashMapWith(
                "mapid", mapId,
                "apid", appId
            )
            // The notification id is sent as a header, not a query parameter, next to mapid, apid
            // and the bearer token.
            headerParams["notificationid"] = notificationId
            headerParams["Authorization"] = authToken
            requestBuilder.headers = headerParams
            if (gdpr != null) {
                requestBuilder.dataCenter = gdpr
            }
            val request = requestBuilder.build()
            RequestExecutor.execute(apiService, request)
        }
    }
}
