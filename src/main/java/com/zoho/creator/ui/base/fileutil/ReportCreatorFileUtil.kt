@file:JvmName("ReportCreatorFileUtil")

package com.zoho.creator.ui.base.fileutil

import unnamed.FieldType
import unnamed.FormField
import unnamed.ListUtils

/**
 * Returns the value of the first barcode item or media item whose key matches, or null if none
 * matches or the field is neither kind.
 */
internal fun getValueForKey(formField: FormField, key: String): String? {

    if (formField.field.type == FieldType.BARCODE) {
        if (formField.getBarcodeItems().isNotEmpty()) {
            return formField.getBarcodeItems().find { it.key == key }?.value
        }
    } else if (FieldType.isMediaType(formField.field.type)) {
        val imageList = formField.getFileLists() ?: return null
        for (mediaList in imageList) {
            for (media in mediaList.items) {
                if(media.key == key) {
                    return media.value
                }
            }
        }
    }

    return null
}

/**
 * A null position or one that is not a ListDataPositionInfo reads index 0. An index past the end
 * throws for a barcode field or a single media list, and returns null across several lists.
 */
internal fun getValueAtPosition(formField: FormField, positionInfo: DataPositionInfo?): String? {
    val index = if(positionInfo !is ListDataPositionInfo) 0
    else positionInfo.index

    if (formField.field.type == FieldType.BARCODE) {
        if (formField.getBarcodeItems().isNotEmpty()) {
            return formField.getBarcodeItem(index).value
        }
    } else if (FieldType.isMediaType(formField.field.type)) {

        val imageList = formField.getFileLists() ?: return null

        if(imageList.isNotEmpty()) {
            if(imageList.size == 1) {
                val media = ListUtils.first(imageList).items
                return media[index].value
            } else {
                // The position spans all lists, so skip over the items of earlier lists
                var count = 0
                for (mediaList in imageList) {
                    val size = mediaList.items.size
                    if(count + size > index) {
                        return mediaList.items[index - count].value
                    } else {
                        count += size
                    }
                }
            }
        }
    }

    return null
}
