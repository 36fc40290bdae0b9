/*
 * Holds process-wide engine settings that are computed once, when the class is first loaded. These
 * cover brand flags taken from the server.mode system property, file paths under the server.home
 * application property, and sizes and feature switches read through EnginePropertyUtil, whose own
 * loading runs before the first lookup made here. Static initializers run top to bottom, so each
 * field can use only the fields declared above it. A few mutable statics (the locale, the view,
 * the Android context, the assets and the streams) are set later through their setters and are
 * shared by every caller.
 */
package com.adventnet.zoho.websheet.model.util;

import android.content.Context;
import android.content.res.AssetManager;

import com.adventnet.zoho.websheet.model.Workbook;
import com.zoho.sheet.util.AppResources;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

public class EngineConstants {
    public static final String WMS_STATIC_VERSION = EnginePropertyUtil
            .getVersionPropertyValue("WMSStaticVersion");
    public static final String WMS_LOCAL_VERSION = EnginePropertyUtil
            .getVersionPropertyValue("WMSLocalVersion");
    public static final String DOCS_COMPONENT_STATIC_VERSION = EnginePropertyUtil
            .getVersionPropertyValue("DOCSComponentStaticVersion");

    /**
     * Each brand flag is true only when server.mode equals that exact lowercase text, so with the
     * property unset all four are false.
     */
    public static final boolean ISMKI = ((System.getProperty("server.mode") != null) && System
            .getProperty("server.mode").equals("mki"));
    public static final boolean ISBAIHUI = ((System.getProperty("server.mode") != null) && System
            .getProperty("server.mode").equals("baihui"));
    public static final boolean ISNTT = ((System.getProperty("server.mode") != null) && System
            .getProperty("server.mode").equals("ntt"));
    public static final boolean ISFUJIXEROX = ((System.getProperty("server.mode") != null) && System
            .getProperty("server.mode").equals("fujixerox"));
    /**
     * When server.mode is unset the brand falls back to zoho, so ISZOHO is true in that case as
     * well as when the property is set to zoho.
     */
    public static final String BRANDNAME = (System.getProperty("server.mode") != null) ? System.getProperty("server.mode") : "zoho";
    public static final boolean ISZOHO = BRANDNAME.equals("zoho");
    /**
     * Starts as en-US like DEFAULT_LOCALE, but unlike that constant it can be replaced through
     * setDefaultLocale.
     */
    public static Locale defaultLocale = LocaleUtil.getLocale("en", "US");
    public static final Locale DEFAULT_LOCALE = LocaleUtil.getLocale("en", "US");
    public static final String TEMPLATEFOLDER = AppResources.getProperty("server.home") + "template";
    public static final String EMPTYTEMPLATE_ODS = AppResources.getProperty("server.home")
            + File.separator + "engine" + File.separator + "empty.ods";
    public static final String EMPTYGADGETTEMPLATE_ODS = AppResources.getProperty("server.home")
            + File.separator + "engine" + File.separator + "empty_gadget.ods";
    public static final String ENGINEDIR = AppResources.getProperty("server.home") + File.separator
            + "engine";
    public static final String TEMPLIBOPATH = (AppResources.getProperty("server.home") + File.separator
            + "bin" + File.separator);
    public static final boolean ISWINDOWSOS = System.getProperty("os.name").contains("Windows");
    public static final String TEMPEXPORTDOCSPATH = "exportdocs" + File.separator;

    public static final ArrayList<String> DOCUMENT_EXT_ARRAY = new ArrayList<String>(
            Arrays.asList("xls", "xlsx", "xlsm", "sxc", "ods", "csv", "tsv", "json"));

    /**
     * Boolean.parseBoolean returns false for a missing key, so an absent switch is off, and only
     * the text true in any letter case turns one on.
     */
    public static final boolean SWITCH_ENGINE = Boolean.parseBoolean(EnginePropertyUtil
            .getEnginePropertyValue("switchengine"));
    public static final boolean SWITCH_OO = Boolean.parseBoolean(EnginePropertyUtil
            .getEnginePropertyValue("switchoo"));
    
    public static final boolean IS_REPORT_ERROR = Boolean.parseBoolean(EnginePropertyUtil
        .getEnginePropertyValue("isReportError"));

    /**
     * The height is 20 pixels for the baihui brand and 18 for every other brand.
     */
    public static final int DEFAULT_ROW_HEIGHT = ISBAIHUI ? 20 : 18;

    public static Workbook.View toolPanelView = Workbook.View.COZY;

    /**
     * This string is built once at class load, while toolPanelView is still COZY, giving "
     * style='text-decoration:underline;cursor:pointer;pointer-events:all;'". Later changes to
     * toolPanelView do not rebuild it.
     */
    public static String linkStyle = " style='"
            + ((toolPanelView == Workbook.View.COZY) ? "text-decoration:underline;"
                    : (toolPanelView == Workbook.View.CLASSIC) ? ("text-decoration:underline;") : "")
            + "cursor:pointer;pointer-events:all;" + "'";

    public static String linkTarget = " target='_blank'";

    /**
     * The row height is passed as text together with 100, and the converted value gets an in
     * suffix. DEFAULT_ROW_HEIGHT is declared above this field, so it is already set by the time
     * this runs.
     */
    public static final String MODIFIED_DEFAULT_ROW_HEIGHT = CustomConverterUtil
            .convertPixelsToInches(String.valueOf(EngineConstants.DEFAULT_ROW_HEIGHT), 100)
            + "in";
    public static final String MODIFIED_DEFAULT_COLUMN_WIDTH = CustomConverterUtil
            .convertPixelsToInches(String.valueOf(80), 90)
            + "in";

    /**
     * Integer.parseInt throws on a missing or non-numeric value, which fails this class's
     * initialization so that any later use of EngineConstants errors out. These three keys and
     * EXECUTED_ACTIONS_LIST_WARNING_LIMIT must therefore be present and numeric.
     */
    public static final int ACTIONS_QUEUE_SIZE = Integer.parseInt(EnginePropertyUtil
            .getEnginePropertyValue("ACTIONS_QUEUE_SIZE"));
    public static final int X_ACTIONS_LIST_SIZE = Integer.parseInt(EnginePropertyUtil
            .getEnginePropertyValue("X_ACTIONS_LIST_SIZE"));
    public static final int REDIS_MAX_ACTIVE_CONNECTION = Integer.parseInt(EnginePropertyUtil
            .getEnginePropertyValue("REDIS_MAX_ACTIVE_CONNECTION"));
    /**
     * Boolean.valueOf on a missing key also gives false, the same as parseBoolean above.
     */
    public static final boolean ISUPDATECLIENTFIRST = Boolean.valueOf(EnginePropertyUtil
            .getEnginePropertyValue("IS_UPDATE_CLIENT_FIRST"));
    public static final int EXECUTED_ACTIONS_LIST_WARNING_LIMIT = Integer
            .valueOf(EnginePropertyUtil.getEnginePropertyValue("EXECUTED_ACTIONS_LIST_WARNING_LIMIT"));

    public static final boolean SAVE_ON_NEW_CONTAINER = Boolean
            .parseBoolean(EnginePropertyUtil.getEnginePropertyValue("SaveOnNewContainer"));
    public static final boolean IS_L7_ENABLED = Boolean.valueOf(EnginePropertyUtil
            .getEnginePropertyValue("IS_L7_ENABLED"));
    public static final boolean IS_LOGGER_ENABLED = Boolean.valueOf(EnginePropertyUtil
            .getEnginePropertyValue("IS_LOGGER_ENABLED"));
    public static final boolean IS_ACTION_ID_CHECK = Boolean.valueOf(EnginePropertyUtil
            .getEnginePropertyValue("IS_ACTION_ID_CHECK"));
    public static final boolean IS_FEATURE_LOG_ENABLED = Boolean.valueOf(EnginePropertyUtil
            .getEnginePropertyValue("IS_FEATURE_LOG_ENABLED"));

    public static final boolean IS_NEW_UNDOREDO = Boolean.valueOf(EnginePropertyUtil
            .getEnginePropertyValue("IS_NEW_UNDOREDO"));

    /**
     * These streams are only stored here and are never read or closed here, so whoever passes them
     * in keeps ownership of them.
     */
    public static InputStream manifest_file = null;
    public static InputStream prolog_file;
    public static AssetManager assets ;
    public static Context context = null;

    public static void setManifestFile(InputStream input) {
        manifest_file = input;
    }
    public static void setprologFile(InputStream prolog_file) {EngineConstants.prolog_file = prolog_file; }
    public static void setassets(AssetManager assets){EngineConstants.assets = assets;}
    public static void setTempplateFolder(File file) {
    }

    public static void setContext(Context con){context = con;}

    static {
        File folder = new File(TEMPLIBOPATH + TEMPEXPORTDOCSPATH);
        if (!folder.exists()) {
            folder.mkdir();
        }
    }

    /**
     * Replaces the shared locale for all callers, while DEFAULT_LOCALE stays en-US.
     */
    public static void setDefaultLocale(Locale locale) {defaultLocale = locale;}
}
