package com.zoho.creator.ui.base.openurl

/**
 * A screen (activity or fragment) that routes the open-url actions raised inside it through its own
 * interceptor; OpenUrlInterceptorDelegate collects these from the fragment, its parents and the
 * activity.
 */
interface OpenUrlInterceptorProvider {
    fun getOpenUrlInterceptor(): OpenUrlInterceptor?
}
