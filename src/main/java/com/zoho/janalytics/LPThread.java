/*
 * Runs a background looper whose handler processes three message kinds: storing a non-fatal Crash,
 * adding or switching the current user, and removing a user. The handler field is set only once
 * onLooperPrepared runs on the new thread.
 */
package com.zoho.janalytics;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

class LPThread extends HandlerThread {

    Handler handler;
    static final int   NON_FATAL =     1;
    static final int   ADD_OR_SWITCH_USER =     2;
    static final int   REMOVE_USER =     3;

    LPThread(String name, int priority) {
        super(name, priority);
    }

    @Override
    protected void onLooperPrepared() {
        // In every case, messages whose obj is null or of the wrong type are ignored.
        handler = new Handler(getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                int what = msg.what;
                switch (what) {
                    case NON_FATAL:
                        if(msg.obj != null && msg.obj instanceof Crash){
                            DataWrapper.addNonFatal((Crash) msg.obj);
                        }
                        break;

                    case ADD_OR_SWITCH_USER:

                        if(msg.obj != null && msg.obj instanceof UInfo) {
                            UInfo uinfo = (UInfo) msg.obj;
                            // A stored match becomes current directly. Otherwise the user is
                            // inserted, given the returned local id and switched to, and it
                            // becomes UInfoProcessor.uInfo only if marked current.
                            UInfo currentuinfo = DataWrapper.isUInfoExist(uinfo);
                            if (currentuinfo!=null) {
                                DataWrapper.switchUser(currentuinfo);
                                UInfoProcessor.uInfo = currentuinfo;
                            } else {
                                uinfo.setLocalId(DataWrapper.addUInfo(uinfo));
                                DataWrapper.switchUser(uinfo);
                                if(uinfo.isCurrent()){
                                    UInfoProcessor.uInfo = uinfo;
                                }
                            }
                        }
                        break;

                    case  REMOVE_USER:
                        if(msg.obj != null && msg.obj instanceof UInfo) {
                            UInfo uinfo = (UInfo) msg.obj;
                            DataWrapper.removeUser(uinfo.getEmailId(),uinfo.getUniqueId());
                        }
                        break;
                }
            }
        };
    }

}
