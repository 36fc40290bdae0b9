package com.zoho.apptics.feedback.ui;

import androidx.lifecycle.ViewModel;

import com.zoho.apptics.feedback.AppticsLogs;

import java.util.ArrayList;

public final class AppticsDiagnosticsViewmodel extends ViewModel {
    private final ArrayList logsList;

    public AppticsDiagnosticsViewmodel() {
        logsList = new ArrayList();
    }

    /**
     * Returns the live list, so callers see every later processData change.
     */
    public final ArrayList getLogsList$feedback_release() {
        return this.logsList;
    }

    /**
     * Clears first so repeated calls replace the list rather than append; showLogs picks logs,
     * otherwise diagnostics, never both.
     */
    public final void processData(boolean showLogs) {
        this.logsList.clear();
        if (showLogs) {
            ArrayList arrayList = this.logsList;
            AppticsLogs appticsLogs = AppticsLogs.INSTANCE;
            arrayList.addAll(appticsLogs.getLogsList$feedback_release());
            return;
        }
        this.logsList.addAll(AppticsLogs.INSTANCE.getDiagnosticsList$feedback_release());
    }
}
