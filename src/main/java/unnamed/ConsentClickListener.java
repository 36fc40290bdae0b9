/*
 * Dialog button handler that maps a fixed choice index to a tracking mode, stores that mode's
 * value through the shared app context, then runs the callback. The dialog's own button argument
 * is ignored, so each button needs its own instance with its own choice.
 */
package unnamed;

import android.content.DialogInterface;

public final class ConsentClickListener implements DialogInterface.OnClickListener {

  // Selects which tracking mode this button stores.
  public final int choice;
  public final DeferredTask3 callback;

  public ConsentClickListener(DeferredTask3 deferredTask3, int i) {
    this.choice = i;
    this.callback = deferredTask3;
  }

  @Override
  public final void onClick(DialogInterface dialogInterface, int i) {
    TrackingMode mode;
    // Choices 0 to 3 each select a distinct mode; any other index falls back to no tracking, like
    // choice 2, and the callback still runs.
    switch (this.choice) {
      case 0:
        mode = TrackingMode.USAGE_AND_CRASH_TRACKING_WITH_PII;
        // getClass serves only as a null check on the selected constant.
        mode.getClass();
        AppContext2.getInstance().setTrackingStatus(mode.getValue());

        callback.invoke();
        break;

      case 1:
        mode = TrackingMode.USAGE_AND_CRASH_TRACKING_WITHOUT_PII;
        mode.getClass();
        AppContext2.getInstance().setTrackingStatus(mode.getValue());

        callback.invoke();
        break;

      case 2:
        mode = TrackingMode.NO_TRACKING;
        mode.getClass();
        AppContext2.getInstance().setTrackingStatus(mode.getValue());

        callback.invoke();
        break;

      case 3:
        mode = TrackingMode.ONLY_USAGE_TRACKING_WITHOUT_PII;
        mode.getClass();
        AppContext2.getInstance().setTrackingStatus(mode.getValue());

        callback.invoke();
        break;

      default:
        mode = TrackingMode.NO_TRACKING;
        mode.getClass();
        AppContext2.getInstance().setTrackingStatus(mode.getValue());

        callback.invoke();
        break;

    }
  }
}
