/*
 * Wraps a ZCOpenUrl, set once at construction, as a workflow Task the client carries out.
 */
package com.zoho.creator.framework.model.workflow;

import com.zoho.creator.framework.model.components.ZCOpenUrl;

/** A workflow task that opens a URL. */
public final class OpenURLTask implements Task {

    private final ZCOpenUrl zcOpenUrl;

    public OpenURLTask(ZCOpenUrl zcOpenUrl) {
        this.zcOpenUrl = zcOpenUrl;
    }

    public ZCOpenUrl getZcOpenUrl() {
        return zcOpenUrl;
    }
}
