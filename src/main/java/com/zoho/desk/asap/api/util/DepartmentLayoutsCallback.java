/*
 * Handles the downloaded department list for ticket creation. It stores the list on the API object
 * and starts one layout request for each department. It then opens the create-ticket screen
 * through reflection, after giving that screen the caller's create-ticket callback.
 */
package com.zoho.desk.asap.api.util;

import android.app.Activity;

import com.zoho.desk.asap.api.ZDPortalAPI;
import com.zoho.desk.asap.api.ZDPortalCallback;
import com.zoho.desk.asap.api.ZDPortalException;
import com.zoho.desk.asap.api.response.Department;
import com.zoho.desk.asap.api.response.DepartmentsList;

import java.lang.reflect.Method;
import java.util.ArrayList;

import java.util.Collections;
import java.util.HashMap;

public final class DepartmentLayoutsCallback implements ZDPortalCallback.DepartmensCallback {

    public final ZohoDeskAPIImpl api;
    public final Class ticketClass;
    public final ArrayList list;
    public final ZDPortalCallback.CreateTicketCallback createTicketCallback;
    public final Activity activity;

    public DepartmentLayoutsCallback(ZohoDeskAPIImpl api, Class ticketClass, ArrayList list, ZDPortalCallback.CreateTicketCallback createTicketCallback, Activity activity) {
        this.api = api;
        this.ticketClass = ticketClass;
        this.list = list;
        this.createTicketCallback = createTicketCallback;
        this.activity = activity;
        
    }

    @Override
    public final void onDepartmentsDownloaded(DepartmentsList data) {
        Class clazz = this.ticketClass;
        api.departmentList = data;
        // The loop only issues the layout requests, one per department, each keyed by the
        // department id both in its LayoutPreFillCallback and as the departmentId parameter; the
        // screen is opened right after the loop.
        for (Department department : data.getData()) {
            String id = department.getId();
            ZDPortalAPI.getLayouts(new LayoutPreFillCallback(this, id), new HashMap<>(Collections.singletonMap("departmentId", id)));
        }
        // The ticket screen is resolved by reflection and invoked through its static methods
        try {
            // setCreateTicketCallback is invoked before show so the screen already holds the
            // callback when it opens; clazz is passed as the receiver, which Method.invoke ignores
            // when the target method is static.
            Method method = clazz.getDeclaredMethod("setCreateTicketCallback", new Class[]{ZDPortalCallback.CreateTicketCallback.class});
            method.invoke(clazz, new Object[]{createTicketCallback});
            method = clazz.getDeclaredMethod("show", new Class[]{Activity.class});
            method.invoke(clazz, new Object[]{activity});
        } catch (Exception e) {
            e.getMessage();
        }

    }

    /**
     * Department fetch failures are passed to the create-ticket callback; the ticket screen is not opened in that case.
     */
    @Override
    public final void onException(ZDPortalException exception) {
        if (createTicketCallback != null) {
            createTicketCallback.onException(exception);
        }
    }
}
