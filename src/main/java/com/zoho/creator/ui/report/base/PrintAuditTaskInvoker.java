/*
 * Runs a print-audit request for one report row and reports the outcome to a callback.
 * onTaskFinished performs the request synchronously and stores its result in success.
 * onTaskStarted hides the loader and reads success: it calls onSuccess, or shows a failure alert
 * and calls onFailure. success starts false, so the failure path runs unless onTaskFinished has
 * already stored true.
 */
package com.zoho.creator.ui.report.base;

import android.content.Context;

import com.zoho.creator.ui.base.ZCBaseUtil;
import com.zoho.creator.ui.base.ZCTaskInvoker;

import unnamed.CoroutineLauncher;
import unnamed.AsyncCallback;
import unnamed.CreatorApiClient;
import unnamed.EmptyContext;
import unnamed.MultiSourceSuspendLambda;
import unnamed.Report;

public final class PrintAuditTaskInvoker implements ZCTaskInvoker {
    public final Context context;
    public final AsyncCallback printCallback;
    public final Report report;
    public final int rowIndex;
    /**
     * Written by onTaskFinished and read by onTaskStarted; it is the only state the two methods
     * share.
     */
    public boolean success;

    public PrintAuditTaskInvoker(Context context, Report report, int i, AsyncCallback printCallback) {
        this.context = context;
        this.report = report;
        this.rowIndex = i;
        this.printCallback = printCallback;
        this.success = false;
    }

    @Override // com.zoho.creator.ui.base.ZCTaskInvoker
    public Context getContext() {
        return this.context;
    }

    @Override // com.zoho.creator.ui.base.ZCTaskInvoker
    public boolean isCancelable() {
        return false;
    }

    @Override // com.zoho.creator.ui.base.ZCTaskInvoker
    public void onTaskStarted() {
        ZCBaseUtil.hideLoaderOnView(null);
        if (this.success) {
            this.printCallback.onSuccess();
            return;
        }
        int i = R.string.report_print_audit_failmessage;
        Context context = this.context;
        // The failure alert is shown before onFailure is called, and both run whenever success is
        // false.
        ZCBaseUtil.showSingleButtonAlert(context, context.getString(i), "");
        this.printCallback.onFailure();
    }

    @Override // com.zoho.creator.ui.base.ZCTaskInvoker
    public void onTaskFinished() {
        try {
            CreatorApiClient creatorApiClient = CreatorApiClient.INSTANCE;
            Report report = this.report;
            // runBlocking blocks the calling thread until the lambda, built from the report and
            // rowIndex, completes. Its result is cast to Boolean and unboxed into success.
            this.success = (Boolean) CoroutineLauncher.runBlocking(EmptyContext.INSTANCE, new MultiSourceSuspendLambda(report, this.rowIndex, null, 6));
        } catch (Exception e) {
            this.success = false;
        }
    }

    @Override // com.zoho.creator.ui.base.ZCTaskInvoker
    public int getTaskPriority() {
        return 0;
    }

    @Override // com.zoho.creator.ui.base.ZCTaskInvoker
    public int getMaxRetryCount() {
        return 0;
    }
}
