package com.zoho.zanalytics;

/**
 * Told the full path of each new screenshot a BugFileObserver sees.
 */
interface BugFileObserverInterface {
    void onScreenShotTaken(String filePath);
}
