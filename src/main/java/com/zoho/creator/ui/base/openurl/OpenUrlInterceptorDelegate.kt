package com.zoho.creator.ui.base.openurl

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.zoho.creator.framework.model.components.ZCComponent
import com.zoho.creator.framework.model.components.ZCOpenUrl

/**
 * The interceptors an open-url action raised in a screen goes through, innermost first: the
 * fragment's, its parent fragments', then the activity's. A screen that provides none gets a
 * DefaultOpenUrlInterceptor.
 */
class OpenUrlInterceptorDelegate(
    val activity: AppCompatActivity,
    val fragment: Fragment?
) {

    val interceptors: List<OpenUrlInterceptor> = collectInterceptors()

    private fun collectInterceptors(): List<OpenUrlInterceptor> {
        val list = ArrayList<OpenUrlInterceptor>()
        var current: Fragment? = fragment
        while (current != null) {
            val interceptor = (current as? OpenUrlInterceptorProvider)?.getOpenUrlInterceptor()
            if (interceptor != null && !list.contains(interceptor)) {
                list.add(interceptor)
            }
            current = current.parentFragment
        }
        val activityInterceptor = (activity as? OpenUrlInterceptorProvider)?.getOpenUrlInterceptor()
        if (activityInterceptor != null && !list.contains(activityInterceptor)) {
            list.add(activityInterceptor)
        }
        if (list.isEmpty()) {
            list.add(DefaultOpenUrlInterceptor(activity, fragment))
        }
        return list
    }

    /** The component shown by the innermost screen that has one loaded. */
    fun currentComponent(): ZCComponent? {
        for (interceptor in interceptors) {
            val component = interceptor.getCurrentLoadedComponent()
            if (component != null) {
                return component
            }
        }
        return null
    }

    /** True when an interceptor started (or refused) the intent's screen itself. */
    fun launch(intent: Intent, windowType: ZCOpenUrl.WindowType, index: Int): Boolean {
        for (interceptor in interceptors) {
            if (interceptor.handleOpenURLIntentExecution(intent, windowType, index)) {
                return true
            }
        }
        return false
    }
}
