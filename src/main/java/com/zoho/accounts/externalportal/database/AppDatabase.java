package com.zoho.accounts.externalportal.database;

import unnamed.aqd;

/**
 * Room database holding the token and user tables.
 */
public abstract class AppDatabase extends aqd {
    public abstract TokenDao getTokenDao();

    public abstract UserDao getUserDao();

}
