/*
 * A concrete DeskBaseAPIRepository that adds only a shared static instance field.
 */
package com.zoho.desk.asap.api.repositorys;

import android.content.Context;

public final class PortalRepository extends DeskBaseAPIRepository {

    public static PortalRepository instance;

    public PortalRepository(Context context) {
        super(context);
    }
}
