/*
 * Empty interface, extended by ReportActionsFragmentHelper.
 */
package com.zoho.creator.ui.base;

public interface ReportActionsHelper {
}
