/*
 * A placeholder fragment that shows progress while PageLoader fetches a component, then replaces
 * itself with the embedded fragment. setComponentData must be called before the view is created.
 * onCreateView inflates the layout and sizes it through EmbedPageHelper. It then either starts
 * loading or shows the common error when no data was given. Loading runs in the view lifecycle's
 * coroutine scope, so it is cancelled when the view is destroyed.
 */
package com.zoho.creator.ui.page

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.coroutineScope
import com.zoho.creator.ui.base.AsyncProperties
import com.zoho.creator.ui.base.ComponentCustomProperties
import com.zoho.creator.ui.base.CoroutineTaskInvoker
import com.zoho.creator.ui.base.ZCComponentBaseFragment
import com.zoho.creator.ui.base.ZCCustomTextView
import com.zoho.creator.ui.base.ZCBaseUtil
import kotlinx.coroutines.launch
import com.zoho.creator.ui.page.model.EmbedComponentDataHolder
import com.zoho.creator.framework.model.components.ZCComponent as ViewComponent

class SectionFetchFragment : ZCComponentBaseFragment<ComponentCustomProperties>(),
    CoroutineTaskInvoker {

    override fun getFragment(): Fragment {
        return this
    }

    lateinit var fragmentView: ViewGroup
    /**
     * PageLoader writes error messages here, so it must be bound before loadPage is called.
     */
    lateinit var errorTextView: ZCCustomTextView
    var pageArgs: EmbedComponentDataHolder? = null

    /** The component to fetch and how to embed it, set before the fragment is added. */
    fun setComponentData(componentData: EmbedComponentDataHolder) {
        pageArgs = componentData
    }

    override fun reloadComponent() {
    }

    fun loadPage(pageInfo: ViewComponent?) {
        // Retrying from the network error layout calls loadPage again with the same component,
        // which launches a fresh fetch.
        val fetchBlock = { loadPage(pageInfo) }
        val properties = AsyncProperties(this).apply {
            retryAction = fetchBlock
            // These are the layouts executeAsync shows while loading and on a network error.
            progressLayoutId = R.id.relativelayout_progressbar
            networkErrorLayoutId = R.id.networkerrorlayout
        }
        viewLifecycleOwner.lifecycle.coroutineScope.launch {
            PageLoader(this@SectionFetchFragment, properties, pageInfo).run()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When a restart is needed, the host activity is finished, but onCreate still completes.
        if (ZCBaseUtil.restartApp(hostActivity)) {
            hostActivity.finish()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        fragmentView = inflater.inflate(R.layout.section_fetch_layout, container, false) as ViewGroup
        errorTextView = fragmentView.findViewById(R.id.error_textview)

        // The embed height is adjusted before loading begins, so the progress layout already has
        // its final size.
        EmbedPageHelper.adjustEmbedHeight(hostActivity, fragmentView, container)

        val args = pageArgs
        if (args == null) {
            errorTextView.text = hostActivity.resources.getString(R.string.commonerror_erroroccured)
            errorTextView.visibility = View.VISIBLE
        } else {
            val pageInfo: ViewComponent? = args.component
            loadPage(pageInfo)
        }
        return fragmentView
    }

    /**
     * The lateinit root view is returned here, so this throws if called before onCreateView.
     */
    override fun getAnchorView(): View {
        return fragmentView
    }
}
