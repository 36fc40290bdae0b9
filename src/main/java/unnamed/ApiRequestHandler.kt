/*
 * Bundles many unrelated interface implementations into one class whose instances differ only by
 * kind, which matters just in install, where kind 1 and every other kind register different
 * interceptors on different pipeline phases. The companion holds the shared instances and the
 * helpers: JVM name and descriptor builders, JSON and form-field builders for AI app creation, and
 * declaration and type equivalence checks. Each suspend API method follows the same path: build an
 * HttpRequest from AppHelper.baseUrl() and fresh query params, call a client, parse the raw text,
 * and wrap the value, raw text and start time in a ServiceResult. An ApiException is caught and
 * returned in that wrapper's error slot, while any other exception reaches the caller.
 */
package unnamed

import android.hardware.camera2.CaptureResult
import android.os.Bundle
import android.webkit.MimeTypeMap

import com.google.android.gms.tasks.Task
import com.zoho.creator.ui.base.zcmodelsession.model.ZCComponentSessionInfo
import com.zoho.creator.ui.base.zcmodelsession.model.components.interfaces.ClientHelper
import com.zoho.creator.ui.base.zcmodelsession.model.components.interfaces.InputData

import java.io.BufferedInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.security.MessageDigest
import java.util.LinkedHashSet

import okhttp3.ResponseBody

import org.json.JSONArray
import org.json.JSONObject

/**
 * Of the members shown here, only install reads kind; the other overrides behave the same for
 * every instance.
 */
class ApiRequestHandler(val kind: Int) : Clock2, KeyGenerator2, ScaleRule, ConnectionCallback, Transcoder, ClientInstallHook, CaptureResultSource, BodyConverter, JsonValueParser, TaskContinuation, DigestKeyUpdater, ValueParserBase, ClientHelper, SessionHelper {
    /**
     * The handler is cast to the callback type that matches kind, so a handler of the other shape
     * throws ClassCastException here instead of failing later inside the pipeline.
     */
    override fun install(client: HttpClientHost, handler: ArityContinuation) {
        when (kind) {
            1 -> client.pipeline.intercept(
                ZCComponentSessionInfoHolder.mainPhase,
                ClickHandler(handler as TwoArgFunction?, null, 0)
            )

            else -> client.pipeline.intercept(
                ZCComponentSessionInfoHolder.sidePhase,
                ResponseHandler(handler as TriArgCallback?, null, 5)
            )
        }
    }

    /**
     * A bundle that has the "google.messenger" key resolves to a null result. Any other bundle,
     * and a null one, passes through unchanged as an already completed task.
     */
    override fun then(result: Any?): Task<*> {
        val bundle: Bundle? = result as Bundle?
        val action: Int = MessagingComponent.requestId
        return if (bundle != null && bundle.containsKey("google.messenger")) {
            TaskFactory.forResult(null)
        } else TaskFactory.forResult(bundle)
    }

    /**
     * Returns the resource unchanged and ignores the options, so this transform is a no-op.
     */
    override fun transform(vjd: Resource2?, gqb: KeyedOptions?): Resource2? {
        return vjd
    }

    /**
     * Closes the response body without reading it and returns Unit, so callers get no content. A
     * body that is not a ResponseBody throws ClassCastException.
     */
    override fun convert(body: Any?): Any {
        (body as ResponseBody).close()
        return Unit
    }

    /**
     * Shared instances for each kind that is used, so callers can reuse one object instead of
     * building a new ApiRequestHandler.
     */
    companion object {
        @JvmField
        val KIND_27 = ApiRequestHandler(27)
        @JvmField
        val KIND_9 = ApiRequestHandler(9)
        @JvmField
        val KIND_7 = ApiRequestHandler(7)
        @JvmField
        val KIND_6 = ApiRequestHandler(6)
        @JvmField
        val KIND_5 = ApiRequestHandler(5)
        @JvmField
        val KIND_4 = ApiRequestHandler(4)
        @JvmField
        val KIND_3 = ApiRequestHandler(3)
        @JvmField
        val KIND_2 = ApiRequestHandler(2)
        @JvmField
        val KIND_1 = ApiRequestHandler(1)

        @JvmStatic
        fun qualifyNames(owner: String, vararg staticProperties: String): LinkedHashSet<String> {
            val linkedHashSet1 = LinkedHashSet<String>()
            for (str in staticProperties) {
                linkedHashSet1.add("$owner.$str")
            }
            return linkedHashSet1
        }

        @JvmStatic
        fun constructorDescriptors(vararg parameterTypes: String): Array<String> {
            val arrayList1 = ArrayList<String>(parameterTypes.size)
            for (str in parameterTypes) {
                arrayList1.add("<init>(" + str + ")V")
            }
            return arrayList1.toTypedArray()
        }

        @JvmStatic
        fun javaLangNames(name: String, vararg staticProperties: String): LinkedHashSet<String> {
            return qualifyNames(
                "java/lang/".plus(name),
                *staticProperties
            )
        }

        @JvmStatic
        fun javaUtilNames(name: String, vararg staticProperties: String): LinkedHashSet<String> {
            return qualifyNames(
                "java/util/".plus(name),
                *staticProperties
            )
        }

        @JvmStatic
        suspend fun loadSessionData(
            handler: ApiRequestHandler,
            info: ZCComponentSessionInfo,
            inputData: InputData
        ): Any {
            // The nullable cast still throws ClassCastException when inputData is some other
            // InputData type.
            val wrapper = inputData as InputDataWrapper?
            val appHelper = CreatorAppHelper.instance
            // The session's component must be a ViewComponent and the resolved record must be a
            // Report, or the casts throw.
            val component = info.component as ViewComponent
            val report = appHelper.resolveLinkedRecord(
                component,
                wrapper?.input
            ) as Report
            val rootReport = CreatorApiClient.findRootNode(report).value as Report
            val result = ServiceResult2()
            result.model = rootReport
            return result
        }

        @JvmStatic
        fun tryCastType(type: ViewportState, z: Boolean): ActionColorSet? {
            if (type is ActionColorSet) {
                return type
            }
            type.getTypeConstructor()
            val canCast: Boolean
            // A type is rejected early unless its declaration is a FlexibleTypeMarker2 or the type
            // itself is a FlexibleTypeMarker.
            if (type.getTypeConstructor().getDeclaration() !is FlexibleTypeMarker2 && type !is FlexibleTypeMarker) {
                canCast = false
            } else {
                val hasItems = type.getTypeConstructor().getDeclaration() as? HasItems
                // A HasItems declaration that is not yet ready is accepted without further checks.
                // Otherwise, with z set and a FlexibleTypeMarker2 declaration, the nullability
                // check decides. In every other case the type is accepted only when it is not a
                // subtype of TypeConstants.defaultSupertype.
                canCast = if (hasItems == null || hasItems.isReady) {
                    if (z && type.getTypeConstructor().getDeclaration() is FlexibleTypeMarker2) {
                        NullabilityChecker.canBeNull(type)
                    } else {
                        !SubtypeChecker.isSubtype(
                            TypeCheckerContexts.create(false, null, 24),
                            TypeUnwrapper.unwrap(type),
                            TypeConstants.defaultSupertype
                        )
                    }
                } else {
                    true
                }
            }
            if (canCast) {
                if (type is DelegatingTypeBase) {
                    type.first.getTypeConstructor() == type.second.getTypeConstructor()
                }
                return ActionColorSet(TypeUnwrapper.unwrap(type).withNullability(false), z)
            }
            return null
        }

        @JvmStatic
        fun unwrapFakeOverride(
            declaration: Owner
        ): Marker2? {
            var directOverridden: Owner = declaration
            // Anything that is not a TypeSubstitution ends the walk at once, so a plain
            // declaration returns its own source.
            while (directOverridden is TypeSubstitution) {
                if (directOverridden.getKind() != Kind.FAKE_OVERRIDE) {
                    break
                }
                val collection = directOverridden.overridden()
                // A fake override with nothing overridden makes the whole lookup return null.
                directOverridden = ListUtils3.firstOrNull(collection) as TypeSubstitution? ?: return null
            }
            return directOverridden.getSource()
        }

        @JvmStatic
        fun buildFilesJson(list: List<String>): JSONArray {
            val jsonArray = JSONArray()
            list.forEach { filePath ->
                val encodedFileData: String?
                if (!File(filePath).exists()) {
                    encodedFileData = null
                } else {
                    val inputStream = FileInputStream(filePath)
                    val outputStream = ByteArrayOutputStream()
                    // use closes the file stream after the copy, also when the copy throws. IO
                    // errors are not caught here and reach the caller of the builder.
                    inputStream.use { StreamUtils.copy(BufferedInputStream(it, 8192), outputStream) }
                    // The whole file is held in memory twice, as raw bytes and as base64 text, so
                    // large files cost memory in proportion to their size.
                    val fileBytes = outputStream.toByteArray()
                    encodedFileData = Base64Codec.encode(2, fileBytes)
                }
                if (!encodedFileData.isNullOrEmpty()) {
                    // The extension comes from the path text only. An unknown extension gives a
                    // null MIME type, and the template then writes the text "null" into the data
                    // URI.
                    val ext = MimeTypeMap.getFileExtensionFromUrl(filePath)
                    val mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext)
                    val fileJson = JSONObject().apply {
                        put("file_type", "0")
                        put("encoding", "base64")
                        put("file", "data:$mime;base64,$encodedFileData")
                    }
                    jsonArray.put(fileJson)
                }
            }
            return jsonArray
        }

        @JvmStatic
        fun buildUseCasesJson(list: List<AIAppCreationUseCase>) = JSONArray().apply {
            list.forEach {
                val jsonObject = JSONObject()
                jsonObject.put("title", it.title)
                jsonObject.put("description", it.description)
                put(jsonObject)
            }
        }

        @JvmStatic
        fun buildCreateAppBody(
            session: AccountSession,
            includeSampleData: Boolean
        ): JSONObject {
            val jsonObject = JSONObject()
            val jSONObject = JSONObject()
            val appSetup = session.appSetup
            // The description must be a non-null String, or the cast throws before any request is
            // made.
            jSONObject.put("app_description", appSetup.description as String)
            jSONObject.put("display_name", session.displayName)
            val str = session.language
            if (!str.isNullOrEmpty()) {
                jSONObject.put("language", str)
            }
            jSONObject.put("include_sample_data", includeSampleData)
            jSONObject.put("use_cases", buildUseCasesJson(session.useCases))
            val files = appSetup.files as List<String>?
            if (!files.isNullOrEmpty()) {
                jSONObject.put("files", buildFilesJson(appSetup.files as List<String>))
            }
            jsonObject.put("data", jSONObject)
            return jsonObject
        }

        @JvmStatic
        fun buildAppParams(appSetup: CallbackWrapper) = ArrayList<StringTuple>().apply {
            add(StringTuple("app_description", appSetup.description as String))
            val files = appSetup.files as List<String>?
            if (!files.isNullOrEmpty()) {
                add(StringTuple("files", buildFilesJson(files).toString()))
            }
        }

        @JvmStatic
        fun buildUseCaseParams(session: AccountSession, existingUseCases: Boolean) = buildAppParams(session.appSetup).apply {
            val str = session.language
            if (!str.isNullOrEmpty()) {
                add(StringTuple("language", str))
            }
            if (existingUseCases) {
                val arrayList: ArrayList<AIAppCreationUseCase> =
                    ListUtils3.toArrayList(session.useCases)
                arrayList.addAll(session.removedUseCases)
                add(StringTuple("deleted_use_cases", buildUseCasesJson(arrayList).toString()))
                return@apply
            }
            add(StringTuple("required_use_cases", buildUseCasesJson(session.useCases).toString()))
            add(StringTuple("deleted_use_cases", buildUseCasesJson(session.useCases).toString()))
        }

        @JvmStatic
        fun checkArgs(l: ApiRequestHandler, or: ReflectType) {
        }
    }

    /**
     * Like getTimestamp, getCaptureResult and the UNKNOWN state getters below, this returns a
     * fixed value whatever kind is.
     */
    override fun getTag(): Tag {
        return Tag.DEFAULT
    }

    @Throws(JsonReadException::class)
    override fun parse(
        reader: JsonInput,
        f: Float
    ): Any {
        // Scales the float that is read and rounds it with Math.round, so halves round up: 1.25
        // with f=2 gives 3, and 0.25 with f=10 gives 3.
        return Math.round(JsonValues.readFloat(reader) * f)
    }

    override fun getTimestamp(): Long {
        return -1L
    }

    /**
     * Passes this handler along so the shared companion logic serves every instance.
     */
    override suspend fun handleInput(
        info: ZCComponentSessionInfo,
        data: InputData
    ) = loadSessionData(
        handler = this,
        info = info,
        inputData = data
    )

    override fun getDetectionState(): DetectionState {
        return DetectionState.UNKNOWN
    }

    /**
     * Sends a PUT to the users path, which joins s between /api/v2/ and /users, with body
     * {"data":{"user_id":s1,"user_status":i}}, and parses the reply to a Boolean with parser kind
     * 14.
     */
    suspend fun updateUserStatus(s: String, s1: String, i: Int): Any {
        val json = JSONObject()
        val json1 = JSONObject()
        json1.put("user_id", s1)
        json1.put("user_status", i)
        json.put("data", json1)
        val request = HttpRequest(
            TextUtil.join(AppHelper.baseUrl(), "/api/v2/", s, "/users"),
            AppHelper.queryParams(false, false),
            null,
            null
        )
        request.body = json.toString()
        // The start time is taken after the request is built but before the network call, so the
        // timing stored in ServiceResult covers the call and the parsing.
        val startTime = System.currentTimeMillis()
        return try {
            val value = ApiClient.instance.put(
                request,
                "Update Account User Status",
                request.body
            ) as String
            val parser: ResponseParser = ApiResponseParser(14)
            ServiceResult(
                parser.parse(value) as Boolean,
                value,
                startTime,
                null
            )
        } catch (e: ApiException) {
            ServiceResult(null, null, startTime, e)
        }
    }

    override fun getTriggerState(): TriggerState {
        return TriggerState.UNKNOWN
    }

    /**
     * Returns a packed pair of equal scale factors. When the source is no larger than the
     * destination in both halves, the pair is (1,1), so small content is never enlarged: 100x50
     * into 200x100 gives 1,1. Otherwise, for example 400x100 into 200x100, ScaleUtils.fitScale
     * decides.
     */
    override fun computeScale(
        srcSize: Long,
        dstSize: Long
    ): Long {
        // Width is stored in the high 32 bits and height in the low 32 bits, both as float bits.
        if (Float.fromBits((srcSize shr 32).toInt()) <= Float.fromBits((dstSize shr 32).toInt())
            && Float.fromBits((srcSize and 0xffffffffL).toInt()) <= Float.fromBits((dstSize and 0xffffffffL).toInt())
        ) {
            // Packs 1.0f into both halves using the same bit layout as the inputs.
            return (1.0f.toRawBits().toLong() shl 32) or (1.0f.toRawBits().toLong() and 0xffffffffL)
        }
        val scale = ScaleUtils.fitScale(srcSize, dstSize)
        // The same scale goes into both halves, so the result always scales width and height
        // uniformly.
        return (scale.toRawBits().toLong() shl 32) or (scale.toRawBits().toLong() and 0xffffffffL)
    }

    override fun getCaptureResult(): CaptureResult? {
        return null
    }

    /**
     * Compares two declarations by kind. Classes match by type and type parameters by
     * areTypeParametersEquivalent. Callables need the checks below, package fragments match by
     * path, and anything else falls back to equals.
     */
    fun areEquivalent(first: Declaration?, second: Declaration?, z: Boolean): Boolean {
        return if (first is ClassDeclaration && second is ClassDeclaration) {
            first.getType() == second.getType()
        } else if (first is FlexibleTypeMarker2 && second is FlexibleTypeMarker2) {
            areTypeParametersEquivalent(first, second, z, DescriptorMatchers.DEFAULT)
        } else if (first is Owner && second is Owner) {
            if (first != second) {
                // Distinct callables must share a name, and a flag when both are ExternalCallable,
                // and neither may be ignored. They must also sit in different containers, unless z
                // is set and both resolve through unwrapFakeOverride to the same source.
                if (first.getName() == second.getName()
                    && (first !is ExternalCallable || second !is ExternalCallable || first.getFlag() == second.getFlag())
                    && (first.getContainer() != second.getContainer() || z && unwrapFakeOverride(first) == unwrapFakeOverride(second))
                    && !CodecCallbacks.isIgnored(first) && !CodecCallbacks.isIgnored(second)
                ) {
                    val container1 = first.getContainer()
                    val container2 = second.getContainer()
                    // When either container is a TypeSubstitution, the callables are never
                    // equivalent. Otherwise the containers are compared recursively with the same
                    // z.
                    if (if (container1 !is TypeSubstitution && container2 !is TypeSubstitution) areEquivalent(
                            container1,
                            container2,
                            z
                        ) else false
                    ) {
                        val hpe = FontSettings(z, first, second, 5)
                        val checker = OverrideChecker(hpe)
                        val overridability = checker.check(first, second, null, true).result()
                        val overridable = Overridability.OVERRIDABLE
                        // Overridability must be OVERRIDABLE in both directions, so a member that
                        // only overrides the other one way is not treated as equivalent.
                        if (overridability == overridable && checker.check(
                                second,
                                first,
                                null,
                                true
                            ).result() == overridable
                        ) {
                            return true
                        }
                    }
                }
                return false
            }
            true
        } else if (first is PackageFragment && second is PackageFragment) {
            (first as PackageFragmentHolder).path == (second as PackageFragmentHolder).path
        } else {
            first == second
        }
    }

    /**
     * Sends a POST of buildCreateAppBody to aiapi/v2/{p}/app/create and parses the reply with
     * AppCreateResponseParser built from p and the session.
     */
    suspend fun createApp(p: String, q: AccountSession, s: Boolean): Any {
        val startTime = System.currentTimeMillis()
        try {
            val params = AppHelper.queryParams(false, false)
            val request = HttpRequest(
                AppHelper.baseUrl() + "/aiapi/v2/" + p + "/app/create",
                params,
                null,
                null
            )
            // The body is built inside the try, so file reading happens after the start time is
            // taken, but IO errors from it are not ApiException and still reach the caller.
            val body = buildCreateAppBody(q, s).toString()
            val value = ApiClient.instance.post(
                request,
                "AI App Create API",
                body
            ) as String
            return ServiceResult(AppCreateResponseParser(p, q).parse(value) as Owner2, value, startTime, null)
        } catch (e: ApiException) {
            return ServiceResult(null, null, startTime, e)
        }
    }

    /**
     * Sends a POST to api/v2/organization with the request's own body, which this method never
     * sets, and parses the reply to a String with parser kind 12.
     */
    suspend fun createWorkspace(): Any {
        val httpRequest1 = HttpRequest(
            AppHelper.baseUrl() + "/api/v2/organization",
            AppHelper.queryParams(false, false),
            null, null
        )
        val obj = System.currentTimeMillis()
        return try {
            val value = ApiClient.instance.post(
                httpRequest1,
                "Create Workspace",
                httpRequest1.body
            ) as String
            val parser: ResponseParser = ApiResponseParser(12)
            ServiceResult(
                parser.parse(value) as String, value, obj, null
            )
        } catch (e: ApiException) {
            ServiceResult(null, null, obj, e)
        }
    }

    /**
     * Sends a DELETE to the same users path that updateUserStatus uses, with body
     * {"data":{"user_id":userId}}. Because delete is passed only the request, the body has to be
     * set on the request object first.
     */
    suspend fun deleteAccountUser(
        code: String,
        userId: String
    ): Any {
        val accountDataVarString = JSONObject()
        val accountDataVarAccountOfArray = JSONObject()

        accountDataVarAccountOfArray.put("user_id", userId)

        accountDataVarString.put("data", accountDataVarAccountOfArray)

        val httpRequest = HttpRequest(
            TextUtil.join(AppHelper.baseUrl(), "/api/v2/", code, "/users"),
            AppHelper.queryParams(false, false),
            null, null
        )

        httpRequest.body = accountDataVarString.toString()

        val start = System.currentTimeMillis()

        return try {
            val response = ApiClient.instance.delete(
                httpRequest,
                "Delete Account User"
            ) as String

            // Uses the same parser kind 14 as updateUserStatus, so the result is again a Boolean.
            val parser: ResponseParser = ApiResponseParser(14)
            ServiceResult(
                parser.parse(response) as Boolean, response, start, null
            )
        } catch (e: ApiException) {
            ServiceResult(null, null, start, e)
        }
    }

    override fun getTokenStatus(): TokenStatus {
        return TokenStatus.UNKNOWN
    }

    suspend fun fetchMyWorkspaces(): Any {
        val queryParams = AppHelper.queryParams(false, false)
        // This is the only request here built with support info, a USER-type Media, and it is sent
        // with an empty label.
        val httpRequest1 = HttpRequest(
            AppHelper.baseUrl() + "/api/v2/myworkspaces",
            queryParams,
            SupportInfo(
                null,
                Media(OwnerType.USER, null, null, false),
                null
            ),
            null
        )
        val obj = System.currentTimeMillis()
        return try {
            val value = RequestExecutor.get(httpRequest1, "") as String
            // An empty body is turned into an ApiException inside the try, so it comes back in
            // ServiceResult's error slot like any other API failure and is never passed to the
            // parser.
            if (value.isEmpty()) {
                throw ApiException(
                    CreatorApiClient.resources().getString("an_error_has_occured")!!,
                    "Response is empty",
                    2,
                    8
                )
            }
            val parser: ResponseParser = ApiResponseParser(15)
            ServiceResult(
                parser.parse(value) as WorkspacesResponse, value, obj, null
            )
        } catch (e: ApiException) {
            ServiceResult(null, null, obj, e)
        }
    }

    override fun getAccessType(): AccessType {
        return AccessType.UNKNOWN
    }

    /**
     * Sends only the description and files as form fields, so the server gets no use cases or
     * language. The parser is given the setup and no session.
     */
    suspend fun generateUseCasesFromApp(
        s: String,
        p: CallbackWrapper
    ): Any {
        val startTime = System.currentTimeMillis()
        try {
            val request = HttpRequest(
                AppHelper.baseUrl() + "/aiapi/v2/" + s + "/app/generateusecases",
                AppHelper.queryParams(false, false),
                null, null
            )
            val value = FormRequestClient.instance.post(request, buildAppParams(p)) as FormResponse
            return ServiceResult(
                UseCaseResponseParser(
                    p,
                    null
                ).parse(value.body) as AccountSession, value.body, startTime, null
            )
        } catch (e: ApiException) {
            return ServiceResult(null, null, startTime, e)
        }
    }

    /**
     * Sends to the same endpoint as generateUseCasesFromApp, but with the existing-use-case form
     * of buildUseCaseParams, so current and removed use cases all go in deleted_use_cases.
     */
    suspend fun generateUseCases(s: String, p: AccountSession): Any {
        val startTime = System.currentTimeMillis()
        try {
            val request = HttpRequest(
                AppHelper.baseUrl() + "/aiapi/v2/" + s + "/app/generateusecases",
                AppHelper.queryParams(false, false),
                null, null
            )
            val value =
                FormRequestClient.instance.post(request, buildUseCaseParams(p, true)) as FormResponse
            return ServiceResult(
                UseCaseResponseParser(p.appSetup, p, true).parse(value.body) as AccountSession,
                value.body,
                startTime,
                null
            )
        } catch (e: ApiException) {
            return ServiceResult(null, null, startTime, e)
        }
    }

    /**
     * Sends both required_use_cases and deleted_use_cases from the session. custom_use_case is
     * added whenever p1 is not null, so an empty string is still sent.
     */
    suspend fun generateCustomUseCases(
        s1: String,
        p: AccountSession,
        p1: String?
    ): Any {
        val time = System.currentTimeMillis()
        try {
            val queryParams = AppHelper.queryParams(false, false)
            val request = HttpRequest(
                AppHelper.baseUrl() + "/aiapi/v2/" + s1 + "/app/generateusecases",
                queryParams, null, null
            )
            val params: ArrayList<StringTuple> = buildUseCaseParams(p, false)
            if (p1 != null) {
                params.add(StringTuple("custom_use_case", p1))
            }
            val value = FormRequestClient.instance.post(request, params) as FormResponse
            return ServiceResult(
                UseCaseResponseParser(
                    p.appSetup,
                    p
                ).parse(value.body) as AccountSession, value.body, time, null
            )
        } catch (e: ApiException) {
            return ServiceResult(null, null, time, e)
        }
    }

    suspend fun getAccountUsers(s: String, filter: ZcAccountUserFilter?): Any {
        val queryParams = AppHelper.queryParams(false, false)
        // ACTIVE_USERS maps to "active" and INACTIVE_USERS to "inactive". A null filter, or any
        // other status, adds no user_status parameter.
        if (filter != null) {
            val status = filter.status
            val str3: String? =
                if (status == UserStatusFilter.ACTIVE_USERS) {
                    "active"
                } else if (status == UserStatusFilter.INACTIVE_USERS) {
                    "inactive"
                } else {
                    null
                }
            if (str3 != null) {
                QueryParams.add(
                    "user_status",
                    str3,
                    queryParams
                )
            }
        }
        val request = HttpRequest(
            TextUtil.join(AppHelper.baseUrl(), "/api/v2/", s, "/users"),
            queryParams,
            null,
            null
        )
        val start = System.currentTimeMillis()
        return try {
            val value = RequestExecutor.get(request, "Get Account Users") as String
            // Parser kind 0 must yield a List, or the cast throws ClassCastException, which is not
            // an ApiException and so is not wrapped.
            val parser: ResponseParser = ApiResponseParser(0)
            ServiceResult(
                parser.parse(value) as List<*>, value, start, null
            )
        } catch (e: ApiException) {
            ServiceResult(null, null, start, e)
        }
    }

    /**
     * The same object is always equivalent. Two parameters in the same container otherwise never
     * are. With different containers, the containers must match and so must the indexes: index 0
     * in two equivalent classes matches, but index 0 against index 1 does not.
     */
    fun areTypeParametersEquivalent(
        a: FlexibleTypeMarker2,
        b: FlexibleTypeMarker2,
        bc: Boolean,
        de: TwoArgFunction
    ): Boolean {
        if (a == b) {
            return true
        }
        if (a.getContainer() != b.getContainer()) {
            val container1 = a.getContainer()
            val container2 = b.getContainer()
            // When either container is a TypeSubstitution, the supplied matcher de decides instead
            // of the recursive areEquivalent. From areEquivalent that matcher is
            // DescriptorMatchers.DEFAULT.
            if (if (container1 !is TypeSubstitution && container2 !is TypeSubstitution) {
                    areEquivalent(container1, container2, bc)
                } else {
                    de.invoke(container1, container2) as Boolean
                }
                && a.getIndex() == b.getIndex()
            ) {
                return true
            }
        }
        return false
    }

    override fun updateDigest(bs: ByteArray?, obj: Any?, messageDigest: MessageDigest) {
    }
}
