/*
 * Tracks gallery app installations that are still pending and polls the server until each one
 * finishes. Pending apps sit in a synchronized list that is loaded from the records database when
 * the monitor is first created and grows through addZCApplicationIfTaskIdNotExists. A background
 * thread checks every entry, removes finished or failed ones from the list and the database, and
 * posts each outcome to the registered callback on the main thread, sleeping five seconds between
 * rounds. The thread ends once the list is empty, and the next addition starts it again.
 */
package com.zoho.creator.a;

import android.os.Handler;
import android.os.Looper;

import com.zoho.creator.framework.exception.ZCException;
import com.zoho.creator.framework.interfaces.ZCRecordsDBHelper;
import com.zoho.creator.framework.model.ZCApplication;
import com.zoho.creator.framework.utils.ZOHOCreator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AppInstallationMonitor {

	/**
	 * Created lazily by getAppInstallationMonitorInstance; once it exists, the loading flag passed
	 * on later calls has no effect.
	 */
	private static AppInstallationMonitor appInstallationMonitor;

	private Handler mainLooper;
	
	/**
	 * Null whenever no poller is running; it is checked before startThread is called, so that a
	 * second poller is not started while one is still running.
	 */
	private volatile Thread appInstallationMonitorThread;
	
	private List zcApplicationList;
	
	
	private AppInstallationCallback appInstallationCallback;
	
	private AppInstallationMonitor(boolean shouldInitiallyTryToLoadPendingInstallations) {
		appInstallationMonitorThread = null;
		mainLooper = null;
		if (shouldInitiallyTryToLoadPendingInstallations) {
			ZCRecordsDBHelper recordDBHelper = ZOHOCreator.INSTANCE.getRecordDBHelper();
			if (recordDBHelper != null) {
				List pendingApps = recordDBHelper.getPendingGalleryAppsInstallationInfo();
				// Wrapping the loaded list lets the poller thread and the callers that add apps
				// share it under a single lock.
				zcApplicationList = pendingApps == null ? null : Collections.synchronizedList(pendingApps);
				if (zcApplicationList != null && zcApplicationList.size() > 0) {
					if (appInstallationMonitorThread == null) {
						startThread();
					}
				}
			}
		}
		// Falls back to an empty list, so the later synchronized blocks never try to lock on null.
		if(zcApplicationList == null) {
			zcApplicationList = Collections.synchronizedList(new ArrayList());
		}
		if (mainLooper == null) {
			mainLooper = new Handler(Looper.getMainLooper());
		}
	}
	public static AppInstallationMonitor getAppInstallationMonitorInstance(boolean shouldInitiallyTryToLoadPendingInstallations) {
		if (appInstallationMonitor == null) {
			appInstallationMonitor = new AppInstallationMonitor(shouldInitiallyTryToLoadPendingInstallations);
		}
		return appInstallationMonitor;
	}
	
	private void startThread() {
		appInstallationMonitorThread = new Thread(new Runnable() {

			@Override
			public void run() {
				boolean failedTasks = false;
				ZCRecordsDBHelper recordDBHelper = ZOHOCreator.INSTANCE.getRecordDBHelper();
				if (recordDBHelper != null) {
					while (zcApplicationList != null && zcApplicationList.size() != 0) {
						failedTasks = false;
						List succeededTasksIds = null;
						List<ZCApplication> succeededApps = new ArrayList<ZCApplication>();
						// When an entry is removed, i is stepped back so the entry that slides
						// into its slot is not skipped.
						for (int i = 0; i < zcApplicationList.size(); i++) {
							final ZCApplication zcApplication = (ZCApplication) zcApplicationList.get(i);
							try {
								if (ZOHOCreator.INSTANCE.isGalleryAppInstalledSync(zcApplication.getAppOwner(), zcApplication.getInstallationTaskId())) {
									if (succeededTasksIds == null) {
										succeededTasksIds = new ArrayList();
									}
									succeededTasksIds.add(zcApplication.getInstallationTaskId());
									succeededApps.add(zcApplication);
									zcApplicationList.remove(zcApplication);
									i--;
								}
							} catch (ZCException e) {
								e.printStackTrace();
								if (appInstallationCallback != null) {
									// Error type 2 drops the task for good, from both the database
									// and the list, and marks the round as failed. Type 1 removes
									// the task from the list only, keeps its database row and
									// reports a network failure. Any other type, or any error
									// raised while no callback is registered, leaves the entry in
									// place for the next round.
									if (e.getType() == 2) {
										failedTasks = true;
										recordDBHelper.removePendingGalleryAppsInstallationInfo(Collections.singletonList(zcApplication));
										zcApplicationList.remove(zcApplication);
									} else if (e.getType() == 1) {
										zcApplicationList.remove(zcApplication);
										mainLooper.post(new Runnable() {

											@Override
											public void run() {
												appInstallationCallback.onNetworkFailed();
											}
										});
									}
								}
							}
						}
						if (succeededTasksIds != null && succeededTasksIds.size() > 0) {
							final List tempSuccessTaskIds = succeededTasksIds;
							recordDBHelper.removePendingGalleryAppsInstallationInfo(succeededApps);
							try {
								// Refreshes the application list and puts the apps that are still
								// pending at its front; if the refresh fails, only the ids of the
								// finished tasks are reported.
								final List applicationList = ZOHOCreator.getApplicationListSync(false);
								applicationList.addAll(0, zcApplicationList);
								if (appInstallationCallback != null) {
									mainLooper.post(new Runnable() {

										@Override
										public void run() {
											appInstallationCallback.onSuccess(tempSuccessTaskIds, applicationList);
										}
									});
								}
							} catch (ZCException exception) {
								exception.printStackTrace();
								if (appInstallationCallback != null) {
									mainLooper.post(new Runnable() {
										
										@Override
										public void run() {
											appInstallationCallback.onSuccess(tempSuccessTaskIds);
										}
									});
								}
							}
						} else if (failedTasks && appInstallationCallback != null) {
							mainLooper.post(new Runnable() {

								@Override
								public void run() {
									appInstallationCallback.onErrorOccurred();									
								}
							});
						}
						if (zcApplicationList != null && zcApplicationList.size() > 0) {
							try {
								Thread.sleep(5000);
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
						}
					}
					// Clearing the thread field and rechecking the list under the list's own lock
					// means an app added just after the loop ended cannot find a finished thread
					// still set and be left without a poller.
					synchronized (zcApplicationList) {
						appInstallationMonitorThread = null;
						if (zcApplicationList.size() > 0) {
							startThread();
						}
					}
				} else {
					appInstallationMonitorThread = null;
				}
			}
		});
		// On an uncaught exception, the field is cleared only if it still points at this thread,
		// so a later addition can start a fresh poller; the error is then reported on the main
		// thread.
		appInstallationMonitorThread.setUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
			
			@Override
			public void uncaughtException(Thread thread, Throwable e) {
				e.printStackTrace();
				synchronized (zcApplicationList) {
					if (appInstallationMonitorThread == thread) {
						appInstallationMonitorThread = null;
					}
				}
				if (appInstallationCallback != null && mainLooper != null) {
					mainLooper.post(new Runnable() {

						@Override
						public void run() {
							if (appInstallationCallback != null) {
								appInstallationCallback.onErrorOccurred();
							}
						}
					});
				}
			}
		});
		appInstallationMonitorThread.start();
	}
	
	public void setAppInstallationCallback(AppInstallationCallback callback) {
		appInstallationCallback = callback;
	}	
	public interface AppInstallationCallback {
		void onSuccess(List successTaskIds);
		void onSuccess(List successTaskIds,List applicationlist);
		void onErrorOccurred();
		void onNetworkFailed();
	}
	
	/**
	 * An application whose installation task id is already queued is ignored. The check, the add
	 * and the thread start all run under the list's lock, so they cannot interleave with the
	 * poller's end-of-run recheck.
	 */
	public void addZCApplicationIfTaskIdNotExists(ZCApplication application) {
		synchronized (zcApplicationList) {
		for (int i = 0; i < zcApplicationList.size(); i++) {
			if (((ZCApplication)zcApplicationList.get(i)).getInstallationTaskId().equals(application.getInstallationTaskId())) {
				return;
			}
		}
		zcApplicationList.add(application);
		if (appInstallationMonitorThread == null) {
			startThread();
		}
		}
	}
}
