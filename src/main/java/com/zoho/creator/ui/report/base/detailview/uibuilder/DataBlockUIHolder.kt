/*
 * Groups one datablock with the LinearLayout that holds its items. It also keeps optional views
 * for loading progress, adding a record, network errors, error text, the no-records message and
 * view-more, along with a layout builder. Apart from the two constructor values, the var fields
 * start null and are assigned after construction.
 */
package com.zoho.creator.ui.report.base.detailview.uibuilder

import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.zoho.creator.framework.model.components.report.ZCDatablock
import com.zoho.creator.ui.base.ZCCustomTextView
import com.zoho.creator.ui.report.base.layoutbuilder.AbstractLayoutBuilder

class DataBlockUIHolder(
    val datablock: ZCDatablock,
    val datablockSingleItemParentLinearLayout: LinearLayout
) {
    var layoutBuilder: AbstractLayoutBuilder? = null
    var progressBarLayout: RelativeLayout? = null
    var datablockAddRecordTextView: View? = null
    var networkerrorfooterlayout: View? = null
    val retryLayout: View? = null
    var errorTextView: ZCCustomTextView? = null
    var noRecordsTextView: ZCCustomTextView? = null
    var viewMoreTextView: ZCCustomTextView? = null
}
