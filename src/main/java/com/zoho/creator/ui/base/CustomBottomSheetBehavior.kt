package com.zoho.creator.ui.base

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * The bottom-sheet behaviour the app's sheets name in their layouts (app:layout_behavior), so
 * screens can fetch it with BottomSheetBehavior.from(view) and cast to this type.
 */
open class CustomBottomSheetBehavior<V : View> : BottomSheetBehavior<V> {

    constructor() : super()

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
}
