/*
 * Subclassing Gson's TypeToken keeps the ArrayList<ZDPortalAttachmentData> element type at
 * runtime, so lists deserialize correctly.
 */
package com.zoho.desk.asap.common.databinders

import com.google.gson.reflect.TypeToken
import com.zoho.desk.asap.common.utils.ZDPortalAttachmentData

class AttachmentPreviewHolderAttachmentListTypeToken :
    TypeToken<ArrayList<ZDPortalAttachmentData>>()
