package com.zoho.janalytics;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.util.concurrent.atomic.AtomicInteger;

/**All the instances created in the core tier can connect to the data access layer through the Datamanager
*/

class DataManager{
	private static SqliteHelper helper;
	private static SQLiteDatabase db;
	private static DataManager manager;

	@SuppressWarnings("static-access")
	synchronized static void setDataonStandBy(Context context){
		// Only the first call builds the manager and helper; later calls keep the first context.
		if(manager==null){
			manager=new DataManager();
			helper=new SqliteHelper(context);
			}
	}

	synchronized static DataManager getManager(){
		// With no context set, the manager is not created and this returns null.
		// An SDK using this store without JAnalytics' engine (ZAnalytics) supplies the context.
		if(DataWrapper.host!=null){
			if(DataWrapper.host.getContext()!=null){
				setDataonStandBy(DataWrapper.host.getContext());
			}
		}else if(Utils.getContext()!=null){
			setDataonStandBy(Utils.getContext());
		}
		return manager;
		}
	
	 private AtomicInteger dataInstances = new AtomicInteger();
	 
	 
	 synchronized SQLiteDatabase connect(){
		 // Reference count: only the first caller opens the database, and only the last disconnect
		 // closes it, so every connect needs a matching disconnect.
		 if(dataInstances.incrementAndGet() == 1) {
	            db = helper.getWritableDatabase();
	        }
	        return db;
		}// ends the connect()
	 
	 synchronized void disconnect(){
		 if(dataInstances.decrementAndGet() == 0) {
	            db.close();
	        }
		}// ends the disconnect()
	 
	 
}// end of class
