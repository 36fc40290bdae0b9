/*
 * Defers one of five small UI actions until run() is called, chosen by kind, and casts the two
 * untyped fields to whatever that case expects. Kinds 0 and 3 start an activity, from a task
 * invoker's context or from an activity. Kind 1 asks for a location unless the tracker is stopped.
 * Kind 2 swaps the progress image for the retry layout and shows a no-network snackbar. Any other
 * kind recomputes a clock view's selected time and passes it to the view's listener. The caller
 * must pair first and second with the types the kind needs, or run() throws ClassCastException.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.zoho.creator.ui.base.ZCTaskInvoker;
import com.zoho.creator.ui.report.base.R;

public final class ActionRunnable2 implements Runnable {

    public final Object first;
    public final Object second;
    public final int kind;

    public ActionRunnable2(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        Object firstValue = this.first;
        Object secondValue = this.second;
        switch (kind) {
            case 0:
                ZCTaskInvoker invoker = (ZCTaskInvoker) firstValue;
                Intent intent = (Intent) secondValue;
                invoker.getContext().startActivity(intent);
                break;

            case 1:
                LocationTracker tracker = (LocationTracker) firstValue;
                FusedLocationProvider provider = (FusedLocationProvider) secondValue;
                // A run that happens after the tracker reports stopped requests nothing.
                if (!tracker.isStopped) {
                    provider.requestLocation();
                }
                break;

            case 2:
                View rootView = (View) firstValue;
                HostActivity host = (HostActivity) secondValue;
                // Both views are looked up from the given root, and the retry layout is made
                // visible before the snackbar is shown.
                rootView.findViewById(R.id.retryRelLayout).setVisibility(View.VISIBLE);
                rootView.findViewById(R.id.imgviewProgressBar).setVisibility(View.GONE);
                SnackbarBuilder.make(
                        -1,
                        rootView,
                        host.getResources().getString(R.string.commonerror_nonetwork)
                ).show();
                break;

            case 3:
                Activity activity = (Activity) firstValue;
                activity.startActivity((Intent) secondValue);
                break;

            default:
                ClockView picker = (ClockView) firstValue;
                Boolean[] hoursMinutesFor = (Boolean[]) secondValue;
                // The picker is flagged as resetting before its time is recomputed from the
                // current item index.
                picker.resetting = true;
                int currentItemShowing = picker.currentIndex;
                Boolean firstFlag = hoursMinutesFor[0];
                // Dereferencing the flag makes a null entry fail here with a NullPointerException;
                // only index 0 of the array is read.
                firstFlag.getClass();
                TimeOfDay timeOfDay = picker.computeTime(currentItemShowing, firstFlag, false);
                picker.selectedTime = timeOfDay;
                // adjustTime runs only on a non-null time; a null result is still handed to the
                // listener below.
                if (timeOfDay != null) {
                    picker.selectedTime = picker.adjustTime(
                            timeOfDay,
                            picker.getCurrentItemShowing()
                    );
                }
                PickerListener callback = picker.timeListener;
                // The listener must be non-null and a TimeChangeListener, or these lines throw
                // before onTimeChanged is reached.
                callback.getClass();
                TimeChangeListener listener = (TimeChangeListener) callback;
                TimeOfDay t = picker.selectedTime;
                listener.onTimeChanged(t);
        }
    }
}
