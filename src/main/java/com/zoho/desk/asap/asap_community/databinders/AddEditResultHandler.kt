/*
 * Runs one of three callbacks on an AddEditTopicBinder, chosen by kind: 0 handles a failed
 * request, 1 applies a drafts count to the top navigation bar, and any other value re-checks
 * edited content. kind 0 clears isdataloading before it re-renders the bar and hides the loader.
 */
package com.zoho.desk.asap.asap_community.databinders

import com.zoho.desk.asap.api.ZDPortalException
import com.zoho.desk.platform.binder.core.data.ZPlatformViewData
import com.zoho.desk.platform.proto.ZPlatformUIProtoConstants

internal class AddEditResultHandler(
    private val addEditTopicBinder: AddEditTopicBinder,
    private val kind: Int): (Any) -> Any? {
    override fun invoke(p1: Any): Any? = when(kind) {
        0 -> {
            // The cast only checks the argument's type and throws ClassCastException for anything
            // else; the exception itself is not used.
            p1 as ZDPortalException
            addEditTopicBinder.isdataloading = false
            addEditTopicBinder.getUiHandler()?.renderSegmentUI(ZPlatformUIProtoConstants.ZPSegmentType.topNavigationBar)
            addEditTopicBinder.hideLoader()
            Unit
        }
        1 -> {
            val draftsCount = (p1 as Number).toInt()
            addEditTopicBinder.draftsCount = draftsCount
            val draftHoder = ArrayList<ZPlatformViewData>()
            addEditTopicBinder.draftsHolder?.let {
                // A count of 0 hides both the holder and the count view; a count of 3 shows both,
                // with the text "3".
                it.isHide = draftsCount == 0
                draftHoder.add(it)
            }
            addEditTopicBinder.draftsCountView?.let {
                it.setData(draftsCount.toString())
                it.isHide = draftsCount == 0
                draftHoder.add(it)
            }
            addEditTopicBinder.getUiHandler()?.updateSegmentItemUI(
                ZPlatformUIProtoConstants.ZPSegmentType.topNavigationBar,
                draftHoder
            )
        }
        else -> {
            val content = p1 as String
            // Validation runs only when the content differs from the binder's current content, so
            // an unchanged string is skipped.
            if (addEditTopicBinder.currentContent != content) {
                addEditTopicBinder.isValidContent(content)
            }
            Unit
        }
    }
}
