/*
 * Builds a network event record from a request's timing and response data and inserts it through
 * the network DAO of the given AppticsDB; response time is set only when the time taken is
 * positive.
 */
package unnamed

import com.zoho.apptics.core.AppticsDB

suspend fun storeEvent(
    appticsDb: AppticsDB,
    startTime: String,
    requestName: String,
    timeTaken: Long,
    httpResponseCode: Boolean,
    endTime: String,
    startTimeInTimeStamp: Long
) {
    val appticsNEDao = appticsDb.getNetworkDao()
    val buildInfo = AppticsJwtInfo(
        startTime,
        requestName,
        timeTaken,
        httpResponseCode
    )
    buildInfo.endTime = endTime
    buildInfo.startTimeInTimeStamp = startTimeInTimeStamp
    if (timeTaken > 0) {
        buildInfo.responseTime = timeTaken
    }
    appticsNEDao.insertEvent(buildInfo)
}
