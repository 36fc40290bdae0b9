package com.zoho.sheet.android.integration.doclisting.share;

/**
 * Contacts read for sharing: each entry holds a contact's display name and e-mail address.
 */
public class ContactContentProviderHelperPreview {

    public static class ZohoContact {
        String displayName;
        String emailAddress;

        public ZohoContact(String displayName, String emailAddress) {
            this.displayName = displayName;
            this.emailAddress = emailAddress;
        }

        public String getDisplayName() {
            return displayName;
        }

        public String getEmailAddress() {
            return emailAddress;
        }
    }
}
