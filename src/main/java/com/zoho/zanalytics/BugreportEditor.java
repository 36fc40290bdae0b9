/*
 * Single-method contract through which an implementer supplies its BugReportBundle.
 */
package com.zoho.zanalytics;

public interface BugreportEditor {
    BugReportBundle getBugReportBinding();
}
