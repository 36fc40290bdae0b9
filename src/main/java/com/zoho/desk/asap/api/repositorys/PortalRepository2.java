package com.zoho.desk.asap.api.repositorys;

import android.content.Context;

/**
 * Repository with a static instance field, built from an app Context.
 */
public final class PortalRepository2 extends DeskBaseAPIRepository {

    public static PortalRepository2 instance;

    public PortalRepository2(Context appContext) {
        super(appContext);
    }
}
