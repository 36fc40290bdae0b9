/*
 * Holds process-wide settings that are computed once, when the class is initialized, from engine
 * sheet properties and from the JVM properties "server.mode" and "app.readonly.mode". It also
 * holds shared collections and holders that other code fills or reassigns. Later changes to those
 * properties do not reach the final fields, and a bad value for LISTENER_WAITING_TIME makes
 * initialization of the whole class fail.
 */
package com.adventnet.zoho.websheet.model.util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import net.sf.json.JSONObject;

public class Constants {
	
    /**
     * The configured value is scaled by 1000, so 5 gives 5000. Text that is not a whole number
     * makes parseLong throw during class initialization.
     */
    public static final long LISTENER_WAITING_TIME = 1000L * Long.parseLong(EnginePropertyUtil.getSheetPropertyValue("LISTENER_WAITING_TIME"));
    /**
     * These fields are not final, so any code can replace the objects themselves, not just their
     * contents.
     */
    public static Properties mBrand = new Properties();
    public static JSONObject mMegaDbPool= new JSONObject();
    public static List<String> localeInfo = new ArrayList<String>(20);
    public static String rebrandMessagesPath = "";
    static Map<String ,Properties> mFeatureProperties = new HashMap<>();
    static Map<String,Properties> mFederationProperties = new HashMap<>();
    /**
     * The list references are fixed, but the contents are plain unsynchronized ArrayLists shared
     * by every caller.
     */
    public static final List<String> ridsWithPrivilegesForCharts = new ArrayList<String>();
    public static final List<String> ridsWithPrivilegesForGetZFS = new ArrayList<String>();
    public static final List<String> ridsWithPrivilegesForGetPivotData = new ArrayList<String>();
    public static final List<String> ridsWithPrivilegesForGetChartData = new ArrayList<String>();
    public static final List<String> ridsWithPrivilegesForImportChartData = new ArrayList<String>();
    public static final List<String> ridsWithPrivilegesForCharts3D = new ArrayList<String>();
    public static final List<String> sProtectedThemes=new ArrayList<String>();
    public static final List<String> sPrebuiltThemes=new ArrayList<String>();
    public static final  List<String> authScopesWithOutCR = new ArrayList<String>();
    public static final List<String> authScopesWithCR = new ArrayList<String>();
    
    
    
    /**
     * True only for the exact, case-sensitive text "true". A missing property gives false.
     */
    public static final boolean enableSearchGrid = (EnginePropertyUtil.getSheetPropertyValue("EnableSearchGrid") != null) ? (EnginePropertyUtil.getSheetPropertyValue("EnableSearchGrid").equals("true") ? true : false) : false;
    /**
     * The folder name is appended directly, so the configured location has to end with a path
     * separator.
     */
    public static final String PUBLIC_GRAPHS_FOLDER=EnginePropertyUtil.getSheetPropertyValue("WebsheetFilesLocation")+"publicgraphs/";
    public static final boolean isFacebook = (System.getProperty("server.mode") != null) ? (System.getProperty("server.mode").equals("facebook") ? true : false) : false;
    /**
     * Boolean.valueOf ignores case, so "TRUE" also counts. Any other value, or an unset property,
     * gives false.
     */
    public static final boolean isSkydrive = System.getProperty("app.readonly.mode")!=null?Boolean.valueOf(System.getProperty("app.readonly.mode")).booleanValue():false;
    /**
     * Falls back to "zoho" when server.mode is unset, so isZohoBrand on the next line is true in
     * that case. That flag is not final, however.
     */
    public static final String BRANDNAME = (System.getProperty("server.mode") != null) ? System.getProperty("server.mode") : "zoho";
    public static boolean isZohoBrand = "zoho".equals(BRANDNAME);
	public static final boolean ISBAIHUI = (System.getProperty("server.mode") != null) ? System.getProperty("server.mode").equals("baihui") : false;
	public static final boolean ISFUJIXEROX = (System.getProperty("server.mode") != null) ? System.getProperty("server.mode").equals("fujixerox") : false;
	public static final boolean ISNTT = (System.getProperty("server.mode") != null) ? System.getProperty("server.mode").equals("ntt") : false;
	public static final boolean ISMKI = (System.getProperty("server.mode") != null) ? System.getProperty("server.mode").equals("mki") : false;
	/**
	 * True when server.mode exactly matches any one of the four values tested above.
	 */
	public static final  boolean isRemoteMode = ISBAIHUI || ISFUJIXEROX || ISNTT || ISMKI;
	public static final String PUBLIC_USER_NAME = EnginePropertyUtil.getSheetPropertyValue("PublicUserName");
	public static final String PUBLIC_SPACE_NAME = EnginePropertyUtil.getSheetPropertyValue("PublicSpaceName");
	public static final String ZS_REMOTE_APIKEYID = EnginePropertyUtil.getSheetPropertyValue("ZS_REMOTE_APIKEYID");
	public static final Long DEFAULT_LONG_VALUE = new Long(-2L);
    public static final List<String> ExpilatinPrivilege = new ArrayList<String>();
    
}
