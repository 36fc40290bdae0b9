/*
 * Declares user storage: saving, listing all, and finding or removing users by portal id and zuid.
 * getAll returns an untyped ArrayList.
 */
package com.zoho.accounts.externalportal.database;

import java.util.ArrayList;

public interface UserDao {

    void save(User user);

    ArrayList getAll();

    UserWithToken findWithToken(String portalId, String zuid);

    User findByPortalId(String portalId);

    User findByPortalAndZuid(String portalId, String zuid);

    void remove(String portalId, String zuid);
}
