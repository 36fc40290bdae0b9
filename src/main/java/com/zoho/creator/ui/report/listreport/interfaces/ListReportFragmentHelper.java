/*
 * Adds no members to the base helper; DefaultImpls forwards the custom navigation menu action
 * lookup to the base default, passing the list helper itself.
 */
package com.zoho.creator.ui.report.listreport.interfaces;

import com.zoho.creator.framework.model.components.report.ZCRecordAction;
import com.zoho.creator.ui.report.base.interfaces.ReportFragmentHelper;

public interface ListReportFragmentHelper extends ReportFragmentHelper {

    abstract class DefaultImpls {
        public static ZCRecordAction getCustomNavigationMenuAction(ListReportFragmentHelper listReportFragmentHelper) {
            return ReportFragmentHelper.DefaultImpls.getCustomNavigationMenuAction(listReportFragmentHelper);
        }
    }
}
