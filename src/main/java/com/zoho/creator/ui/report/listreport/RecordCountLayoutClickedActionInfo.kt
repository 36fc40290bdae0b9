/*
 * An empty UIActionInfo implementation whose only information is its type.
 */
package com.zoho.creator.ui.report.listreport

import com.zoho.creator.ui.report.base.model.UIActionInfo

class RecordCountLayoutClickedActionInfo : UIActionInfo
