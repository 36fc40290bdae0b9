/*
 * Room database type exposing the token and user DAOs; AppDatabase_Impl supplies the
 * implementation.
 */
package com.zoho.accounts.externalportal.database;

import androidx.room.RoomDatabase;

public abstract class AppDatabase extends RoomDatabase {
    public abstract TokenDao getTokenDao();

    public abstract UserDao getUserDao();

}
