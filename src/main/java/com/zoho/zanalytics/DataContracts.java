/*
 * Namespace of abstract nested classes that each implement BaseColumns, so each inherits the _ID
 * and _COUNT column names; being abstract, they can't be instantiated and serve only as constant
 * holders.
 */
package com.zoho.zanalytics;

import android.provider.BaseColumns;

class DataContracts
{
    static abstract class UInfo implements BaseColumns {
    }

    /**
     * This nested DInfo is distinct from the top-level DInfo class, and inside DataContracts it
     * shadows that name.
     */
    static abstract class DInfo implements BaseColumns {
    }

    static abstract class Session implements BaseColumns
    {
    }

    static abstract class Event implements BaseColumns {
    }

    static abstract class Screen implements BaseColumns
    {
    }

    static abstract class Api implements BaseColumns
    {
    }

    static abstract class Crash implements BaseColumns
    {
    }

    static abstract class NonFatal implements BaseColumns
    {
    }

    static abstract class ApisToTrack implements BaseColumns
    {
    }

    static abstract class AppUpdate implements BaseColumns
    {
    }

    static abstract class Ticket implements BaseColumns
    {
    }
}
