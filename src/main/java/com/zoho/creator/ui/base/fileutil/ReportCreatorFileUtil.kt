/*
 * Looks up the related record id of a file or barcode in a report record's field, either by
 * matching its file path or by its position. The two public entry points delegate to
 * getValueForKey and getValueAtPosition, which branch on the field type. Barcode fields search the
 * barcode list, and media fields search the nested lists of file values. Any other field type, or
 * no match, gives null.
 */
package com.zoho.creator.ui.base.fileutil

import com.zoho.creator.framework.model.components.form.ZCFieldType
import com.zoho.creator.framework.model.components.report.ZCRecordValue

/**
 * Related-record ids of the files and barcodes of a report record's field: each item's key is its
 * file path and its value the id of the record it belongs to.
 */
object ReportCreatorFileUtil {

@JvmStatic
fun getRelatedRecordIDFromFilePath(recordValue: ZCRecordValue, filePath: String): String? = getValueForKey(recordValue, filePath)

@JvmStatic
fun getRelatedRecordIDUsingPosition(recordValue: ZCRecordValue, positionInfo: DataPositionInfo?): String? = getValueAtPosition(recordValue, positionInfo)

internal fun getValueForKey(formField: ZCRecordValue, key: String): String? {

    if (formField.field.type == ZCFieldType.BARCODE) {
        if (formField.getBarCodesList().isNotEmpty()) {
            return formField.getBarCodesList().find { it.filepath == key }?.relatedRecordID
        }
    } else if (ZCFieldType.isMediaField(formField.field.type)) {
        val imageList = formField.getMultiFileValueList() ?: return null
        for (mediaList in imageList) {
            for (media in mediaList.fileValueList) {
                if(media.filePath == key) {
                    return media.relatedRecordID
                }
            }
        }
    }

    return null
}

internal fun getValueAtPosition(formField: ZCRecordValue, positionInfo: DataPositionInfo?): String? {
    // Any position that is not a ListDataPositionInfo, including null, means index 0.
    val index = if(positionInfo !is ListDataPositionInfo) 0
    else positionInfo.index

    if (formField.field.type == ZCFieldType.BARCODE) {
        if (formField.getBarCodesList().isNotEmpty()) {
            return formField.getBarcodeValue(index).relatedRecordID
        }
    } else if (ZCFieldType.isMediaField(formField.field.type)) {

        val imageList = formField.getMultiFileValueList() ?: return null

        if(imageList.isNotEmpty()) {
            // With a single list, the index is used on it directly.
            if(imageList.size == 1) {
                val media = imageList.first().fileValueList
                return media[index].relatedRecordID
            } else {
                // The position spans all lists, so skip over the items of earlier lists
                var count = 0
                for (mediaList in imageList) {
                    val size = mediaList.fileValueList.size
                    // With lists of sizes 2 and 3 and index 3, the first list raises count to 2,
                    // then 2 + 3 > 3 picks element 1 of the second list; an index beyond all items
                    // falls through to null.
                    if(count + size > index) {
                        return mediaList.fileValueList[index - count].relatedRecordID
                    } else {
                        count += size
                    }
                }
            }
        }
    }

    return null
}

}
