package com.zoho.desk.asap.localdata;

import androidx.room.RoomDatabase;

/**
 * The home module's database ("ASAPHome.db"): the cached home widgets. ApiResponseHandler builds the
 * single instance; ZDPHomeDatabase_Impl gives the widget DAO.
 */
public abstract class ZDPHomeDatabase extends RoomDatabase {

    public static ZDPHomeDatabase instance;

    public abstract WidgetCacheCallbacks widgetDao();
}
