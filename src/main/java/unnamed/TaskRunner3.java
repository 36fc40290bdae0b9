/*
 * Runnable that holds one target object and a fixed id. run casts the target to the type that id
 * expects and performs one action on it. The actions are unrelated: executing or refreshing tasks,
 * completing callbacks with null, reporting a muxer timeout, wiping stored app session data,
 * opening the app's store page, handling a location timeout, refreshing a map and disposing. Any
 * id outside 0 to 10 takes the dispose branch, and a target of the wrong type fails with
 * ClassCastException.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.zoho.creator.a.localstorage.app.db.ZCAppDatabase;
import com.zoho.creator.ui.base.R;
import com.zoho.creator.ui.base.ZCBaseActivity;
import com.zoho.creator.ui.base.ZCBaseUtilKt;
import com.zoho.creator.ui.report.map.MapLibreMapReportFragment;

import java.util.LinkedHashMap;
import java.util.Locale;

public final class TaskRunner3 implements Runnable {

    /**
     * Target and id are fixed at construction; id selects the branch in run.
     */
    public final Object target;
    public final int id;

    public TaskRunner3(Object obj, int i) {
        this.id = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        Object obj = target;
        switch (id) {
            case 0:
                ((ScheduledTask) obj).execute();
                return;

            case 1:
                ((PendingHost) obj).processPending();
                return;

            case 2:
                // Completes the holder's completer with null.
                EventHandlerHolder eventhandlerholder = (EventHandlerHolder) obj;
                ((FutureCompleterHolder) eventhandlerholder.completer).setValue(null);
                return;

            case 3:
                StateRefresher.refresh((StateRefresher) obj);
                return;

            case 4:
                // Reports a timeout instead of throwing. The message built by l76.o includes
                // timeoutMs, is wrapped in an IllegalStateException inside a uz5 "Muxer error"
                // with code 7002, and goes to listener.c.
                hcg internal = ((ecg) obj).a;
                long timeoutMs = internal.e;
                LinkedHashMap traceEvents = ch4.a;
                synchronized (ch4.class) {
                }
                Locale locale = Locale.US;
                String message = l76.o("Abort: no output sample written in the last ", timeoutMs,
                        " milliseconds. DebugTrace: \"Tracing disabled\"");
                IllegalStateException cause = new IllegalStateException(message);
                uz5 exception = new uz5("Muxer error", cause, 7002, 0);
                kcg listener = internal.s;
                listener.c(exception);
                return;

            case 5:
                ActionEvent actionEvent = (ActionEvent) obj;
                // The action read from the source is discarded, and the callback is completed with
                // null.
                actionEvent.source.getAction();
                actionEvent.callback.complete(null);
                return;

            case 6:
                // Dispatches a HostAction for this host, with code 11, through the host's
                // dispatcher.
                PendingHost host = (PendingHost) obj;
                ((HostDispatcher) host.dispatcher).dispatch(new HostAction(host, 11));
                return;

            case 7:
                // Clears stored session data in order. First app sessions, through IndexedFunction
                // 20's DELETE, then intent fragments and intents, each through its DAO's data
                // source. Then the four named sequences are reset.
                ZCAppDatabase zcappdatabase = (ZCAppDatabase) obj;
                zt5.A(zcappdatabase.getAppSessionDao().dataSource, false, true, new IndexedFunction(20));
                zt5.A(zcappdatabase.getIntentFragmentDao().dataSource, false, true, new QueryFunction(28));
                FontMetricsProvider intentDao = zcappdatabase.getIntentDao();
                zt5.A(intentDao.dataSource, false, true, new DispatchLambda4(intentDao, 7));
                zcappdatabase.getSequenceDao().resetSequence("object_sessions");
                zcappdatabase.getSequenceDao().resetSequence("app_sessions");
                zcappdatabase.getSequenceDao().resetSequence("app_session_intents");
                zcappdatabase.getSequenceDao().resetSequence("app_session_intent_fragments");
                return;

            case 8:
                // Opens the app's own store page. The VIEW intent points at the Play Store details
                // URL built from getPackageName(), and startExternalIntentWithFallback gets the
                // plain intent plus a StartActivityTask holding the chooser intent.
                ZCBaseActivity zcbaseactivity = (ZCBaseActivity) obj;
                ZCBaseUtilKt.INSTANCE.getClass();
                Intent intent = new Intent("android.intent.action.VIEW");
                Uri uri = Uri.parse((new StringBuilder()).append("https://play.google.com/store/apps/details?id=").append(zcbaseactivity.getPackageName()).toString());
                intent.setData(uri);
                Intent intent1 = Intent.createChooser(intent, zcbaseactivity.getString(R.string.generalinfo_choosermessage_choosetocompleteaction));
                ZCBaseUtilKt.INSTANCE.getClass();
                ZCBaseUtilKt.startExternalIntentWithFallback(zcbaseactivity, intent, new StartActivityTask(zcbaseactivity, intent1, 1), null, 24);
                return;

            case 9:
                FusedLocationProvider fusedlocationprovider = (FusedLocationProvider) obj;
                // Does nothing once isRequesting is false. Otherwise it logs, cancels the pending
                // token if one exists and clears isRequesting before calling retry.
                if (fusedlocationprovider.isRequesting) {
                    Log.e("ZC Location", "FusedCurrentLocationProvider timeout: No location found within 10s");
                    CancelHandler cancellationtokensource = fusedlocationprovider.cancellationSource;
                    if (cancellationtokensource != null) {
                        cancellationtokensource.cancel();
                    }
                    fusedlocationprovider.isRequesting = false;
                    fusedlocationprovider.retry();
                }
                return;

            case 10:
                ((MapLibreMapReportFragment) obj).refreshMapData();
                return;

            // Every id not matched above, including negative ones, disposes the target.
            default:
                ((DisposableTask) obj).dispose();
                return;
        }
    }
}
