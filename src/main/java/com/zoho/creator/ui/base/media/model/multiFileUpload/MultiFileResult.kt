/*
 * Parcelable pair of file name and path, generated by kotlinx.parcelize.
 */
package com.zoho.creator.ui.base.media.model.multiFileUpload

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
class MultiFileResult(val fileName: String, val filePath: String) : Parcelable
