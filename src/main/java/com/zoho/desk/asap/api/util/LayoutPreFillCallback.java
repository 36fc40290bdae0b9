/*
 * Applies ticket field pre-fill for each downloaded layout. It calls a static preFillTicketFields
 * method, found by reflection on the ticket class held by the departments callback, and passes
 * that callback's list, extraArg and the layout id.
 */
package com.zoho.desk.asap.api.util;

import com.zoho.desk.asap.api.ZDPortalCallback;
import com.zoho.desk.asap.api.ZDPortalException;
import com.zoho.desk.asap.api.ZohoDeskPortalSDK;
import com.zoho.desk.asap.api.response.Layout;
import com.zoho.desk.asap.api.response.Layouts;

import java.util.List;

public final class LayoutPreFillCallback implements ZDPortalCallback.LayoutsCallback {

    public final String extraArg;
    public final DepartmentLayoutsCallback departmentLayoutsCallback;

    public LayoutPreFillCallback(DepartmentLayoutsCallback departmentLayoutsCallback, String extraArg) {
        this.departmentLayoutsCallback = departmentLayoutsCallback;
        this.extraArg = extraArg;
    }

    @Override
    public final void onLayoutsDownloaded(Layouts layouts) {
        DepartmentLayoutsCallback departmentLayoutsCallback = this.departmentLayoutsCallback;
        Class ticketClass = departmentLayoutsCallback.ticketClass;
        for (Layout layout : layouts.getData()) {
            // The ticket module is optional, so its pre-fill hook is looked up reflectively
            try {
                // The class object is passed as the invoke target, so only a static method works.
                // A missing method, a wrong signature or an exception inside the method is caught
                // and logged, and the loop moves to the next layout.
                ticketClass.getDeclaredMethod("preFillTicketFields",
                        List.class, String.class, String.class)
                        .invoke(ticketClass, departmentLayoutsCallback.list, extraArg, layout.getId());
            } catch (Exception e) {
                ZohoDeskPortalSDK.Logger.checkAndLogMessage("No preFillTicketFields Method");
            }
        }
    }

    @Override
    public final void onException(ZDPortalException zdPortalException) {
    }

}
