/*
 * Stores the user's ZUID and loads the auth token and other per-user strings.
 */
package com.zoho.creator.framework.interfaces;

public interface UserStorage {
    String getZUID();

    String isPfx();

    String loadAuthToken();

    String loadDclBd();

    String loadDclPfx();

    void removeAuthToken();

    void storeZUID(String zuid);
}
