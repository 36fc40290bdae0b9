/*
 * Base for the network tasks: a subclass constructor hands over its repository, extraParams and a
 * caller callback, and its run calls this run first, then issues its own request only if error is
 * still null.
 */
package com.zoho.desk.asap.api.repositorys;

import com.zoho.desk.asap.api.ZDPortalCallback;
import com.zoho.desk.asap.api.ZDPortalException;
import com.zoho.desk.asap.api.util.ZohoDeskUtil;

import java.util.HashMap;

public abstract class RepositoryTask implements Runnable {

    public final HashMap params = new HashMap<String, String>();
    public final HashMap extraParams;
    public String orgId;
    public String portalId;
    public ZDPortalException error;
    public final ZDPortalCallback callback;
    public final DeskBaseAPIRepository repository;

    public RepositoryTask(DeskBaseAPIRepository repository, HashMap extraParams, ZDPortalCallback callback) {
        this.repository = repository;
        // a second map is allocated here and never kept
        new HashMap<>();
        this.callback = callback;
        this.extraParams = extraParams;
    }

    @Override
    public void run() {
        params.put("portalId", portalId);
        repository.checkAndAddParams(params, extraParams);
        if (error != null) callback.onException(error);
        // Being offline overwrites any earlier error with code 101, so subclasses see a non-null
        // error and skip their request.
        if (!ZohoDeskUtil.isConnectedToNetwork(repository.context)) {
            error = new ZDPortalException(101, "No Network connection");
            if (callback != null) callback.onException(error);
        }

    }
}
