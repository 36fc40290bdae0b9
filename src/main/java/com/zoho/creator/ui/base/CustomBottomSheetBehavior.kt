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

    /**
     * With focusable mode on, the sheet acts modal while open: the transparent view set below is
     * shown behind it, and a tap there hides the sheet.
     */
    var isFocusableModeEnabled: Boolean = false

    private var transparentView: View? = null

    fun setTransparentView(view: View?) {
        transparentView = view
        view?.setOnClickListener { state = STATE_HIDDEN }
        addBottomSheetCallback(object : BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                transparentView?.visibility =
                    if (isFocusableModeEnabled && newState != STATE_HIDDEN) View.VISIBLE else View.GONE
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {}
        })
    }
}
