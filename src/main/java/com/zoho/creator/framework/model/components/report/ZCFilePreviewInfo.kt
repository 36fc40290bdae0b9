/*
 * Value object for a file's preview status, size and id, whose equality, hash and text form all
 * use all three fields.
 */
package com.zoho.creator.framework.model.components.report

class ZCFilePreviewInfo(
    val previewStatus: Int,
    val fileSize: String,
    val fileId: String
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ZCFilePreviewInfo) return false
        return previewStatus == other.previewStatus && fileSize == other.fileSize
                && fileId == other.fileId
    }

    /**
     * Uses the same three fields as equals, so equal instances give equal hashes.
     */
    override fun hashCode(): Int {
        var result = previewStatus
        result = 31 * result + fileSize.hashCode()
        result = 31 * result + fileId.hashCode()
        return result
    }

    override fun toString(): String {
        return "ZCFilePreviewInfo(previewStatus=$previewStatus, fileSize=$fileSize, fileId=$fileId)"
    }

    companion object
}
