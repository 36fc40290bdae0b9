/*
 * An open BottomSheetDialog subclass with a single context constructor and an empty companion
 * object.
 */
package com.zoho.creator.zml.android.util

import android.content.Context
import com.google.android.material.bottomsheet.BottomSheetDialog

open class CustomBottomSheetDialogFragment : BottomSheetDialog {

    companion object {}

    constructor(context: Context) : super(context)
}
