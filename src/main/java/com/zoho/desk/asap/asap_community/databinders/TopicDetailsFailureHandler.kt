/*
 * Acts as a failure callback that forwards every failure to the details binder's invokeOnFail,
 * together with the stored callback; failureType decides how the argument p1 is read.
 */
package com.zoho.desk.asap.asap_community.databinders

import com.zoho.desk.asap.api.ZDPortalException
import com.zoho.desk.asap.common.databinders.ZDPortalDetailsBinder
import com.zoho.desk.platform.proto.ZPlatformUIProtoConstants

internal class TopicDetailsFailureHandler(
    topicDetailsBinder: TopicDetailsBinder,
    callback: (Any) -> Unit,
    private val failureType: Int
) : (Any?) -> Unit {
    private val callback = callback
    private val detailsBinder: ZDPortalDetailsBinder = topicDetailsBinder

    // Type 0 receives a UI state and reports a generic server failure; otherwise the exception is passed on.
    override fun invoke(p1: Any?) {
        when (failureType) {
            0 -> {
                // The cast throws if p1 is not a UI state type; the state's value itself is not
                // used.
                p1 as ZPlatformUIProtoConstants.ZPUIStateType
                detailsBinder.invokeOnFail(callback, ZDPortalException("Server exception"))
            }
            else -> detailsBinder.invokeOnFail(callback, p1 as ZDPortalException)
        }
    }
}
