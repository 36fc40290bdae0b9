/*
 * Deletes everything stored for one device code: it reads the matching device records, collects
 * their ids, push ids and non-empty descriptions, and then removes attachment, feedback and other
 * per-device rows. Push ids are added to deletedFiles and attachment URIs to attachmentFiles, so
 * the caller can act on those files after clean returns.
 */
package unnamed

import com.zoho.apptics.core.AppticsDB

class DeviceFeedbackCleaner(private val database: AppticsDB, private val deviceCode: String?, private val deletedFiles: ArrayList<String>, private val attachmentFiles: ArrayList<String>) {

    suspend fun clean() {
        val deviceDao = database.e()
        val devices = deviceDao.readDeviceRecord(deviceCode).orEmpty()
        // When no records match, or the read returns null, nothing is deleted and both lists stay
        // unchanged.
        if (devices.isEmpty()) return

        val deviceIds = devices.map { it.flags }
        val pushIds = devices.map { it.pushId }.filter { it.isNotEmpty() }
        val paths = devices.map { it.description }.filter { it.isNotEmpty() }
        deletedFiles.addAll(pushIds)

        val syncDao = database.g()
        val feedbackIds = syncDao.readFeedbackRowIds(deviceIds)
        if (feedbackIds.isNotEmpty()) {
            val attachmentDao = database.c()
            // The URIs must be read before deleteAttachments runs, because they are lost once
            // those rows are gone.
            val previous = attachmentDao.readAttachmentUris(feedbackIds)
            attachmentFiles.addAll(previous)
            database.c().deleteAttachments(feedbackIds)
        }

        // Remove the device's rows from the remaining tables
        val metricDao = database.f()
        metricDao.deleteByRowIds(deviceIds)

        val logDao = database.d()
        logDao.deleteLogs(deviceIds)

        val networkDao = database.j()
        networkDao.deleteNetwork(deviceIds)

        val stateDao = database.b()
        stateDao.deleteStates(deviceIds)

        val eventDao = database.k()
        eventDao.deleteEvents(deviceIds)

        database.g().deleteFeedbacks(deviceIds)

        val combined = paths + pushIds
        if (combined.isNotEmpty()) {
            val coreDao = database.i()
            coreDao.deletePaths(combined)
        }

        // Device rows are deleted last, after every table keyed by their ids has been cleared.
        database.e().deleteDevice(deviceIds)
    }
}
