/*
 * A WebView whose constructor always passes the platform webViewStyle attribute.
 */
package com.zoho.creator.ui.form

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView

class CustomWebViewForRichText(context: Context, attrs: AttributeSet?) : WebView(context, attrs, android.R.attr.webViewStyle)
