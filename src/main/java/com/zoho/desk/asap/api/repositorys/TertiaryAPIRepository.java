package com.zoho.desk.asap.api.repositorys;

import android.content.Context;

/**
 * Adds no behaviour of its own; building one runs the base setup and so replaces the shared static
 * networkInterface.
 */
public final class TertiaryAPIRepository extends DeskBaseAPIRepository {

    public static TertiaryAPIRepository instance = null;

    public TertiaryAPIRepository(Context context) {
        super(context);
    }
}
