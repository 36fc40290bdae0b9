/*
 * Receives a batch of collected log entries as a raw list.
 */
package com.zoho.quartz.log;

import java.util.ArrayList;

public interface LogcatListener {
    void onLogsAvailable(ArrayList log);
}
