package com.zoho.creator.ui.base

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Base of the app's bottom sheets that build their own content (the AR tag annotation input):
 * a plain material bottom sheet fragment, whose dialog is a BottomSheetDialog.
 */
open class CustomBottomSheetDialogFragment : BottomSheetDialogFragment()
