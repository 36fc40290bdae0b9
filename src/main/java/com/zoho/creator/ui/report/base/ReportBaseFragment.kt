/*
 * Base class for report fragments. On attach it picks a fragment container, and once the view
 * exists it builds a connection delegate if an application is available. It keeps a lazily created
 * list of report event listeners and fans load, failure and data-change events out to them, and it
 * also notifies the component state. initializeOpenUrlInterceptor must run before
 * getOpenUrlInterceptor is called. A successful connection authorization reloads the component.
 */
package com.zoho.creator.ui.report.base

import android.content.Context
import android.os.Bundle
import android.view.View
import com.zoho.creator.framework.exception.ZCException
import com.zoho.creator.framework.model.components.report.ReportProperties
import com.zoho.creator.framework.model.components.report.type.ZCBaseReport
import com.zoho.creator.framework.model.components.report.type.ZCReport
import com.zoho.creator.framework.model.connection.ZCConnection
import com.zoho.creator.ui.base.ZCBaseActivity
import com.zoho.creator.ui.base.ZCComponentBaseFragment
import com.zoho.creator.ui.base.common.addIfAbsent
import com.zoho.creator.ui.base.connection.ConnectionDelegate
import com.zoho.creator.ui.base.connection.ConnectionDelegateCallback
import com.zoho.creator.ui.base.connection.ConnectionDelegateProvider
import com.zoho.creator.ui.base.interfaces.ZCEmbeddableReport
import com.zoho.creator.ui.base.interfaces.ZCReportEventListener
import com.zoho.creator.ui.base.openurl.OpenUrlInterceptor
import com.zoho.creator.ui.base.openurl.OpenUrlInterceptorProvider
import com.zoho.creator.ui.report.base.openurl.ReportOpenUrlInterceptor
import com.zoho.creator.ui.report.base.viewmodels.ReportBaseViewModel
import unnamed.ActivityFragmentContainer
import unnamed.NoOpFragmentContainer

abstract class ReportBaseFragment<customProperties:ReportCustomProperties> : ZCComponentBaseFragment<customProperties>() ,
    ZCEmbeddableReport ,
    OpenUrlInterceptorProvider,
    ConnectionDelegateProvider,
    ConnectionDelegateCallback{
    var reportProperties:ReportProperties ?= null
    var reportToLoad:ZCReport ?= null
    private var reportEventListeners:ArrayList<ZCReportEventListener> ?= null
    private var mOpenUrlInterceptor: OpenUrlInterceptor? = null
    private var connectionDelegate: ConnectionDelegate? = null

    companion object {
        /**
         * A view model counts as destroyed when either its app or its report holder value is null.
         */
        fun isViewModelDestroyed(viewModel: ReportBaseViewModel): Boolean {
            return viewModel.zcApp == null || viewModel.getReportObjectHolderFromLiveData() == null
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Without an application the delegate stays null, and getConnectionInterceptor then
        // returns null.
        if(getZCApplication()!=null){
            connectionDelegate = ConnectionDelegate(this, requireZCApplication(),false)
        }
    }

    override fun onAttach(
        context: Context
    ) {
        super.onAttach(context)
        val activity = requireActivity()
        // An existing container is kept, and a container is only set up when the host is a
        // ZCBaseActivity. A top-level fragment gets an activity-backed container, while a nested
        // fragment gets a no-op one.
        if(getFragmentContainer() == null && activity is ZCBaseActivity){
            val containerDefaultImpl =  if(parentFragment == null){
                ActivityFragmentContainer(activity)
            }else{
                NoOpFragmentContainer()
            }
            fragmentContainer = containerDefaultImpl
        }
    }
    override fun canWorkWithoutCurrentObjects(): Boolean {
        return true
    }
    override fun registerReportEventListener(listener: ZCReportEventListener) {
        // The list is created on the first registration, and later listeners go through
        // addIfAbsent.
        if(reportEventListeners == null){
            val reportEventListenerList:ArrayList<ZCReportEventListener> = ArrayList<ZCReportEventListener>()
            reportEventListenerList.add(listener)
            reportEventListeners = reportEventListenerList
        }else{
            reportEventListeners?.let { addIfAbsent(listener, it) }
        }
    }

    override fun getConnectionInterceptor(): ConnectionDelegate? {
        return connectionDelegate
    }

    override fun doActionsAfterSuccessFullAuthorization(zcConnection:ZCConnection) {
        // After the connection is authorized, the component is reloaded so it can load again with
        // the new authorization.
        reloadComponent();
    }


    protected open fun dispatchReportLoadedState(context:Context,
                                                 reportToLoad:ZCBaseReport?,
                                                 exception:ZCException?,
                                                 isCached:Boolean) {
        // A non-null report wins even if an exception is also passed. Failure is reported only
        // when the report is null and an exception exists. When both are null no listener is
        // called, but notifyComponentState still runs.
        if(reportToLoad != null) {
            reportEventListeners?.let{
                for (reportStateChangeListener:ZCReportEventListener in it){
                    reportStateChangeListener.onReportLoaded(context, reportToLoad, isCached)
                }
            }
        }else if(exception != null) {
            reportEventListeners?.let{
                for (reportStateChangeListener:ZCReportEventListener in it){
                    reportStateChangeListener.onReportLoadFailed(context, exception, isCached)
                }
            }
        }
        notifyComponentState(context,
            reportToLoad, exception, isCached);
    }

    protected open fun dispatchReportDataChangeActionEvent(context:Context,
                                                           zcReport:ZCBaseReport) {
        reportEventListeners?.let{
            for (reportStateChangeListener:ZCReportEventListener in it){

                // This fragment is passed as the source of the data-change event.
                reportStateChangeListener.onReportDataChangeActionPerformed(context,
                    this,
                    zcReport)
            }
        }
    }

    fun initializeOpenUrlInterceptor(viewModel: ReportBaseViewModel) {
        // This cast throws if the host activity is not a ZCBaseActivity.
        val activity = requireActivity() as ZCBaseActivity
        mOpenUrlInterceptor = ReportOpenUrlInterceptor(activity,
            this,
            viewModel);
    }

    override fun getOpenUrlInterceptor(): OpenUrlInterceptor {
        // The !! throws NullPointerException if initializeOpenUrlInterceptor has not been called
        // yet.
        return mOpenUrlInterceptor!!;
    }
}
