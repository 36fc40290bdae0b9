/*
 * Mutable holder for one attachment's position, ids, data, type and ASAPAttachment, with defaults
 * of 0, empty strings and 1.
 */
package com.zoho.desk.asap.common.utils

import com.zoho.desk.asap.api.response.ASAPAttachment

class ZDPortalAttachmentData {
    var attachPos: Int = 0
    var attachId: String = ""
    var attachId2: String? = ""
    var attachmentsData: String = ""
    var type: Int = 1
    var attachment : ASAPAttachment = ASAPAttachment()
}
