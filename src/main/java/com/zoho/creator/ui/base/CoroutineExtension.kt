/*
 * Runs a suspending block on the IO dispatcher and shows its progress either in views or as
 * LiveData screen state, as set by the AsyncProperties built here. The invoker held by the
 * properties picks the path. With an anchor view, loaders and error layouts are toggled inside
 * that view. Without one, loading, success and error Resource values are posted to the given
 * screenResource or to the view model's. A fragment invoker also gets a lifecycle observer, so the
 * shared loader dialog is dismissed if the fragment is destroyed during the call.
 */
package com.zoho.creator.ui.base

import android.app.Activity
import android.content.Context
import android.util.Log
import android.view.View
import android.widget.RelativeLayout
import androidx.fragment.app.Fragment
import com.zoho.creator.ui.base.common.Resource
import com.zoho.creator.ui.base.interfaces.UIProjectHelper
import com.zoho.creator.ui.base.viewmodel.BaseViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.zoho.creator.framework.exception.ZCException
import androidx.appcompat.app.AlertDialog as CustomAlertDialog
import androidx.lifecycle.MutableLiveData
import unnamed.HostActivity

/**
 * Creates the properties for the model, applies the caller's configuration block to them, then
 * returns that same instance.
 */
fun createAsyncProperties(model: BaseViewModel, block: AsyncProperties.() -> Unit): AsyncProperties {
    val asyncProperties = AsyncProperties(model)
    block(asyncProperties)
    return asyncProperties
}

/**
 * Same as [createAsyncProperties]; the name the view models build their properties with.
 */
fun asyncProperties(model: BaseViewModel, block: AsyncProperties.() -> Unit): AsyncProperties =
    createAsyncProperties(model, block)

/**
 * Builds properties bound to this view model; the form the fragments call as viewModel.asyncProperties { }.
 */
@JvmName("asyncPropertiesOfModel")
fun BaseViewModel.asyncProperties(block: AsyncProperties.() -> Unit): AsyncProperties =
    createAsyncProperties(this, block)

/**
 * Runs block on the IO dispatcher, showing loading state first and reporting success or
 * ZCException afterwards; returns null only when an ZCException was caught.
 */
suspend fun <T> executeAsync(context: Context, asyncProperties: AsyncProperties, screenResource:MutableLiveData<in Resource<Nothing>>? = null, block: suspend CoroutineScope.() -> T): T? {
    val property = asyncProperties
    var view: View? = null
    var fragment: Fragment? = null
    var loaderDialog: CustomAlertDialog? =null
    // A null invoker leaves view null, so only LiveData reporting is used.
    var invoker = property.getInvocker()
    if (invoker != null) {
        when (invoker) {
            is ZCFragment -> {
                view = invoker.getAnchorView()
                fragment = invoker.getFragment()
            }

            is HostActivity -> {
                view = invoker.window.decorView
            }

            else -> {
                view = invoker.getAnchorView()
            }
        }
    }
    // Without a view, loading goes to the explicit screenResource first; the view model's
    // screenResource is used only when none is given and isShowErrorFlag is set.
    if (view == null) {

        if (screenResource != null) {
            screenResource.postValue(Resource.loading(property))
        }else if(property.isShowErrorFlag){
            property.getViewModel()?.screenResource?.postValue(Resource.loading(property))
        }
    }else {
        // The loader is shown only for a positive loader id; an error layout is hidden first
        // unless only the loader is to be hidden, in which case pending tasks are dismissed
        // instead.
        if (property.getShowLoaderEnabled() && property.getLoaderViewId() > 0) {
            if (property.getErrorViewId() != 0) {
                (view as View).findViewById<RelativeLayout>(R.id.relativelayoutformessagedisplay)?.visibility =
                    View.GONE
                view?.findViewById<RelativeLayout>(property.getErrorViewId())
                    .let { errorLayout ->
                        if (!property.getHideLoaderOnly()) {
                            errorLayout!!.visibility = View.GONE
                        } else {
                            ZCBaseUtil.dismissPendingTask()
                        }
                    }
            }
            ZCBaseUtil.showProgressLoader(context, view?.findViewById(property.getLoaderViewId()), property)
        }
        // Read after the loader is shown, so the fragment observer below dismisses that same
        // dialog.
        loaderDialog = ZCBaseUtil.loaderDialog
    }
   // The observer exists only when both a fragment and a loader dialog are present, and it is
   // removed in finally.
   var lifecycleObserver = fragment?.let { fragmentAnchor ->loaderDialog?.let{ dialog -> DialogDismissObserver(dialog).apply { fragmentAnchor.lifecycle.addObserver(this)}}}
    try {
        val toReturn = withContext(Dispatchers.IO) {
            block()
        }
        // Success is posted only on the view-model path; an explicit screenResource gets no
        // success value here.
        if (view == null && screenResource == null && property.isShowErrorFlag) {
            property.getViewModel()?.screenResource?.postValue(Resource.success("", property))
        }
        // The listener gets null on success and the exception on failure, before any error UI is
        // shown.
        property.getActionCompleteListener()?.onComplete(null)
        return toReturn
    } catch (e: ZCException) {
        Log.e("Async",e.message?:"")
        property.getActionCompleteListener()?.onComplete(e)
        when {
            view == null -> {
                if (screenResource != null) {
                    screenResource.postValue(Resource.error(e, property))
                }else if(property.isShowErrorFlag){
                    property.getViewModel()?.screenResource?.postValue(Resource.error(e, property))
                }
            }
            else -> {
                // Error UI is shown only while the hosting activity is not finishing; a fragment
                // must also still have an activity attached.
                val shouldDisplayError = when (invoker) {
                    is HostActivity -> !invoker.isFinishing
                    is Fragment -> invoker.activity != null && !invoker.requireActivity().isFinishing
                    else -> true
                }
                
                if (shouldDisplayError) {
                    val activity = when (invoker) {
                        is HostActivity -> invoker
                        is Fragment -> invoker.activity ?: context
                        else -> context
                    }
                    // The error code picks the target: 10 shows a plain message through the
                    // project helper, 5 uses the shared message layout, the listed codes always
                    // use the configured error view, and any other code is shown only for a
                    // positive error view id, so code 42 with error view id 0 shows nothing.
                    when (e.errorCode) {
                        10 -> {
                            val errorMessage = e.message
                            val activityContext = ZCBaseUtilKt.resolveActivity(context, property) ?: context as Activity
                            ZCBaseDelegate.getHelper(UIProjectHelper::class.java).showMessage(activityContext, errorMessage ?: "")
                        }
                        5 -> {
                            ZCBaseUtil.handleError(activity, fragment, view?.findViewById(R.id.relativelayoutformessagedisplay), e, property)
                        }
                        // these codes are always shown in the error layout
                        9760,
                        9770,
                        9750,
                        10030,
                        10040 -> {
                            ZCBaseUtil.handleError(activity, fragment, view?.findViewById(property.getErrorViewId()), e, property)
                        }
                        else -> run {
                            if (property.getErrorViewId()>0){
                                ZCBaseUtil.handleError(activity, fragment, view?.findViewById(property.getErrorViewId()), e, property)
                            }
                        }
                    }
                }
            }
        }
    }finally {
        // Runs on success, on ZCException and on any other exception.
        lifecycleObserver?.let{ fragment?.lifecycle?.removeObserver(it) }
        // The loader is hidden only when showing and hiding are both enabled; otherwise it stays
        // visible after this call returns.
        if (property.getShowLoaderEnabled() && property.getHideLoaderEnabled()) {
            if (property.getLoaderViewId() > 0) {
                view?.let{ ZCBaseUtil.hideProgressLoader(it.findViewById(property.getLoaderViewId()), property, false) }
            }
        }
    }
    // Reached only after a caught ZCException; other exceptions propagate to the caller.
    return null
}

/**
 * [executeAsync] with this context as the one that shows loaders and errors.
 */
@JvmName("executeAsyncOnContext")
suspend fun <T> Context.executeAsync(property: AsyncProperties, screenResource: MutableLiveData<in Resource<Nothing>>? = null, block: suspend CoroutineScope.() -> T): T? =
    executeAsync(this, property, screenResource, block)
