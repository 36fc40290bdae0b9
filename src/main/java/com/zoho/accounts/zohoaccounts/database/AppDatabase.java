package com.zoho.accounts.zohoaccounts.database;

import androidx.room.RoomDatabase;

/**
 * Room database of the sign-in SDK: the signed-in users (APPUSER) and their tokens
 * (IAMOAuthTokens).
 */
public abstract class AppDatabase extends RoomDatabase {
    public abstract UserDao userDao();

    public abstract TokenDao tokenDao();
}
