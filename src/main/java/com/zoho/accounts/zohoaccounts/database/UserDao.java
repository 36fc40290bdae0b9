/*
 * Declares operations on UserTable records keyed by ZUID strings: insert, update, delete, single
 * and list lookups, and an update of a profile time string.
 */
package com.zoho.accounts.zohoaccounts.database;

import com.zoho.accounts.zohoaccounts.UserTable;

import java.util.List;

public interface UserDao {
    void insert(UserTable task);

    void delete(String ZUID);

    void update(UserTable task);

    List getAll();

    UserTable find(String ZUID);

    UserTable getSignedInUser(String ZUID);

    List getSsoUsersExceptInAccountManager(List<String> ZUIDs);

    List forceGetAllSSOUser();

    void updateProfileUpdatedTine(String ZUID, String profileUpdatedTime);

}
