/*
 * Keeps the engine's settings in static Properties sets and answers key lookups from them,
 * returning null for any key that was not loaded. The engine settings are loaded once, when the
 * class is first used, from conf/engineproperties.conf under server.home. When that file is
 * missing, they are loaded from the same file on the classpath instead, and setEngineProps can
 * merge more entries in afterwards.
 */
package com.adventnet.zoho.websheet.model.util;

import com.zoho.sheet.util.AppResources;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

public class EnginePropertyUtil {

    private static Properties engineProperties = new Properties();
    private static Properties versionProperties = new Properties();
    private static Properties sheetProperties = new Properties();
    
    private static Properties stockDataFeedProperties = new Properties();

    private static Properties l7properties = new Properties();

    private static final Logger LOGGER = Logger.getLogger(EnginePropertyUtil.class.getName());

    /**
     * Properties.load adds keys into the current set and overwrites keys that are already there,
     * and the caller keeps and closes the stream.
     */
    public static void setEngineProps(InputStream in) throws IOException {
        engineProperties.load(in);
    }

    static {
        // Any failure to read the config file is logged, leaving an empty property set, so
        // later lookups return null.
        try {
            // The static fields above, including LOGGER, are set before this block runs, so the
            // logging in the catch works.
            initEngineProps();
        } catch (Exception e) {
            LOGGER.log(Level.SEVERE, "Unable to load engine properties", e); //No i18n
        }
    }

    private static void initEngineProps() throws Exception {
        FileInputStream fis = null;
        engineProperties = new Properties();
        // server.home is joined straight to conf/ with no separator, so its value must end with
        // one.
        File confFile = new File(AppResources.getProperty("server.home") + "conf/engineproperties.conf"); //No i18n
        if (!confFile.exists()) {
            // Without a server home the settings shipped with the engine are read.
            try (InputStream in = EnginePropertyUtil.class.getResourceAsStream("/engine/engineproperties.conf")) { //No i18n
                if (in != null) {
                    engineProperties.load(in);
                }
            }
            // Returning here keeps the missing file from being opened below, and if the resource
            // is missing too the set stays empty.
            return;
        }
        try {

            fis = new FileInputStream(new File(AppResources.getProperty("server.home") + "conf/engineproperties.conf")); //No i18n
            engineProperties.load(fis);
        } finally {
            // Closing in finally frees the file even when load throws, and that exception still
            // reaches the static block, where it is logged.
            if (fis != null) {
                fis.close();
            }
        }

    }

    public static String getEnginePropertyValue(String key) {
        return engineProperties.getProperty(key);
    }

    public static String getStockDataFeedPropertyValue(String key) {
        return stockDataFeedProperties.getProperty(key);
    }

    public static String getVersionPropertyValue(String key) {
        return versionProperties.getProperty(key);
    }
    
    public static String getSheetPropertyValue(String key) {
        return sheetProperties.getProperty(key);
    }    

}
