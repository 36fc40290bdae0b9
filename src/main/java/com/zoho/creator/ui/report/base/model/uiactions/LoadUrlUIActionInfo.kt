/*
 * Carries a URL string and the window type to open it in, as a UI action.
 */
package com.zoho.creator.ui.report.base.model.uiactions

import com.zoho.creator.framework.model.components.ZCOpenUrl
import com.zoho.creator.ui.report.base.model.UIActionInfo

data class LoadUrlUIActionInfo(val urlString : String, val windowType : ZCOpenUrl.WindowType) : UIActionInfo
