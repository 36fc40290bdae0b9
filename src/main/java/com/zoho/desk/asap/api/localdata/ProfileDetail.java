/*
 * Mutable key/value pair holding one profile property.
 */
package com.zoho.desk.asap.api.localdata;

public final class ProfileDetail {
    public String key;
    public String value;
}
