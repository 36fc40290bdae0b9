package com.zoho.creator.ui.base;

/**
 * Report actions helper for use inside a fragment.
 */
public interface ReportActionsFragmentHelper extends ReportActionsHelper {
    interface OnFragmentResultListener{}
    interface TitleBarListener{}
}
