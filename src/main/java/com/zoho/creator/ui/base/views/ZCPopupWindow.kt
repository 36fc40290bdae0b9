/*
 * A plain Dialog built with a given theme; it adds nothing to Dialog itself.
 */
package com.zoho.creator.ui.base.views

import android.app.Dialog
import android.content.Context

class ZCPopupWindow(mContext:Context, themeId:Int): Dialog(mContext,themeId) {
}
