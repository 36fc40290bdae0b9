/*
 * Holds one of two jobs, chosen by the constructor used. Variant 0 hands a client, request, app id
 * and three flags to a PageOpenContinuation on the default dispatcher. Variant 1 uploads a crash
 * report on the IO dispatcher and, if a result comes back and passes a flag check, syncs that
 * result's JSON. It then gives the sync result to an EventUploadCoroutine on the uploader's
 * context. run picks the path from the variant fixed at construction.
 */
package unnamed

import org.json.JSONArray
import org.json.JSONObject

internal class SessionUploadJob {
    /**
     * Set only by the constructors, 0 for the client-and-request form and 1 for the crash-report
     * form; it decides which nullable fields run relies on.
     */
    private var variant : Int
    private var apiClient : AccountInfo2? = null
    private var appId : String? = null
    private var url : FetchRequest? = null
    private var crashReportUploader : CrashTrackerDeps? = null
    private var crashReportObj : JSONObject? = null
    private var processBeforeUpload : Boolean
    private var parseResponse : Boolean
    private var sessionId : Boolean


    constructor(
        apiClient: AccountInfo2,
        url: FetchRequest,
        appId: String?,
        processBeforeUpload: Boolean,
        parseResponse: Boolean,
        sessionId: Boolean
    ) {

        variant = 0

        this.apiClient = apiClient
        this.appId = appId
        this.url = url
        this.processBeforeUpload = processBeforeUpload
        this.parseResponse = parseResponse
        this.sessionId = sessionId
    }

    constructor(
        crashReportUploader: CrashTrackerDeps,
        crashReportObj: JSONObject,
        processBeforeUpload: Boolean,
        parseResponse: Boolean,
        sessionId: Boolean
    ) {

        variant = 1

        this.crashReportUploader = crashReportUploader
        this.crashReportObj = crashReportObj
        this.processBeforeUpload = processBeforeUpload
        this.parseResponse = parseResponse
        this.sessionId = sessionId
    }

    suspend fun run() : Any {
        // Variant 0 yields true from runIfVariant0 and variant 1 yields Unit, hence the Any return
        // type.
        return if (variant == 0) runIfVariant0() else runIfVariant1()
    }

    suspend fun runIfVariant0() : Boolean {
        // apiClient and url are set only by the first constructor, so the !! here holds only for
        // variant 0.
        CoroutineLauncher.runIn(
            Dispatchers2.defaultDispatcher,
            PageOpenContinuation(
                apiClient!!,
                null,
                url!!,
                appId,
                this.parseResponse,
                this.sessionId,
                this.processBeforeUpload
            )
        )

        return true
    }

    suspend fun runIfVariant1() {
        // A null result from the upload ends the method with nothing more done.
        val crashReport = CoroutineLauncher.runIn(
            DispatcherIO.shared,
            CrashReportUploader(
                crashReportUploader!!,
                crashReportObj!!,
                processBeforeUpload,
                null
            )
        ) as CrashStats?

        crashReport?.takeIf {
            // Goes on when parseResponse is true or sessionId is false; for example parseResponse
            // false with sessionId true stops here.
            return@takeIf this.parseResponse || !sessionId
        }?.let {
            val crashReportUtil = crashReportUploader!!
            val crashReportStats = it
            ApiCalls.prepare()
            val crashArray = arrayListOf(crashReportStats.id)
            val jsonObject = JSONObject(crashReportStats.json)
            // sessionstatus is read with a default of 1 and removed from the object; it is passed
            // to PageLoadCoroutine on its own, while the rest of the object goes as a one-element
            // array.
            val sessionStatus = jsonObject.optInt("sessionstatus", 1)
            jsonObject.remove("sessionstatus")
            val payloadObj = JSONArray()
            payloadObj.put(jsonObject)
            val s1 = SyncKind.CRASH
            val context = crashReportStats.primaryId
            val appOwner = crashReportStats.secondaryId

            val syncResult = CoroutineLauncher.runIn(
                DispatcherIO.shared,
                PageLoadCoroutine(
                    this.sessionId,
                    crashReportUtil,
                    context,
                    appOwner,
                    s1,
                    crashArray,
                    payloadObj,
                    sessionStatus,
                    null
                )
            ) as SyncResult
            // The sync result and the same one-id list are passed on, run on the uploader's
            // uploadContext.
            SyncUtils.runOn(
                crashReportUtil.uploadContext,
                EventUploadCoroutine(
                    syncResult,
                    crashArray,
                    crashReportUtil,
                    null,
                    0
                )
            )
        }
    }

}
