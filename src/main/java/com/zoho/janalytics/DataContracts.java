package com.zoho.janalytics;

import android.provider.BaseColumns;

/**Class that holds the column names and table names used in the data access layer
*/

class DataContracts{
	/**This class holds the column names and the table names of the struct types sent through the core layer.<br>
	**/
	static abstract class UInfo implements BaseColumns{// table name for user info
		/**
		 * UInfo, DInfo and the event tables all implement BaseColumns, so each table also gets the
		 * _id key that the u_id and d_id columns point at.
		 */
		static final String TABLE="uinfo";
		static final String UNIQUE_ID="uniqueid";
		/**
		 * The current-user flag lets several user rows exist while only one is marked as current.
		 */
		static final String IS_CURRENT="iscurrent";
		static final String DCL_BD="dclbd";
		static final String DCL_PFX="dclpfx";
		static final String DCL_IS_PFX="dclispfx";
		static final String EMAIL_ID="emailid";
	}
	
	/**
	 * A device row holds the app version name and release code together, so a new app release or
	 * OS version is a change to this row's values.
	 */
	static abstract class DInfo implements BaseColumns{// table name for the device information
		static final String TABLE="dinfo";
		
		static final String UDID="udid";
		static final String VER_NAME="appversion";
		static final String VER_CODE="apprelease";
		static final String LIB_VER="libversion";
		static final String OS_VER="osversion"; 
		static final String SERVICE_PROVIDER="serviceprovider"; 
	}

	static abstract class Session implements BaseColumns{ // session info table name
		static final String TABLE="session";// table name for session
		/**
		 * Session, Event, Screen, Api, Crash and NonFatal share the names u_id and d_id, so one
		 * join pattern covers every event table.
		 */
		static final String U_ID="u_id";// external key for uinfo table
		static final String D_ID="d_id";// external key for dinfo table
		static final String SESSION_INFO="sessioninfo";		
	}

	static abstract class Event implements BaseColumns{ 
		static final String TABLE="event";// table name for events
		static final String U_ID="u_id";// external key for uinfo table
		static final String D_ID="d_id";// external key for dinfo table
		static final String EVENT_INFO="eventinfo";	
	}

	static abstract class Screen implements BaseColumns{
		static final String TABLE="screen";// table name for screen
		static final String U_ID="u_id";// external key for uinfo table
		static final String D_ID="d_id";// external key for dinfo table
		static final String SCREEN_INFO="screeninfo";
	}

	static abstract class Api implements BaseColumns{
		static final String TABLE="api";// table name for api
		static final String U_ID="u_id";// external key for uinfo table
		static final String D_ID="d_id";// external key for dinfo table
		static final String API_INFO="apiinfo";
	}

	static abstract class Crash implements BaseColumns{
		static final String TABLE="crash";// table name for crash
		static final String U_ID="u_id";// external key for uinfo table
		static final String D_ID="d_id";// external key for dinfo table
		static final String CRASH_INFO="crash_info";
		static final String STACK_TRACE="stacktrace";
	}
	
	static abstract class NonFatal implements BaseColumns{
		
		static final String TABLE="nonfatal";// table name for non-fatal errors
		static final String U_ID="u_id";// external key for uinfo table
		static final String D_ID="d_id";// external key for dinfo table
		/**
		 * Non-fatal rows reuse the same column name as crash rows, so a query built for one
		 * table's info column works on the other.
		 */
		static final String NONFATAL_INFO="crash_info";
		static final String STACK_TRACE="stacktrace";
		}
			
}
