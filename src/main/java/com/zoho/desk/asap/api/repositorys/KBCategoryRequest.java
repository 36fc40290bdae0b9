/*
 * Task that calls getKBCategoryWithPermalink with params and orgId after the base run() step and
 * routes the response to a KBCategoryCallbackAdapter.
 */
package com.zoho.desk.asap.api.repositorys;

import com.zoho.desk.asap.api.ZDPortalCallback;

import java.util.HashMap;

public final class KBCategoryRequest extends RepositoryTask {

    public final ZDPortalCallback.KBCategoryCallback categoryCallback;

    public KBCategoryRequest(TertiaryAPIRepository repository, HashMap params,
                      ZDPortalCallback.KBCategoryCallback categoryCallback, ZDPortalCallback.KBCategoryCallback kbCategoryCallback) {
        super(repository, params, categoryCallback);
        // The field gets kbCategoryCallback, the last argument; the categoryCallback parameter
        // goes only to the base task.
        this.categoryCallback = kbCategoryCallback;
    }

    @Override
    public final void run() {
        super.run();
        if (error != null) {
            return;
        }
        DeskBaseAPIRepository.networkInterface.getKBCategoryWithPermalink(params, orgId).enqueue(new KBCategoryCallbackAdapter(this));
    }
}
