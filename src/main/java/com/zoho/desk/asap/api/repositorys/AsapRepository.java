/*
 * Passes an Android Context up to DeskBaseAPIRepository; nothing here assigns the static instance
 * field.
 */
package com.zoho.desk.asap.api.repositorys;

import android.content.Context;

public final class AsapRepository extends DeskBaseAPIRepository {
    public static AsapRepository instance;
    public AsapRepository(Context context) {
        super(context);
    }
}
