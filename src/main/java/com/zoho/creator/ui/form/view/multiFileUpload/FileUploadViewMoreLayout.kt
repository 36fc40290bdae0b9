/*
 * Shows a "view more" text label inflated from a layout, tinted once with the theme colour when it
 * is built. setText later replaces only the label's text.
 */
package com.zoho.creator.ui.form.view.multiFileUpload

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.ZCCustomTextView
import com.zoho.creator.ui.form.R

class FileUploadViewMoreLayout(context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attributeSet, defStyleAttr){

    var viewMoreTextView: ZCCustomTextView? =null

    init {
        LayoutInflater.from(context).inflate(R.layout.fileupload_view_more_layout, this, true)
        viewMoreTextView = findViewById(R.id.viewMoreTextView)
        // The !! makes construction throw if the inflated layout has no viewMoreTextView.
        viewMoreTextView!!.setTextColor(ZCBaseUtil.getThemeColor(context))
    }

    fun setText(text : String){
        viewMoreTextView?.text = text
    }
}
