package com.zoho.desk.asap.api.repositorys;

import android.content.Context;

/**
 * Adds no behaviour of its own; building one runs the base setup and so replaces the shared static
 * networkInterface.
 */
public final class SecondaryAPIRepository extends DeskBaseAPIRepository {

    public static SecondaryAPIRepository instance = null;

    public SecondaryAPIRepository(Context context) {
        super(context);
    }
}
