package com.zoho.accounts.zohoaccounts.constants;

/**
 * Sizes the profile photo endpoint serves; the value goes into the photo URL's photo_size
 * parameter.
 */
public enum PhotoSize {
    ORIGINAL("original"),
    THUMBNAIL("thumbnail");

    public final String value;

    PhotoSize(String value) {
        this.value = value;
    }
}
