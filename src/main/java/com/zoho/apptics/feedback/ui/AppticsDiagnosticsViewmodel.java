/*
 * Holds one list of log entries that processData refills from the shared AppticsLogs instance;
 * getLogsList returns that same list object, so a holder of it sees every refill.
 */
package com.zoho.apptics.feedback.ui;

import androidx.lifecycle.ViewModel;

import com.zoho.apptics.feedback.AppticsLogs;
import com.zoho.apptics.feedback.data.LogData;

import java.util.ArrayList;

public final class AppticsDiagnosticsViewmodel extends ViewModel {
    private final ArrayList<LogData> logsList;

    public AppticsDiagnosticsViewmodel() {
        logsList = new ArrayList<>();
    }

    public final ArrayList<LogData> getLogsList() {
        return this.logsList;
    }

    public final void processData(boolean showLogs) {
        // Clearing first makes each call replace the contents instead of appending to the previous
        // selection.
        this.logsList.clear();
        if (showLogs) {
            ArrayList<LogData> arrayList = this.logsList;
            AppticsLogs appticsLogs = AppticsLogs.INSTANCE;
            arrayList.addAll(appticsLogs.getLogsList());
            return;
        }
        this.logsList.addAll(AppticsLogs.INSTANCE.getDiagnosticsList());
    }
}
