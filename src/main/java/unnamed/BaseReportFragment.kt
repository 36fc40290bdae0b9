/*
 * Base fragment for embeddable reports. It keeps the current report, its event listeners and a URL
 * interceptor, and hooks container and integration delegates into the fragment lifecycle.
 * Listeners are registered through setStateListener and are told about loads and state changes.
 * onAttach picks a fragment container, and onViewCreated creates the connection and data source
 * delegates only when a component is present.
 */
package unnamed

import android.content.Context
import android.os.Bundle
import android.view.View
import com.zoho.creator.ui.base.ZCBaseActivity
import com.zoho.creator.ui.base.ZCComponentBaseFragment
import com.zoho.creator.ui.base.common.addIfAbsent
import com.zoho.creator.ui.base.connection.ConnectionDelegate
import com.zoho.creator.ui.base.connection.ConnectionsBaseViewModel
import com.zoho.creator.ui.base.connection.DataSourceDelegate
import com.zoho.creator.ui.base.connection.IntegrationDelegateProvider
import com.zoho.creator.ui.base.interfaces.ZCEmbeddableReport
import com.zoho.creator.ui.base.interfaces.ZCReportEventListener
import com.zoho.creator.ui.base.openurl.OpenUrlInterceptor
import com.zoho.creator.ui.base.openurl.OpenUrlInterceptorProvider

abstract class BaseReportFragment<T: ScreenContext> : ZCComponentBaseFragment<T>(), ZCEmbeddableReport,
    OpenUrlInterceptorProvider, IntegrationDelegateProvider {

    var reportModel: Report? = null
    var reportEventListeners: ArrayList<ZCReportEventListener>? = null
    var reportView: DecoratorState? = null
    /**
     * This is lateinit, so reading openUrlInterceptor before initUrlInterceptor has run throws
     * UninitializedPropertyAccessException.
     */
    lateinit var urlInterceptor: UrlInterceptorImpl
    override var connectionDelegate: ConnectionDelegate? = null
    override var dataSourceDelegate: DataSourceDelegate? = null

    override val supportsChildNavigation: Boolean
        get() = true

    override val openUrlInterceptor: OpenUrlInterceptor?
        get() = urlInterceptor

    override fun setStateListener(listener: BaseZmlFragment) {
        // The list is created on the first listener. Later listeners go through addIfAbsent on the
        // existing list.
        reportEventListeners.also {
            if (it == null) reportEventListeners = arrayListOf<ZCReportEventListener>().apply { add(listener)  }
            else addIfAbsent(listener, it)
        }
    }

    fun notifyListenersOnLoad(context: Context, reportModel: Report) {
        reportEventListeners?.forEach { it.onReportEvent(context, this@BaseReportFragment, reportModel) }
    }

    fun notifyListenersOnEvent(context: Context, result: ReportResult?, exception: ApiException?, isLoading: Boolean) {
        result?.run { reportEventListeners?.forEach {

        }  } ?: exception?.run { reportEventListeners?.forEach {  } }
        // notifyComponentState runs whether or not result or exception is null, and it receives
        // the loading flag as given.
        notifyComponentState(context, result, exception, isLoading)
    }

    fun initUrlInterceptor(viewModel: ReportViewModel) { urlInterceptor = UrlInterceptorImpl(requireActivity() as ZCBaseActivity , this, viewModel) }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        requireActivity().let {
            // The container is set only when none exists and the host is a ZCBaseActivity. A
            // top-level fragment gets an ActivityFragmentContainer, and a nested one gets a
            // NoOpFragmentContainer.
            if (getFragmentContainer() == null && it is ZCBaseActivity) setFragmentContainer(if (parentFragment == null) ActivityFragmentContainer(it) else NoOpFragmentContainer())
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both delegates stay null when there is no component. Otherwise the connection delegate
        // uses ConnectionsBaseViewModel as its view model class.
        if (getZcComponent() != null) { connectionDelegate = ConnectionDelegate(this@BaseReportFragment, requireZcComponent(), false, connectionVmClass = ConnectionsBaseViewModel::class.java); dataSourceDelegate = DataSourceDelegate(this@BaseReportFragment, requireZcComponent()) }
    }



}
