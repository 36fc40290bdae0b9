/*
 * One no-argument completion callback; it carries no result or error.
 */
package com.zoho.desk.asap.asap_community.utils;

public interface CommunitySyncListener {

    void onComplete();
}
