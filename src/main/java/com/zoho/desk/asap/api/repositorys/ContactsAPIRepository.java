/*
 * Repository whose constructor only passes its application context up to the base repository.
 */
package com.zoho.desk.asap.api.repositorys;

import android.content.Context;

public final class ContactsAPIRepository extends DeskBaseAPIRepository {

    public static ContactsAPIRepository instance;

    public ContactsAPIRepository(Context appContext) {
        super(appContext);
    }
}
