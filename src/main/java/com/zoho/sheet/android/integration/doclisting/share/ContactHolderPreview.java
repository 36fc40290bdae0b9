/*
 * Holds a contact list in a CopyOnWriteArrayList, so it can be iterated over a snapshot while
 * other threads add or remove entries.
 */
package com.zoho.sheet.android.integration.doclisting.share;

import java.util.concurrent.CopyOnWriteArrayList;

public class ContactHolderPreview {
    CopyOnWriteArrayList<ContactContentProviderHelperPreview.ZohoContact> contactList;
    public ContactHolderPreview() {
        contactList = new CopyOnWriteArrayList<ContactContentProviderHelperPreview.ZohoContact>();
    }


}
