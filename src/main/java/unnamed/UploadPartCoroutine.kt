/*
 * Sends a multipart part to the upload service with the account's owner, link name and target
 * name.
 */
package unnamed

import okhttp3.MultipartBody

internal suspend fun uploadPart(account: QuartzAccount, part: MultipartBody.Part): Any? {
    val service = Quartz.uploadService.value
    val details = account.details
    return service.uploadVideo(details.owner, details.linkName, account.targetName, part)
}
