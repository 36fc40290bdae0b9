/*
 * Dispatches each broadcast by kind to a handler for a single target, which is cast to the type
 * that kind expects. The handlers cover install results for the dashboard and gallery screens,
 * charge, battery and storage trackers, audio route changes, NFC state for a form, Play in-app
 * update status, and split-install session state. Each case reads the intent's action or extras,
 * ignores broadcasts whose data is missing, and forwards a parsed result to the target. The
 * constructor that takes an owner and a FieldSetting fixes kind at 9. Any other kind must be
 * paired with a target of the matching type, or the cast throws.
 */
package unnamed;

import android.animation.AnimatorSet;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioDeviceInfo;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.View;

import com.zoho.creator.app.CreatorDashboardFragment;
import com.zoho.creator.app.CustomPinActivity;
import com.zoho.creator.app.GalleryAppSummaryActivity;
import com.zoho.creator.app.GalleryAppsListActivity;
import com.zoho.creator.ui.base.nfc.INfcManager;
import com.zoho.creator.ui.form.FormFragment;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Executor;

/*
 * Receiver shared by several owners; kind selects how target is treated when a broadcast arrives.
 */
public final class SwitchingBroadcastReceiver extends BroadcastReceiver {
    public final int kind;
    public final Object target;

    public SwitchingBroadcastReceiver(InstallReceiverOwner owner, FieldSetting setting) {
        this.kind = 9;
        this.target = setting;
        // owner is only null-checked and not stored; requireNonNull throws NullPointerException
        // when it is null.
        Objects.requireNonNull(owner);
    }
    /**
     * onReceive casts target according to kind without checking, so the caller must supply a
     * target of the matching type.
     */
    public SwitchingBroadcastReceiver(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
    switch(kind) {
        case 0:
            ((AnimationState)target).refresh();
            break;
        case 1:
            // Skips the sticky broadcast that is replayed at registration, so only later route
            // changes are reported.
            if (this.isInitialStickyBroadcast()) {
               return;
            } else {
               AudioRouteMonitor monitor = (AudioRouteMonitor)target;
               // Resolves the new audio route from the intent together with the monitor's stored
               // attributes and routed device, then hands the result to the monitor.
               monitor.onAudioRouteChanged(AudioRouteResolver.resolve(context, intent, (DefaultAudioAttributes) monitor.audioAttributes, (AudioDeviceInfo) monitor.routedDevice));
               break;
            }
        case 2: {
            DeviceStateTracker tracker = (DeviceStateTracker)target;
            // trackerKind picks the handler: 0 matches charging actions, 1 matches battery-level
            // actions, and any other value matches storage actions.
            switch (tracker.trackerKind) {
               case 0: {
                  String action = intent.getAction();
                  if (action != null) {
                     Logger3 logger = Logger3.get();
                     String tag = ChargingTracker.TAG;
                     switch (action) {
                        // Disconnect and discharging both set false, while connect and charging
                        // both set true, so either pair of broadcasts updates the same state;
                        // other actions change nothing.
                        case "android.intent.action.ACTION_POWER_DISCONNECTED":
                           tracker.setState(Boolean.FALSE);
                           break;
                        case "android.os.action.DISCHARGING":
                           tracker.setState(Boolean.FALSE);
                           break;
                        case "android.os.action.CHARGING":
                           tracker.setState(Boolean.TRUE);
                           break;
                        case "android.intent.action.ACTION_POWER_CONNECTED":
                           tracker.setState(Boolean.TRUE);
                     }
                  }

                  // Every inner branch returns, so control never falls through into case 3.
                  return;
               }
               case 1: {
                  if (intent.getAction() != null) {
                     Logger3 logger = Logger3.get();
                     String tag = BatteryLevelTracker.TAG;
                     intent.getAction();
                     String action = intent.getAction();
                     if (action != null) {
                        // Matches on the action's hashCode, then confirms with equals, so a
                        // colliding hash still needs an exact string match. BATTERY_OKAY sets true
                        // and BATTERY_LOW sets false.
                        switch (action.hashCode()) {
                           case -1980154005:
                              if (action.equals("android.intent.action.BATTERY_OKAY")) {
                                 tracker.setState(Boolean.TRUE);
                              }
                              break;
                           case 490310653:
                              if (action.equals("android.intent.action.BATTERY_LOW")) {
                                 tracker.setState(Boolean.FALSE);
                              }
                        }
                     }
                  }

                  return;
               }
               default: {
                  if (intent.getAction() != null) {
                     Logger3 logger = Logger3.get();
                     int tagId = StorageLevelTracker.TAG_ID;
                     intent.getAction();
                     String action = intent.getAction();
                     if (action != null) {
                        // Uses the same hash-then-equals match: storage low sets false and storage
                        // OK sets true.
                        switch (action.hashCode()) {
                           case -1181163412:
                              if (action.equals("android.intent.action.DEVICE_STORAGE_LOW")) {
                                 tracker.setState(Boolean.FALSE);
                              }
                              break;
                           case -730838620:
                              if (action.equals("android.intent.action.DEVICE_STORAGE_OK")) {
                                 tracker.setState(Boolean.TRUE);
                              }
                        }
                     }
                  }

                  return;
               }
            }
         }
         case 3: {
            CreatorDashboardFragment dashboard = (CreatorDashboardFragment)target;
            InstallEvent request = (InstallEvent)intent.getParcelableExtra("REQUEST_MODEL");
            InstallResult installState = (InstallResult)intent.getParcelableExtra("INSTALLATION_STATUS");
            // Both the REQUEST_MODEL and INSTALLATION_STATUS extras must be present; otherwise the
            // broadcast is ignored.
            if (request != null && installState != null) {
               String appId = request.app.appId;
               AppSelection selection = dashboard.getViewModel().selectedApp;
               // Starts the background task only when the installed app's id matches the app
               // selected in the view model and the view model is awaiting an install.
               if (MediaUtils2.areEqual(appId, selection != null ? selection.appId : null) && dashboard.getViewModel().awaitingInstall) {
                  dashboard.startBackgroundTask();
                  break;
               }
            }
            break;
         }
         case 4: {
            FormFragment form = (FormFragment)target;
            if (form.nfcManager != null) {
               INfcManager nfcManager = form.nfcManager;
               boolean nfcEnabled = nfcManager.isNfcEnabled();
               // A pending NFC write leaves the form untouched, even when NFC is on.
               if (form.isPendingNfcWrite) {
                  break;
               }

               // With NFC on, the root layout is shown, the hidden flag is cleared and the
               // animator set starts; with NFC off, nothing changes.
               if (nfcEnabled) {
                  View rootLayout = form.rootLayout;
                  rootLayout.setVisibility(View.VISIBLE);
                  form.containerHidden = false;
                  AnimatorSet animatorSet = form.animatorSet;
                  animatorSet.start();
               }
            }
            break;
         }
         case 5: {
            InstallEvent req = (InstallEvent)intent.getParcelableExtra("REQUEST_MODEL");
            InstallResult st = (InstallResult)intent.getParcelableExtra("INSTALLATION_STATUS");
            if (req != null && st != null) {
               SearchViewModel summaryViewModel = ((GalleryAppSummaryActivity)target).viewModel;
               // An unset viewModel is passed to throwUninitialized instead of being handled.
               if (summaryViewModel == null) {
                  MediaUtils2.throwUninitialized("viewModel");
                  throw null;
               }

               summaryViewModel.applyEvent(req, st);
            }
            break;
         }
         case 6: {
            InstallEvent request = (InstallEvent)intent.getParcelableExtra("REQUEST_MODEL");
            InstallResult installState = (InstallResult)intent.getParcelableExtra("INSTALLATION_STATUS");
            if (request != null && installState != null) {
               AppGalleryViewModel galleryViewModel = ((GalleryAppsListActivity)target).viewModel;
               if (galleryViewModel == null) {
                  MediaUtils2.throwUninitialized("viewModel");
                  throw null;
               }

               galleryViewModel.handleInstallEvent(request, installState);
            }
            break;
         }
         // The work is handed to the monitor's executor as a task that holds this receiver and the
         // context, so onReceive returns without doing the work itself.
         case 7:
            ((Executor)((NetworkStatusMonitor)target).executor).execute(new DelayedActionRunnable(28, this, context));
            break;
         // Any broadcast closes the PIN activity, whatever its action or extras.
         case 8:
            ((CustomPinActivity)target).finish();
            break;
         case 9: {
            FieldSetting setting = (FieldSetting)target;
            // Only the Play in-app update status action that carries an install.status extra is
            // handled; any other intent reaches the break.
            boolean isInstallStatus = "com.google.android.play.core.install.ACTION_INSTALL_STATUS".equals(intent.getAction());
            BaseBundle extras = intent.getExtras();
            if (isInstallStatus && extras != null && extras.containsKey("install.status")) {
               int status = extras.getInt("install.status");
               // Statuses 1 to 3 report ACCEPTED, 4 reports COMPLETED and 6 reports CANCELLED.
               // Status 5 and unknown values return without reporting; for example, status 2
               // reports ACCEPTED.
               switch (status) {
                  case 1:
                  case 2:
                  case 3:
                     setting.report(OperationResult.ACCEPTED);
                     break;
                  case 4:
                     setting.report(OperationResult.COMPLETED);
                     break;
                  case 5:
                  default:
                     return;
                  case 6:
                     setting.report(OperationResult.CANCELLED);
               }
            }
            break;
         }
         case 10: {
            BroadcastReceiverFlow registry = (InstallListenerRegistry)target;
            // Broadcasts that name another package are logged and dropped. When package.name is
            // absent, the extra is null, and equals never matches null.
            boolean ownPackage = context.getPackageName().equals(intent.getStringExtra("package.name"));
            if (!ownPackage) {
               registry.splitInstallManager.log("ListenerRegistryBroadcastReceiver received broadcast for third party app: %s", intent.getStringExtra("package.name"));
               return;
            }

            registry.splitInstallManager.log("List of extras in received intent:");
            // Every extra is logged with its key and value before the install state is built.
            Iterator<String> keys = intent.getExtras().keySet().iterator();

            while(keys.hasNext()) {
               String key = keys.next();
               InstallLogger keyLogger = registry.splitInstallManager;
               Object[] keyArgs = new Object[]{key, intent.getExtras().get(key)};
               keyLogger.log("Key: %s; value: %s", keyArgs);
            }

            InstallLogger logger = registry.splitInstallManager;
            logger.log("List of extras in received intent needed by fromUpdateIntent:");
            logger.log("Key: %s; value: %s", new Object[]{"install.status", intent.getIntExtra("install.status", 0)});
            logger.log("Key: %s; value: %s", new Object[]{"error.code", intent.getIntExtra("error.code", 0)});
            // Builds the install state from the status, the downloaded and total byte counts, the
            // error code and the package name; each missing number defaults to 0.
            com.google.android.play.core.install.zza installState = new com.google.android.play.core.install.zza(intent.getIntExtra("install.status", 0), intent.getLongExtra("bytes.downloaded", 0L), intent.getLongExtra("total.bytes.to.download", 0L), intent.getIntExtra("error.code", 0), intent.getStringExtra("package.name"));
            Object[] args = new Object[]{installState};
            registry.splitInstallManager.log("ListenerRegistryBroadcastReceiver.onReceive: %s", args);
            // Listeners are notified from a copy so they may unregister while being called.
            synchronized(registry) {
               // The copy is taken, and the listeners are called, while holding the registry's
               // monitor, so code that synchronizes on the registry waits until dispatch ends.
               for (Iterator iterator = new HashSet<>(registry.listeners).iterator(); iterator.hasNext();) {
                  ResultCallback8 listener = (ResultCallback8)iterator.next();
                  listener.accept(installState);
               }
            }
            break;
         }
         default: {
            SessionStateRegistry registry = (SessionStateRegistry)target;
            // Without a session_state bundle, the call ends and no one is notified.
            Bundle sessionBundle = intent.getBundleExtra("session_state");
            if (sessionBundle != null) {
               SessionState state = SessionState.fromBundle(sessionBundle);
               registry.logger.info("ListenerRegistryBroadcastReceiver.onReceive: %s", new Object[]{state});
               SplitIngestor ingestor = Registry.getRegistered();
               // A status of 3 with a registered ingestor diverts the state to split ingestion,
               // with a callback that carries the registry, state, intent and context. Any other
               // state goes straight to the listeners.
               if (state.status == 3 && ingestor != null) {
                  List splitFiles = state.splitFiles;
                  ActionCallback2 callback = new ActionCallback2(registry, state, intent, context, 28, false);
                  // Ingestion runs on the ingestor's executor only when a SplitInstaller is
                  // current; otherwise a warning is logged and the listeners are not notified.
                  if (SplitInstaller.current.get() != null) {
                     ingestor.executor.execute(new IngestTask(ingestor, splitFiles, callback, 5));
                  } else {
                     Logger8.logWarning("Ingestion should only be called in SplitCompat mode.");
                  }
               } else {
                  registry.notifyListeners(state);
               }
            }
         }
      }

   }
}
