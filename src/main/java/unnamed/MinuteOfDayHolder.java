/*
 * Keeps the current minute of the day in a Counter4, which both fields reference, and starts a
 * MinuteTicker coroutine on construction.
 */
package unnamed;

import java.util.Calendar;

public final class MinuteOfDayHolder {
    public final Counter4 minuteCounter;
    public final Counter4 minuteCounterState;
    public final PendingAction2 job;

    public MinuteOfDayHolder() {
        Counter4 counter4 = new Counter4(currentMinuteOfDay());
        this.minuteCounter = counter4;
        this.minuteCounterState = counter4;
        this.job = CoroutineLauncher.launch(AdapterFactory.createScope(Dispatchers2.dispatcher), null, null, new MinuteTicker(this, null), 3);
    }

    public static int currentMinuteOfDay() {
        Calendar instance = Calendar.getInstance();
        // Calendar field 11 is HOUR_OF_DAY and 12 is MINUTE, so 14:05 gives 14*60+5 = 845, within
        // 0 to 1439.
        return instance.get(12) + (instance.get(11) * 60);
    }
}
