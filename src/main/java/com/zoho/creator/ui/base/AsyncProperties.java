/*
 * Holds the options of one async call as public fields with defaults, plus many getter and setter
 * pairs that are alternate names for the same few fields, so a value written under one name is
 * read back under every other. The constructors tie the object to a CoroutineTaskInvoker, a
 * BaseViewModel, or neither. The invoker can be set later, but the view model cannot.
 */
package com.zoho.creator.ui.base;

import com.zoho.creator.ui.base.viewmodel.BaseViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Per-call settings of an async fetch (executeAsync and the error/loader helpers of ZCBaseUtil):
 * who invoked it, which loader to show and where, where errors go and what a retry runs.
 * Loader types: 998 inline loader view, 999 action loader dialog, 997 submit loader, 1000 swipe refresh.
 */
public class AsyncProperties {

    /** Tells the caller that the async block finished; null on success, the failure otherwise. */
    public interface ActionCompleteListener {
        void onComplete(Exception exception);
    }

    /**
     * Each constructor sets at most one of these two fields; the other stays null.
     */
    private CoroutineTaskInvoker taskInvoker;
    private BaseViewModel viewModel;

    /**
     * Also read and written as ShowLoading, ProgressBarRequired and ShowProgress; turning one off
     * turns all of them off.
     */
    public boolean showLoader = true;
    public boolean hideLoaderOnComplete = true;
    public boolean hideLoaderOnly = false;
    public boolean isLoading = false;
    /**
     * Also set through setProgressBarType, setLoaderViewType and setLoaderType, and read back by
     * getProgressBarType and getCode.
     */
    public int loaderType = 998;
    /**
     * 0 is never a valid Android resource id, so it stands for no view given; the progress bar and
     * progress layout ids are aliases of this field.
     */
    public int loaderViewId = 0;
    public int loaderTextViewId = 0;
    /**
     * Also returned by getMessage, which is therefore the loading text, not an error text.
     */
    public String loaderText = "";
    /**
     * Six accessors share this field: the error view, network error layout, network error and
     * error layout ids all read it.
     */
    public int messageLayoutId = 0;
    public boolean retainMessageLayout = false;
    /**
     * Resend id, action id and action type are one value: setActionType(5) followed by
     * getResendId() gives 5.
     */
    public int actionId = 0;
    public int requestType = 0;
    public int errorDisplayMode = 0;
    /**
     * Also read under three alert-dialog-for-error names; setShowAlertDialogForErrorOccurredCase
     * is its only setter.
     */
    public boolean showErrorAsPopup = false;
    public boolean showAlert = true;
    public boolean showCrouton = false;
    public boolean showInlineError = true;
    public boolean showInDialog = false;
    public boolean showPortalLoginMessage = false;
    /**
     * Shared with the screen-resource fallback below, so setFallbackToScreenResource(false) also
     * makes isShowErrorFlag() false.
     */
    public boolean showErrorFlag = true;
    public boolean isInternalRequest = false;
    /**
     * The field is untyped, so a reader must cast it to whatever type the caller stored.
     */
    public Object callback;
    public Function0<Unit> retryFun;
    /** Whether the fetch must skip cached data and go to the server. */
    public boolean forceFetch = false;
    /** The caller's task code and parameters, so a retry can run the same task again. */
    public int taskType = 0;
    public Object taskParams;
    /**
     * Null unless setActionCompleteListener is called.
     */
    private ActionCompleteListener actionCompleteListener;

    /**
     * Has neither an invoker nor a view model; setTaskInvoker can add the invoker afterward.
     */
    public AsyncProperties() {
    }

    public AsyncProperties(CoroutineTaskInvoker invoker) {
        this.taskInvoker = invoker;
    }

    public AsyncProperties(BaseViewModel viewModel) {
        this.viewModel = viewModel;
    }

    /**
     * Returns the same value as getTaskInvoker.
     */
    public CoroutineTaskInvoker getInvocker() { return taskInvoker; }
    public CoroutineTaskInvoker getTaskInvoker() { return taskInvoker; }
    public void setTaskInvoker(CoroutineTaskInvoker invoker) { this.taskInvoker = invoker; }
    public BaseViewModel getViewModel() { return viewModel; }

    public boolean getShowLoaderEnabled() { return showLoader; }
    public boolean isShowLoading() { return showLoader; }
    public boolean getShowLoading() { return showLoader; }
    public void setShowLoading(boolean show) { this.showLoader = show; }
    public boolean getHideLoaderEnabled() { return hideLoaderOnComplete; }
    public boolean getHideLoaderOnly() { return hideLoaderOnly; }

    public int getLoaderViewId() { return loaderViewId; }
    public int getProgressBarId() { return loaderViewId; }
    public void setProgressBarId(int id) { this.loaderViewId = id; }
    public int getProgressbarId() { return loaderViewId; }
    public void setProgressbarId(int id) { this.loaderViewId = id; }

    public int getProgressBarType() { return loaderType; }
    public void setProgressBarType(int type) { this.loaderType = type; }
    public void setLoaderViewType(int type) { this.loaderType = type; }
    public void setLoaderType(int type) { this.loaderType = type; }
    /**
     * Returns the loader type, for example 999 for the action loader dialog, not a request or
     * error code.
     */
    public int getCode() { return loaderType; }

    public String getMessage() { return loaderText; }
    public String getLoadingMessage() { return loaderText; }
    public void setLoadingMessage(String message) { this.loaderText = message; }
    public void setLoaderText(String text) { this.loaderText = text; }

    public int getErrorViewId() { return messageLayoutId; }
    public int getNetworkErrorLayoutId() { return messageLayoutId; }
    public void setNetworkErrorLayoutId(int id) { this.messageLayoutId = id; }
    public int getNetworkErrorId() { return messageLayoutId; }
    public void setNetworkErrorId(int id) { this.messageLayoutId = id; }
    public int getErrorLayoutId() { return messageLayoutId; }

    public int getResendId() { return actionId; }
    public void setResendId(int id) { this.actionId = id; }
    public boolean getProgressBarRequired() { return showLoader; }
    public void setProgressBarRequired(boolean required) { this.showLoader = required; }

    public int getActionID() { return actionId; }
    public void setActionID(int id) { this.actionId = id; }
    public int getActionType() { return actionId; }
    public void setActionType(int type) { this.actionId = type; }

    public int getErrorDisplayType() { return errorDisplayMode; }
    public boolean isShowErrorAsPopup() { return showErrorAsPopup; }
    public boolean isShowAlertDialogForErrorOccurredCase() { return showErrorAsPopup; }
    public boolean getShowAlertDialogForErrorOccurredCase() { return showErrorAsPopup; }
    public void setShowAlertDialogForErrorOccurredCase(boolean show) { this.showErrorAsPopup = show; }
    public boolean isShowAlert() { return showAlert; }
    public boolean isShowErrorFlag() { return showErrorFlag; }

    /** 701/702: how a network error shows (the error display mode). */
    public int getNetworkErrorType() { return errorDisplayMode; }
    /**
     * Writes errorDisplayMode, the same field that getErrorDisplayType reads.
     */
    public void setNetworkErrorType(int type) { this.errorDisplayMode = type; }
    /** With no view to draw on, progress and errors go to the view model's screen resource. */
    public boolean getFallbackToScreenResource() { return showErrorFlag; }
    public void setFallbackToScreenResource(boolean fallback) { this.showErrorFlag = fallback; }
    /** What a retry from the error layout runs. */
    public Function0<Unit> getRetryAction() { return retryFun; }
    public void setRetryAction(Function0<Unit> action) { this.retryFun = action; }
    public int getProgressLayoutId() { return loaderViewId; }
    public void setProgressLayoutId(int id) { this.loaderViewId = id; }

    public boolean getShowProgress() { return showLoader; }
    public void setShowProgress(boolean show) { this.showLoader = show; }
    public void setErrorLayoutId(int id) { this.messageLayoutId = id; }

    public ActionCompleteListener getActionCompleteListener() { return actionCompleteListener; }
    public void setActionCompleteListener(ActionCompleteListener listener) { this.actionCompleteListener = listener; }
}
