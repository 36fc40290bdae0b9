/*
 * Each live list is copied into storage before its processor is cleared, so nothing is dropped
 * between the two steps. The current session is read before SessionProcessor is cleared. The crash
 * and session are synced only after they are stored, so a skipped or failed sync leaves the stored
 * copy for a later run. A stored row is removed only when the server's reply contains "success".
 */
package com.zoho.janalytics;

/**
 * Runs background work: stores the live events, screens, apis, session and crash, and syncs the crash and session when the network is available.
 */
class AppBgJobThread extends Thread{

    private Crash crash;

    AppBgJobThread(){
    }
    AppBgJobThread(Crash crash){
        this.crash = crash;
    }

    @Override
    public void run() {
        // Stays -1 when there is no crash to store, which skips the crash sync.
        int crashid = -1;
        try{
            new Session();
            DataWrapper.addEventList(EventProcessor.getLiveEvents());
            EventProcessor.clear();
            DataWrapper.addScreenList(ScreenProcessor.getLiveScreens());
            ScreenProcessor.clear();
            DataWrapper.addApiList(ApiProcessor.getLiveApis());
            ApiProcessor.clear();
            Session s = SessionProcessor.getCurrentSession();
             int sessionId = DataWrapper.addSession(s);
            SessionProcessor.clear();
            if(crash != null){
                crashid = DataWrapper.addCrash(crash);
            }

            if(Utils.isNetAvailable()){
                if(crashid != -1){
                    String crashRes = SyncManager.syncCrash(crash);
                    if(crashRes != null && crashRes.contains("success")){
                        DataWrapper.removeCrash(crashid+"");
                    }
                }
                if(s != null){
                    String res = SyncManager.syncSession(s);
                    if(res != null && res.contains("success")){
                        DataWrapper.removeSession(sessionId);
                    }
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
