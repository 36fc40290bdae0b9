package com.zoho.janalytics;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Builds, stores and reuses this device's snapshot (DInfo): through JAnalytics' Utils, or through
 * DataWrapper's host when another SDK (ZAnalytics) keeps its data in the store.
 */
public class DInfoProcessor {

    /**
     * -1 means not yet resolved this process. dInfo is cached alongside it, and both are filled by
     * compareDInfo.
     */
    private static int dInfoId = -1;

    private static JSONObject dInfo= null;

    /**
     * The device snapshot in use (with the id the server gave it, once registered), and how many
     * snapshots are stored: more than one means the device was registered before and is updated
     * rather than registered again.
     */
    public static DInfo dInfoObj = null;
    public static int totalDeviceInfoCount = 0;

    /**
     * Only the first call, while the id is still -1, compares and may write storage. Later calls
     * are cached.
     */
    public static int getDInfoId(){
        if(dInfoId != -1){
            return dInfoId;
        }else{
            return compareDInfo();
        }
    }

    /**
     * May still return null if the JSON build failed.
     */
    public static JSONObject getDInfoJson(){
        if(dInfo != null){
            return dInfo;
        }else{
            compareDInfo();
            return dInfo;
        }
    }


    private static DInfo generateDeviceInfo(){
        if (DataWrapper.host != null) {
            return DataWrapper.host.generateDeviceInfo();
        }
        DInfo dInfo = new DInfo();

        dInfo.setModel(Utils.getDeviceName());
        dInfo.setUdid(Utils.getDeviceUdId());
        dInfo.setDeviceType(Utils.isTablet() ? "tab" : "phone");
        dInfo.setTimezone(Utils.getTimeZone());
        dInfo.setOs("android");
        dInfo.setOsVersion(Utils.getAndroidVersion());
        dInfo.setAppVersionCode(Utils.getAppVersionCode());
        dInfo.setAppVersionName(Utils.getAppVersionName());
        dInfo.setLibVersion(Utils.getJAnalyticVersion());
        dInfo.setServiceProvider(Utils.getServiceProvider());


        return dInfo;
    }

    /**
     * Stores a new snapshot when there is none, or when the lib version, app version code or name,
     * carrier or OS version differs from the last one. Otherwise it reuses the last one's id. It
     * returns the new or reused id.
     */
    private static int compareDInfo(){

        DInfo currDI = generateDeviceInfo();
        ArrayList<DInfo> stateList = DataWrapper.getDInfoList();

        int uid;

        totalDeviceInfoCount = stateList == null ? 0 : stateList.size();
        if(stateList == null || stateList.isEmpty()){
            dInfo = currDI.getJson();
            // In this branch and the changed-field branches below, dInfoId is never set, so every
            // later getDInfoId call compares and stores again.
            uid = DataWrapper.addDInfo(currDI);
            useNewDInfo(currDI, uid);
        }else{

            DInfo lastDInfo = stateList.get(stateList.size()-1);

            // A null field in the current snapshot throws here.
            if(!currDI.getLibVersion().equals(lastDInfo.getLibVersion())){
                // If lib version not matched, then library was upgraded to latest version.
                //Update the current device info
                dInfo = currDI.getJson();
                uid = DataWrapper.addDInfo(currDI);
                useNewDInfo(currDI, uid);
                return uid;
            }

            if(!currDI.getAppVersionCode().equals(lastDInfo.getAppVersionCode())){
                // If app version code not matched, then application was upgraded to latest version.
                dInfo = currDI.getJson();
                uid = DataWrapper.addDInfo(currDI);
                useNewDInfo(currDI, uid);
                return uid;
            }

            if(!currDI.getAppVersionName().equals(lastDInfo.getAppVersionName())){
                // If app version name not matched, then application was upgraded to latest version.
                dInfo = currDI.getJson();
                uid = DataWrapper.addDInfo(currDI);
                useNewDInfo(currDI, uid);
                return uid;
            }

            if(!currDI.getServiceProvider().equals(lastDInfo.getServiceProvider())){
                //If network provider changed, then update device info object with new value.
                dInfo = currDI.getJson();
                uid = DataWrapper.addDInfo(currDI);
                useNewDInfo(currDI, uid);
                return uid;
            }

            if(!currDI.getOsVersion().equals(lastDInfo.getOsVersion())){
                //if android version updated successfully, then update device info object with new value.
                dInfo = currDI.getJson();
                uid = DataWrapper.addDInfo(currDI);
                useNewDInfo(currDI, uid);
                return uid;
            }

            // None of above condition success, then use the existing state id.
            dInfo = lastDInfo.getJson();
            uid = lastDInfo.getLocalStateId();
            dInfoObj = lastDInfo;

        }

        return uid;
    }


    private static void useNewDInfo(DInfo currDI, int uid) {
        currDI.setLocalStateId(uid);
        dInfoObj = currDI;
        totalDeviceInfoCount++;
    }
}
