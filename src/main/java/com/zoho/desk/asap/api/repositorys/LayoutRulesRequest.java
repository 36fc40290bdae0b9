/*
 * Fetches layout rules using only the shared params and orgId, after the base run leaves error
 * null. The call is enqueued into a LayoutRulesCallbackAdapter built on this task.
 */
package com.zoho.desk.asap.api.repositorys;

import com.zoho.desk.asap.api.ZDPortalCallback;

import java.util.HashMap;

public final class LayoutRulesRequest extends RepositoryTask {

    public final ZDPortalCallback.LayoutRulesCallback layoutRulesCallback;

    public LayoutRulesRequest(
            SecondaryAPIRepository outerInstance, HashMap params,
            ZDPortalCallback.LayoutRulesCallback callback,
            ZDPortalCallback.LayoutRulesCallback layoutRulesCallback) {
        super(outerInstance, params, callback);
        this.layoutRulesCallback = layoutRulesCallback;
    }

    @Override
    public final void run() {

        super.run();

        // With error set, run ends here, and this class calls neither callback.
        if (error != null) {
            return;
        }
        DeskBaseAPIRepository.networkInterface
                .getLayoutRules(params, orgId)
                .enqueue(new LayoutRulesCallbackAdapter(LayoutRulesRequest.this));
    }
}
