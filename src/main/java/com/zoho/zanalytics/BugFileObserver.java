package com.zoho.zanalytics;

import android.os.FileObserver;

import java.io.File;

/**
 * Watches one screenshot folder and reports every file written there (closed after writing) with
 * its full path.
 */
class BugFileObserver extends FileObserver {

    private final String path;
    private final BugFileObserverInterface bugFileObserverInterface;

    @SuppressWarnings("deprecation")
    BugFileObserver(String path, BugFileObserverInterface bugFileObserverInterface) {
        super(path, FileObserver.CLOSE_WRITE);
        this.path = path;
        this.bugFileObserverInterface = bugFileObserverInterface;
    }

    @Override
    public void onEvent(int event, String fileName) {
        if (fileName != null && (event & FileObserver.CLOSE_WRITE) != 0) {
            bugFileObserverInterface.onScreenShotTaken(path + File.separator + fileName);
        }
    }
}
