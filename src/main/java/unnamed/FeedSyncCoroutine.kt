/*
 * Uploads a feedback entry and then its attachment files in order. It returns a different result
 * object for missing metadata, failed feed creation, a failed attachment, or success.
 */
package unnamed

import java.util.ArrayList

class FeedSyncCoroutine(
    private val repository: FeedbackUploader,
    private val ownerName: String,
    private val appName: String,
    private val viewName: String,
    private val authToken: String,
    private val logBuilder: StringBuilder,
    private val detailBuilder: StringBuilder,
    private val feedList: ArrayList<*>
) {
    
    suspend fun run(): Any {
        // Missing metadata ends the run before any network call.
        val request = FeedbackUploader.buildFeedbackMeta(repository, ownerName, appName, viewName, authToken) ?: return MissingMetaResult()
        val files = FeedbackUploader.buildFeedFileList(repository, -1, logBuilder, detailBuilder, feedList)
        
        ApiCalls.shouldShowLogs()
        
        val result = repository.remoteApi.execute(
            request.ownerName,
            request.appName,
            ApiRequestCoroutine(request, repository, null)
        )
        
        if (!result.isSuccess) {
            return FeedCreationFailed()
        }
        // The server's feed id is stored on the request, so that each following file upload
        // carries it.
        request.feedId = result.json.optLong("feedid")
        
        // The first failed attachment stops the loop; files uploaded before it are not rolled
        // back.
        for (file in files) {
            val fileResponse = repository.uploadFile(request, file)
            if (!fileResponse.isSuccess) {
                return AttachmentUploadFailed()
            }
        }
        
        return FeedSyncSuccess()
    }
}
