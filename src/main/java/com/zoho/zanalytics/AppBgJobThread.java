/*
 * Runs background work on its own thread: backs up user stats, syncs the given crash if there is
 * one, then syncs and clears the current session.
 */
package com.zoho.zanalytics;

class AppBgJobThread extends Thread
{
    private Crash crash;
    private int crashId;

    AppBgJobThread(){}

    AppBgJobThread(Crash crash, int crashId)
    {
        this.crash = crash;
        this.crashId = crashId;
    }
    @Override
    public void run()
    {
        try
        {
            UInfoProcessor.backupStats();
            if(crash!=null)
            {
                SyncManager.syncCrash(crash, String.valueOf(crashId));
            }
            SyncManager.syncLiveSession(SessionProcessor.getCurrentSession());
            // Clearing runs only after the sync call returns; an exception in any earlier step
            // skips it.
            SessionProcessor.clear();
        }
        catch (Exception e)
        {
            Utils.printErrorLog(e);
        }
    }
}
