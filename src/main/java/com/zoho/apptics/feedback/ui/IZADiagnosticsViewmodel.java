/*
 * Holds a list of log entries that is refilled from the AppticsLogs singleton, choosing either its
 * logs or its diagnostics list.
 */
package com.zoho.apptics.feedback.ui;

import androidx.lifecycle.ViewModel;

import com.zoho.apptics.feedback.AppticsLogs;

import java.util.ArrayList;

public final class IZADiagnosticsViewmodel extends ViewModel {
    private final ArrayList logsList = new ArrayList();

    public final ArrayList getLogsList() {
        return this.logsList;
    }

    public final void processData(boolean isErrorLog) {
        // Clearing first makes each call replace the contents, and the same list object is kept
        // for getLogsList callers.
        logsList.clear();
        if (isErrorLog) {
            logsList.addAll(AppticsLogs.INSTANCE.getLogsList());
        } else {
            logsList.addAll(AppticsLogs.INSTANCE.getDiagnosticsList());
        }
    }
}
