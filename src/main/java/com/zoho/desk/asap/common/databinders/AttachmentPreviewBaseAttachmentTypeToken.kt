/*
 * Captures ZDPortalAttachmentData in a Gson TypeToken so a single attachment can be deserialized.
 */
package com.zoho.desk.asap.common.databinders

import com.google.gson.reflect.TypeToken
import com.zoho.desk.asap.common.utils.ZDPortalAttachmentData

class AttachmentPreviewBaseAttachmentTypeToken : TypeToken<ZDPortalAttachmentData>()
